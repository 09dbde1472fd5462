/*
 * Web view screen for registration. getURL chooses between a bonus registration address built from
 * a promo id in the "wm" extra and the plain registration address, which gets the stored payload
 * appended when the bonus is accessible. The screen installs a scheme-intercepting web client,
 * creates the cookie sync instance before the base onCreate, and notifies the tracker on each
 * resume.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.web.BwinSchemeWebViewClient;

import logging.AppLogger;

public class LoginRegisterWebViewActivity extends AbstractWebViewActivity {

    @Override
    public String getURL() {
        String registrationURL = AppUrls.portal().getRegistration();

        String promoID;

        // When a "wm" promo id is present, it picks the bonus URL and skips the payload; when it
        // is absent, the payload is appended only if the bonus is accessible.
        if ((promoID = getIntent().getStringExtra("wm")) != null) {
            registrationURL = AppUrls.portal().getRegistrationBonus(promoID);
        }else {
            if (BetdroidApplication.instance().isBonusAccessible()) {
                registrationURL = StringHelper.appendHttpParameter(registrationURL, Prefs.getRegistrationPayload());
            }
        }

        AppLogger.log(getClass().getName(), "full_url " + registrationURL);
        return registrationURL;
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        mWebView.setWebViewClient(new BwinSchemeWebViewClient(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so the sync instance exists during the base class's creation
        // code.
        CookieSyncManager.createInstance(this);

        CookieManager cookieManager = CookieManager.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.handleRegisterActivityStart(this);
    }
}
