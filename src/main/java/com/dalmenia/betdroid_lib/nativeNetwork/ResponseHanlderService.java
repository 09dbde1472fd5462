/*
 * Runs the app's startup handshake and wraps the cashier, contest-entry and funding endpoints of
 * NetWorkService. The startup chain goes initLocatorApi, then appInit, then
 * storeCookieAndAppAuthenticateCall, then appAuthenticateCall, then getStringResoures, and finally
 * getConfig, whose response is handed to the caller's callback. Each step stores its result in
 * SingleInitConfig, Prefs or StringResourcesService before starting the next step, and later steps
 * read those stored values. Within that chain, a non-2xx response is passed to the caller's
 * onSuccess rather than onFailure, so callers must check isSuccessful themselves. A single lazily
 * created instance and a static Activity are shared by every callback, and netWorkService stays
 * null until initNetWorkService runs.
 */
package com.dalmenia.betdroid_lib.nativeNetwork;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.cashier.SightlineEnrollFundAccountStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.model.AccountInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.BankAccount;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CreateSportsBetReq;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetActiveEntries;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetEntryDetails;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandingsList;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPRedirectDataReq;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPRedirectDataResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPTptcStatusResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.model.VIPPreferredDepositReq;
import com.dalmenia.betdroid_lib.nativeNetwork.request.AppAuthReq;
import com.dalmenia.betdroid_lib.nativeNetwork.request.AppInitReq;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppAuthResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppInitResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.GetVIPPreferredInfoBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.LocatorApiResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.ui.NevadaPaymentActivity;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.DownloadNewVersion;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements NetWorkCallBacks itself, but the request methods pass their own anonymous callbacks
 * to NetWorkService. The class's own onSuccess and onFailure are used only where an instance is
 * handed over as a callback.
 */
public class ResponseHanlderService<T> implements NetWorkCallBacks<T> {

    /**
     * Holds the last non-null Activity passed to getInstance. It is used for dialogs, intents,
     * broadcasts and for creating NetWorkService, so getInstance must have received a real
     * Activity before any of those paths run.
     */
    private static Activity activity = null;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static ResponseHanlderService mInstance = null;
    /**
     * Null until initNetWorkService runs. After initLocatorApi succeeds it is replaced by an
     * instance built with the base-URL flag set to false, and every later request goes through
     * that replacement.
     */
    private NetWorkService<T> netWorkService;
    /**
     * Set from a successful GetActiveEntries body and reset to null on transport failure. A
     * non-2xx response leaves the previous value in place.
     */
    public GetActiveEntries getActiveEntries;
    /**
     * Last body returned by a successful GetEntryDetails call.
     */
    private GetEntryDetails entryDetails;
    /**
     * Replaced on each successful getVIPPreferredInfo response by the first bank account in the
     * list.
     */
    private BankAccount selectedVipBankDetail;
    /**
     * False until a successful CheckForOnlineFirstDeposit response overwrites it.
     */
    private boolean isFirstTimeDeposit;
    /**
     * Last status body from getPXPTptcStatus. Its friendly message may have been filled in locally
     * from the status value.
     */
    public PXPTptcStatusResponse pxpTptcStatusResponse = null;

    public ResponseHanlderService () {


    }

