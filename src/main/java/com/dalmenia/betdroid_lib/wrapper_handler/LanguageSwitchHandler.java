/*
 * Reacts to a web message that announces a language change. It stores the new language, applies it
 * to the app locale and passes it on to tracking and the slider game. messageFromWeb first checks
 * the event name through isLanguageSwitchEvent, and the name it expects depends on a stored
 * preference. It then reads the language from the parameters and refreshes site core data on a
 * separate thread.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.slidergamelib.SliderGameManager;

import org.json.JSONObject;

import logging.AppLogger;

public class LanguageSwitchHandler extends MessageHandler {

    private static final String TAG = LanguageSwitchHandler.class.getSimpleName();
    private static final String LANGUAGE_SWITCH_EVENT = "LanguageUpdated";
    private static final String LANGUAGE_CHANGED = "LANGUAGE_CHANGED";
    private static final String NEW_LANGUAGE = "newLanguage";
    private static final String ROUTE_VALUE = "routeValue";

    private HomeActivity mHomeActivity;

    public LanguageSwitchHandler(HomeActivity mHomeActivity){
        this.mHomeActivity = mHomeActivity;
    }

    public boolean isValidCCB(String url) {
        return false;
    }

    /**
     * Compares eventName ignoring case: with a non-null activity and the preference on, the
     * expected name is "LanguageUpdated", otherwise "LANGUAGE_CHANGED". A missing eventName is
     * caught and gives false.
     */
    private boolean isLanguageSwitchEvent(JSONObject jsonObject) {
        try {
            if(mHomeActivity != null && Prefs.isEnableLanguageUpdated(mHomeActivity)) {
                return jsonObject.getString("eventName").equalsIgnoreCase(LANGUAGE_SWITCH_EVENT);
            } else {
                return jsonObject.getString("eventName").equalsIgnoreCase(LANGUAGE_CHANGED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void messageFromWeb(JSONObject jsonObject) {
        if(!isLanguageSwitchEvent(jsonObject)) return;

        try {
            JSONObject params = jsonObject.getJSONObject("parameters");
            String languageValue;
            // routeValue wins when both keys are present; if neither exists, getString throws and
            // the catch below ends processing with nothing changed.
            if (params.has(ROUTE_VALUE)) {
                languageValue = params.getString(ROUTE_VALUE);
            } else {
                languageValue = params.getString(NEW_LANGUAGE);
            }

            // An empty value is ignored and the stored language stays as it was. The tracker and
            // slider calls run after the locale update and read the current language back from
            // LocaleHelper.
            if(!StringHelper.isEmptyString(languageValue)){
                Prefs.setWebLangPref(mHomeActivity, languageValue);
                BwinLanguage.updateLocale(mHomeActivity);

                AppLogger.d("Applanguage", "LangauageSwitchHAndler after processing mweb ccb:::"+LocaleHelper.getCurrentLanguage());

                TrackerHandler.getInstance().updateLanguage();
                SliderGameManager.changeLocale(LocaleHelper.getCurrentLanguage());

                // Site core data is fetched and stored off the calling thread, so a failure there
                // is not caught by the surrounding try.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BetdroidApplication.instance().setSiteCoreData(PosManager.instance().getSiteCoreData());
                    }
                }).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
