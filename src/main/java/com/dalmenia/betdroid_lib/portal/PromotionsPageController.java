/*
 * Loads the promotions URL into the home web view and routes the user's taps out of it. A static
 * product parameter set from outside is added once to the home URL and then cleared, and onUpdate
 * reloads when a newly set product differs from the one last used. isFirstLoad is set when the
 * home or post-login URL starts loading and cleared when any page finishes. While it is clear,
 * taps go to handlePromotionTap, which opens PDFs externally, sends login-required links to the
 * login screen and keeps their return URL, and opens other links as deep links or in a separate
 * web activity.
 */
package com.dalmenia.betdroid_lib.portal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;
import com.dalmenia.betdroid_lib.web.chromeclient.ProgressWebChromeClient;

import logging.AppLogger;

// ------------------------------------------------------------------------ //
//																			//
// Description: The Promotion Page.									        //
//		 					                                                //
// ------------------------------------------------------------------------ //

public class PromotionsPageController extends PortalHomePageController {

    /**
     * Static so a caller can set it before this controller exists; it is shared by all instances
     * and used up by the next loadHomeUrl.
     */
    private static String mProductParameter = null;

    /**
     * The product last added to the home URL; onUpdate compares against it ignoring case, so
     * setting the same value again does not reload.
     */
    private String mCurrentProductParameter;

    /**
     * True from the start of the home or post-login page until any page finishes; while it is
     * true, URL loads are not intercepted.
     */
    private boolean isFirstLoad;
    private String mHomeURL;
    /**
     * Return URL taken from a login-required link's "rurl" parameter; it is cleared once that URL
     * starts loading.
     */
    private String mPostLoginUrl;

    @Override
    public int getActiveIndex() {
        return 0;
    }

    public PromotionsPageController(HomeActivityWrapper activity, ContentDescription[] description) {
        super(activity, description);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mProductParameter != null &&
                !mProductParameter.equalsIgnoreCase(mCurrentProductParameter)) {
            loadHomeUrl();
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        loadHomeUrl();
    }

    @Override
    public void receiveLoginMessage() {
        super.receiveLoginMessage();
        if (mPostLoginUrl != null) {
            String prefix = mPostLoginUrl.contains("?") ? "&lang=" : "?lang=";

            // The host is checked before the URL is extended; the session key follows the
            // language, so a "?" is already present when "&sessionKey=" is added.
            boolean portalHost = isPortalHost(mPostLoginUrl);

            mPostLoginUrl = mPostLoginUrl + prefix +
                    BwinLanguage.getLanguagePrefix();

            if (portalHost) {
                mPostLoginUrl = mPostLoginUrl +
                        "&sessionKey=" +
                        Session.instance().getSsoTokenString();
            }

            // The loaded string equals mPostLoginUrl, which lets onPageStarted treat it as a first
            // load and clear the field.
            mWebView.loadUrl(mPostLoginUrl);
        } else {
            loadHomeUrl();
        }
    }

    @Override
    public void receiveLogoutMessage() {
        super.receiveLogoutMessage();
        loadHomeUrl();
    }

    private boolean isPortalHost(String url) {
        Uri target = Uri.parse(url);
        // The promotions URL defines the portal origin: scheme and host must both match, ignoring
        // case, and a URL without either never counts.
        Uri home = Uri.parse(AppUrls.portal().getPromotions());
        String targetHost = target.getHost();
        String targetScheme = target.getScheme();
        return targetHost != null && targetScheme != null
                && targetHost.equalsIgnoreCase(home.getHost())
                && targetScheme.equalsIgnoreCase(home.getScheme());
    }

    private void loadHomeUrl() {
        mHomeURL = AppUrls.portal().getPromotions();

        if (mProductParameter != null) {
            // The parameter is used for this one load only: it is remembered as the current
            // product and the static field is cleared.
            mHomeURL += "&product=" + mProductParameter;
            mCurrentProductParameter = mProductParameter;
            mProductParameter = null;
        }

        mWebView.loadUrl(mHomeURL);
    }

