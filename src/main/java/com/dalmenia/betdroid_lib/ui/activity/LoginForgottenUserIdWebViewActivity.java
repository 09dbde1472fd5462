/*
 * Web view screen for recovering a forgotten user id. It loads the portal's forgot-username
 * address unchanged, labels the web view and installs a scheme-intercepting client, creates the
 * cookie sync instance before the base onCreate, and reports each resume to the tracker.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.web.BwinSchemeWebViewClient;

import logging.AppLogger;

public class LoginForgottenUserIdWebViewActivity extends AbstractWebViewActivity {

	@Override
	public String getURL() {
		String registrationURL = AppUrls.portal().getForgotUsername();

		AppLogger.log(getClass().getName(), "full_url " + registrationURL);
		return registrationURL;
	}

	@Override
	public void initializeViews() {
		super.initializeViews();
		mWebView.setContentDescription("ForgottenUserIdWebView");

		mWebView.setWebViewClient(new BwinSchemeWebViewClient(this));
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created ahead of super.onCreate, before the base class's creation code runs.
        CookieSyncManager.createInstance(this);

        CookieManager cookieManager = CookieManager.getInstance();
        super.onCreate(savedInstanceState);
    }

	@Override
	public void onResume() {
		super.onResume();
		Tracker.handleForgottenUserIdWeb();
	}
}
