/*
 * Runs the server-driven geolocation loop for a signed-in session, on top of the VelveTec client.
 * initialize sends an initialize request with this manager as the listener, and onRequestSuccess
 * then acts on the command in each response. WAIT_AND_CHECK schedules another check on the
 * handler, FETCH_LOCATION starts a client geolocation, and KILL stops everything. Client results
 * come back through onGeolocationAvailable, which sends an update request, or through
 * onGeolocationFailed, which sends an error request. A failed request is kept in pendingRequest
 * and resent after pollDelayMs. The stopped, checkPending and loginStarted flags, together with
 * the session and token fields, are shared by all these paths.
 */
package geolocation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.EpcotAlertDialog;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.InterceptorLoginHandler;
import com.dalmenia.kibana.model.KibanaAPIDetailsEvent;
import com.dalmenia.kibana.model.KibanaEnumType;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.velvetec.client.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.VelveTecClient;
import com.velvetec.client.VelveTecClientBluetoothListener;
import com.velvetec.client.VelveTecClientDeviceConfigListener;
import com.velvetec.client.VelveTecClientException;
import com.velvetec.client.VelveTecClientGeolocationCancellationListener;
import com.velvetec.client.VelveTecClientIpChangeListener;
import com.velvetec.client.VelveTecClientListener;
import com.velvetec.client.VelveTecClientStopUpdatingListener;
import com.velvetec.client.GeolocationInProgressException;
import com.velvetec.client.InvalidLicenseFormatException;
import com.velvetec.client.IsUpdatingLocationException;
import com.velvetec.client.NetworkConnectionException;
import com.velvetec.client.PermissionNotGrantedException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import o5.GeoRequest;
import p5.GeoLocationListener;
import r5.RequestDispatcher;
import s5.CheckLocationRequest;
import s5.InitializeLocationRequest;
import s5.NotifyErrorRequest;
import s5.UpdateLocationRequest;
import logging.AppLogger;

/**
 * Manages geolocation requests initiated by server.
 * Builds geo response object to be sent to server. On failing of a geoRequest it stores it and resend it to the
 * server every 30 seconds.
 */

