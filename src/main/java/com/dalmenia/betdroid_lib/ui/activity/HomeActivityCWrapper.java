/*
 * Home screen variant that registers only a rate-app handler with the web container. Like the
 * other variants, it raises the launch count in initializeUI when the feedback config is an
 * enabled rate-app config; onCreate passes the saved state on to the base class unchanged.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.os.Bundle;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RateAppConfig;
import com.dalmenia.betdroid_lib.wrapper_handler.CasinoRateAppHandler;

import webcontainer.WebContainer;

public class HomeActivityCWrapper extends HomeActivityWrapper {

    @Override
    public void initializeUI(HomeActivityWrapper homeActivity) {
        super.initializeUI(homeActivity);

        FeedbackConfig config = AppConfig.instance().getFeedbackConfig();
        // Other feedback configs, or a disabled one, leave the count as it is.
        if (config instanceof RateAppConfig && config.isEnable())
            Prefs.incrementLaunchCount(this, false);

    }

    @Override
    public void addObservers(WebContainer webContainer) {
        webContainer.addHandler(new CasinoRateAppHandler(this), false);

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

}
