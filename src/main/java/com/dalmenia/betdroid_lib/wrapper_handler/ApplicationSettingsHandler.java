/*
 * Moves application settings between the web layer and local preferences. Every message first
 * passes through parseSensitiveEvent, which caches sensitivity flags in two fields.
 * GET_APPLICATION_SETTINGS is answered with a SET_APPLICATION_SETTINGS message that holds only the
 * settings whose feature is enabled. UPDATE_APPLICATION_SETTINGS writes each setting it contains
 * to Prefs and may store encrypted credentials or show the touch-ID auto-clear dialog. It then
 * refreshes the local database. The cached flags persist between messages, so an update echoes
 * whatever the last sensitive-page event set, or false before any such event.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.os.Bundle;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.crypt.CryptUtil;
import com.dalmenia.betdroid_lib.data.BwinProvider;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.fingerprint.Fingerprint;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.TouchIdAutoClearDialogFragment;
import com.dalmenia.kibana.model.KibanaAutoLoginEvent;
import com.dalmenia.kibana.model.KibanaBioMetricEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationSettingsHandler extends MessageHandler {

    /**
     * These keys are shared by the outgoing settings map and the incoming update parameters, so a
     * value sent on GET comes back under the same name on UPDATE.
     */
    public static final String SLIDER_GAMES_ENABLED = "sliderGamesEnabled";
    public static final String KEEP_ME_SIGNED_IN_ENABLED = "keepMeSignedInEnabled";
    public static final String DEVICE_TOUCH_SUPPORTED = "deviceTouchSupported";
    public static final String IS_TOUCH_IDLOGIN_ENABLED = "isTouchIDLoginEnabled";
    public static final String GET_APPLICATION_SETTINGS = "GET_APPLICATION_SETTINGS";
    public static final String SET_APPLICATION_SETTINGS = "SET_APPLICATION_SETTINGS";
    public static final String UPDATE_APPLICATION_SETTINGS = "UPDATE_APPLICATION_SETTINGS";


    /**
     * These hold the last values seen in a sensitive-page event. Both start false and change only
     * when that event carries the matching key.
     */
    private boolean sliderGameSensitive;
    private boolean notificationSensitive;
    private HomeActivity homeActivity;

    public ApplicationSettingsHandler(HomeActivity mActivity) {
        homeActivity = mActivity;
    }


    @Override
    public void messageFromWeb(JSONObject js) {
        try {
            // This runs before the event-name checks on every message, so sensitive-page events
            // are cached even though neither branch below handles them.
            parseSensitiveEvent(js);
            String eventName = js.getString("eventName");
            if (eventName.equalsIgnoreCase(GET_APPLICATION_SETTINGS)) {
                // A key is added only when its feature flag is on, so the web side receives an
                // empty parameters object when no flag is set.
                Map map = new HashMap();
                if (BetdroidApplication.instance().hasPossibilityToPlaySliderGame()) {
                    map.put(SLIDER_GAMES_ENABLED, Prefs.isSliderGameEnabled(homeActivity));
                }
                if (Prefs.isEnableAutoLogin(homeActivity)) {
                    map.put(KEEP_ME_SIGNED_IN_ENABLED, Prefs.isAutoLogin(homeActivity));
                }
                if (Prefs.isEnableTouchID(BetdroidApplication.instance())) {
                    map.put(DEVICE_TOUCH_SUPPORTED, Fingerprint.instance().isEnabled());
                    map.put(IS_TOUCH_IDLOGIN_ENABLED, Prefs.isFingerprintLogin(homeActivity));
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eventName", SET_APPLICATION_SETTINGS);
                jsonObject.put("parameters", new JSONObject(map));
                getWebContainerCallback().sendToWeb(jsonObject.toString());
                // When this flag is on, an IS_LOGGED_IN CCB message follows the settings reply, in
                // that order.
                if (Prefs.isEnableFastLoginBugFix(BetdroidApplication.instance())) {
                    getWebContainerCallback().sendToWeb(CCBConstants.getFormattedCCBJson("IS_LOGGED_IN", null));
                }

            }
            if (eventName.equalsIgnoreCase(UPDATE_APPLICATION_SETTINGS)) {
                // A missing or non-object parameters value throws and is caught by the outer
                // handlers, which skips the whole update, refreshLocalDB included.
                JSONObject jsonObject = (JSONObject) js.get("parameters");
                // The flag is cleared before the touch-ID dialog condition below reads it through
                // isFromLogin.
                homeActivity.setFromLogin(false);
                if (jsonObject.has(SLIDER_GAMES_ENABLED)) {
                    Prefs.setSliderGameEnabled(homeActivity, jsonObject.getBoolean(SLIDER_GAMES_ENABLED));
                    // The echoed SENSITIVE_EVENT is built by string concatenation from the cached
                    // booleans and marked isFromServer false. It goes out only when a callback
                    // exists, but the preference is saved either way.
                    if (getWebContainerCallback() != null) {
                        getWebContainerCallback().onWebEvent(
                                "{ \"eventName\": \"SENSITIVE_EVENT\", \"parameters\": { \"isSensitiveForPushNotifications\":"
                                        + notificationSensitive
                                        + ", \"isSensitiveForSliderGames\":"
                                        + sliderGameSensitive
                                        + ", \"isFromServer\": false } }"
                        );
                    }

                }
                if (jsonObject.has(KEEP_ME_SIGNED_IN_ENABLED)) {
                    Prefs.setAutoLogin(homeActivity, jsonObject.getBoolean(KEEP_ME_SIGNED_IN_ENABLED));
                    try {
                        KibanaAutoLoginEvent.getInstance().setEnable(String.valueOf(jsonObject.getBoolean(KEEP_ME_SIGNED_IN_ENABLED)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(IS_TOUCH_IDLOGIN_ENABLED)) {
                    try {
                        Prefs.setFingerprintLogin(homeActivity, jsonObject.getBoolean(IS_TOUCH_IDLOGIN_ENABLED));
                        // Credentials are encrypted and stored only when touch-ID login ends up
                        // enabled and nothing is stored yet, so an existing stored value is not
                        // replaced here.
                        if (Prefs.isFingerprintLogin(homeActivity) && Prefs.getEncryptedUserCredentials(homeActivity) == null) {
                            saveCredentailsEnablingtouchId();
                        }
                        KibanaBioMetricEvent instance = KibanaBioMetricEvent.getInstance();
                        instance.setEnable(String.valueOf(jsonObject.getBoolean(IS_TOUCH_IDLOGIN_ENABLED)));
                        instance.setIsBioMetricSupported(String.valueOf(jsonObject.getBoolean(IS_TOUCH_IDLOGIN_ENABLED)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // The dialog needs all of these: touch ID requested on, a stored
                        // last-login value other than "0", not coming from login, a positive
                        // auto-clear timeout, and no dialog already held by the activity. That
                        // last check keeps a second dialog from being created.
                        if (jsonObject.getBoolean(IS_TOUCH_IDLOGIN_ENABLED)
                                && !Prefs.getLastLoginDateTime(homeActivity).equalsIgnoreCase("0") && !homeActivity.isFromLogin()
                                    && AppConfig.instance().getFeaturesConfig().getAutoClearCredentialsTimeout() > 0
                                    && homeActivity.getTouchIdAutoClearDialogFragment() == null) {
                            homeActivity.setTouchIdAutoClearDialogFragment(new TouchIdAutoClearDialogFragment());
                            Bundle params = new Bundle();
                            params.putString("from", "settings");
                            homeActivity.getTouchIdAutoClearDialogFragment().setArguments(params);
                            homeActivity.getTouchIdAutoClearDialogFragment().show(homeActivity.getSupportFragmentManager(), "fragmentnote");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This runs after every update whose parameters parsed, whichever keys were
                // present.
                BwinProvider.getInstance().refreshLocalDB(homeActivity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both spellings of the event name are accepted. Each flag changes only when its key is
     * present, so a partial event leaves the other cached value as it was.
     */
    private void parseSensitiveEvent(JSONObject baseModelMSG) {
        try {
            if (baseModelMSG.getString("eventName").equalsIgnoreCase("SensitivePage") || baseModelMSG.getString("eventName").equalsIgnoreCase("SENSITIVE_PAGE")) {
                JSONObject params = baseModelMSG.getJSONObject("parameters");
                if (params.has("isSensitiveForPushNotifications")) {
                    notificationSensitive = params.getBoolean("isSensitiveForPushNotifications");
                }
                if (params.has("isSensitiveForSliderGames")) {
                    sliderGameSensitive = params.getBoolean("isSensitiveForSliderGames");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates a key if needed, then encrypts the two in-memory credential values packed into one
     * string. Nothing is stored when no key exists or the second value is null.
     */
    private void saveCredentailsEnablingtouchId() {
        CryptUtil.generateKeyIfNeed();
        if(CryptUtil.hasKey() && AutoLoginHelper.getInstance().getInMemoryCredentials().b != null) {
             String encoded= CryptUtil.encrypt(CryptUtil.packStrings(AutoLoginHelper.getInstance()
                    .getInMemoryCredentials().a, AutoLoginHelper.getInstance().getInMemoryCredentials().b));
            Prefs.setEncryptedUserCredentials(homeActivity, encoded);
        }

    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }
}
