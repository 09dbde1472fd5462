/*
 * Static helpers for the app's Android layer. They fill URL templates and query parameters from
 * the session, language, state code and stored campaign payloads; check and request runtime
 * permissions; decide whether to offer the fast-login dialog; and convert or format values. Most
 * methods read global singletons and preferences (AppConfig, Prefs, Session, BetdroidApplication)
 * at call time instead of taking them as arguments, so their results depend on what those hold
 * when called. Most permission methods return true when nothing needs requesting; otherwise they
 * start an asynchronous request, and the answer arrives in the activity's permission callback
 * under the request code used. The static listPermissionsNeeded is shared between calls: the
 * resultCode camera check writes it, and the pre-prompt dialog's buttons read and extend it.
 */
package com.dalmenia.betdroid_lib.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.login.fingerprint.Fingerprint;
import com.dalmenia.betdroid_lib.pos.PrePromptDialogsContent;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.FastLoginDialogFragment;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.common.base.Splitter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;


public class Utility {

    /**
     * Shared mutable list used by the resultCode overload of checkAndRequestCameraPermissions and
     * by the rationale dialog's button listeners, which read this field when clicked. The other
     * check methods declare a local list with the same name that shadows it.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<>();
    public static HashMap<String, Pair<String, Boolean>> notes = new HashMap<>();
    /**
     * Parameter keys looked up in the server-supplied pre-prompt content; a non-empty value there
     * overrides the bundled resource string.
     */
    public static final String PRE_PROMPT_DIALOG_TITLE = "pre_prompt_dialog_title";
    public static final String PRE_PROMPT_DIALOG_DESC = "pre_prompt_dialog_desc";
    /**
     * Keys into the same parameter map for the button labels and the per-permission titles and
     * descriptions, read by showRationaleAndAddPermission directly or through getString.
     */
    private static String positive_btn_text = "positive_btn_text";
    private static String negative_btn_text = "negative_btn_text";
    private static String camera_dialog_desc = "camera_dialog_desc";
    private static String camera_dialog_title = "camera_dialog_title";
    private static String location_dialog_desc = "location_dialog_desc";
    private static String location_dialog_title = "location_dialog_title";
    private static String storage_dialog_desc = "storage_dialog_desc";
    private static String storage_dialog_title = "storage_dialog_title";

