/*
 * Reacts to each message from the web layer by possibly steering the web view after a campaign
 * install and by passing the stored campaign payload back to the page. The first block needs an
 * initialised app, a finished config call, a stored campaign payload, and a user who is neither
 * logged in nor registered. It then reloads the lobby with tracking, hands a pending deep link to
 * DeepLinkHandler, or sends NAVIGATE_TO, chosen by the divisibility of trackerDecideValue, and
 * finally sends SET_TRACKER_IDS. A second block opens a deep link that came from attribution
 * conversion and then clears that flag. Last, a Registration_Screen_Active event causes the
 * payload to be sent as setWMID.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.text.TextUtils;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class WMIDHandler extends MessageHandler {
    private static final String TAG = WMIDHandler.class.getSimpleName();
    private HomeActivity mHomeActivity;
    private WebContainer mWebContainer;

    public WMIDHandler(HomeActivity context, WebContainer webContainer) {
        this.mHomeActivity = context;
        this.mWebContainer = webContainer;
    }

    /**
     * Returns true only when eventName equals APP_INITIALIZED, ignoring case, and a web container
     * callback is attached. A missing eventName throws and gives false.
     */
    private boolean isCCBinitlized(JSONObject ccbmessage) {
        try {
            if (ccbmessage.getString("eventName").equalsIgnoreCase("APP_INITIALIZED")) {
                if (getWebContainerCallback() != null) {
                    return true;
                }

            } else
                return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            return false;

        }
        return false;
    }

    /**
     * The match ignores case, and a message without eventName gives false through the caught
     * exception.
     */
    private boolean isRegistrationPage(JSONObject ccbmessage) {
        boolean isReg;
        try {
            isReg = ccbmessage.getString("eventName").equalsIgnoreCase("Registration_Screen_Active");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isReg;
    }

    @Override
    public void messageFromWeb(JSONObject ccbmessage) {
        // Setting the loaded flag at the end of this block makes the first condition false, which
        // closes the block for later messages while that flag stays set.
        if (BetdroidApplication.instance().isAppInitlized() && !BetdroidApplication.instance().isAppsflyerUrlLoaded() && BetdroidApplication.instance().isdynconAPIDone() && !Prefs.getCampaignPayload().isEmpty() && !Prefs.getIsLoggedIn().equalsIgnoreCase("isLoggedIn") && !Prefs.isRegistrationDone().equalsIgnoreCase("isRegistration")) {
            // Worked cases for trackerDecideValue: 12 is divisible by 4, so when a WMID is
            // available and no deep link is pending the lobby is reloaded here. 6 is not divisible
            // by 4, so with no deep link it reaches the %2 reload. 9 reaches the %3 NAVIGATE_TO. 4
            // with a pending deep link skips this branch, because the link must be empty, and the
            // link is handled below.
            if (AppConfig.instance().getPortalConfig().getTrackerDecideValue() % 4 == 0 && WrapperAppsFlyerTracker.isWMIDAVL) {
                if (Prefs.getLobbyurl(mHomeActivity) != null && TextUtils.isEmpty(WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer())) {
                    try {
                        String url = Utility.constructURL(Prefs.getLobbyurl(mHomeActivity)) + Utility.constructTrackingURL(false);

                        // The flag is set before loadUrl so that the deep-link and fallback
                        // branches below are skipped for this message.
                        BetdroidApplication.instance().isHandleWmid = true;
                        mWebContainer.getWebView().loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            BetdroidApplication.instance().setAppsflyerUrlLoaded(true);

            Logger.i(Logger.Type.showm, "starting-" + WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer());
            if (!BetdroidApplication.instance().isHandleWmid) {
                // A pending deep link takes priority over the %2 and %3 fallbacks. In a multi-app
                // build it is mapped to a state-specific URL, and the raw link is used when the
                // mapping is null or empty. The stored link is then cleared so it is handled only
                // once.
                if ((WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer() != null)) {
                    String deepLink = WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer();
                    Logger.i(Logger.Type.showm, "WMDIDHanlder-messageFromWeb-if" + deepLink);
                    String newUrl;
                    if (BetdroidApplication.instance().isSingleApp()) {
                        newUrl = deepLink;
                    } else {
                        newUrl = Utility.getStateWiseDeepLinkUrl(deepLink);
                    }
                    Logger.i(Logger.Type.showm, "newUrl-" + newUrl);
                    if (newUrl == null || TextUtils.isEmpty(newUrl)) {
                        Logger.i(Logger.Type.showm, "line-102");
                        DeepLinkHandler.getInstance().handleDeepLink(WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer());
                    } else {
                        Logger.i(Logger.Type.showm, "line-99");
                        DeepLinkHandler.getInstance().handleDeepLink(newUrl);
                    }
                    WrapperAppsFlyerTracker.setDeepLinkUrlFromAppsFlyer(null);
                } else if (AppConfig.instance().getPortalConfig().getTrackerDecideValue() % 2 == 0) {
                    Logger.i(Logger.Type.appsflyer, "WMDIDHanlder-%2-else");
                    String url = Utility.constructURL(Prefs.getLobbyurl(mHomeActivity)) + Utility.constructTrackingURL(false);
                    mWebContainer.getWebView().loadUrl(url);
                } else if (AppConfig.instance().getPortalConfig().getTrackerDecideValue() % 3 == 0) {

                    String url = Utility.constructURL(Prefs.getLobbyurl(mHomeActivity)) + Utility.constructTrackingURL(false);
                    Logger.i(Logger.Type.appsflyer, "NAVIGATE_TO_event");
                    // forceReload is sent as the string "true", not as a JSON boolean.
                    getWebContainerCallback().sendToWeb("{\"eventName\": \"NAVIGATE_TO\" , \"parameters\" : {\"URL\" : \"" + url + "\", \"language\" : \"" + LocaleHelper.getCurrentLanguage() + "\",\"forceReload\":\"true\"}}");
                }
            }

            // SET_TRACKER_IDS is sent each time this block runs, whichever navigation branch ran,
            // including when none did.
            String CCB = CCBConstants.getFormattedCCBJson("SET_TRACKER_IDS", Prefs.getCampaignPayload());
            Logger.i(Logger.Type.appsflyer, "WMIDHANDLER-" + CCB);
            getWebContainerCallback().sendToWeb(CCB);
        }

        // The plain deep link takes priority when it is non-empty, otherwise the attribution link
        // is used. The flag is cleared even when neither link exists, so this path runs once per
        // conversion.
        if (WrapperAppsFlyerTracker.isIsFromAttrComversion() && BetdroidApplication.instance().isdynconAPIDone()) {

            if (WrapperAppsFlyerTracker.getAttrDeepLinkUrlFromAppsFlyer() != null) {
                if (!TextUtils.isEmpty(WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer())) {
                    Logger.i(Logger.Type.showm, "line-140");
                    DeepLinkHandler.getInstance().handleDeepLink(WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer());
                } else {
                    Logger.i(Logger.Type.showm, "line-143");
                    DeepLinkHandler.getInstance().handleDeepLink(WrapperAppsFlyerTracker.getAttrDeepLinkUrlFromAppsFlyer());
                }
            }

            WrapperAppsFlyerTracker.setIsFromAttrComversion(false);
        }

        // Only registration-screen events go on to the setWMID send.
        if (!isRegistrationPage(ccbmessage)) {
            return;
        }
        if (getWebContainerCallback() != null && !Prefs.getCampaignPayload().isEmpty()) {
            Logger.i(Logger.Type.appsflyer, "wmidHandler-registrationblock");
            String CCB = CCBConstants.getFormattedCCBJson("setWMID", Prefs.getCampaignPayload());
            getWebContainerCallback().sendToWeb(CCB);
        }

    }

    /**
     * Returns false for any input.
     */
    public boolean isValidCCB(String paramJSONObject) {
        return false;
    }
}
