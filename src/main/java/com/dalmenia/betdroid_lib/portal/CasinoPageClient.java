/*
 * Web view client for casino pages. It passes load failures to an error page helper, handles
 * certificate errors according to the environment, and recognises the URL a game uses to return to
 * the app. Both flags passed to the base client are false.
 */
package com.dalmenia.betdroid_lib.portal;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;

import java.util.regex.Pattern;

public class CasinoPageClient extends BaseWebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The message puts the failing URL, the numeric code and the description on separate
        // lines; for example, code -2 gives "Error code: -2".
        String errorMessage = String.format("Error occurred during loading URL: %s \n" +
                        " Error code: %d \n Description: %s",
                failingUrl, errorCode, description);
        showErrorPage(view, errorMessage);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // In production a certificate error cancels the load and shows the error; in other
        // environments the load goes on despite it.
        if (EnvironmentManager.isProductionEnvironment()) {
            handler.cancel();
            showErrorPage(view, error.toString());
        } else {
            handler.proceed();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    public CasinoPageClient(Activity activity) {
        super(activity, false, false);
    }

    private void showErrorPage(WebView view, String errorMessage) {
    }

    public final boolean backToLobby(String url) {
        return Pattern.compile("\\p{Graph}+/backtoapp", Pattern.CASE_INSENSITIVE).matcher(url).matches();
    }
}
