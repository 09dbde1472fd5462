/*
 * WebView subclass that exposes a JavaScript interface while attached to a window, follows
 * connectivity through NetworkManager.ConnectionListener, and guards pause and resume with a flag
 * so each platform call runs once per transition. The flag starts as paused, so a pause before any
 * resume does nothing and the first resume does run onResume.
 */
package com.dalmenia.betdroid_lib.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.NetworkManager;

public class BaseWebView extends WebView implements NetworkManager.ConnectionListener {

	private boolean mPaused = true;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static class JSInterface {
		private static final String NAME = "Java Script errors logger.";
		/**
		 * A single shared instance is registered on every BaseWebView, and NAME is the global name
		 * page script sees it under.
		 */
		private static final JSInterface INSTANCE = new JSInterface();

		private JSInterface() {
		}

		public static JSInterface getInstance() {
			return INSTANCE;
		}

		public static String getName() {
			return NAME;
		}

		/**
		 * Only methods annotated with JavascriptInterface can be called from page script; this one
		 * takes a message string.
		 */
		@JavascriptInterface
		@SuppressWarnings({"UnusedParameters", "unused"})
		public void onError(String message) {

		}
	}

	public BaseWebView(Context context) {
		super(context);
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BaseWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
	}

	@Override
	public void destroy() {
		// Stops any load still in progress before the view is torn down.
		stopLoading();
		super.destroy();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.i(Logger.Type.Initialization, getClass().getName() + " attached to window.");
		// The interface is added on every attach and removed on every detach, so a reattached view
		// registers it again; an added interface becomes visible to script from the next page
		// load.
		addJavascriptInterface(JSInterface.getInstance(), JSInterface.getName());
	}

	@Override
	public void onDetachedFromWindow() {
		// An IllegalArgumentException from the platform detach is swallowed, so the log line and
		// the interface removal still run.
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException ignored) {
		}

		Logger.i(Logger.Type.Initialization, getClass().getName() + " detached from window.");
		removeJavascriptInterface(JSInterface.getName());
	}

	@Override
	public void onConnected() {
		// setNetworkAvailable updates navigator.onLine for page script as connectivity changes.
		setNetworkAvailable(true);
	}

	@Override
	public void onDisconnected() {
		setNetworkAvailable(false);
	}

	public final void pause() {
		// A repeated pause returns early, so onPause runs only on the change from resumed to
		// paused.
		if (mPaused) {
			return;
		}

		mPaused = true;
		Logger.i(Logger.Type.Web, "Pause browser.");

		onPause();
	}

	public final void resume() {
		if (!mPaused) {
			return;
		}

		mPaused = false;
		Logger.i(Logger.Type.Web, "Resume browser.");

		onResume();
	}
}
