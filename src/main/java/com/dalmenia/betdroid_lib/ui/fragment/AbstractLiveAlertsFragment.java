/*
 * Base for live-alert screens that require a logged-in user and that, while resumed, listen for
 * app configuration so the screen closes itself once the configuration turns live alerts off.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;

public abstract class AbstractLiveAlertsFragment extends AbstractNavigableFragment implements AppConfig.ConfigListener {
    @Override
    public boolean isLoggedInRequired() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.instance().addConfigListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConfig.instance().removeConfigListener(this);
    }

    @Override
    public void onConfigObtained(AppConfig appConfig) {
        // Reads the shared AppConfig instance, not the passed argument; the close is posted with
        // runOnUiThread and is skipped when no activity is attached.
        if (!AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts()) {
            if (mHomeActivity != null) {
                mHomeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHomeActivity.getHomeFManager().closeCurrentApplicationFragment();
                    }
                });
            }
        }
    }

    public abstract void subscribeToLiveAlerts();
}
