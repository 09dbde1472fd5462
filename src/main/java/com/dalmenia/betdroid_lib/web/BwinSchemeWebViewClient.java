package com.dalmenia.betdroid_lib.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Client of the login side pages (register, forgotten password or user id): a "bwin" link ends
 * the page and is handed to the home screen.
 */
public class BwinSchemeWebViewClient extends BaseWebViewClient {

	public BwinSchemeWebViewClient(Activity activity) {
		super(activity);
	}

	@Override
	public void onInterceptBwinUriScheme(WebView view, Uri uri) {
		super.onInterceptBwinUriScheme(view, uri);
		mActivity.finish();
	}
}
