/*
 * Web view screen for recovering a forgotten password. getURL takes the portal's forgot-password
 * address and, when the bonus is accessible, appends the stored registration payload as an HTTP
 * parameter. initializeViews labels the web view and installs a scheme-intercepting client,
 * onCreate creates the cookie sync instance before the base class runs, and onResume reports the
 * screen to the tracker.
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

public class LoginForgottenPasswordWebViewActivity extends AbstractWebViewActivity {

	@Override
	public String getURL() {
		String registrationURL = AppUrls.portal().getForgotPassword();

		if (BetdroidApplication.instance().isBonusAccessible()) {
			// The payload is appended only when the bonus is accessible; otherwise the plain
			// portal URL is used.
			registrationURL = StringHelper.appendHttpParameter(registrationURL, Prefs.getRegistrationPayload());
		}

		AppLogger.log(getClass().getName(), "full_url " + registrationURL);
		return registrationURL;
	}

	@Override
	public void initializeViews() {
		super.initializeViews();
		mWebView.setContentDescription("ForgottenPasswordWebView");

		mWebView.setWebViewClient(new BwinSchemeWebViewClient(this));
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the sync instance exists before the base class's creation
        // code.
        CookieSyncManager.createInstance(this);

        CookieManager cookieManager = CookieManager.getInstance();
        super.onCreate(savedInstanceState);
    }


	@Override
	public void onResume() {
		super.onResume();
		Tracker.handleForgottenPasswordWeb();
	}

}