    /**
     * Fifth startup step. It sends the challenge response computed by NevadaCons.getFinalHashKey.
     * On a 2xx response it stores the auth result and continues to getStringResoures with the same
     * callback. Otherwise the response or error goes straight back to the caller.
     */
    private void appAuthenticateCall (final NetWorkCallBacks netWorkCallBacks) {

        String finalHashKey = NevadaCons.getFinalHashKey();
        AppAuthReq appAuthReq = new AppAuthReq();
        appAuthReq.setChallengeResp(finalHashKey);
        Gson g = new Gson();
        // The Gson round trip turns the request object into a JsonObject tree, using Gson's
        // default field naming, which is the form NetWorkService.appAuthenticate accepts.
        JsonObject jsonObject = g.fromJson(g.toJson(appAuthReq), JsonObject.class);

        netWorkService.appAuthenticate(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                Logger.i(Logger.Type.Error, "app_authenticate-" + response.body());


                // Only a 2xx response continues the chain. Any other status ends the chain here,
                // and the raw response reaches the caller through onSuccess.
                if (response.isSuccessful()) {
                    AppAuthResponse appAuthResponse = (AppAuthResponse) response.body();
                    // The auth response is stored before string resources are requested, so code
                    // running later in the chain can read it from SingleInitConfig.
                    SingleInitConfig.instance().setAppAuthResponse((AppAuthResponse) response.body());
                    getStringResoures(netWorkCallBacks);

                } else {
                    if (netWorkCallBacks != null) {
                        netWorkCallBacks.onSuccess(response);
                    }
                }

            }

            @Override
            public void onFailure(Object error) {
                if (netWorkCallBacks != null) {
                    netWorkCallBacks.onFailure(error);
                }

            }

        });
    }

    /**
     * A null argument keeps the previously stored Activity. For example, getInstance(a) followed
     * by getInstance(null) returns the same instance, still bound to a.
     */
    public static ResponseHanlderService getInstance(Activity act) {
        if (mInstance == null) {
            mInstance = new ResponseHanlderService();
        }
        if (act != null) {
            activity = act;
        }
        return mInstance;
    }


    /**
     * Fourth startup step. It looks through every set-cookie header and takes the first one
     * containing the session id name, then stores that cookie's value. It always continues to app
     * authentication afterwards.
     */
    private void storeCookieAndAppAuthenticateCall (Response response, final NetWorkCallBacks netWorkCallBacks) {
        Logger.i(Logger.Type.Error, "app_init-" + response.body());

        boolean boolHeaderName = false;
        String sessionCookie = null;
        if (response.headers().get("set-cookie") != null) {
            List<String> cookies = response.headers().values("set-cookie");
            for (String c : cookies) {
                if (c.contains("ASP.NET_SessionId")) {
                    sessionCookie = c;
                    break;
                }
            }
            boolHeaderName = sessionCookie != null;
        }
        // Extraction example: a header "ASP.NET_SessionId=abc123; path=/; HttpOnly" splits on "="
        // to give tokens[1] "abc123; path". Trimming and splitting that on ";" leaves "abc123",
        // which is stored as the session id.
        if (boolHeaderName) {
            String cookie = sessionCookie,
                    headers = cookie.trim(),
                    tokens[] = headers.split("="),
                    token = tokens[1],
                    trim = token.trim(),
                    token1[] = trim.split(";"),
                    token2 = token1[0];
            BetdroidApplication.instance().setNvSessionId(token2);
        }
        // This runs whether or not a session cookie was found. When none is found, the id stored
        // earlier in BetdroidApplication is left unchanged.
        appAuthenticateCall(netWorkCallBacks);
    }

    /**
     * The class's own success handler only parses the body as JSON and logs it. It stores nothing
     * and forwards nothing. If the body's toString is not JSON text, the JSONException is printed
     * and swallowed.
     */
    @Override
    public void onSuccess(Response<T> response) {

        try {
            Gson gson = new Gson();
            JSONObject jsonObj = new JSONObject(response.body().toString());
            Logger.i(Logger.Type.Request, response.body().toString());
            if ((jsonObj.has("MobileServiceUrl"))) {
                Logger.i(Logger.Type.other, "tru");
            }
            jsonObj.has("ServerChallenge");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return;

    }


    @Override
    public void onFailure(Object error) {

    }

    public void postRequest() throws IOException {
        MediaType.parse("application/json");

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url("http://dev-server.example:81/MobileService/api/cashier/GetVIPPreferredInfo")
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        // OkHttp runs these callbacks on its own worker thread, not on the Android main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = e.getMessage().toString();
                Logger.i(Logger.Type.Error, mMessage);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String mMessage = response.body().toString();
            }
        });

    }

    /**
     * Hands the credentials straight to NetWorkService.doLogin together with the caller's
     * callback, so the caller handles the whole outcome.
     */
    public void doLogin (String username, String password, NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserName", username);
        jsonObject.addProperty("Password", password);
        netWorkService.doLogin(username, password, netWorkCallBacks);
    }


    public void listCountrySubdivs () {

    }

    /**
     * On a 2xx response it stores the deposit info, tags it as Deposit and opens
     * NevadaPaymentActivity from the static activity. A failure does nothing. It shares the config
     * slot and the screen with getWithdrawalOptions; only the TransactionType tag differs.
     */
    public void getDepositOptions () {
        netWorkService.getDepositOptions(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    GetDepositWithDrawInfo depositWithDrawInfo = (GetDepositWithDrawInfo) response.body();
                    SingleInitConfig.instance().setDepositInfo(depositWithDrawInfo);
                    depositWithDrawInfo.setTransactionType(GetDepositWithDrawInfo.TransactionType.Deposit);
                    Logger.i(Logger.Type.Error, "getDepositOptions-" + response.body());
                    // Needs the static activity to be set, because the intent is built and started
                    // from it.
                    Intent intent = new Intent(activity, NevadaPaymentActivity.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    /**
     * The withdrawal counterpart of getDepositOptions. It tags the info before storing it, then
     * opens the same payment screen.
     */
    public void getWithdrawalOptions () {
        netWorkService.getWithdrawalOptions(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    GetDepositWithDrawInfo depositWithDrawInfo = (GetDepositWithDrawInfo) response.body();
                    depositWithDrawInfo.setTransactionType(GetDepositWithDrawInfo.TransactionType.Withdrawal);
                    SingleInitConfig.instance().setDepositInfo(depositWithDrawInfo);
                    Intent intent = new Intent(activity, NevadaPaymentActivity.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    /**
     * First startup step. It stores the locator response, rebuilds the network service and starts
     * appInit with the same callback. A non-2xx response or a failure goes straight back to the
     * caller.
     */
    public void initLocatorApi (final NetWorkCallBacks netWorkCallBacks) {
        netWorkService.initLocatorApi(new NetWorkCallBacks<T>() {
            @Override
            public void onSuccess(Response<T> response) {
                if (response.isSuccessful()) {
                    Logger.i(Logger.Type.Nevada, "locator_api-" + response.body());
                    LocatorApiResponse locatorApiResponse = (LocatorApiResponse) response.body();
                    SingleInitConfig.instance().setLocatorApiResponse(locatorApiResponse);

                    // The rebuild must happen before appInit, which sends its request through the
                    // new service and reads the locator response stored just above.
                    initNetWorkService(false);
                    appInit(netWorkCallBacks);

                } else {
                    if (netWorkCallBacks != null) {
                        netWorkCallBacks.onSuccess(response);
                    }
                }

            }

            @Override
            public void onFailure(Object error) {
                // Failures are logged through error.toString(), so a null error would throw here
                // before the caller is notified.
                Logger.i(Logger.Type.Error, error.toString());
                if (netWorkCallBacks != null) {
                    netWorkCallBacks.onFailure(error);
                }

            }

        });

    }

    /**
     * Replaces the current service with a fresh one from NetWorkService.getNewInstance, passing
     * the stored activity and the flag unchanged. It must run once before initLocatorApi, because
     * every request method uses this field.
     */
    public void initNetWorkService (boolean isChangeBaseUrl) {

        netWorkService = NetWorkService.getNewInstance(activity, isChangeBaseUrl);

    }

    /**
     * Third startup step. It builds the device and install report from the stored locator
     * response. If no locator response is stored, it returns without sending anything and without
     * calling the callback, so the caller never hears back.
     */
    public void appInit (final NetWorkCallBacks netWorkCallBacks) {
        LocatorApiResponse locatorApiResponse = SingleInitConfig.getInstance().getLocatorApiResponse();
        AppInitReq appInitReq = null;
        if (locatorApiResponse != null) {
            appInitReq = new AppInitReq();
            appInitReq.setInstallID(Prefs.getNewInstallID(BetdroidApplication.instance()));
            appInitReq.setAppPlatform("Android");
            // In the environment named "Prod" (compared without regard to case), the reported app
            // version comes from the locator response. In every other environment it comes from
            // the stadium state config.
            if (EnvironmentManager.getCurrentConfig(BetdroidApplication.instance()).getEnvironmentConfig().getName().equalsIgnoreCase("Prod")) {
                appInitReq.setAppVer(locatorApiResponse.getAppVersion());
            } else {
                appInitReq.setAppVer(SingleInitConfig.getInstance().getFinalStadiumStateConfig().getVersion());
            }
            appInitReq.setOsName("Android");
            appInitReq.setOsNameLong(ActivityHelper.getOSDetails());
            // OsMajorVer receives the app's targetSdkVersion and OsMinorVer receives its
            // minSdkVersion. ApplicationInfo.minSdkVersion only exists from API 24 (N), so on
            // older devices the minor version is left unset.
            appInitReq.setOsMajorVer(activity.getApplicationInfo().targetSdkVersion);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                appInitReq.setOsMinorVer(activity.getApplicationInfo().minSdkVersion);
            }

            // Joins model, manufacturer and a memory-size label with hyphens, for example
            // "M1-Maker-<memory>".
            appInitReq.setDeviceModel(Build.MODEL + "-" + Build.MANUFACTURER + "-" + SystemHelper.getMemorySizeHumanizedAbove16());
        }

        if (appInitReq == null) {
            return;
        }
        Gson g = new Gson();
        JsonObject jsonObject = g.fromJson(g.toJson(appInitReq), JsonObject.class);

        netWorkService.appInit(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    AppInitResponse appInitResponse = (AppInitResponse) response.body();
                    SingleInitConfig.instance().setAppInitResponse(appInitResponse);
                    // The new install id is stored so the next appInit request sends it back.
                    if (appInitResponse != null) {
                        String newInstallId = appInitResponse.getNewInstallID();
                        Prefs.setNewInstallID(BetdroidApplication.instance(), newInstallId);
                    }
                    // The support status decides how the chain continues. Unsupported shows an
                    // error dialog and stops without calling the callback. UpdAvail shows the
                    // optional-update dialog and still continues. UpdReq shows the required-update
                    // dialog and stops. Any other value, including null, continues the chain.
                    if ((appInitResponse.getAppSupportStatus() != null) &&
                            (appInitResponse.getAppSupportStatus().equalsIgnoreCase(AppSupportStatus.Unsupported.name()))) {
                        UiHelper.showDialog(activity, "Error", "This application version is not supported.");
                    } else if (appInitResponse.getAppSupportStatus() != null &&
                            (appInitResponse.getAppSupportStatus().equalsIgnoreCase(AppSupportStatus.UpdAvail.name()))) {
                        showInstallOptionalUpdate();
                        // The chain continues as soon as the optional-update dialog has been
                        // requested, so authentication proceeds no matter what the user chooses.
                        storeCookieAndAppAuthenticateCall(response, netWorkCallBacks);

                    } else if (appInitResponse.getAppSupportStatus() != null &&
                            (appInitResponse.getAppSupportStatus().equalsIgnoreCase(AppSupportStatus.UpdReq.name()))) {
                        showInstallRequiredUpdate();
                    } else {
                        storeCookieAndAppAuthenticateCall(response, netWorkCallBacks);

                    }

                } else {
                    // A non-2xx app-init response ends the chain and goes back to the caller
                    // through onSuccess.
                    if (netWorkCallBacks != null) {
                        netWorkCallBacks.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                if (netWorkCallBacks != null) {
                    netWorkCallBacks.onFailure(error);
                }

            }

        });
    }

    /**
     * Reads the update URL from the stored app-init response, so it must only run after appInit
     * has stored that response. With an empty URL the user gets a plain notice with no install
     * action. Otherwise the dialog offers "Update" and "Not now".
     */
    public void showInstallRequiredUpdate () {
        String appUpdateUrl = SingleInitConfig.instance().getAppInitResponse().getAppUpdateUrl();
        if (TextUtils.isEmpty(appUpdateUrl)) {
            UiHelper.showDialog(activity, "Update Required", "This version of the application is no longer supported. An update is required.");
        } else {
            String productType = BetdroidApplication.instance().productType();
            // The product label is the brand string followed by productType with its first letter
            // upper-cased. For example, "sports" becomes "<brand> Sports". An empty productType
            // would make substring(0, 1) throw.
            showUpdateDailog("Update Required", String.format("This version of %s is no longer supported. An update is available.\n\nWould you like to install it?", activity.getString(R.string.unity_brand_name).concat(" " + productType.substring(0, 1).toUpperCase() + productType.substring(1))), "Update", "Not now", appUpdateUrl);
        }
    }

    /**
     * Same decision as showInstallRequiredUpdate, but with the optional-update wording. An empty
     * URL again gives a notice with no install action.
     */
    public void showInstallOptionalUpdate () {
        String appUpdateUrl = SingleInitConfig.instance().getAppInitResponse().getAppUpdateUrl();
        if (TextUtils.isEmpty(appUpdateUrl)) {
            UiHelper.showDialog(activity, "Update Available", "A newer version of this application is available.");
        } else {
            String productType = BetdroidApplication.instance().productType();
            showUpdateDailog("Update Available", String.format("A newer version of %s is available. Would you like to install it?", activity.getString(R.string.unity_brand_name).concat(" " + productType.substring(0, 1).toUpperCase() + productType.substring(1))), "Update", "Not now", appUpdateUrl);
        }

    }

    /**
     * The positive button starts the download through updateApp. The negative button only
     * dismisses the dialog, so nothing is recorded for "Not now".
     */
    private void showUpdateDailog (String displayMessage, String message, String positiveTitle, String negativeTitle, final String appUpdateUrl) {
        UiHelper.showDialog(activity, displayMessage, message, new DialogInterface.OnClickListener() {
            public void onClick (DialogInterface dialog, int which) {
                updateApp(appUpdateUrl);
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick (DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, positiveTitle, negativeTitle);
    }

    /**
     * Records the upgrade click with the tracker before handing the URL and the current activity
     * to DownloadNewVersion, whose constructor starts the work.
     */
    private void updateApp (String url) {
        Tracker.handleUpgradeOkButtonClick(false, false);
        new DownloadNewVersion(activity, url);
    }

    /**
     * Sixth startup step. It asks for string resources for the configured environment in fixed
     * English (en / en-US), stores them, builds the landing URL, and then moves on to getConfig.
     */
    public void getStringResoures (final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Environment", SingleInitConfig.getInstance().getFinalStadiumStateConfig().getEnv());
        jsonObject.addProperty("Language", "en");
        jsonObject.addProperty("Culture", "en-US");
        netWorkService.getStringResources(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                Logger.i(Logger.Type.Nevada, "getStringResoures-" + response.body());

                if (response.isSuccessful()) {
                    // A null callback marks a run with no listener. In that case the first data
                    // preload starts, unless a state switch is in progress. Runs with a callback
                    // skip both the preload and the state-switch notice below.
                    if (netWorkCallBacks == null) {
                        if (!BetdroidApplication.instance().isStateSwitch) {
                            DataPreloader.getInstance(activity).startPreloadFirstData();
                        }
                    }
                    StringResourcesService stringResourcesService = StringResourcesService.getInstance();
                    Type myType = new TypeToken<HashMap<String, String>>() {

                    }.getType();
                    Gson g = new Gson();
                    // The body must be a flat JSON object of string values. It replaces the whole
                    // resource map that later lookups use, including the Sightline dialog texts.
                    HashMap<String, String> stringHashMap = g.fromJson(response.body().toString(), myType);
                    stringResourcesService.setStringResourcesMapFromServer(stringHashMap);
                    // The "{0}" placeholder in the LandingUrl resource is replaced with the stored
                    // session id. For example, "lobby/{0}" with id "abc123" gives "lobby/abc123".
                    // Both the resource and the session id must be present, or replace throws.
                    SingleInitConfig.LANDING_URL = StringResourcesService.getInstance().getString("LandingUrl").replace("{0}", BetdroidApplication.instance().getNvSessionId());
                    Prefs.setLobbyurl(BetdroidApplication.instance(), SingleInitConfig.LANDING_URL);
                    // The broadcast is sent only after the landing URL has been saved to Prefs, so
                    // its receivers can already read it.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("NEVADA_LOCATION_SERVICE_START"));

                    if (netWorkCallBacks == null) {
                        BetdroidApplication.instance().notifyStateSwitch();
                    }

                    // Every successful pass through this step ends in getConfig, whether or not a
                    // callback was given.
                    getConfig(netWorkCallBacks);
                } else {
                    if (netWorkCallBacks != null) {
                        netWorkCallBacks.onSuccess(response);
                    }
                }

            }

            @Override
            public void onFailure(Object error) {
                if (netWorkCallBacks != null) {
                    netWorkCallBacks.onFailure(error);
                }

            }

        });
    }

    /**
     * Final startup step. Both outcomes are forwarded unchanged, so the caller's onSuccess
     * receives the config response. With a null callback the chain ends silently.
     */
    public void getConfig (final NetWorkCallBacks netWorkCallBacks) {
        netWorkService.getConfig(new NetWorkCallBacks() {
            public void onSuccess (Response response) {
                if (netWorkCallBacks != null) {
                    netWorkCallBacks.onSuccess(response);
                }

            }

            @Override
            public void onFailure(Object error) {
                if (netWorkCallBacks != null) {
                    netWorkCallBacks.onFailure(error);
                }

            }

        });
    }

    /**
     * Copies the selected bank account's fields into an AccountInfo and sends the deposit request.
     * A null account sends nothing. The result is only logged.
     */
    public void vIPPreferredDeposit (BankAccount bankAccount) {
        if (bankAccount == null) {
            return;
        }
        VIPPreferredDepositReq vipPreferredDepositReq = new VIPPreferredDepositReq();
        vipPreferredDepositReq.setAmount(1);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setVIPPreferredAccountNumber(bankAccount.getVIPPreferredAccountNumber());
        accountInfo.setAvailableAmount(bankAccount.getAvailableAmount());
        accountInfo.setCheckBankName(bankAccount.getCheckBankName());
        accountInfo.setCheckAccountNumber(bankAccount.getCheckAccountNumber());
        accountInfo.setCheckRoutingNumber(bankAccount.getCheckRoutingNumber());
        accountInfo.setRequestTimeout(bankAccount.getRequestTimeout());
        accountInfo.setUserId(bankAccount.getUserId());
        vipPreferredDepositReq.setAccountInfo(accountInfo);
        Gson g = new Gson();
        // The JSON string is kept so it can be logged. The parsed JsonObject is what the service
        // receives, and this endpoint takes the callback as its first argument.
        String json = g.toJson(vipPreferredDepositReq);
        JsonObject jsonObject = g.fromJson(json, JsonObject.class);
        Logger.i(Logger.Type.Nevada, "vip_deposti_jsonString-" + json);
        netWorkService.vIPPreferredDeposit(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    Logger.i(Logger.Type.Nevada, "vIPPreferredDeposit-" + response.body());
                }
            }

            @Override
            public void onFailure(Object error) {
                Logger.i(Logger.Type.Nevada, "vIPPreferredDeposit-" + error.toString());

            }
        }, jsonObject);
    }

    /**
     * Sends the same request shape as vIPPreferredDeposit, reusing VIPPreferredDepositReq. Only
     * the endpoint and the log tag differ.
     */
    public void vIPPreferredWithdraw (BankAccount bankAccount) {

        if (bankAccount == null) {
            return;
        }
        VIPPreferredDepositReq vipPreferredDepositReq = new VIPPreferredDepositReq();
        vipPreferredDepositReq.setAmount(1);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setVIPPreferredAccountNumber(bankAccount.getVIPPreferredAccountNumber());
        accountInfo.setAvailableAmount(bankAccount.getAvailableAmount());
        accountInfo.setCheckBankName(bankAccount.getCheckBankName());
        accountInfo.setCheckAccountNumber(bankAccount.getCheckAccountNumber());
        accountInfo.setCheckRoutingNumber(bankAccount.getCheckRoutingNumber());
        accountInfo.setRequestTimeout(bankAccount.getRequestTimeout());
        accountInfo.setUserId(bankAccount.getUserId());
        vipPreferredDepositReq.setAccountInfo(accountInfo);
        Gson g = new Gson();
        String json = g.toJson(vipPreferredDepositReq);
        JsonObject jsonObject = g.fromJson(json, JsonObject.class);
        Logger.i(Logger.Type.Nevada, "vip_deposti_jsonString-" + json);
        netWorkService.vIPPreferredWithdraw(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    Logger.i(Logger.Type.Nevada, "vIPPreferredWithdraw-" + response.body());
                }
            }

            @Override
            public void onFailure(Object error) {
                Logger.i(Logger.Type.Nevada, "vIPPreferredWithdraw-" + error.toString());

            }
        }, jsonObject);
    }

    /**
     * On a 2xx response it logs the previously selected account, then replaces it with the first
     * account in the new response. The response must contain at least one bank account, because
     * get(0) on an empty list throws.
     */
    public void getVIPPreferredInfo () {
        Logger.i(Logger.Type.Nevada, "getVIPPreferredInfo-start");

        netWorkService.getVIPPreferredInfo(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    GetVIPPreferredInfoBaseResponse vipPreferredInfoBaseResponse = (GetVIPPreferredInfoBaseResponse) response.body();
                    if (selectedVipBankDetail != null) {
                        Logger.i(Logger.Type.Nevada, "selected_bank_detail-" + selectedVipBankDetail.toString());
                    }
                    selectedVipBankDetail = vipPreferredInfoBaseResponse.getBankAccounts().get(0);
                }
            }

            @Override
            public void onFailure(Object error) {
                Logger.i(Logger.Type.Nevada, "getVIPPreferredInfo-fail");

            }
        });
    }

    /**
     * Sends an empty JSON object and ignores both outcomes.
     */
    public void enrollVIPPreferred () {
        JsonObject jsonObject = new JsonObject();
        netWorkService.enrollVIPPreferred(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFailure(Object error) {

            }
        }, jsonObject);

    }

    /**
     * Caches the entries on a 2xx response, then always forwards the response to the caller. The
     * callback must be non-null, because it is called without a null check.
     */
    public void GetActiveEntries (final NetWorkCallBacks netWorkCallBacks) {
        netWorkService.GetActiveEntries(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    getActiveEntries = (GetActiveEntries) response.body();
                }
                netWorkCallBacks.onSuccess(response);
            }

            @Override
            public void onFailure(Object error) {
                getActiveEntries = null;
                netWorkCallBacks.onFailure(error);
            }
        });
    }

    /**
     * The body is unboxed to a boolean, so a 2xx response must carry a non-null Boolean body. A
     * failure leaves the previous flag value.
     */
    public void CheckForOnlineFirstDeposit () {
        netWorkService.CheckForOnlineFirstDeposit(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    isFirstTimeDeposit = (boolean) response.body();
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    /**
     * Serialises the bet request with Gson and sends it. Neither outcome is acted on.
     */
    public void CreateSportsBet (CreateSportsBetReq createSportsBetReq) {
        Gson g = new Gson();
        JsonObject jsonObject = g.fromJson(g.toJson(createSportsBetReq), JsonObject.class);
        netWorkService.CreateSportsBet(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    /**
     * Requests one slip, identified by EntryId and Leg. Neither outcome is acted on.
     */
    public void GetSportsPlaySlip (int id, int legs) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("EntryId", id);
        jsonObject.addProperty("Leg", legs);
        netWorkService.GetSportsPlaySlip(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFailure(Object error) {

            }
        });

    }

    public void SubmitSportsBet () {
        JsonObject jsonObject = new JsonObject();
        netWorkService.SubmitSportsBet(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFailure(Object error) {

            }
        });

    }

    /**
     * Sends only the ContestPoolId. The response is not stored.
     */
    public void GetStandings (int contestPoolId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ContestPoolId", contestPoolId);
        netWorkService.GetStandings(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });

    }

    /**
     * The list arrives asynchronously, after this method has already returned, so the return value
     * is always null.
     */
    public GetStandingsList GetStandingsList () {
        JsonObject jsonObject = new JsonObject();
        netWorkService.GetStandingsList(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                     GetStandings(14);
                     GetStandings(5);
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
        return null;
    }

    /**
     * On a 2xx response it caches the details and starts a standings-list request, then always
     * forwards the response. The callback must be non-null.
     */
    public void GetEntryDetails (int EntryId, final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("EntryId", EntryId);
        netWorkService.GetEntryDetails(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    entryDetails = (GetEntryDetails) response.body();
                    GetStandingsList();
                }
                netWorkCallBacks.onSuccess(response);
            }

            @Override
            public void onFailure(Object error) {
                netWorkCallBacks.onFailure(error);
            }
        });
    }

    /**
     * On a 2xx response it opens NevadaWebViewActivity with the redirect URL and value as extras,
     * using the extra keys exactly as spelled here. Failures are ignored.
     */
    public void payPalDepositRedirect () {
        Gson g = new Gson();
        PXPRedirectDataReq pxpRedirectDataReq = new PXPRedirectDataReq();
        pxpRedirectDataReq.setDepositAmount(2);
        JsonObject jsonObject = g.fromJson(g.toJson(pxpRedirectDataReq), JsonObject.class);
        netWorkService.payPalDepositRedirect(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    PXPRedirectDataResponse redirectDataResponse = (PXPRedirectDataResponse) response.body();
                    String cashiser_url = redirectDataResponse.getRedirectUrl();
                    String RedirectValue = redirectDataResponse.getRedirectValue();
                    Intent intent = new Intent(BetdroidApplication.instance(), NevadaWebViewActivity.class);
                    // The activity is started from the application context rather than an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("cashisr_url", cashiser_url);
                    intent.putExtra("RedirectValue", RedirectValue);
                    BetdroidApplication.instance().startActivity(intent);
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });

    }

    /**
     * Fetches a payment status and fills in a readable message when the server left it null or
     * empty. The body object itself is changed and stored, and the same response is then
     * forwarded. The callback must be non-null.
     */
    public void getPXPTptcStatus (long TptcId, final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("TptcId", TptcId);
        netWorkService.getPXPTptcStatus(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    pxpTptcStatusResponse = (PXPTptcStatusResponse) response.body();
                    if (pxpTptcStatusResponse != null) {
                        if (pxpTptcStatusResponse.getISOFriendlyMessage() == null || (pxpTptcStatusResponse.getISOFriendlyMessage() != null && pxpTptcStatusResponse.getISOFriendlyMessage().isEmpty())) {
                            String StrErrorMessage = "Payment is being proccessed. please wait";
                            TptcTransStatus tptcTransStatus = TptcTransStatus.getStatusEnuum(pxpTptcStatusResponse.getStatus());
                            // Fail and Completed each get their own text. Any other status keeps
                            // the default "being processed" text. For example, a Completed status
                            // with an empty message ends up with the "has been processed" text.
                            switch (tptcTransStatus) {
                                case Fail:
                                    StrErrorMessage = "Sorry,there was an error when processing your request. Please try again!";
                                    break;
                                case Completed:
                                    StrErrorMessage = "Your Payment has been processed. The funds will be deposited into your account shortly";
                                    break;

                            }
                            pxpTptcStatusResponse.setISOFriendlyMessage(StrErrorMessage);
                        }
                    }
                }
                netWorkCallBacks.onSuccess(response);
            }

            @Override
            public void onFailure(Object error) {
                netWorkCallBacks.onFailure(error);
            }
        });
    }

    /**
     * Sends the TptcId as a string and forwards both outcomes unchanged. The callback must be
     * non-null.
     */
    public void sightlinePostEnrollmentFunding (String tptcId, final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("TptcId", tptcId);
        netWorkService.sightlinePostEnrollmentFunding(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                netWorkCallBacks.onSuccess(response);
            }

            @Override
            public void onFailure(Object error) {
                netWorkCallBacks.onFailure(error);
            }
        });
    }

    /**
     * On status "OK" it builds a form-encoded body from FormFields and delivers (enroll URL, body)
     * to the caller as a synthetic success response. Other statuses show a dialog and never call
     * the callback. Non-2xx responses are forwarded unchanged.
     */
    public void sightlinePreEnrollmentFunding (final NetWorkCallBacks<Pair<String, String>> netWorkCallBacks) {
        netWorkService.sightlinePreEnrollmentFunding(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    Pair<String, String> sightlinePair = null;
                    new ArrayList<>();
                    JsonObject jsonObject = (JsonObject) response.body();
                    // EnrollFundStatus must be present as a JSON string. A missing key makes get
                    // return null, and getAsString then throws.
                    String enrollFundStatus = jsonObject.get("EnrollFundStatus").getAsString();
                    boolean tESTBOOLEAN = enrollFundStatus != null;
                    tESTBOOLEAN &= enrollFundStatus.equalsIgnoreCase("OK");
                    if (tESTBOOLEAN) {
                        String returnStr = "";
                        if (jsonObject.has("FormFields")) {
                            jsonObject = (JsonObject) jsonObject.get("FormFields");
                            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();

                            try {
                                for (Map.Entry<String, JsonElement> toArray : entrySet) {
                                    String key = toArray.getKey();
                                    // toString on a JsonElement returns JSON text, so string
                                    // values arrive quoted. Removing the quotes turns "\"10.00\""
                                    // into 10.00, and it also removes any quote characters inside
                                    // the value.
                                    String value = jsonObject.get(key).toString();
                                    value = value.replace("\"", "");
                                    key = key.replace("\"", "");
                                    // URLEncoder writes spaces as "+", so these are rewritten to
                                    // "%20". For example, fields A="x y" and B="1" give
                                    // "A=x%20y&B=1&" before ReturnURL is appended last, which
                                    // leaves no trailing ampersand.
                                    returnStr = returnStr + key + "=" + "" + URLEncoder.encode(value, "UTF-8").replace("+", "%20") + "" + "&";
                                }
                                // Without FormFields the body stays "", and the pair still carries
                                // the enroll URL.
                                returnStr = returnStr + "ReturnURL=" + "" + URLEncoder.encode("plee://done", "UTF-8") + "";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        // The enroll URL comes from the static resource map, so getStringResoures
                        // must have filled it first. A missing key puts null as the pair's first
                        // element.
                        sightlinePair = new Pair<String,
                                String>(StringResourcesService.stringResourcesMap.get("SightlineEnrollUrl"), returnStr);
                        netWorkCallBacks.onSuccess(Response.success(sightlinePair));

                    } else {
                        // Each non-OK status is mapped to a resource text under a fixed title. The
                        // default branch covers every status not listed.
                        SightlineEnrollFundAccountStatus accountStatus = SightlineEnrollFundAccountStatus.getFromKey(enrollFundStatus);
                        switch (accountStatus) {

                            case UsResident:

                                UiHelper.showDialog(activity, "Play+ Error", StringResourcesService.stringResourcesMap.get("Sightline.IneligibleCountryText"));
                                break;
                            case Currency:

                                UiHelper.showDialog(activity, "Play+ Error", StringResourcesService.stringResourcesMap.get("Sightline.IneligibleCurrencyText"));
                                break;

                            case MissingVerifiedEmailAddress:

                                // Both missing-email cases add the contact-info hint after a blank
                                // line.
                                UiHelper.showDialog(activity, "Play+ Error", StringResourcesService.stringResourcesMap.get("Sightline.MissingVerifiedEmailText") + "\n\n" + StringResourcesService.stringResourcesMap.get("Sightline.GoToContactInfoText2"));
                                break;
                            case MissingEmailAddress:
                                UiHelper.showDialog(activity, "Play+ Error", StringResourcesService.stringResourcesMap.get("Sightline.MissingEmailText") + "\n\n" + StringResourcesService.stringResourcesMap.get("Sightline.GoToContactInfoText2"));
                                break;


                            case Unknown:
                                UiHelper.showDialog(activity, "Play+ Error",StringResourcesService.stringResourcesMap.get("Sightline.ErrorText"));
                                break;
                            default:
                                UiHelper.showDialog(activity, "Play+ Error", StringResourcesService.stringResourcesMap.get("Sightline.MissingAcctInfoText"));
                                break;
                        }

                    }
                } else {
                    netWorkCallBacks.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Object error) {
                Logger.i(Logger.Type.Nevada, "sightlinePreEnrollmentFunding-" + error.toString());
                netWorkCallBacks.onFailure(error);
            }
        });
    }

    /**
     * Only logs the body or the error.
     */
    public void getSightlineInfo () {
        netWorkService.getSightlineInfo(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    Logger.i(Logger.Type.Nevada, "getSightlineInfo-" + response.body());
                }
            }

            @Override
            public void onFailure(Object error) {
                Logger.i(Logger.Type.Nevada, "getSightlineInfo-" + error.toString());

            }
        });
    }

    /**
     * Any onSuccess, even a non-2xx one, starts payPalDepositRedirect. A transport failure does
     * nothing.
     */
    public void getSightlineDepositInfo () {
        netWorkService.getSightlineDepositInfo(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                payPalDepositRedirect();
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    /**
     * Sends an empty JSON object and only logs the outcome.
     */
    public void payPalDeposit () {
        JsonObject jsonObject = new JsonObject();
        netWorkService.payPalDeposit(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    Logger.i(Logger.Type.Nevada, "payPalDeposit-" + response.body());
                }
            }

            @Override
            public void onFailure(Object error) {
                Logger.i(Logger.Type.Nevada, "payPalDeposit-" + error.toString());

            }
        });
    }

    /**
     * The withdrawal counterpart of payPalDeposit: it sends an empty body and only logs the
     * outcome.
     */
    public void paypalWithdraw () {
        JsonObject jsonObject = new JsonObject();
        netWorkService.paypalWithdraw(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    Logger.i(Logger.Type.Nevada, "paypalWithdraw-" + response.body());
                }
            }

            @Override
            public void onFailure(Object error) {
                Logger.i(Logger.Type.Nevada, "paypalWithdraw-" + error.toString());

            }
        });
    }
}
