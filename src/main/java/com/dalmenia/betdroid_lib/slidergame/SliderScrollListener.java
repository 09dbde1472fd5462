package com.dalmenia.betdroid_lib.slidergame;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.wrapper_handler.SensitivePageHandler;
import com.dalmenia.slidergamelib.SliderGameScrollListener;

/**
 * The default listener to detect that the theater mode is opened. Saves in the preferences that
 * the user tried to open the theater and updates the notification sensitivity.
 */
public class SliderScrollListener implements SliderGameScrollListener {

    @Override
    public void onSliderOpened(boolean isFullyOpened) {
        // Any opening counts as a try, and SliderPromotion then stops prompting.
        Prefs.setUserHadTriedOpenSliderGame(BetdroidApplication.instance(), true);
        SensitivePageHandler.getInstance().setNotificationSensitive(true);
    }

    @Override
    public void onSliderStartScrolling() {
        // Starting to scroll also counts as a try; sensitivity stays off until the slider is fully
        // opened.
        Prefs.setUserHadTriedOpenSliderGame(BetdroidApplication.instance(), true);
        SensitivePageHandler.getInstance().setNotificationSensitive(false);
    }

    @Override
    public void onSliderClosed() {
        SensitivePageHandler.getInstance().setNotificationSensitive(false);
    }

    @Override
    public void onSliderScrolling(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing to do while scrolling.
    }


}
