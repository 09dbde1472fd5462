/*
 * Base WebViewClient for this package that logs each callback through Logger and reports three
 * error callbacks to KibanaEventTracker. Most overrides call the WebViewClient default first and
 * then log, so subclasses keep the platform behaviour unless they override again. The legacy
 * onReceivedError and the page, resource, history, scale and login callbacks only log and never
 * call super. Each report carries the WebView version details from CCBConstants, the WebView's
 * current URL, a code turned into text and a description.
 */
package com.dalmenia.betdroid_lib.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants;
import com.dalmenia.kibana.model.KibanaEventTracker;

/**
 * Base web view client that logs every callback and reports errors to Kibana.
 */
abstract class AbstractWebViewClient extends WebViewClient {

	/**
	 * Holds the runtime class name, so log lines name the concrete subclass in use rather than
	 * this base class.
	 */
	public final String TAG;

	public AbstractWebViewClient() {
		TAG = getClass().getName();
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		// The default handler sends dontResend, so the form is not resubmitted unless a subclass
		// overrides this.
		super.onFormResubmission(view, dontResend, resend);

		Logger.i(Logger.Type.Web, TAG + ".onFormResubmission(). Resend message: " + resend + ", not-resend message: " + dontResend);
	}

	@Override
	public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
		// The default implementation cancels the client certificate request.
		super.onReceivedClientCertRequest(view, request);

		Logger.i(Logger.Type.Web, TAG + ".onReceivedClientCertRequest() request=" + request);
	}

	@Override
	@Deprecated
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The log keeps failingUrl, while the report sends view.getUrl(); the numeric error code
		// is sent as text together with the description.
		Logger.e(Logger.Type.Web, TAG + ".onReceivedError() errorCode: " + errorCode + ", failingUrl=" + failingUrl + ", descr=" + description);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			KibanaEventTracker.getInstance()
					.sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), String.valueOf(errorCode), description);
		} else {
			KibanaEventTracker.getInstance()
					.sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), String.valueOf(errorCode), description);
		}
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		// The default implementation cancels the authentication request, so no credentials are
		// sent unless a subclass handles it.
		super.onReceivedHttpAuthRequest(view, handler, host, realm);

		Logger.i(Logger.Type.Web, TAG + ".onReceivedHttpAuthRequest() handler=" + handler + ", host=" + host + ", realm=" + realm);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);

		// The HTTP status, for example 404, is the error code in both the log and the report, and
		// the response reason phrase is the description.
		Logger.e(Logger.Type.Web, TAG + ".onReceivedHttpError() error " + errorResponse.getStatusCode() + ", failingUrl=" + request.getUrl());
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			KibanaEventTracker.getInstance()
					.sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), String.valueOf(errorResponse.getStatusCode()), errorResponse.getReasonPhrase());
		} else {
			KibanaEventTracker.getInstance()
					.sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), String.valueOf(errorResponse.getStatusCode()), errorResponse.getReasonPhrase());
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
		// The default implementation cancels the load; the report then carries the SslError
		// primary error constant and the SslError's text.
		super.onReceivedSslError(view, handler, e);

		Logger.i(Logger.Type.Web, TAG + ".onReceivedSslError() error=" + e);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			KibanaEventTracker.getInstance()
					.sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), String.valueOf(e.getPrimaryError()), e.toString());
		} else {
			KibanaEventTracker.getInstance()
					.sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), String.valueOf(e.getPrimaryError()), e.toString());
		}
	}

	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
		// The default implementation sends cancelMsg, which stops the redirect chain.
		super.onTooManyRedirects(view, cancelMsg, continueMsg);

		Logger.e(Logger.Type.Web, TAG + ".onTooManyRedirects()");
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		// The result from super passes through unchanged; this callback runs on a background
		// thread, so the logging here happens off the UI thread for every request.
		WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);

		Logger.i(Logger.Type.Web, TAG + ".shouldInterceptRequest() request: " + request.getUrl());
		return webResourceResponse;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.i(Logger.Type.Web, TAG + ".shouldOverrideUrlLoading() url: " + url);
		// Returning super's result keeps the default, which lets the WebView load the URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// Delegates unchanged; the WebView keeps its default key handling.
		return super.shouldOverrideKeyEvent(view, event);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		// This overload logs the error code, URL and description but sends no tracker report; only
		// the legacy overload reports.
		super.onReceivedError(view, request, error);

		Logger.e(Logger.Type.Web, TAG + ".onReceivedError() errorCode: " + error.getErrorCode() + ", failingUrl=" + request.getUrl() + ", descr=" + error.getDescription());
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		// This and the following page-lifecycle callbacks only log the URL, so WebView navigation
		// is unaffected by them.
		Logger.i(Logger.Type.Web, TAG + ".doUpdateVisitedHistory() url=" + url + ", reloaded = " + isReload);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Logger.i(Logger.Type.Web, TAG + ".onLoadResource() url: " + url);
	}

	@Override
	public void onPageCommitVisible(WebView view, String url) {
		Logger.i(Logger.Type.Web, TAG + ".onPageCommitVisible() url: " + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.i(Logger.Type.Web, TAG + ".onPageFinished() url: " + url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.i(Logger.Type.Web, TAG + ".onPageStarted() url: " + url);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
		// Only the method name is logged; realm, account and args are not written.
		Logger.i(Logger.Type.Web, TAG + ".onReceivedLoginRequest()");
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		// Both the old and the new scale factors are logged.
		Logger.i(Logger.Type.Web, TAG + ".onScaleChanged() Old = " + oldScale + ", new " + newScale);
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		// Key events the WebView did not consume are passed to the default handling unchanged.
		super.onUnhandledKeyEvent(view, event);
	}
}
