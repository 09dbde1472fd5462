/*
 * Routes push-notification extras and deep-link URLs into the embedded web container as JSON
 * navigation events, or hands some URLs to an outside app. handleDeepLinkData reads the intent
 * extras and dispatches each payload it finds. URL payloads go through handlePushNavigation, which
 * may rewrite them per state and then either opens an external browser through
 * onInterceptOpenInExternalBrowser or calls handleDeepLink, which sends a NAVIGATE_TO event. Every
 * web message goes through getWebContainerCallback() from the MessageHandler base, so nothing is
 * sent until that callback is set. External launches and NAVIGATE_TO both rely on homeActivity,
 * which lives on one shared singleton.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.deeplinking.actions.DeepLinkActionFactory;
import com.dalmenia.betdroid_lib.deeplinking.actions.WrapperAction;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class DeepLinkHandler extends MessageHandler implements GcmMessageHandler {
    private static final String TAG = "DeepLinkHandler";
    /**
     * Shared instance, created lazily and without synchronization by either getInstance overload.
     */
    private static DeepLinkHandler instance;

    /**
     * Used to start external VIEW intents, and it must be non-null before NAVIGATE_TO is sent; it
     * stays null if only the no-argument getInstance has run.
     */
    private Activity homeActivity;

    private DeepLinkHandler() {
    }

    /**
     * Returns the existing instance without touching homeActivity; when this overload creates the
     * instance, homeActivity stays null until getInstance(Activity) is given a non-null activity.
     */
    public static DeepLinkHandler getInstance() {
        if (instance == null) {
            instance = new DeepLinkHandler();
        }
        return instance;
    }

    private DeepLinkHandler(Activity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * Each call with a non-null activity replaces the stored one, so the most recent caller's
     * activity wins; passing null keeps the previous activity.
     */
    public static DeepLinkHandler getInstance(Activity homeActivity) {
        if (instance == null) {
            instance = new DeepLinkHandler(homeActivity);
        } else if (homeActivity != null) {
            instance.homeActivity = homeActivity;
        }
        return instance;
    }

    /**
     * Copies every win-notification tracking field from the portal config into the bet-result JSON
     * and forwards it as BetScreenNavigation. For example, payload {"betId":1} with tracking
     * {"src":"push"} becomes parameters {"betId":1,"src":"push"}; a config key overwrites a
     * payload key of the same name.
     */
    private void handleBetResultPushNavigation(String betResultdata) {
        try {
            JSONObject betResultJson = null;
            if (AppConfig.instance().getPortalConfig() != null) {
                JSONObject appConfigJsonObj = AppConfig.instance().getPortalConfig().getWinNotificationTrackObj();
                if (!TextUtils.isEmpty(appConfigJsonObj.toString())) {
                    try {
                        betResultJson = new JSONObject(betResultdata);
                        Iterator<?> keys = appConfigJsonObj.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            betResultJson.put(key, appConfigJsonObj.get(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any failure while building or sending is caught by the outer catch, printed, and the
            // payload is dropped.
            if (!TextUtils.isEmpty(betResultJson.toString())) {
                AppLogger.d("winNotification", betResultJson.toString());
                // The JSON object is spliced in as raw text, which works because
                // JSONObject.toString() yields a serialized object.
                sendPushNavigation("{\"eventName\": \"BetScreenNavigation\" ," + "\"parameters\":" + betResultJson + "}");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Percent-decodes the URL (for example "a%20b" becomes "a b") and opens it with whatever app
     * handles ACTION_VIEW. When deep-link domain checking is on, only hosts that
     * UiHelper.checkDeepLinkUrlHost accepts are opened. A decoding failure leaves url null, so
     * nothing opens.
     */
    private void onInterceptOpenInExternalBrowser(String uri) {
        String url = null;
        try {
            url = URLDecoder.decode(uri, "utf-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.e(AppLogger.ReportCategory.Web.name(),
                    "BaseWebViewClient.onInterceptBwinExUriScheme Error while parse url:",
                    e);
        }
        if (!StringHelper.isEmptyString(url)) {
            if (AppConfig.instance().getGeneralConfig().isEnableDeepLinkDomains()) {
                if (UiHelper.checkDeepLinkUrlHost(BetdroidApplication.instance(), url)) {
                    try {
                        homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        AppLogger.e(AppLogger.ReportCategory.Web.name(), "BaseWebViewClient.onInterceptBwinExUriScheme Error open intent:", e);
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    AppLogger.e(AppLogger.ReportCategory.Web.name(), "BaseWebViewClient.onInterceptBwinExUriScheme Error open intent:", e);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Single exit point for push events to the web layer; data is dropped without notice when no
     * web callback is registered or the data is null.
     */
    private void sendPushNavigation(String data) {
        if (getWebContainerCallback() != null && data != null) {
            getWebContainerCallback().sendToWeb(data);
        }
    }

    /**
     * Wraps the value as autoCashoutType in a MyBetsNavigation CCB JSON; null or empty input sends
     * nothing.
     */
    public void handleAutoCashOutPushNavigation(String autoCashOutAmount) {
        if (!TextUtils.isEmpty(autoCashOutAmount)) {
            Map<String, Object> ccbParams = new HashMap<String, Object>();
            ccbParams.put("autoCashoutType", autoCashOutAmount);
            sendPushNavigation(CCBConstants.getFormattedCCBJson("MyBetsNavigation", ccbParams));
        }
    }

    /**
     * Sends NAVIGATE_TO with the URL and the current language, quoted by JSONObject.quote so
     * quotes or backslashes can't break the JSON. With domain checking on, unaccepted hosts are
     * rejected first, and a URL with no resolvable domain sends nothing.
     */
    public void handleDeepLink(String deepLinkUrl) {
        try {
            if (AppConfig.instance().getGeneralConfig().isEnableDeepLinkDomains()
                    && !UiHelper.checkDeepLinkUrlHost(BetdroidApplication.instance(), deepLinkUrl)) {
                return;
            }
            AppLogger.i("appsflyer_test", "handleDeepLink" + deepLinkUrl);
            String domain = AppHelper.getDomainName(deepLinkUrl);
            if (!TextUtils.isEmpty(domain)) {
                if (AppHelper.containsCaseInsensitive(domain, (ArrayList<String>) AppConfig.instance().getPortalConfig().getGenericUrlHosts())) {
                    // Insert the last known state code as a sub-domain of the generic host
                    String generic = AppHelper.replaceHostInUrl(deepLinkUrl, domain.split("\\.", 2)[0] + "." + Prefs.getLastStateCode(BetdroidApplication.instance()) + "." + domain.split("\\.", 2)[1]);
                    AppLogger.i("showm", "line*-109");
                    if (!TextUtils.isEmpty(deepLinkUrl)) {
                        if (getWebContainerCallback() != null && homeActivity != null) {
                            getWebContainerCallback().sendToWeb("{\"eventName\": \"NAVIGATE_TO\" , \"parameters\" : {\"URL\" : " + JSONObject.quote(generic) + ", \"language\" : " + JSONObject.quote(LocaleHelper.getCurrentLanguage()) + "}}");
                        }
                    }
                } else {
                    AppLogger.i("showm", "line*-115");
                    AppLogger.d(TAG, "handleDeepLink() called with: url = [" + deepLinkUrl + "]");
                    if (!TextUtils.isEmpty(deepLinkUrl)) {
                        if (getWebContainerCallback() != null && homeActivity != null) {
                            getWebContainerCallback().sendToWeb("{\"eventName\": \"NAVIGATE_TO\" , \"parameters\" : {\"URL\" : " + JSONObject.quote(deepLinkUrl) + ", \"language\" : " + JSONObject.quote(LocaleHelper.getCurrentLanguage()) + "}}");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including config lookups returning null, ends here; it is logged under
            // "single-app" and the link is ignored.
            AppLogger.i("single-app", "deepLink_handler" + e.getMessage());
        }
    }

    /**
     * Each known extra is checked on its own, so one intent can trigger several events in this
     * order: bet result, auto cash-out, free bet, live alert, then at most one URL.
     */
    public void handleDeepLinkData(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String betResultPayload = intent.getExtras().getString("betresult_payload_key");
            if (!TextUtils.isEmpty(betResultPayload)) {
                handleBetResultPushNavigation(betResultPayload);
            }

            String autoCashOut = intent.getExtras().getString("autoCashoutType");
            if (!TextUtils.isEmpty(autoCashOut)) {
                handleAutoCashOutPushNavigation(autoCashOut);
            }

            String freeBetData = intent.getExtras().getString("free_bet_payload_key");
            if (!TextUtils.isEmpty(freeBetData)) {
                handleFreeBetPushNavigation(freeBetData);
            }

            String liveAlertData = intent.getExtras().getString("live_alert_payload_key");
            if (!TextUtils.isEmpty(liveAlertData)) {
                handleLiveAlertsPushNavigation(liveAlertData);
            }

            // The other-level URL takes priority; outside single-app mode it is rewritten
            // state-wise, and the raw URL is kept when the rewrite returns null or empty.
            String deepLinkUrl = "";
            String otherLevelUrl = intent.getExtras().getString("other_level_url_key");
            if (otherLevelUrl != null && !TextUtils.isEmpty(otherLevelUrl)) {
                deepLinkUrl = otherLevelUrl;
                if (!BetdroidApplication.instance().isSingleApp()) {
                    otherLevelUrl = Utility.getStateWiseDeepLinkUrl(otherLevelUrl);
                }
                if (otherLevelUrl != null && !TextUtils.isEmpty(otherLevelUrl)) {
                    deepLinkUrl = otherLevelUrl;
                }
            }

            if (!TextUtils.isEmpty(deepLinkUrl)) {
                AppLogger.i("showm", "line*-270");
                // handlePushNavigation applies its own state-wise rewrite outside single-app mode
                // as well.
                handlePushNavigation(deepLinkUrl);
            } else {
                // The legacy WrapperAction.DEEP_LINK extra is read only when no other-level URL
                // was found.
                String oldLevelUrl = intent.getExtras().getString(WrapperAction.DEEP_LINK);
                if (deepLinkUrl != null && !TextUtils.isEmpty(deepLinkUrl)) {
                    oldLevelUrl = deepLinkUrl;
                }
                if (!TextUtils.isEmpty(oldLevelUrl)) {
                    AppLogger.i("appsflyer_test", "DEEP_LINK" + oldLevelUrl);
                    AppLogger.i("showm", "line*-280");
                    handlePushNavigation(oldLevelUrl);
                }
            }

        }
    }

    /**
     * Only the presence of the payload matters; its content is not forwarded with openFreeBets.
     */
    public void handleFreeBetPushNavigation(String freebetdata) {
        if (!TextUtils.isEmpty(freebetdata)) {
            sendPushNavigation("{\"eventName\":\"openFreeBets\"}");
        }
    }

    public void handleLiveAlertsPushNavigation(String liveAlertsData) {
        if (!TextUtils.isEmpty(liveAlertsData)) {
            // liveAlertsData is inserted raw as the parameters value, so it must already be JSON
            // text for the web side to parse the event.
            sendPushNavigation("{\"eventName\": \"LiveAlertScreenNavigation\" ," + "\"parameters\":" + liveAlertsData + "}");
        }
    }

    /**
     * Acts only on absolute URIs whose scheme is cashierex in any letter case and whose
     * openinbrowser parameter, read by the encoding-aware helper, is non-empty; every other URI is
     * ignored. A web callback must be set even though the URL opens in an outside app.
     */
    public void handleOpeningExternalChromeBrowser(String uri) {
        try {
            if (!TextUtils.isEmpty(uri)) {
                if (getWebContainerCallback() != null) {
                    if (!TextUtils.isEmpty(uri)) {
                        Uri bwinExUri = Uri.parse(uri);

                        if (bwinExUri.isAbsolute()) {
                            // isAbsolute guarantees a scheme, so getScheme returns non-null here.
                            String scheme = bwinExUri.getScheme();

                            if (scheme.equalsIgnoreCase("cashierex")) {
                                String queryUrl = StringHelper.getQueryEncodingParameterIgnoreCase(bwinExUri, "openinbrowser");
                                if (!StringHelper.isEmptyString(queryUrl)) {
                                    onInterceptOpenInExternalBrowser(queryUrl);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a route for the state-wise URL. On the custom scheme, openinbrowser opens an
     * external browser and openInappBrowser is passed to handleDeepLink. On other schemes, host
     * "navigation" becomes the URL that DeepLinkActionFactory derives. Anything else goes to
     * handleDeepLink whole.
     */
    public void handlePushNavigation(String uri) {
        try {
            String stateWiseUrl;
            if (BetdroidApplication.instance().isSingleApp()) {
                stateWiseUrl = uri;
            } else {
                stateWiseUrl = Utility.getStateWiseDeepLinkUrl(uri);
            }
            if (stateWiseUrl == null || TextUtils.isEmpty(stateWiseUrl)) {
                stateWiseUrl = uri;
            }
            if (!TextUtils.isEmpty(stateWiseUrl)) {
                if (getWebContainerCallback() != null) {
                    if (!TextUtils.isEmpty(stateWiseUrl)) {
                        Uri bwinExUri = Uri.parse(stateWiseUrl);
                        if (bwinExUri.isAbsolute()) {
                            // This scheme comparison is case-sensitive, unlike the cashierex check
                            // in handleOpeningExternalChromeBrowser.
                            if (bwinExUri.getScheme().equals("bwinex")) {
                                String queryUrl = StringHelper.getQueryParameterIgnoreCase(bwinExUri, "openinbrowser");
                                if (!StringHelper.isEmptyString(queryUrl)) {
                                    onInterceptOpenInExternalBrowser(queryUrl);
                                    return;
                                }

                                String queryDeepLinkurl = StringHelper.getQueryParameterIgnoreCase(bwinExUri, "openInappBrowser");
                                if (!StringHelper.isEmptyString(queryDeepLinkurl)) {
                                    AppLogger.i("showm", "line-153");
                                    handleDeepLink(queryDeepLinkurl);
                                    return;
                                }
                            } else {
                                // An opaque URI such as "mailto:x" has no host, so this call
                                // throws and the outer catch drops the link without logging.
                                if (bwinExUri.getHost().equals("navigation")) {
                                    try {
                                        AppLogger.i("appsflyer_test", "navigation" + bwinExUri);
                                        AppLogger.i("showm", "line-161");
                                        handleDeepLink(DeepLinkActionFactory.getAppsFlyerOnelinkUrl(bwinExUri));
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Reached for relative URIs, for the custom scheme without either
                        // parameter, and for other schemes whose host isn't navigation.
                        AppLogger.i("showm", "line-169");
                        handleDeepLink(stateWiseUrl);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean isValidCCB(String uri) {
        return false;
    }

    /**
     * Messages from the web are only logged; no reply is sent.
     */
    @Override
    public void messageFromWeb(JSONObject message) {
        AppLogger.a("deeplinkHandler", "received message from web");
    }


    /**
     * Push bundles are not processed here; this handler works from Intents through
     * handleDeepLinkData.
     */
    @Override
    public void handleMessage(Context context, Bundle message) {

    }
}