public class GeoLocationManager implements VelveTecClientListener, GeoLocationListener,
        VelveTecClientDeviceConfigListener, VelveTecClientStopUpdatingListener, VelveTecClientBluetoothListener,
        VelveTecClientIpChangeListener, VelveTecClientGeolocationCancellationListener {
    public static final String TAG = "c";

    /**
     * Commands the server can return in the "command" field of a response; commandTypes maps the
     * wire names onto these values.
     */
    public enum GeoCommand {
        WAIT_AND_CHECK,
        FETCH_LOCATION,
        KILL
    }

    /**
     * Keys are boxed ints, so onRequestFailure can look them up with an int error code; codes not
     * listed here are logged as null.
     */
    public static Map errorMessages = new HashMap();
    /**
     * A command name missing from this map gives null in onRequestSuccess, which stops the client.
     */
    public static Map commandTypes = new HashMap();

    static {
        errorMessages.put(500, "General backend error");
        errorMessages.put(403, "Gameplay with RealMoney not allowed");
        commandTypes.put("WaitAndCheck", GeoCommand.WAIT_AND_CHECK);
        commandTypes.put("FetchLocation", GeoCommand.FETCH_LOCATION);
        commandTypes.put("Kill", GeoCommand.KILL);
    }

    //30 seconds delay before resending a failed request
    public static int pollDelayMs = 30000;

    /**
     * Both tokens are set only by initialize and are read later by delayed runnables and client
     * callbacks, so those calls always use the tokens of the latest session.
     */
    public String sessionToken;
    public String userToken;
    /**
     * Overwritten by every WAIT_AND_CHECK and FETCH_LOCATION response and sent back on the next
     * check, update or error request.
     */
    public String tokenId;
    /**
     * Keeps its last value when a WAIT_AND_CHECK response has no minLocFlag, and is passed with
     * every later CheckLocationRequest.
     */
    public String minLocationFlag;
    public VelveTecClient velveTecClient;
    /**
     * Runs both the scheduled checks and the delayed resends; removing its callbacks cancels both
     * at once.
     */
    public Handler handler;
    public RequestDispatcher requestDispatcher;
    /**
     * The last request passed to dispatchRequest, resent by onRequestFailure; stopClient clears
     * it.
     */
    public GeoRequest.Call pendingRequest;
    public Context context;
    /**
     * Once true, dispatchRequest and triggerGeolocation do nothing until initialize clears it.
     */
    public boolean stopped;
    /**
     * Lets only the first FETCH_LOCATION after initialize carry the reason "Login".
     */
    public boolean loginStarted;
    /**
     * Set by resumeLocationCheck and cleared by a WAIT_AND_CHECK response or a successful
     * geolocation; while set, checkLocation keeps the current reason and FETCH_LOCATION uses the
     * background-to-foreground reason.
     */
    public boolean checkPending;
    /**
     * Kept so that a second request does not stack a duplicate dialog while one is showing.
     */
    public AlertDialog locationDialog = null;
    public AlertDialog bluetoothDialog = null;
    /**
     * When true, resumeLocationCheck calls SystemHelper instead of sending a check request.
     */
    public boolean ipCallEnabled = false;//default false 
    /**
     * Set to true when a failed request asks for a dialog, just before the web layer is told to
     * log out.
     */
    public boolean backgroundMode = false;

    /**
     * A missing client dependency or permission leaves velveTecClient null, and the later client
     * calls are guarded against that.
     */
    public GeoLocationManager(Context context) {
        this.context = context;
        requestDispatcher = new RequestDispatcher(AppConfig.instance());
        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // scheduled checks and resends run on that thread.
        handler = new Handler();
        // If the client cannot be created, velveTecClient stays null, and the other methods check
        // for null before using it.
        try {
            velveTecClient = VelveTecClient.getInstance(context);
            velveTecClient.setEventListener(this);
            // The Bluetooth callbacks are registered only when beacons are enabled in the features
            // config.
            if (isBeaconsEnabled()) {
                velveTecClient.setBluetoothListener(this);
            }
            velveTecClient.setStopUpdatingListener(this);
            velveTecClient.setDeviceConfigEventListener(this);
        } catch (DependenciesNotFoundException e) {
            e.printStackTrace();
            AppLogger.log(TAG, "VelveTecClient was not created. Exception: " + e.getMessage());
        } catch (PermissionNotGrantedException e) {
            e.printStackTrace();
            AppLogger.log(TAG, "VelveTecClient was not created. Exception: " + e.getMessage());
        }
    }
    
    /**
     * Dismisses the Bluetooth dialog, if there is one, before the Bluetooth settings screen opens,
     * so it is not left behind that screen.
     */
    void openBluetoothSettings() {
        if(bluetoothDialog!=null) {
            bluetoothDialog.dismiss();
        }
        KibanaEventTracker.getInstance().logGCBluetooth();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        context.startActivity(intent);
    }
    
    /**
     * Opens this app's details screen in system settings, where the user can grant permissions.
     */
    void openAppSettings() {
        if(bluetoothDialog!=null) {
            bluetoothDialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends notification to server about an error occurred when verifying the geolocation.
     * A subsequent check location will be made to verify again the geolocation.
     *
     * @param sessionToken current POS sessionToken
     * @param userToken    current POS userToken
     * @param errorCode    code of the VelveTec client exception or custom one
     * @param errorMessage message of the VelveTec client exception or custom one
     * @param tokenId      the tokenId received in previous server response
     */
    public final void notifyError(String sessionToken, String userToken, int errorCode,
                             String errorMessage, String tokenId, GeoLocationListener geoLocationListener) {
        AppLogger.log(TAG, "Notify Error Location:\n errorCode: " + errorCode + " errorMessage: " + errorMessage
                + "tokenId: " + tokenId);

        // Going through dispatchRequest makes this error request the pending one, so a transport
        // failure resends it after pollDelayMs.
        dispatchRequest(new NotifyErrorRequest(sessionToken, userToken, errorCode, errorMessage,
                tokenId, geoLocationListener));
    }

    /**
     * Stops background polling, or VelveTec updates when beacons are enabled
     */
    public void stopBackgroundPolling(boolean resetAllValues) {
        AppLogger.log(TAG, "stoppedgeopoolBackground-removedcallbacks");
        // Without beacons, polling consists of handler runnables, so clearing them cancels the
        // next check and any resend. Otherwise the client's continuous updates are stopped. If
        // beacons are off but the handler is null, the else branch still stops client updates.
        if (!isBeaconsEnabled() && handler != null) {
            handler.removeCallbacksAndMessages(null);
        } else if (velveTecClient != null) {
            velveTecClient.stopUpdating();
        }
    }

    public void setCheckPending(boolean value) {
        checkPending = value;
    }

    public void setStopped(boolean value) {
        stopped = value;
    }
    
    public final void showLocationPermissionDialog() {
        // Returns early so that repeated permission callbacks do not open a second dialog.
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }
        // Title and description are popup content looked up by these keys, so the text comes from
        // site configuration rather than from string resources.
        String title = BetdroidApplication.instance().getSiteCoreData().getPlayStorePopUpContent("location_bluetooth_perm_tittle");
        String desc = BetdroidApplication.instance().getSiteCoreData().getPlayStorePopUpContent("location_bluetooth_perm_desc");

        // Uses the EpcotAlertDialog style when that feature is enabled; otherwise builds a plain
        // AlertDialog whose button opens this app's settings page.
        if (isEpcotEnabled()) {
            locationDialog = new EpcotAlertDialog.Builder(context)
                    .title(title)
                    .message(desc)
                    .positiveButton(LocaleHelper.getString(context,
                            R.string.alert_dialog_button_ok))
                    .setListener(new PermissionDialogListener(this)).build()
                    .create();
        } else {
            locationDialog = new AlertDialog.Builder(context)
                    .setMessage(desc)
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(LocaleHelper.getString(context,
                                        R.string.alert_dialog_button_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }).create();
        }
        
        locationDialog.show();
    }

    /**
     * Reports a VelveTec related call and its result to Kibana
     */
    public final void sendApiEvent(String endPoint, String serverResponse, boolean success) {
        // Any failure while building or sending the event is swallowed, so reporting can never
        // break the geolocation flow that called it.
        try {
            KibanaAPIDetailsEvent apiDetailsEvent = new KibanaAPIDetailsEvent();
            apiDetailsEvent.setRequestType(KibanaEnumType.KibanaAPIRequestType.velveTec.name());
            apiDetailsEvent.setRequestUrl(endPoint);
            apiDetailsEvent.setResponse(serverResponse);
            // The boolean is sent as the string "true" or "false".
            apiDetailsEvent.setResponseStatus(success + "");
            KibanaEventTracker.getInstance().sendAPIEvent(apiDetailsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shuts down every polling path: the IP watch, the scheduled runnables, the pending resend and
     * the continuous updates. The client's user session is then invalidated. Exceptions are
     * printed and not rethrown.
     */
    public void stopClient() {
        try {
            AppLogger.log(TAG, "GeoLocationClient was stoped");
            // Set first, so any runnable that still fires passes through dispatchRequest and does
            // nothing.
            stopped = true;
            if (velveTecClient != null && velveTecClient.isMyIpServiceRunning()) {
                velveTecClient.stopMyIpService();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // Clearing this means a resend that already ran after stopping has nothing left to
            // send again.
            pendingRequest = null;

            if (isBeaconsEnabled()) {
                if (velveTecClient != null) {
                    velveTecClient.stopUpdating();
                }
            }
            velveTecClient.invalidateUserSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the client's user, reason, license and custom fields, then starts either a one-shot
     * geolocation or continuous updates. It returns without doing anything when the manager is
     * stopped or no client exists. Client exceptions are caught and printed here, so callers do
     * not see them.
     */
    public final void triggerGeolocation(Context context, String license, String userId, String reason, String sessionToken, String time, String mobileNumber)
            throws GeolocationInProgressException, InvalidLicenseFormatException, IsUpdatingLocationException {
        AppLogger.log(TAG, "Trigger Geolocation. UserId: " + userId + " Reason: " + reason + ""
                + " TimeOfOccuerence: " + time
                + " MobileNumber: " + mobileNumber);
        if (stopped) {
            AppLogger.log(TAG, "VelveTecClient was stopped");
            return;
        }
        
        if (velveTecClient == null) {
            AppLogger.log(TAG, "VelveTecClient doesn't exist");
            return;
        }

        velveTecClient.setUserId(userId);
        velveTecClient.setGeolocationReason(reason);
        velveTecClient.setLicense(license);
        // The custom fields are written into the client's map before the request starts, so they
        // go out with this geolocation.
        velveTecClient.getCustomFields().put("language", LocaleHelper.getCurrentLanguage());
        velveTecClient.getCustomFields().put("session_key", sessionToken);
        // In onRequestSuccess the value passed as sessionToken is the response's "otp" attribute,
        // not the POS session token field; it becomes both the session_key field and the client's
        // user session ID.
        velveTecClient.setUserSessionID(sessionToken);

        // time must have the form "/Date(<millis>)/"; see parseTimestamp.
        String timeOfOccurence = parseTimestamp(time);
        velveTecClient.getCustomFields().put("time_of_occurrence", timeOfOccurence);
        velveTecClient.getCustomFields().put("userPhoneNumber", mobileNumber);
        try {
            AppLogger.info("velvetec_number", "main_call");
            AppLogger.info("ipAddress-api", "velvetec-call" + Thread.currentThread().getName());
            if (velveTecClient != null) {
                // Without beacons this is one geolocation request; with beacons the client keeps
                // updating until stopUpdating is called.
                if (!isBeaconsEnabled()) {
                    velveTecClient.requestGeolocation();
                } else {
                    velveTecClient.startUpdating();
                }
            }
        } catch (DependenciesNotFoundException e) {
            e.printStackTrace();
        } catch (NetworkConnectionException e) {
            e.printStackTrace();
        } catch (InvalidLicenseFormatException e) {
            e.printStackTrace();
        } catch (ClientDeviceConfigListenerNotFoundException e) {
            e.printStackTrace();
        } catch (PermissionNotGrantedException e) {
            e.printStackTrace();
        } catch (IsUpdatingLocationException e) {
            e.printStackTrace();
        } catch (GeolocationInProgressException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends successful verified geolocation to server.
     *
     * @param sessionToken               current POS sessionToken
     * @param userToken                  current POS userToken
     * @param encryptedVelveTecResponse response object obtained from the VelveTec client on successful verification
     * @param tokenId                    the tokenId received in previous server response
     */
    public final void updateLocation(String sessionToken, String userToken, GeoLocationListener geoLocationListener,
                                String encryptedVelveTecResponse, String tokenId) {

        AppLogger.log(TAG, "Update Location:\n tokenId: " + tokenId + "encryptedVelveTecResponse: "
                + encryptedVelveTecResponse);
        dispatchRequest(new UpdateLocationRequest(sessionToken, userToken, geoLocationListener,
                encryptedVelveTecResponse, tokenId));
    }

    /**
     * Handles a successful server response. The response is reported, the command and its optional
     * Attributes are read, and the command is then acted on unless the app is in the background. A
     * missing "command" field makes getString throw JSONException to the caller. Dropping a
     * response while in the background means no next check is scheduled, so polling stays idle
     * until resumeLocationCheck runs.
     */
    @Override
    public void onRequestSuccess(String endPoint, JSONObject jsonResponse) throws JSONException {
        try {
            // Reporting happens before any parsing, so even responses that are later rejected are
            // recorded.
            sendApiEvent(endPoint, jsonResponse.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String commandName = jsonResponse.getString("command");
        JSONObject commandAttr = null;
        // Attributes is optional and may be JSON null; in both cases commandAttr stays null.
        if (jsonResponse.has("Attributes") && !jsonResponse.isNull("Attributes")) {
            commandAttr = jsonResponse.getJSONObject("Attributes");
        }
        AppLogger.log(TAG, "onRequestSuccess: command name " + commandName);
        AppLogger.log(TAG, "GeoLocationRequestSuccess,response: " + jsonResponse.toString());

        // Returning here also skips scheduling the next WAIT_AND_CHECK, which stops foreground
        // polling while the app is in the background.
        if (BetdroidApplication.instance().isAppisInBackground()) { //if application in background - do not poll geolocation
            return;
        }

        // A command name not in commandTypes gives null, which is treated as a fatal response and
        // stops the client.
        GeoCommand command = (GeoCommand) commandTypes.get(commandName);
        if (command == null) {
            AppLogger.warn(TAG, "Wrong command type in POS API GeoLocation response");
            stopClient();
            return;
        }
        switch (command) {
            case WAIT_AND_CHECK:
                // Save token Id string
                tokenId = commandAttr.getString("tokenId");
                // A server reply ends a pending background-to-foreground check, so later
                // FETCH_LOCATION reasons fall back to the default one.
                checkPending = false;
                // The flag is only replaced when present, so an older value survives responses
                // that leave it out.
                if (commandAttr.has("minLocFlag")) {
                    minLocationFlag = commandAttr.getString("minLocFlag");
                }
                // timeForNextCall is the delay in milliseconds for postDelayed; for example, 60000
                // runs the next check one minute later on the handler's thread.
                long delay = commandAttr.getLong("timeForNextCall");
                // The runnable reads sessionToken, userToken and tokenId only when it runs, so a
                // new initialize before then changes what gets sent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLocation(sessionToken, userToken, GeoLocationManager.this, tokenId);
                    }
                }, delay);
                
                break;
            case FETCH_LOCATION:
                final JSONObject commandAttributes = commandAttr;
                // Posted to the main looper, so the client is configured and started on the main
                // thread whichever thread delivered the response.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            tokenId = commandAttributes.getString("tokenId");
                            String time = commandAttributes.getString("timeOnServer");
                            String mobileNumber = "";
                            String otp = commandAttributes.getString("otp");
                            String licensecode = commandAttributes.getString("licenseCode");
                            String userId = commandAttributes.getString("userId");
                            String reason = "";
                            // Reason order: the first fetch after initialize is "Login", then a
                            // pending resume gives the background reason, and everything else uses
                            // the gl_reason string resource.
                            if (!loginStarted) {
                                loginStarted = true;
                                reason = "Login";
                            } else if (checkPending) {
                                reason = "BackgroundToForeGround-GeoPool";
                            } else {
                                reason = context.getResources().getString(R.string.gl_reason);
                            }
                            if (commandAttributes.has("mobileNumber")) {
                                mobileNumber = commandAttributes.getString("mobileNumber");
                            }

                            AppLogger.info("ipAddress-api", "main_geComply_call_starts");

                            // otp is passed in the sessionToken position of triggerGeolocation.
                            triggerGeolocation(context, licensecode, userId, reason, otp, time, mobileNumber);
                        } catch (VelveTecClientException e) {
                            e.printStackTrace();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case KILL:
                // When ignoreKillCommand is set in the features config, KILL is accepted and
                // ignored, and polling simply ends because nothing is scheduled.
                boolean ignoreKillCommand = AppConfig.instance().getFeaturesConfig().isIgnoreKillCommand();
                if(!ignoreKillCommand) {
                    stopClient();
                }
                break;
            default:
                AppLogger.warn(TAG, "Wrong command type in POS API GeoLocation response");
                stopClient();
                break;
        }
    }

    /**
     * Handles a transport or server failure. When showDialog is set, the web layer is told to log
     * out and nothing is retried. Otherwise whatever pendingRequest holds is resent after
     * pollDelayMs. The failure is reported with a success value of true.
     */
    @Override
    public void onRequestFailure(String endPoint, int errorCode, boolean showDialog) {

        try {
            sendApiEvent(endPoint, String.valueOf(errorCode), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // errorMessages only covers 500 and 403; other codes log "message: null".
        AppLogger.log(TAG, "statusCode: " + errorCode + "message: " + errorMessages.get(errorCode));

        // The cast requires context to be a HomeActivityWrapper; any other context makes this
        // branch throw ClassCastException.
        if (showDialog) {
            setBackgroundMode(true);
            ((HomeActivityWrapper) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((HomeActivityWrapper) context).webContainer.sendToWeb("{\"eventName\":\"LOGOUT\"}");
                }
            });
        } else {
            //resend the pending request after pollDelayMs
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // pendingRequest is read when the runnable fires, so a request dispatched in
                    // the meantime is the one that gets resent; after stopClient nothing is sent,
                    // because stopped blocks dispatchRequest.
                    dispatchRequest(pendingRequest);
                }
            }, pollDelayMs);
        }
    }

    /**
     * Only acts when beacons are enabled: it stops continuous updates and then asks for whichever
     * is missing, the permission or Bluetooth itself. The whole block, including the activity
     * cast, runs inside a try that logs the message of any exception.
     */
    @Override
    public void onBluetoothDisable(String desc) {
        AppLogger.debug("geolocationmanager","onBluetoothDisable");
        if (isBeaconsEnabled()) {
            if (velveTecClient != null) {
                velveTecClient.stopUpdating();
            }
            try {
                // When the permission check returns false, the permission dialog is shown instead
                // of the Bluetooth one.
                if(!Utility.checkAndRequestBluetoothPermission(((HomeActivityWrapper) context),false)) {
                    showLocationPermissionDialog();
                }else {
                    // Stops a second Bluetooth dialog from stacking on top of one that is already
                    // showing.
                    if (bluetoothDialog != null && bluetoothDialog.isShowing()) {
                        return;
                    }
                    if (isEpcotEnabled()) {
                        bluetoothDialog = new EpcotAlertDialog.Builder(context)
                                .message(desc)
                                .positiveButton(LocaleHelper.getString(context,
                                        R.string.alert_dialog_button_ok))
                                .setListener(new BluetoothDialogListener(this)).build()
                                .create();
                    } else {
                        // The plain dialog has an empty title and cannot be cancelled; its button
                        // logs the event and opens the Bluetooth settings screen.
                        bluetoothDialog = new AlertDialog.Builder(context).setMessage(desc).setTitle("")
                                .setCancelable(false).setPositiveButton(LocaleHelper.getString(context,
                                                R.string.alert_dialog_button_ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                KibanaEventTracker.getInstance().logGCBluetooth();

                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                                context.startActivity(intent);
                                            }
                                        }).create();
                    }

                    bluetoothDialog.show();
                }
            } catch (Exception e) {
                AppLogger.debug("geolocationmanager",e.getMessage());
            }
        }
    }

    @Override
    public boolean onLocationServicesDisabled(Set set) {
        return false;
    }

    @Override
    public void onBluetoothPermissionNotGranted(String text) {
        AppLogger.debug("geolocationmanager","onBluetoothPermissionDenied");
        // No try here, so context must be a HomeActivityWrapper or the cast throws to the client.
        if(!Utility.checkAndRequestBluetoothPermission(((HomeActivityWrapper) context),false)) {
            showLocationPermissionDialog();
        }
    }

    /**
     * Receives an encrypted result from the client. It clears checkPending and reports the result,
     * then sends it to the server when the isGeoPoolReq flag of the matching config allows it. It
     * may then start the client's IP watch so that an IP change triggers a fresh geolocation
     * through onMyIpSuccess.
     */
    @Override
    public void onGeolocationAvailable(String encryptedVelveTecResponse) {
        checkPending = false;
        sendApiEvent("Velvetec-EncryptedResponse", encryptedVelveTecResponse, true);
        // Play-store installs read the flag from the play market config, other installs from the
        // general config; a null config means no update is sent.
        if (InitializeManager.getInstance().isAppFromPlayMarket(context)) {
            if (AppConfig.instance().getPlayMarketConfig() != null &&
                    AppConfig.instance().getPlayMarketConfig().isGeoPoolReq()) {
                AppLogger.log(TAG, "GeoLocation available. VelveTec data success");
                updateLocation(sessionToken, userToken, this, encryptedVelveTecResponse, tokenId);
            }
        } else {
            if (AppConfig.instance().getGeneralConfig() != null &&
                    AppConfig.instance().getGeneralConfig().isGeoPoolReq()) {
                AppLogger.log(TAG, "GeoLocation available. VelveTec data success");
                updateLocation(sessionToken, userToken, this, encryptedVelveTecResponse, tokenId);
            }
        }
        // The IP watch is started only when the IP-change poll feature is on and the other
        // IP-detection flag checked here is off, and only if it is not already running.
        if(!AppConfig.instance().getFeaturesConfig().isiPChangeVelveTecPoll()){
            return;
        }

        if (!AppConfig.instance().getFeaturesConfig().isEnableEntainIPDetection()) {
            if (velveTecClient != null && !velveTecClient.isMyIpServiceRunning()) {
                AppLogger.debug("geolocationmanager-ipaddress", "isMyIpRunning" + velveTecClient.isMyIpServiceRunning());
                velveTecClient.startMyIpService(GeoLocationManager.this);
            }
        }
    }

    @Override
    public void onGeolocationCancellationFinished(boolean isSuccess, String method) {
        try {
            sendApiEvent("Velvetec-onGeolocationCancellationFinished", method, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGeolocationFailed(com.velvetec.client.Error error, String errorMessage) {
        // While the user is not logged in, failures are dropped without any report or server
        // notification.
        if(!InterceptorLoginHandler.isLoggedIn){
            AppLogger.debug(TAG,"isloggedIn-"+InterceptorLoginHandler.isLoggedIn);
            return;
        }

        try {
            sendApiEvent("Velvetec-EncryptedResponse", error.getMessage()+"-"+errorMessage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        AppLogger.log(TAG, "GeoLocation is not avaialeble. VelveTec data failed. Error message: "
                + errorMessage + " ErrorCode: " + Integer.toString(error.getCode()));
        // The client's own error code and message are forwarded, and the tokenId from the last
        // server response is attached.
        notifyError(sessionToken, userToken, error.getCode(), errorMessage, tokenId, this);
    }

    /**
     * Repeats both feature-flag checks from onGeolocationAvailable before acting, stores the new
     * IP on the application, and requests a one-shot geolocation tagged as an IP change. In the
     * background the IP is stored but no geolocation starts. Exceptions are swallowed.
     */
    @Override
    public void onMyIpSuccess(String employed_IP) {
        if(!AppConfig.instance().getFeaturesConfig().isiPChangeVelveTecPoll()){
            return;
        }

        if (AppConfig.instance().getFeaturesConfig().isEnableEntainIPDetection()) {
            return;
        }

        BetdroidApplication.instance().setIpAddressFromPos(employed_IP);
        try {

            AppLogger.debug(TAG, "ipaddress-" + employed_IP);
            if (velveTecClient != null) {
                if(!BetdroidApplication.instance().isAppisInBackground()) {
                    velveTecClient.getCustomFields().put("geo_ip_detect", "gc_ip_change_detect");
                    velveTecClient.ackMyIpSuccess();
                    velveTecClient.setGeolocationReason("IpChange-velveTec");
                    // This is always a single request, even when beacons are enabled.
                    velveTecClient.requestGeolocation();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStopUpdating(com.velvetec.client.Error error, String errorMessage) {
        AppLogger.debug(TAG, "onStopUpdating" + error.getMessage() + "-" + error.getCode());
    }

    @Override
    public void onMyIpFailure(int code, String arg1, long arg2) {
        Log.e("geolocationmanager", "ipaddress-faili-" + code + "s" + arg1 + "l" + arg2);
    }
    
    /**
     * Checks location on server, or starts VelveTec updates when beacons are enabled
     *
     * @param sessionToken current POS sessionToken
     * @param userToken    current POS userToken
     * @param tokenId      the tokenId received in previous server response
     */
    public final void checkLocation(String sessionToken, String userToken, GeoLocationListener geoLocationListener, String tokenId) {
        // Default reason for a regular poll.
        AppLogger.log(TAG, "Check Location:\n tokenId: " + tokenId);
        // While a resume is pending, the reason set by resumeLocationCheck is kept rather than
        // overwritten with the default.
        if (!checkPending) {
            if (velveTecClient != null) {
                velveTecClient.setGeolocationReason(context.getResources().getString(R.string.gl_reason));
            }
        }
        
        // Without beacons the check goes to the server; with beacons it restarts the client's
        // continuous updates, and client exceptions are only printed.
        if (!isBeaconsEnabled()) {
            dispatchRequest(new CheckLocationRequest(sessionToken, userToken,
                    geoLocationListener, tokenId, minLocationFlag));
        } else {
            if (velveTecClient != null) {
                try {
                    AppLogger.log(TAG, "velvetecClient.isUpdating()-CheckPosApi-" + velveTecClient.isUpdating());
                    velveTecClient.startUpdating();
                } catch (DependenciesNotFoundException e) {
                    e.printStackTrace();
                } catch (NetworkConnectionException e) {
                    e.printStackTrace();
                } catch (InvalidLicenseFormatException e) {
                    e.printStackTrace();
                } catch (ClientDeviceConfigListenerNotFoundException e) {
                    e.printStackTrace();
                } catch (PermissionNotGrantedException e) {
                    e.printStackTrace();
                } catch (IsUpdatingLocationException e) {
                    e.printStackTrace();
                } catch (GeolocationInProgressException e) {
                    e.printStackTrace();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses a raw server timestamp
     *
     * @param timestampString e.g /Date(155104653000)/
     * @return parsed date
     */
    public final String parseTimestamp(String timestampString) {
        // For "/Date(155104653000)/" the digits between the parentheses, 155104653000, are parsed
        // as epoch milliseconds. Input without both parentheses makes substring throw, and
        // non-digit text makes parseLong throw NumberFormatException.
        long millis = Long.parseLong(timestampString.substring(timestampString.indexOf("(") + 1, timestampString.indexOf(")")));
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        // The pattern writes local time in the default zone with a numeric offset such as +0000,
        // because of Z.
        return formatter.format(new Date(millis));
    }

    /**
     * Performs the request and marks it as pending
     */
    public final void dispatchRequest(GeoRequest.Call request) {
        // Also blocks delayed checks and resends that were queued before stopClient ran.
        if (stopped) {
            AppLogger.log(TAG, "VelveTecClient was stopped");
            return;
        }
        requestDispatcher.dispatch(request);
        // Recorded only after dispatch is called, so the request that just went out is the one
        // onRequestFailure resends.
        pendingRequest = request;
    }

    /**
     * Starts a new session: it stores the POS tokens, clears stopped and loginStarted so the next
     * FETCH_LOCATION counts as a login, then sends the initialize request.
     */
    public void initialize(final PosSession posSession) {
        sessionToken = posSession.getPosTokens().getSessionToken();
        userToken = posSession.getPosTokens().getUserToken();
        stopped = false;
        loginStarted = false;
        initializeLocation(sessionToken, userToken, this);
    }

    /**
     * Initializes GeoLocation client on server
     *
     * @param sessionToken current POS sessionToken
     * @param userToken    current POS userToken
     */
    public final void initializeLocation(String sessionToken, String userToken, GeoLocationListener geoLocationListener) {
        AppLogger.log(TAG, "Initialize Location:\n");
        dispatchRequest(new InitializeLocationRequest(sessionToken, userToken, geoLocationListener));
    }
    
    /**
     * Any exception while reading the config counts as disabled, so the plain AlertDialog is used.
     */
    public final boolean isEpcotEnabled() {
        try {
            return AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public VelveTecClient getVelveTecClient() {
        return velveTecClient;
    }

    /**
     * Unlike isEpcotEnabled, an exception while reading the config here is not caught and reaches
     * the caller.
     */
    public boolean isBeaconsEnabled() {
        return AppConfig.instance().getFeaturesConfig().isEnableBeacons();
    }

    public void setIpCallEnabled(boolean ipCallEnabled) {
        this.ipCallEnabled = ipCallEnabled;
    }

    /**
     * Synchronized, so concurrent resumes cannot interleave the checkPending flag with the check
     * request.
     */
    synchronized public void resumeLocationCheck(boolean forTokenPolling) {
        checkPending = true;
        if (ipCallEnabled) {
            SystemHelper.triggetGeoIpcall();
        } else {
            if (velveTecClient != null) {
                // Because checkPending is already true, checkLocation keeps this reason instead of
                // replacing it with the default.
                velveTecClient.setGeolocationReason("BackgroundToForeground-CheckGDSCall");
            }
            checkLocation(sessionToken, userToken, this, tokenId);
        }
    }

    /**
     * Only written by onRequestFailure and any outside callers; nothing in this class reads it
     * except the getter below.
     */
    public void setBackgroundMode(boolean mode) {
        this.backgroundMode = mode;
    }

    public boolean isBackgroundMode() {
        return backgroundMode;
    }
}