    /**
     * When the URL's host is in the configured generic host list (compared ignoring case), inserts
     * the last stored state code as a new second host label. Example: host "go.example.com" with
     * state "nj" splits at the first dot into "go" and "example.com" and becomes
     * "go.nj.example.com", which replaceHostInUrl writes back into the URL. Hosts not in the list
     * leave the URL unchanged.
     */
    public static String getStateWiseDeepLinkUrl(String appsFlyerTrackingUrl) {
        String stateAwareUrl;
        try {
            Logger.i(Logger.Type.appsflyer, Prefs.getLastStateCode(BetdroidApplication.instance()) + "appsFlyerTrackingUrl-" + appsFlyerTrackingUrl);
            String hostName = AppHelper.getDomainName(appsFlyerTrackingUrl);
            Logger.i(Logger.Type.appsflyer, AppHelper.getDomainName(appsFlyerTrackingUrl) + "-host");
            if (AppHelper.containsCaseInsensitive(hostName, (ArrayList<String>) AppConfig.instance().getPortalConfig().getGenericUrlHosts())) {
                // The split limit of 2 keeps everything after the first dot in domain[1]; a host
                // with no dot gives a one-element array, and reading domain[1] lands in the catch
                // block.
                String[] domain = hostName.split("\\.", 2);
                stateAwareUrl = domain[0] + "." + Prefs.getLastStateCode(BetdroidApplication.instance()) + "." + domain[1];
                appsFlyerTrackingUrl = AppHelper.replaceHostInUrl(appsFlyerTrackingUrl, stateAwareUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            appsFlyerTrackingUrl = "null";

        }
        return appsFlyerTrackingUrl;
    }

    public static String constructURL(String url) {
        try {
            Uri myLink = Uri.parse(url);
            Uri.Builder builder = myLink.buildUpon();
            builder.appendQueryParameter("sessionKey", Session.instance().getSsoTokenString());
            Logger.e(Logger.Type.Applanguage, "HomeActivityWrapper Construct URL curr lang:::" + LocaleHelper.getCurrentLanguage());
            // Uri.Builder.toString builds the URI, so this check sees the whole URL including the
            // appended parameter. appendQueryParameter encodes only its own value, so a "{LANG}"
            // taken from the parsed input stays literal and can be replaced.
            if (builder.toString().contains("{LANG}")) {
                url = builder.build().toString().replace("{LANG}", LocaleHelper.getCurrentLanguage());
            } else {
                builder.appendQueryParameter("lang", LocaleHelper.getCurrentLanguage());
                url = builder.build().toString();
            }
            return url;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same language handling as constructURL, but it adds no sessionKey and has no catch, so
     * exceptions such as Uri.parse rejecting a null url reach the caller.
     */
    public static String constructURLStateSwitch(String url) {
        Uri myLink = Uri.parse(url);
        Uri.Builder builder = myLink.buildUpon();
        Logger.e(Logger.Type.Applanguage, "HomeActivityWrapper Construct URL curr lang:::" + LocaleHelper.getCurrentLanguage());
        if (builder.toString().contains("{LANG}")) {
            url = builder.build().toString().replace("{LANG}", LocaleHelper.getCurrentLanguage());
        } else {
            builder.appendQueryParameter("lang", LocaleHelper.getCurrentLanguage());
            url = builder.build().toString();
        }
        return url;
    }

    /**
     * Returns the decoded value of the first parameter with this key, or null when the key is
     * absent. Opaque URIs such as mailto: make getQueryParameter throw
     * UnsupportedOperationException.
     */
    public static String getQueryStringValue(String url, String key) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(key);
    }

    /**
     * Copies each bundle entry into a JSON object, e.g. key "id" holding int 5 gives {"id":5}. A
     * value that JSONObject rejects is logged and skipped, and a null value leaves the key out
     * because put with null removes the mapping.
     */
    public static String convertBundleToJson(Bundle bundle) {
        final JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                json.put(key, bundle.get(key));
            } catch (JSONException e) {
                Logger.e(Logger.Type.Exception, Log.getStackTraceString(e));
            }
        }
        return json.toString();
    }

    /**
     * Offers the fast-login dialog only when the features config exists, touch ID is enabled in
     * prefs, the biometric alert feature is on, neither auto-login nor fingerprint login is
     * already active, and the Fingerprint singleton reports enabled. The stored selection then
     * decides: NO_THANKS re-offers the dialog only after the configured number of days, and every
     * other value shows it at once.
     */
    public static void displayFastLoginDlg(HomeActivity homeActivity) {
        if (AppConfig.instance().getFeaturesConfig() != null) {
            int noThanksDays = AppConfig.instance().getFeaturesConfig().getNoThanksFastLoginDays();
            if (Prefs.isEnableTouchID(BetdroidApplication.instance())) {
                if (AppConfig.instance().getFeaturesConfig().isEnableBiometricAlert()) {
                            Logger.i(Logger.Type.Login, "saved "+Prefs.getFastLoginSelVal(homeActivity)+" toggle "+Prefs.isFingerprintLogin(homeActivity));
                    if (!Prefs.isAutoLogin(homeActivity) && !Prefs.isFingerprintLogin(homeActivity)) {
                        if (Fingerprint.instance().isEnabled()) {

                            // Enum.valueOf throws IllegalArgumentException unless the stored
                            // selection string is exactly one of the FastLoginType constant names.
                            switch (FastLoginType.valueOf(Prefs.getFastLoginSelVal(homeActivity))) {
                                case NO_THANKS:

                                    // TimeHelper parses the stored no-thanks date with the
                                    // "dd-MM-yyyy" pattern and tests it against noThanksDays. When
                                    // it does not accept the gap, nothing is shown for this call.
                                    if (TimeHelper.isDifferenceInDays("dd-MM-yyyy",
                                            Prefs.getNoThanksDate(homeActivity), noThanksDays)) {
                                        showFastLoginDialog(homeActivity);
                                    }

                                    return;
                                case CLOSE:
                                case USE_FAST_LOGIN:
                                case DEFAULT:
                                    showFastLoginDialog(homeActivity);
                                    break;
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Shows the dialog under the tag "fast_dialog_fragment". Exceptions from creating or showing
     * it are printed and swallowed, so the caller cannot tell whether it appeared.
     */
    public static void showFastLoginDialog(HomeActivity homeActivity) {
        try {
            FastLoginDialogFragment fastLoginDialogFragment = new FastLoginDialogFragment(homeActivity);
            fastLoginDialogFragment.show(homeActivity.getSupportFragmentManager(), "fast_dialog_fragment");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String encodeValue(String value) {
        try {
            URL url = new URL(value);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            return uri.toURL().toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Credentials count as saved only if the encrypted value exists, is not blank, and can be
     * loaded into memory. The load is a side effect of this check.
     */
    public static boolean isUserDataSaved(Context context) {
        if (Prefs.getEncryptedUserCredentials(context) != null && TextUtils.isGraphic(Prefs.getEncryptedUserCredentials(context))) {
            AutoLoginHelper.getInstance().loadCredentialsToInMemory();
            return (AutoLoginHelper.getInstance().getInMemoryCredentials() != null);
        }
        return false;
    }

    public static String[] getUrlSegment(String url) {
        String[] segmentString = new String[]{};
        try {
            URL mUrl = new URL(url);
            final String segments = mUrl.getPath().replaceFirst("/", "");
            segmentString = segments.split("/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return segmentString;
    }

    /**
     * The last login time is stored as epoch milliseconds in string form, and "" means none was
     * recorded, which counts as not timed out. The configured timeout is in seconds and is scaled
     * to milliseconds, so 900 means a login 900001 ms ago has timed out. A non-numeric stored
     * value makes parseLong throw NumberFormatException.
     */
    public static boolean isAutoLoginSessionTimeOut(Context context) {
        if (Prefs.getLastLoginDateTime(context).equalsIgnoreCase("")) {
            return false;
        } else {
            long lastLoginTime = Long.parseLong(Prefs.getLastLoginDateTime(context));
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastLoginTime;
            return diffTime > (AppConfig.instance().getFeaturesConfig().getAutoClearCredentialsTimeout() * 1000);

        }
    }

    /**
     * Checks CAMERA and requests it with request code 3 when it is not granted. True means it is
     * already granted; false means a system request was started and its outcome arrives later in
     * the activity's onRequestPermissionsResult.
     */
    public static boolean checkAndRequestStoragePermissions(Activity currentActivity) {
        int writePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
            ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
            return false;
        }
        return true;
    }

    /**
     * Same pattern for CHANGE_WIFI_STATE with request code 3. The rationale dialog's negative
     * button also runs this method.
     */
    public static boolean checkAndRequestPermissions(Activity currentActivity) {
        int writePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CHANGE_WIFI_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CHANGE_WIFI_STATE);
        }
        Logger.i(Logger.Type.singleApp, "permisssion");
        if (!listPermissionsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
            return false;
        }
        return true;
    }

    /**
     * Below Android 12 (API S) this returns true without checking, since BLUETOOTH_CONNECT and
     * BLUETOOTH_SCAN are runtime permissions only from that release. From API S on it returns
     * false when either is not granted. The request with code 78 is made only when showPermission
     * is true, so passing false makes this a pure check.
     */
    public static boolean checkAndRequestBluetoothPermission(Activity currentActivity, boolean showPermission) {
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int writePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.BLUETOOTH_CONNECT);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            int scanPermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.BLUETOOTH_SCAN);
            if (scanPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_SCAN);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                if (showPermission) {
                    ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 78);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Requests CAMERA with request code 4 when it is not granted. Unlike the resultCode overload,
     * it never shows the pre-prompt dialog.
     */
    public static boolean checkAndRequestCameraPermissions(Activity currentActivity) {
        int writePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }
        return true;
    }

    /**
     * Reports whether POST_NOTIFICATIONS is granted. The request with code 87 is made only when
     * showPermission is true; false is returned either way while the permission is not granted.
     */
    public static boolean checkAndRequestNotificationPermission(Activity currentActivity, boolean showPermission) {
        List<String> listPermissionsNeeded = new ArrayList<>();
        int writePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.POST_NOTIFICATIONS);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            if (showPermission) {
                ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 87);
            }
            return false;
        }

        return true;
    }

    /**
     * The caller supplies the request code. The method resets the shared list; then, if CAMERA is
     * not granted, it either shows the pre-prompt dialog first (features config present and camera
     * pre-prompt enabled) or requests at once. Both paths return false, and the dialog path defers
     * the system request until a button is tapped.
     */
    public static boolean checkAndRequestCameraPermissions(Activity currentActivity, int resultCode) {
        int writePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA);
        // Clearing before replacement also empties the list object that any earlier holder still
        // references. The dialog listeners read the field itself, so they see the new list.
        listPermissionsNeeded.clear();
        listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
            FeaturesConfig featureConfig = AppConfig.instance().getFeaturesConfig();
            if (featureConfig != null && featureConfig.isEnableCameraPrePrompt()) {
                showRationaleAndAddPermission(Manifest.permission.CAMERA, currentActivity, resultCode);
                return false;
            } else {
                ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), resultCode);
                return false;
            }
        }

        return true;
    }

    /**
     * Requests coarse and fine location together with request code 77 when either is not granted.
     * True needs both, so a user who allowed only approximate location is still asked for the fine
     * one.
     */
    public static boolean checkAndRequestLocationPermission(Activity currentActivity) {
        List<String> listPermissionsNeeded = new ArrayList<>();
        int coarsePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (coarsePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        int finePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (finePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 77);
            return false;
        }

        return true;
    }

    /**
     * Same test as checkAndRequestLocationPermission without making a request; true only when both
     * location permissions are granted.
     */
    public static boolean checkLocationPermission(Activity currentActivity) {
        List<String> listPermissionsNeeded = new ArrayList<>();
        int coarsePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (coarsePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        int finePermission = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (finePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        return listPermissionsNeeded.isEmpty();
    }

    //Prompt for 2nd time location permission
    public static boolean checkLocationRequestPermissionRationale(Activity currentActivity) {
        // shouldShowRequestPermissionRationale is true after an earlier denial that did not choose
        // "don't ask again". This method is therefore false on a first request, after a permanent
        // denial, and below Android 6.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                &&
                (currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                        || currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION));
    }


    public static String fixUrl(String url) {

        PosSession posSession = null;
        String sso = null;
        String userToken = null;
        String sessionToken = null;
        int workFlowType = -1;

        /**
         * Get session from instance
         */
        posSession = Session.instance().getPosSession();
        if (posSession != null) {
            sso = posSession.getSsoTokenString();
            // getPosTokens is dereferenced without a check, so a present session must carry
            // tokens. The session and user tokens come from there, while the SSO string comes from
            // the session itself.
            sessionToken = posSession.getPosTokens().getSessionToken();
            userToken=posSession.getPosTokens().getUserToken();
            workFlowType = BetdroidApplication.instance().getWorkFlowType();
        }

        if (url.contains("{SSO}")) {
            url = url.replace("{SSO}", TextUtils.isEmpty(sso) ? "" : sso);
        }
        if (url.contains("{LANG}")) {
            url = url.replace("{LANG}", LocaleHelper.getCurrentLanguage());
        }
        if (url.contains("{WORKFLOWTYPE}")) {
            url = url.replace("{WORKFLOWTYPE}", String.valueOf(workFlowType));
        }
        if (url.contains("{USERTOKEN}")) {
            url = url.replace("{USERTOKEN}", TextUtils.isEmpty(userToken) ? "" : userToken);
        }
        if (url.contains("{SESSIONTOKEN}")) {
            url = url.replace("{SESSIONTOKEN}", TextUtils.isEmpty(sessionToken) ? "" : sessionToken);
        }

        return url;
    }

    public static Map<String, String> getQueryParamsfromNoNProtocol(String noNprotocolURL) {
        Map<String, String> queryParams = null;
        String[] srparams = noNprotocolURL.split("\\?");
        if (srparams.length > 1) {
            // splits the query part into key=value pairs separated by '&'
            queryParams = Splitter.on('&').trimResults().withKeyValueSeparator('=').split(srparams[1]);

        }
        return queryParams;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so round(1.005, 2) sees "1.005" and rounds
     * HALF_UP to 1.01 instead of following the slightly smaller binary double. Negative places
     * throw IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * densityDpi / 160 is the pixels-per-dp scale: at 480 dpi the scale is 3, so 90 px becomes 30
     * dp.
     */
    public static float convertPixelsToDp(float px, Resources resources) {
        return px / (resources.getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Always prints five decimals and at least one integer digit, e.g. 1.5 gives "1.50000" and
     * 0.1234567 gives "0.12346". DecimalFormat rounds HALF_EVEN by default and uses the default
     * locale's decimal separator; a new formatter is made for each call.
     */
    public static synchronized String formatTime(double elapsed) {
        return new DecimalFormat("####0.00000").format(elapsed);
    }

    /**
     * Pixel width from the display metrics of the given Resources, returned as float; like the
     * height below, it reflects the configuration those Resources were loaded for.
     */
    public static float getDeviceWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    public static float getDeviceHeight(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * -1 marks "no date" and gives 0. Otherwise the result is the number of whole days since the
     * epoch-millisecond date, truncated, so 47 hours gives 1; a future date gives 0 or a negative
     * count.
     */
    public static int getNumberOfDays(long date) {
        if (date == -1) {
            return 0;
        } else {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - date;
            return (int) TimeUnit.DAYS.convert(diffTime, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as the application.
     * From Android 8 the package goes in EXTRA_APP_PACKAGE; older releases get the "app_package"
     * and "app_uid" extras with the same action.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        context.startActivity(intent);
    }

    /**
     * Returns the text "Yes" or "No", not a boolean, from the application context's notification
     * setting.
     */
    public static String checkNotificationStatus() {
        String isEnabled = "";
        boolean granted = NotificationManagerCompat.from(BetdroidApplication.getContext()).areNotificationsEnabled();
        if (granted) {
            isEnabled = "Yes";
        } else {
            isEnabled = "No";
        }
        return isEnabled;
    }

    /**
     * Chooses the attribution payload when isPlaceHolderNeeded is true and the plain campaign
     * payload otherwise. Returns "" if the template or the payload is missing, or if JSON access
     * fails, as the callers append it to a URL.
     */
    public static String constructTrackingURL(boolean isPlaceHolderNeeded) {
        String stringUrl = "";
        String placeHolderUrl = AppConfig.instance().getPortalConfig().getmTrackingPlaceholders();
        JSONObject payloadData = null;
        if (!isPlaceHolderNeeded) {
            payloadData = Prefs.getCampaignPayloadJson();
        } else {
            payloadData = Prefs.getAttrCampaignPayloadJson();
        }

        Logger.i(Logger.Type.appsflyer, "Appsflyer Dyancon Configured Url" + placeHolderUrl);
        if (placeHolderUrl != null && !placeHolderUrl.isEmpty() && payloadData != null) {
            try {

                if (placeHolderUrl.contains("{wmid}")) {
                    String wmID = payloadData.has("WMID") ? payloadData.get("WMID").toString().replaceAll("^\"|\"$", "") : "";
                    placeHolderUrl = placeHolderUrl.replace("{wmid}", wmID);

                }
                if (placeHolderUrl.contains("{btag}")) {
                    String btag = payloadData.has("BTAG") ? payloadData.get("BTAG").toString().replaceAll("^\"|\"$", "") : "";
                    placeHolderUrl = placeHolderUrl.replace("{btag}", btag);
                }
                if (placeHolderUrl.contains("{tdpeh}")) {
                    String tdpeh = payloadData.has("TDPEH") ? payloadData.get("TDPEH").toString().replaceAll("^\"|\"$", "") : "";
                    placeHolderUrl = placeHolderUrl.replace("{tdpeh}", tdpeh);
                }
                if (placeHolderUrl.contains("{campaign}")) {
                    String campaign = payloadData.has("CAMPAIGNNAME") ? payloadData.get("CAMPAIGNNAME").toString().replaceAll("^\"|\"$", "") : "";
                    placeHolderUrl = placeHolderUrl.replace("{campaign}", campaign);
                }

                Logger.e(Logger.Type.appsflyer, "Appsflyer Dyancon-finalUrl" + placeHolderUrl);
                stringUrl = placeHolderUrl;

            } catch (JSONException e) {
                Logger.e(Logger.Type.appsflyer, "Appsflyer Dyancon-finalUrl--null");
            }
        }

        return stringUrl;
    }

    /**
     * Non-standalone apps join product, brand name and last state code with '_', e.g. "sb", "br"
     * and "nj" give "sb_br_nj". Standalone apps use a fixed string resource, so their key does not
     * change with the state.
     */
    public static String getAwsDomainKey() {
        String evasionDomainKey;
        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            evasionDomainKey = BetdroidApplication.instance().getBrandConfig().getProduct() + "_" + BetdroidApplication.instance().getBrandConfig().getBrandName() + "_" + Prefs.getLastStateCode(BetdroidApplication.instance());
        } else {
            evasionDomainKey = BetdroidApplication.instance().getString(R.string.aws_evasion_domain_key);
        }
        return evasionDomainKey;
    }

    /**
     * The resource message's "-*host_name*-" token is replaced with the failing URL's host, or
     * with the whole URL when java.net.URL cannot parse it.
     */
    public static void showSslErrorDialog(WebView webView, SslError sslError) {
        String error = webView.getContext().getString(R.string.ssl_error_dialog_message);
        String host = getSslErrorHostName(sslError);
        error = error.replace("-*host_name*-", host != null ? host : sslError.getUrl());
        UiHelper.showInfoDialogWithOkButton(webView.getContext(), error);
    }

    /**
     * Button labels start from bundled resources, and the title and description start as null;
     * non-empty SiteCoreData pre-prompt parameters override them. For CAMERA,
     * ACCESS_FINE_LOCATION, READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE, the per-permission keys
     * then replace the generic title and description. When those keys are absent the values become
     * null and fall back to the resource strings, while other permissions keep the generic
     * parameters.
     */
    public static void showRationaleAndAddPermission(String permission, Activity currentActivity, int resultCode) {
        String positiveBtnTxt = currentActivity.getString(R.string.pre_prompt_positive_btn_text);
        String negativeBtnTxt = currentActivity.getString(R.string.pre_prompt_negative_btn_text);
        String dialogTitle = null;
        String dialogDesc = null;

        SiteCoreData siteCoreData = BetdroidApplication.instance().getSiteCoreData();
        if (siteCoreData != null) {
            PrePromptDialogsContent prePromptDialogsContent = BetdroidApplication.instance().getSiteCoreData().getPrePromptDialogsContent();
            if (prePromptDialogsContent != null) {
                HashMap<String, String> paramsList = prePromptDialogsContent.getParameters();
                if (paramsList != null) {

                    // A key mapped to null passes containsKey and then makes isEmpty throw
                    // NullPointerException, so the parameter map must hold non-null values.
                    if (paramsList.containsKey(positive_btn_text) && !paramsList.get(positive_btn_text).isEmpty()) {
                        positiveBtnTxt = paramsList.get(positive_btn_text);
                    }

                    if (paramsList.containsKey(negative_btn_text) && !paramsList.get(negative_btn_text).isEmpty()) {
                        negativeBtnTxt = paramsList.get(negative_btn_text);
                    }
                    if (paramsList.containsKey(PRE_PROMPT_DIALOG_DESC) && !paramsList.get(PRE_PROMPT_DIALOG_DESC).isEmpty()) {
                        dialogDesc = paramsList.get(PRE_PROMPT_DIALOG_DESC);
                    }
                    if (paramsList.containsKey(PRE_PROMPT_DIALOG_TITLE) && !paramsList.get(PRE_PROMPT_DIALOG_TITLE).isEmpty()) {
                        dialogTitle = paramsList.get(PRE_PROMPT_DIALOG_TITLE);
                    }

                    // Switching on a String throws NullPointerException for a null permission,
                    // which is reached only when the parameter map exists.
                    switch (permission) {
                        case Manifest.permission.CAMERA:
                            dialogDesc = getString(camera_dialog_desc, paramsList);
                            dialogTitle = getString(camera_dialog_title, paramsList);
                            break;
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            dialogDesc = getString(location_dialog_desc, paramsList);
                            dialogTitle = getString(location_dialog_title, paramsList);
                            break;
                        case Manifest.permission.READ_MEDIA_IMAGES:
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            dialogDesc = getString(storage_dialog_desc, paramsList);
                            dialogTitle = getString(storage_dialog_title, paramsList);
                            break;
                    }
                }
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);

        // Anything still null here, either unset or cleared by a per-permission lookup, falls back
        // to the generic bundled title and description.
        if (dialogDesc == null) {
            dialogDesc = currentActivity.getString(R.string.pre_prompt_dialog_desc);
        }
        if (dialogTitle == null) {
            dialogTitle = currentActivity.getString(R.string.pre_prompt_dialog_title);
        }
        // Add the buttons
        AlertDialog alertDialog = builder.setTitle(dialogTitle).setMessage(dialogDesc)
                .setPositiveButton(positiveBtnTxt, new DialogInterface.OnClickListener() {
                    // Adds the permission to the shared static list and requests every entry in it
                    // with the caller's resultCode. Because the field is read at click time, a
                    // later call to the resultCode camera check changes what this button requests.
                    public void onClick(DialogInterface dialog, int id) {
                        listPermissionsNeeded.add(permission);
                        dialog.dismiss();
                        if (!listPermissionsNeeded.isEmpty()) {
                            ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), resultCode);
                        }
                    }
                })
                .setNegativeButton(negativeBtnTxt, new DialogInterface.OnClickListener() {
                    // Also adds the permission to the shared list, then runs
                    // checkAndRequestPermissions. That method uses its own local list for
                    // CHANGE_WIFI_STATE and request code 3, so the added entry is not requested
                    // here.
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.cancel();
                        listPermissionsNeeded.add(permission);
                        checkAndRequestPermissions(currentActivity);
                    }
                }).create();

        alertDialog.show();


    }

    /**
     * Serves every per-permission title and description key: returns the key's value when present
     * and non-empty, otherwise null.
     */
    private static String getString(String camera_dialog_desc, HashMap<String, String> paramsList) {
        return paramsList.containsKey(camera_dialog_desc) && !paramsList.get(camera_dialog_desc).isEmpty() ? paramsList.get(camera_dialog_desc) : null;
    }


    /**
     * SCREEN_ORIENTATION_USER hands rotation back to the sensor under the user's rotation setting,
     * releasing the lock set by lockOrientation.
     */
    public static void unlockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    public static void lockOrientation(Activity activity) {
        // Combines the configuration orientation with the display rotation. An orientation that is
        // neither portrait nor landscape leaves the requested orientation unchanged.
        int orientation = activity.getResources().getConfiguration().orientation;

        int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:
                // At rotations 0 and 90, the activity is pinned to whichever orientation the
                // configuration currently reports.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_180:
            case Surface.ROTATION_270:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
                break;
        }
    }

    /**
     * A linear scan that returns the first key, in the map's iteration order, whose value equals
     * the given one, or null when none matches. A key mapped to null throws NullPointerException,
     * and a matching null key cannot be told apart from no match.
     */
    public static Object getKeyFromValue(Map map, Object value) {
        for (Object o : map.keySet()) {
            if (map.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Returns null when java.net.URL cannot parse the failing URL, e.g. a scheme it has no handler
     * for.
     */
    public static String getSslErrorHostName(SslError sslError) {
        try {
            URL url = new URL(sslError.getUrl());
            return url.getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * "abc/" gives "abc". An empty string throws StringIndexOutOfBoundsException because the end
     * index becomes -1.
     */
    public static String removeLastChar(String value) {
        return removeLastChars(value, 1);
    }

    private static String removeLastChars(String value, int count) {
        return value.substring(0, value.length() - count);
    }

    /**
     * Reports a VPN only when an active network is connected or connecting and either SystemHelper
     * check succeeds. An exception before the network check gives false; one thrown inside the
     * SystemHelper checks leaves connected at its earlier true value.
     */
    public static boolean isVpnConnected(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connMgr.getActiveNetworkInfo();
            connected = (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting());

            if (connected) {
                connected = SystemHelper.vpnCheckAndroidApi(connMgr) || SystemHelper.checkVpn();
            }
        } catch (Exception ignored) {
        }

        return connected;
    }

}