    @Override
    public WebChromeClient getWebChromeClient(ProgressBar processBar) {
        return new ProgressWebChromeClient(processBar) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
                // A new plain web view is handed to the window transport, so popups load there
                // under the client set below rather than this controller's main client.
                final WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Reads the main page's isFirstLoad flag, which this popup client never
                        // changes.
                        if (!isFirstLoad && mHomeActivity != null) {
                            return handlePromotionTap(url);
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        try {
                            // Outside production the certificate error is passed over and loading
                            // continues; in production the load stops, the default handling runs
                            // and a dialog shows the error. Exceptions are only printed.
                            if (!EnvironmentManager.isProductionEnvironment()) {
                                handler.proceed();
                                AppLogger.logDebug(AppLogger.ReportCategory.Web, "ReceivedSslError() handler.proceed()");
                            } else {
                                view.stopLoading();
                                super.onReceivedSslError(view, handler, error);
                                Utility.showSslErrorDialog(view, error);
                                AppLogger.logDebug(AppLogger.ReportCategory.Web, "ReceivedSslError() error " + error.toString());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        };
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new BaseWebViewClient(mHomeActivity, false, false) {
            @Override
            public void onPageStarted(WebView view, String startUrl, Bitmap bitmap) {
                super.onPageStarted(view, startUrl, bitmap);
                // Both checks compare against the exact string that was loaded, so a redirect to a
                // different URL does not set the flag.
                if (startUrl.equals(mHomeURL)) {
                    isFirstLoad = true;
                }
                if (startUrl.equals(mPostLoginUrl)) {
                    isFirstLoad = true;
                    mPostLoginUrl = null;
                }
            }

            @Override
            public boolean onShouldOverrideUrlLoading(WebView view, Uri uri, String url) {
                if (!isFirstLoad && mHomeActivity != null) {
                    // A no-SSO URL logs out a logged-in user and, in either case, blanks the page
                    // instead of following the link.
                    if (Portal.noSsoURL(url)) {
                        if (mHomeActivity.isLoggedIn()) {
                            Authorize.instance().logout(view.getContext());
                            mWebView.loadUrl("about:blank");
                        } else {
                            mWebView.loadUrl("about:blank");
                        }
                        return true;
                    }

                    return handlePromotionTap(url);
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Any finished page, including a blank or error page, ends the first-load window,
                // so later loads are intercepted.
                isFirstLoad = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error replaces the page with a blank one.
                mWebView.loadUrl("about:blank");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // This main client cancels every certificate error whatever the environment,
                // unlike the popup client.
                handler.cancel();
            }
        };
    }

    private boolean handlePromotionTap(String url) {
        AppLogger.logInfo(AppLogger.ReportCategory.DeepLink, "PromotionsFragment handlePromotionTap() " + url);

        Tracker.handlePromotionTap(mHomeActivity);

        Uri uri = Uri.parse(url);
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null && lastPathSegment.endsWith(".pdf")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            mHomeActivity.startActivity(browserIntent);
            return true;
        }

        if (Portal.requireLoginURL(url)) {
            // The "rurl" parameter, found ignoring case, is kept so receiveLoginMessage can open
            // it after login; if none is stored, login loads the home URL instead.
            mPostLoginUrl = StringHelper.getQueryParameterIgnoreCase(uri, "rurl");
            mHomeActivity.getHomeFManager().openLogin(SlideDirection.DOWN, false);
            return true;
        }

        Intent intent = SystemHelper.getDeepLinkIntent(mHomeActivity, url);
        // With no deep-link match, the URL opens in a separate web view activity, passed to it as
        // an extra.
        if (intent == null) {
            Intent commonWebIntent = new Intent(mHomeActivity, CommonWebViewActivity.class);
            commonWebIntent.putExtra("intent.extra.transferred.url", url);
            intent = commonWebIntent;
        }
        mHomeActivity.startActivity(intent);
        return true;
    }

    public static void setProductParameter(String productParameter) {
        // Takes effect on the next loadHomeUrl, or on onUpdate when it differs from the current
        // product.
        mProductParameter = productParameter;
    }
}
