/*
 * Web view screen for a portal workflow. onCreate copies the user name, workflow type and two
 * tokens from the launch extras before the base onCreate runs, and getURL and getWebViewClient
 * build the workflow URL and its client from those values. Each resume reports the workflow page
 * to the tracker.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebViewClient;

import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.web.WorkflowWebViewClient;

import logging.AppLogger;

public class WorkflowWebViewActivity extends AbstractWebViewActivity {
	private String userName;
	private int workflowType;
	private String sessionToken;
	private String userToken;

	@Override
	public String getURL() {
		String workflow_url = AppUrls.portal().getWorkflow(workflowType, sessionToken, userToken);
		AppLogger.log(getClass().getName(), "workflowType " + workflowType);
		return workflow_url;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle state = getIntent().getExtras();
		// The cookie managers are created before the base onCreate, so they exist before any page
		// load.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance();
		userName = state.getString("username");
		// The workflow type defaults to 0 when the extra is missing.
		workflowType = state.getInt("workflowType");
		sessionToken = state.getString("sessionToken");
		userToken = state.getString("userToken");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracker.handleWorkflowWebPage();
	}

	@Override
	public WebViewClient getWebViewClient() {
		// Unlike a cached client, a new client is built on each call from the stored user name and
		// workflow type.
		return new WorkflowWebViewClient(this, userName, workflowType);
	}
}
