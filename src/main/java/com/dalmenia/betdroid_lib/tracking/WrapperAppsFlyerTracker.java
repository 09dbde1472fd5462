/*
 * Connects the app to the AppsFlyer SDK: it starts the SDK, sets currency and customer ID, and
 * logs registration, login, deposit and bet events, sending each one to KibanaEventTracker as
 * well. As the SDK's conversion listener, it turns non-organic install data into a campaign
 * payload saved in Prefs and a deep-link URL held in a static field. It turns app-open attribution
 * data into a separate attribution deep link. The singleton instance is only the listener handed
 * over in init. The event and deep-link methods are static and share static state (isWMIDAVL, the
 * two deep-link strings, isFromAttrComversion) that other code reads through public fields and
 * getters.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.deeplinking.actions.DeepLinkActionFactory;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import logging.AppLogger;

public class WrapperAppsFlyerTracker implements AppsFlyerConversionListener {
    private static final String EVENT_ID_BETPLACEMENT = "turnover";
    /**
     * Matched against the "event" query parameter in handleSuccessfullDeposit; any other value, or
     * none, counts as an ordinary deposit.
     */
    private static final String EVENT_ID_FIRST_DEPOSIT = "first_deposit";
    private static final String EVENT_ID_DEPOSIT = "deposit";
    private static final String EVENT_ID_REGISTRATION = "af_complete_registration";
    /**
     * Labels passed to KibanaEventTracker.logAppsFlyerDeposit to separate first deposits from all
     * others.
     */
    private static final String ALL_DEPOSIT = "allDeposit";
    private static final String FIRST_DEPOSIT = "firstDeposit";
    private static final String EVENT_NAME_FIRST_TIME_DEPOSIT = "first_time_deposit";
    private static final String EVENT_NAME_ALL_DEPOSITS = "af_all_deposits";
    private static final String EVENT_NAME_SUCCESSFUL_BET = "af_successful_bet";
    /**
     * Conversion keys read when the campaign string is not split: af_sub1 holds the WMID, and
     * af_dp holds the deep link.
     */
    private static final String CONVERSION_PARAM_NAME_WMID = "af_sub1";
    private static final String CONVERSION_PARAM_NAME_DEEPLINK = "af_dp";
    private static final String CONVERSION_PARAM_ADSET_NAME_WMID = "fb_adset_name";
    private static final String CONVERSION_PARAM_NAME_IS_FIRST_LAUNCH = "is_first_launch";
    private static final String CONVERSION_PARAM_MEDIA_SOURCE = "media_source";

    private static WrapperAppsFlyerTracker mInstance;
    private static final Object mLock = new Object();
    /**
     * Install deep link; reset to null at the start of every onConversionDataSuccess call that has
     * data, so it only reflects the latest conversion.
     */
    private static String deepLinkUrlFromAppsFlyer;
    /**
     * Deep link from app-open attribution, kept apart from the install link so both can coexist.
     */
    private static String attrDeepLinkUrlFromAppsFlyer;
    private static boolean isFirstLaunch;
    private BroadcastReceiver appsflyerWmid;
    /**
     * JSON of the latest conversion map; stays empty until the first onConversionDataSuccess call.
     */
    public static String appsFlyerConversoionData = "";
    /**
     * Set true on a non-organic app-open attribution; only setIsFromAttrComversion can clear it.
     */
    private static boolean isFromAttrComversion = false;
    /**
     * Becomes true once a WMID, BTAG or TDPEH value is known, either from a campaign payload
     * already in Prefs at init or from fresh conversion data; nothing in this class sets it back
     * to false.
     */
    public static boolean isWMIDAVL = false;
    public static Map<String, Object> map;

    /**
     * Creates the listener lazily under mLock, so concurrent first calls still share one instance.
     */
    public static WrapperAppsFlyerTracker getInstance() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new WrapperAppsFlyerTracker();
            }
            return mInstance;
        }
    }

    /**
     * Empties both stored payloads and flags the registration payload as ignored; isWMIDAVL is
     * left unchanged.
     */
    public static void clearRegistrationPayload() {
        Prefs.setRegistrationPayload("");
        Prefs.setCampaignPayload(new HashMap<>());
        Prefs.setRegistrationPayloadIgnored(true);
    }

    public static void handleMainActivityOnCreate(String currencyCode) {
        AppsFlyerLib.getInstance().setCurrencyCode(currencyCode);
    }

    public static void handleDeepLinkActivityOnCreate(String currencyCode) {
        AppsFlyerLib.getInstance().setCurrencyCode(currencyCode);
    }

    /**
     * The String overloads set the currency directly; this one and the Activity overload read the
     * last user currency from Prefs instead.
     */
    public static void handleMainActivityOnCreate(Context context) {
        AppsFlyerLib.getInstance().setCurrencyCode(Prefs.getLastUserCurrency(context));
    }

    public static void handleDeepLinkActivityOnCreate(Activity activity) {
        Intent intent = activity.getIntent();

        // Sets the currency only for ACTION_VIEW launches (action compared ignoring case); other
        // intents, or no intent, leave the SDK currency as it was.
        if (intent != null && Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
            AppsFlyerLib.getInstance().setCurrencyCode(Prefs.getLastUserCurrency(activity));
        }
    }

    public void init(Application application, String appsFlyerKey) {
        AppLogger.d("appsflyer", "appsflyer-init");
        // A non-empty campaign payload saved by an earlier conversion means WMID data is already
        // available on this launch.
        if (!Prefs.getCampaignPayload().isEmpty()) {
            isWMIDAVL = true;
        }
        try {
            if (ActivityHelper.isDebugEnabled()) {
                AppsFlyerLib.getInstance().setDebugLog(true);
            }

            AppLogger.d("secutiry-appsf", "wrapperAppsflyer");
            // Registers this instance as the conversion listener before starting the SDK. Any
            // exception from these calls is caught and dropped, so init always returns normally.
            AppsFlyerLib.getInstance().init(appsFlyerKey, this, application.getApplicationContext());
            AppsFlyerLib.getInstance().start(application.getApplicationContext());
        } catch (Exception e) {
        }
    }

    /**
     * Logs nothing when there is no account ID. If the event parameter matches first_deposit, it
     * logs first_time_deposit with the amount and currency as revenue; otherwise it logs
     * af_all_deposits with no revenue. Example: a URI with
     * event=first_deposit&amount=20&currency=EUR sets the SDK currency to EUR and sends af_revenue
     * "20".
     */
    public static void handleSuccessfullDeposit(Context context, Uri data) {
        try {
            Map<String, Object> eventValue = new HashMap<>();
            String customerId = BetdroidApplication.instance().getAccountID();
            eventValue.put("af_customer_user_id", customerId);

            // af_region is only added for brands that are not stand-alone apps.
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                eventValue.put("af_region", Prefs.getLastStateCode(context));
            }

            if (!(TextUtils.isEmpty(customerId))) {
                String eventID = data.getQueryParameter("event");
                AppsFlyerLib.getInstance().setCustomerUserId(customerId);

                if (StringHelper.isEqualsIgnoreCase(eventID, EVENT_ID_FIRST_DEPOSIT)) {
                    String currency = data.getQueryParameter("currency");
                    // Revenue is passed as the raw query string, and is null if the amount
                    // parameter is absent.
                    eventValue.put("af_revenue", data.getQueryParameter("amount"));
                    eventValue.put("af_currency", currency);

                    AppsFlyerLib.getInstance().setCurrencyCode(currency);
                    AppsFlyerLib.getInstance().logEvent(context, EVENT_NAME_FIRST_TIME_DEPOSIT, eventValue);
                    KibanaEventTracker.getInstance().logAppsFlyerDeposit(FIRST_DEPOSIT);
                } else {
                    AppsFlyerLib.getInstance().logEvent(context, EVENT_NAME_ALL_DEPOSITS, eventValue);
                    KibanaEventTracker.getInstance().logAppsFlyerDeposit(ALL_DEPOSIT);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Ignores user IDs of zero or below. The ID is set as the SDK customer user ID and also sent
     * inside the event values, with the currency set before logging.
     */
    public static void handleSuccessfullRegistration(Context context, String currency, int userId) {
        if (userId > 0) {
            try {
                AppsFlyerLib.getInstance().setCurrencyCode(currency);
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_customer_user_id", String.valueOf(userId));
                AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(userId));

                if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                    eventValue.put("af_region", Prefs.getLastStateCode(context));
                }
                AppsFlyerLib.getInstance().logEvent(context, EVENT_ID_REGISTRATION, eventValue);
                KibanaEventTracker.getInstance().logAppsFlyerSuccessfulReg("true");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same shape as registration, but it logs af_login and reports the login to Kibana.
     */
    public static void handleUserLogin(Context context, int userId, String currency) {
        if (userId > 0) {
            try {
                AppsFlyerLib.getInstance().setCustomerUserId(Integer.toString(userId));
                AppsFlyerLib.getInstance().setCurrencyCode(currency);
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_customer_user_id", String.valueOf(userId));

                if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                    eventValue.put("af_region", Prefs.getLastStateCode(context));
                }
                AppsFlyerLib.getInstance().logEvent(context, "af_login", eventValue);
                KibanaEventTracker.getInstance().logAppsFlyerUserLogin("true");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other handlers, this one has no try/catch, so exceptions from the SDK or Kibana
     * calls reach the caller; no revenue or currency is sent.
     */
    public static void handleSuccessfulBetPlacement(Context context) {
        String customerId = BetdroidApplication.instance().getAccountID();

        if (!(TextUtils.isEmpty(customerId))) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_customer_user_id", BetdroidApplication.instance().getAccountID());
            AppsFlyerLib.getInstance().setCustomerUserId(customerId);
            AppsFlyerLib.getInstance().logEvent(context, EVENT_NAME_SUCCESSFUL_BET, eventValue);
            KibanaEventTracker.getInstance().logAppsFlyerSuccessfulBet("true");
        }
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        // Serialised before the null check, so a null map is stored as the JSON text "null".
        appsFlyerConversoionData = new Gson().toJson(conversionData);
        AppLogger.d("appsflyer:DataSuccess", conversionData + "");
        AppLogger.i("appsflyer_test", conversionData + "");
        StringBuilder sb = new StringBuilder();
        if (null != conversionData) {
            // Builds a key/value dump used only in the Kibana non-organic log.
            for (String key : conversionData.keySet()) {
                sb.append("Key: " + key + " value: " + conversionData.get(key));
                sb.append("\n");
            }
            setDeepLinkUrlFromAppsFlyer(null);
            // Only non-organic installs produce a campaign payload or a deep link; organic data
            // leaves the deep link cleared.
            if (conversionData.get("af_status").toString().equalsIgnoreCase("Non-organic")) {
                AppLogger.i("appsflyer_test", "non-organic");
                KibanaEventTracker.getInstance().logAppsFlyerNonOrganicData("Device Name : " + SystemHelper.getDeviceName() + ", af_status : " + conversionData.get("af_status").toString() + ", ConversionData: " + sb.toString());
                conversionDataToTrackingData(conversionData);
                AppLogger.i("appsflyer_test", "conversion_data_compl");
            }
        }
        return;
    }

    /**
     * Chooses where WMID, BTAG, TDPEH and the deep link come from based on the media source.
     * Facebook reads adset; twitter, snapchat and googleadwords read campaign; each is split on
     * "@@@". Any other source leaves arr empty and uses af_sub1, af_sub2, af_sub4 and af_dp. If
     * one of the named sources lacks its field, the method returns early and Prefs stays
     * untouched.
     */
    private static void conversionDataToTrackingData(Map<String, Object> conversionData) {
        String mediaSource = "";
        String[] arr = new String[0];
        if (conversionData.containsKey(CONVERSION_PARAM_MEDIA_SOURCE)) {
            mediaSource = conversionData.get(CONVERSION_PARAM_MEDIA_SOURCE).toString().toLowerCase();
        }
        isFirstLaunch = conversionData.containsKey(CONVERSION_PARAM_NAME_IS_FIRST_LAUNCH)
                ? (Boolean) conversionData.get(CONVERSION_PARAM_NAME_IS_FIRST_LAUNCH)
                : false;
        // With no media_source nothing is saved, and the deep link stays null.
        if (!mediaSource.isEmpty()) {
            if (mediaSource.contains("facebook")) {
                //the adSet is getting from facebook
                if (conversionData.containsKey("adset")) {
                    arr = conversionData.get("adset").toString().split("@@@");
                } else {
                    return;
                }
            }
            else if (mediaSource.contains("twitter") || mediaSource.contains("snapchat") || mediaSource.contains("googleadwords")) {
                //the campaign is getting from twitter, snapchat & google adwords
                if (conversionData.containsKey("campaign")) {
                    arr = conversionData.get("campaign").toString().split("@@@");
                } else {
                    return;
                }
            }

            // stateCode is always put, so once this point is reached the payload is saved. This
            // includes a split into one to four parts, where nothing else gets added.
            final Map campaignPayload = new HashMap<>();
            campaignPayload.put("stateCode", Prefs.getLastStateCode(BetdroidApplication.instance()));

            if (arr.length >= 5) {
                campaignPayload.put("CAMPAIGNNAME", conversionData.get(CONVERSION_PARAM_MEDIA_SOURCE));
                if (!arr[0].equalsIgnoreCase("{WMID}")) {
                    campaignPayload.put("WMID", arr[0]);
                    isWMIDAVL = true;
                }
                if (!arr[1].equalsIgnoreCase("{BTAG}")) {
                    campaignPayload.put("BTAG", arr[1]);
                    isWMIDAVL = true;
                }
                if (!arr[2].equalsIgnoreCase("{TDPEH}")) {
                    campaignPayload.put("TDPEH", arr[2]);
                    isWMIDAVL = true;
                }
                // Both scheme and URL must be filled in; otherwise the deep link keeps the null
                // set at the start of the conversion callback.
                if (!arr[3].equalsIgnoreCase("{SCHEME}") && !arr[4].equalsIgnoreCase("{URL}")) {
                    setDeepLinkUrlFromAppsFlyer(arr[3] + "://" + arr[4]);
                }
            } else if (arr.length == 0) {
                campaignPayload.put("CAMPAIGNNAME", conversionData.get(CONVERSION_PARAM_MEDIA_SOURCE));
                if (conversionData.get(CONVERSION_PARAM_NAME_WMID) != null) {
                    campaignPayload.put("WMID", conversionData.get(CONVERSION_PARAM_NAME_WMID));
                    isWMIDAVL = true;
                }
                if (conversionData.get("af_sub2") != null) {
                    campaignPayload.put("BTAG", conversionData.get("af_sub2"));
                    isWMIDAVL = true;
                }
                if (conversionData.get("af_sub4") != null) {
                    campaignPayload.put("TDPEH", conversionData.get("af_sub4"));
                    isWMIDAVL = true;
                }
                if (conversionData.containsKey(CONVERSION_PARAM_NAME_DEEPLINK) && conversionData.get(CONVERSION_PARAM_NAME_DEEPLINK) != null) {
                    setDeepLinkUrlFromAppsFlyer(conversionData.get(CONVERSION_PARAM_NAME_DEEPLINK).toString());
                } else {
                    setDeepLinkUrlFromAppsFlyer(null);
                }
            }

            if (! campaignPayload.isEmpty()) {
                // Must be saved first, because conversionDataToWMIDPayload reads the WMID back
                // from Prefs.
                Prefs.setCampaignPayload(campaignPayload);
                Prefs.setRegistrationPayload(conversionDataToWMIDPayload());
            }
        }
    }

    public static void setDeepLinkUrlFromAppsFlyer(String deepLink) {
        if (deepLink == null) {
            deepLinkUrlFromAppsFlyer = null;
        } else {
            try {
                if (deepLink.contains("navigation?")) {
                    Uri urlData = Uri.parse(deepLink);
                    if (urlData.getHost().equals("navigation")) {
                        deepLinkUrlFromAppsFlyer = DeepLinkActionFactory.getAppsFlyerOnelinkUrl(urlData);
                    }
                    AppLogger.i("singel-app", "setDeepLinkUrlFromAppsFlyer-" + deepLink);
                } else {
                    String[] translinks = deepLink.split(":", 2);

                    // Splitting with limit 2 keeps any later colons in the second part. Input with
                    // no colon gives a single element and therefore no link.
                    if (translinks.length < 2 || translinks[1].trim().length() == 2) {
                        deepLinkUrlFromAppsFlyer = null;
                    } else {
                        deepLinkUrlFromAppsFlyer = URLDecoder.decode(deepLink, "UTF-8");
                    }

                }
            } catch (UnsupportedEncodingException exception) {
                deepLinkUrlFromAppsFlyer = null;
                exception.printStackTrace();
            }
        }
    }

    /**
     * Follows setDeepLinkUrlFromAppsFlyer but writes the attribution field. One difference: a
     * navigation link with no "url" text anywhere (any case) is built by
     * getAttrAppsFlyerOnelinkUrl, which also receives the full attribution map.
     */
    public static void setAttrDeepLinkUrlFromAppsFlyer(String deepLink, Map<String, String> conversionData) {
        if (deepLink == null) {
            attrDeepLinkUrlFromAppsFlyer = null;
        } else {
            try {
                if (deepLink.contains("navigation?")) {
                    Uri urlData = Uri.parse(deepLink);
                    if (urlData.getHost().equals("navigation")) {
                        if (deepLink.toLowerCase().contains("url")) {
                            attrDeepLinkUrlFromAppsFlyer = DeepLinkActionFactory.getAppsFlyerOnelinkUrl(urlData);
                        } else {
                            attrDeepLinkUrlFromAppsFlyer = DeepLinkActionFactory.getAttrAppsFlyerOnelinkUrl(urlData, conversionData);
                        }
                    }
                } else {
                    String[] translinks = deepLink.split(":", 2);

                    // Same rule as the conversion path: a scheme followed only by "//", or input
                    // without a colon, yields no link.
                    if (translinks.length < 2 || translinks[1].trim().length() == 2) {
                        attrDeepLinkUrlFromAppsFlyer = null;
                    } else {
                        attrDeepLinkUrlFromAppsFlyer = URLDecoder.decode(deepLink, "UTF-8");
                    }

                }
            } catch (UnsupportedEncodingException exception) {
                attrDeepLinkUrlFromAppsFlyer = null;
                exception.printStackTrace();
            }
        }
    }

    public static String getDeepLinkUrlFromAppsFlyer() {
        return deepLinkUrlFromAppsFlyer;
    }

    public static String getAttrDeepLinkUrlFromAppsFlyer() {
        return attrDeepLinkUrlFromAppsFlyer;
    }

    /**
     * Returns "wm=" plus the stored WMID, for example "wm=w123". It returns an empty string when
     * no payload or no WMID key was stored.
     */
    private static String conversionDataToWMIDPayload() {
        if (Prefs.getCampaignPayload().isEmpty()) {
            return "";
        }
        if (Prefs.getCampaignPayload().keySet().contains("WMID")) {
            return "wm=" + Prefs.getCampaignPayload().get("WMID");
        }
        return "";
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        // Empty or null messages are not logged.
        if (!TextUtils.isEmpty(errorMessage)) {
            AppLogger.d("appsflyer_test", "onConversionDataFail" + errorMessage);
        }
    }

    /**
     * Does nothing beyond the catch when SingleInitConfig reports the stadium state. Non-organic
     * data sets isFromAttrComversion and the attribution deep link; organic data only reports to
     * Kibana; any other af_status changes nothing.
     */
    @Override
    public void onAppOpenAttribution(Map<String, String> conversionDataString) {
        try {
            if (!SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
                if (conversionDataString != null) {
                    if (conversionDataString.get("af_status").toString().equalsIgnoreCase("Non-organic")) {
                        isFromAttrComversion = true;
                        attrConversionDataToTrackingData(conversionDataString);
                    }
                    if (conversionDataString.get("af_status").toString().equalsIgnoreCase("organic")) {
                        KibanaEventTracker.getInstance().logAppsflyerOrganicData("true");
                    }
                }
                // Logged for every non-stadium callback, including a null map.
                AppLogger.d("appsflyer:Attribution", conversionDataString + "onAppOpenAttribution");
            }
        } catch (Exception ex) {
        }
    }

    private static void attrConversionDataToTrackingData(Map<String, String> conversionData) {
        // A missing or null af_dp clears the attribution deep link.
        if (conversionData.containsKey(CONVERSION_PARAM_NAME_DEEPLINK) && conversionData.get(CONVERSION_PARAM_NAME_DEEPLINK) != null) {
            setAttrDeepLinkUrlFromAppsFlyer(conversionData.get(CONVERSION_PARAM_NAME_DEEPLINK), conversionData);
        } else {
            setAttrDeepLinkUrlFromAppsFlyer(null, conversionData);
        }
    }

    @Override
    public void onAttributionFailure(String s) {
        // Failures are only logged; the stored deep links are left unchanged.
        AppLogger.d("appsflyer", s + "onAttributionFailure");
    }

    public static boolean isIsFromAttrComversion() {
        return isFromAttrComversion;
    }

    /**
     * The only way to reset the flag that onAppOpenAttribution sets.
     */
    public static void setIsFromAttrComversion(boolean isFromAttrComversion) {
        WrapperAppsFlyerTracker.isFromAttrComversion = isFromAttrComversion;
    }
}
