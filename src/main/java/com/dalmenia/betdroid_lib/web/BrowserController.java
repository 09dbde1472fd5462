package com.dalmenia.betdroid_lib.web;

import android.app.Activity;
import android.webkit.WebSettings;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;

/**
 * Common settings of the app's in-app web views.
 */
public class BrowserController {

	private final BetdroidApplication mApplication;
	private final Activity mActivity;

	public BrowserController(BetdroidApplication application, Activity activity) {
		mApplication = application;
		mActivity = activity;
	}

	/**
	 * JavaScript and DOM storage on, the app's agent added to the user agent, no zoom.
	 */
	public void setupDefaultWebSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(true);
		String userAgent = settings.getUserAgentString();
		String appAgent = ActivityHelper.agentString(mApplication);
		if (userAgent == null) {
			settings.setUserAgentString(appAgent);
		} else if (!userAgent.contains(appAgent)) {
			settings.setUserAgentString(userAgent + " " + appAgent);
		}
	}
}
