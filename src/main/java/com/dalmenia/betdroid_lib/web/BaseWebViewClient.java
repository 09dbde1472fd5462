package com.dalmenia.betdroid_lib.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.util.Logger;

/**
 * Web view client of the app's own pages: "bwin" and "bwinex" links go to the app, mail and other
 * non-web links to the apps that handle them, and the rest to onShouldOverrideUrlLoading.
 */
public class BaseWebViewClient extends AbstractWebViewClient {

	public static final String BWIN_SCHEME = "bwin";
	public static final String BWIN_EX_SCHEME = "bwinex";

	protected final Activity mActivity;
	private final boolean mInterceptBwinScheme;
	private final boolean mOpenOtherSchemes;

	public BaseWebViewClient(Activity activity) {
		this(activity, true, true);
	}

	/**
	 * @param interceptBwinScheme "bwin" links are handed to onInterceptBwinUriScheme
	 * @param openOtherSchemes    links that are neither web nor "bwin" links open in other apps
	 */
	public BaseWebViewClient(Activity activity, boolean interceptBwinScheme, boolean openOtherSchemes) {
		mActivity = activity;
		mInterceptBwinScheme = interceptBwinScheme;
		mOpenOtherSchemes = openOtherSchemes;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return shouldOverrideUrlLoading(view, request.getUrl().toString());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();

		if (MailTo.isMailTo(url)) {
			startExternal(new Intent(Intent.ACTION_SENDTO, uri));
			return true;
		}
		if (BWIN_SCHEME.equalsIgnoreCase(scheme)) {
			if (mInterceptBwinScheme) {
				onInterceptBwinUriScheme(view, uri);
			}
			return true;
		}
		if (BWIN_EX_SCHEME.equalsIgnoreCase(scheme)) {
			onInterceptBwinExUriScheme(view, uri);
			return true;
		}
		if (mOpenOtherSchemes && scheme != null
				&& !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
				&& !"about".equalsIgnoreCase(scheme) && !"data".equalsIgnoreCase(scheme)
				&& !"javascript".equalsIgnoreCase(scheme)) {
			startExternal(new Intent(Intent.ACTION_VIEW, uri));
			return true;
		}
		return onShouldOverrideUrlLoading(view, uri, url);
	}

	private void startExternal(Intent intent) {
		try {
			mActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.e(e);
		}
	}

	/**
	 * Decides about web links; false lets the web view load them.
	 */
	public boolean onShouldOverrideUrlLoading(WebView view, Uri uri, String url) {
		return false;
	}

	/**
	 * "bwinex" links carry events of the page for the app; by default they are only logged.
	 */
	public void onInterceptBwinExUriScheme(WebView view, Uri uri) {
		Logger.i(Logger.Type.Web, TAG + ".onInterceptBwinExUriScheme() uri=" + uri);
	}

	/**
	 * By default a "bwin" link is opened by the home screen.
	 */
	public void onInterceptBwinUriScheme(WebView view, Uri uri) {
		try {
			Intent intent = new Intent(mActivity, AppHelper.getInstance().getHomeActivityClass());
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			mActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.e(e);
		}
	}
}
