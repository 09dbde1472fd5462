/*
 * Web view screen that builds a quick-deposit cashier URL from the launch intent's stake, the
 * current user's identifier and the brand string. Every close that goes through finish() also asks
 * the app helper to refresh the user balance.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.view.View;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;

import logging.AppLogger;

public class QuickDepositWebViewActivity extends AbstractWebViewActivity {
    public static final String STAKE_KEY = "totalStake";

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish(), so the refresh is requested on every close path that
        // calls finish().
        AppHelper.getInstance().updateUserBalance();
    }

    @Override
    public String getURL() {
        // When the intent carries no stake extra, the stake defaults to 0.
        double totalStake = getIntent().getDoubleExtra(STAKE_KEY, 0);
        String user = BetdroidApplication.instance().getUserData().getNameIdentifier();
        String brand = getString(R.string.unity_brand_name);
        String quick_deposit_full_url = AppUrls.cashier().getQuickDeposit(user, brand, totalStake);
        AppLogger.log(getClass().getName(), "full_url " + quick_deposit_full_url);
        return quick_deposit_full_url;
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        // These settings are applied after the base class has set up the views, so they override
        // its defaults.
        mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.getSettings().setSupportZoom(false);
    }
}
