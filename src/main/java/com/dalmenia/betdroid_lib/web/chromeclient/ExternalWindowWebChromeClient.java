/*
 * Wraps another chrome client and replaces how requests for new windows are handled; every other
 * callback goes to the wrapped client through WebChromeClientDecorator. Each requested window
 * becomes a fresh WebView whose URL loads are handed off to activities instead of loading in
 * place. The new view goes back to the caller through the WebViewTransport carried in resultMsg,
 * and the message must be sent for the request to complete.
 */
package com.dalmenia.betdroid_lib.web.chromeclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Utility;

public class ExternalWindowWebChromeClient extends WebChromeClientDecorator {

  public ExternalWindowWebChromeClient(WebChromeClient decoratedClient) {
    // Must be set here, because every inherited callback calls through this field.
    this.decoratedClient = decoratedClient;
  }

  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    // This view is not added to any layout here; its client below catches the URLs the popup tries
    // to load.
    WebView newWebView = new WebView(view.getContext());
    newWebView.setWebViewClient(new WebViewClient() {


      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        try {
          // SSL errors are ignored outside the production environment
          if (!EnvironmentManager.isProductionEnvironment()) {

            handler.proceed();
            Logger.e(Logger.Type.Web, "ReceivedSslError() handler.proceed()");
          } else {
            webView.stopLoading();
            super.onReceivedSslError(webView, handler, error);
            Utility.showSslErrorDialog(webView, error);
            Logger.e(Logger.Type.Web, "ReceivedSslError() error " + error.toString());

          }
        } catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // In both guard cases, returning false lets the popup view load the URL itself.
        if (webView == null) {
          Logger.e(Logger.Type.Web, "ExternalWindowWebChromeClient onCreateWindow  shouldOverrideUrlLoading view=null url=" + url);
          return false;
        }
        // An Activity context is required because the intent started below has no
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(webView.getContext() instanceof Activity)) {
          Logger.e(Logger.Type.Web, "ExternalWindowWebChromeClient onCreateWindow  shouldOverrideUrlLoading webView.getContext()=" + webView.getContext() + " url=" + url);
          return false;
        }
        Context context = webView.getContext();
        // A deep-link intent from SystemHelper takes priority; on null, the URL falls back to
        // CommonWebViewActivity under the transferred-url extra.
        Intent i = SystemHelper.getDeepLinkIntent(context, url);
        if (i == null) {
          // Let's open this url in CommonWebViewActivity
          i = new Intent(context, CommonWebViewActivity.class);
          i.putExtra("intent.extra.transferred.url", url);
        }
        context.startActivity(i);
        // True stops the WebView from loading the URL, since an activity now handles it.
        return true;
      }

    });
    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
    transport.setWebView(newWebView);
    resultMsg.sendToTarget();

    // True tells the WebView that a window was supplied through the transport.
    return true;
  }
}
