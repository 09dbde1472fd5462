/*
 * Shared WebViewClient that ties the container's web view to the app: it can serve intercepted
 * responses, injects a native messaging bridge, reports page loads and errors, handles SSL
 * failures by environment, routes special URLs and recovers from a lost renderer. getInstance
 * returns one lazily created instance, and init must run before any callback, since most paths
 * read mWebContainer, mActivity and mBwinWebView. ParentWebChromeClient re-inits this same
 * instance for pop-up windows and sets isNewWindowCreated, which shouldOverrideUrlLoading reads
 * and clears. Error reports to the event tracker sit in try blocks, so a failing report does not
 * escape the callback.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants;
import com.dalmenia.betdroid_lib.wrapper_handler.WrapperUrlLoadingHandler;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.norvomex.bwinwebviewengine.BWinWebView;

import logging.AppLogger;

public class ParentWebViewClient extends WebViewClient {

    public WebContainer mWebContainer;
    public Activity mActivity;
    /**
     * Taken from the container in init; script injection and one render-process log line use this
     * view, not the WebView passed to each callback.
     */
    public BWinWebView mBwinWebView;
    /**
     * Set when a pop-up window is created and cleared after one URL has been sent to a custom tab.
     */
    private boolean isNewWindowCreated;

    private static ParentWebViewClient instance;

    public static ParentWebViewClient getInstance() {
        if (instance == null) {
            instance = new ParentWebViewClient();
        }
        return instance;
    }

    public void init(Activity mActivity, WebContainer mWebContainer) {
        this.mActivity = mActivity;
        this.mWebContainer = mWebContainer;
        // A later init, as from onCreateWindow, rebinds all three fields for every callback on
        // this shared instance.
        this.mBwinWebView = mWebContainer.getWebView();
    }




    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
        String url = paramWebResourceRequest.getUrl().toString();
        // Interception applies only when the container injects the bridge itself and the URL is
        // non-empty.
        if (mWebContainer.isInjectBridge() && !TextUtils.isEmpty(url)) {
            if (mWebContainer.shouldInterceptUrl(url)) {
                try {
                    // If producing the intercepted response throws, the request falls through to
                    // the default, which returns null so the WebView loads it normally.
                    return mWebContainer.getInterceptedResponse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.shouldInterceptRequest(paramWebView, paramWebResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString) {
        return super.shouldInterceptRequest(paramWebView, paramString);
    }

    @Override
    public void onPageFinished(WebView paramWebView, String currentUrl) {

        AppLogger.i("single-webview-finished", "url-" + currentUrl);
        super.onPageFinished(paramWebView, currentUrl);
        // Sends an ON_PAGE_LOAD event as JSON text with the finished URL inserted as
        // parameters.URL.
        mWebContainer.onWebEvent("{\"eventName\": \"ON_PAGE_LOAD\",\"parameters\":{\"URL\":\"" + currentUrl + "\"}}");

        try {
                String environ = mWebContainer.getGlobalEnvironment();
                AppLogger.d("Performance", "getGlobalEnvironment===" + environ);
                // Case-insensitive prefix check: environments named QA2 or qa-stage get the
                // wrapper JS evaluated after each finished page, while null, empty or other names
                // skip it.
                if (!TextUtils.isEmpty(environ) && environ.toLowerCase().startsWith("qa")) {
                    mBwinWebView.evaluateJavascript(mWebContainer.getWrapperJsFunction(), null);
                    AppLogger.d("Performance", "onPageFinished=== wrapper JS function added manually..");
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLogger.d("Performance", "onPageFinished===" + currentUrl);
        AppLogger.i("single-app","webcontainer-isInvalidLobbyLoaded--"+ mWebContainer.isInvalidLobbyLoaded());

        // After the first finished page the flag is true, and later pages leave it as it is.
        if (!mWebContainer.isInvalidLobbyLoaded()) {

            mWebContainer.setInvalidLobbyLoaded(true);
        }
    }






   @Override
    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
       // The script defines window.messageToNative, which turns any message into JSON text and
       // passes it to JsNativeBridge.sendMessageToNative.
       final String urlToInject = "window.messageToNative = function messageToNative(message) {\n" + "    JsNativeBridge" + ".sendMessageToNative(JSON.stringify(message));\n" + "}";
       // Injected when the container does not inject the bridge itself, and for any URL containing
       // the fixed promo host string; it runs before super when the page starts.
       if (!mWebContainer.isInjectBridge() || paramString.contains("promo.brand.example")) {
            try {
                mBwinWebView.evaluateJavascript(urlToInject, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }



    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        try {
            // The report is sent only on API 23 and above; older devices get the default handling
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KibanaEventTracker.getInstance()
                        .sendWebViewError(mWebContainer.getWebViewErrorDetails(view), failingUrl, String.valueOf(errorCode), description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request,errorResponse);
        try{
            // Reports the HTTP status code and reason phrase with the view's current URL, which
            // can differ from the request that failed.
            KibanaEventTracker.getInstance().sendWebViewError(mWebContainer.getWebViewErrorDetails(view),view.getUrl(),String.valueOf(errorResponse.getStatusCode()),errorResponse.getReasonPhrase());
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        try {
            // Same API 23 gate as the older overload, with the code and description taken from the
            // WebResourceError.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KibanaEventTracker.getInstance()
                        .sendWebViewError(mWebContainer.getWebViewErrorDetails(view), view.getUrl(), String.valueOf(error.getErrorCode()), error.getDescription().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            // The error is reported before the environment check, so both branches are logged.
            KibanaEventTracker.getInstance().sendWebViewError(mWebContainer.getWebViewErrorDetails(view), view.getUrl(), String
                    .valueOf(error.getPrimaryError()), error.toString());
            // Outside production the load continues despite the certificate error.
            if (!EnvironmentManager.isProductionEnvironment()) {
                handler.proceed();
                Logger.e(Logger.Type.Web, "ReceivedSslError() handler.proceed()");
            } else {
                // In production the optional listener is told first, then loading stops, super
                // cancels the request, and a dialog shows the error.
                if (mWebContainer.getSslErrorListener() != null) {
                    mWebContainer.getSslErrorListener().onSslError(view, handler, error);
                }
                view.stopLoading();
                super.onReceivedSslError(view, handler, error);
                Utility.showSslErrorDialog(view, error);
                Logger.e(Logger.Type.Web, "ReceivedSslError() error " + error.toString());
            }
            // Both branches end by broadcasting a local ssl_error intent with the error text, sent
            // through mActivity, so init must have set it.
            Intent sslIntent = new Intent("ssl_error");
            sslIntent.putExtra("ssl_error", error.toString());
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(sslIntent);
        } catch (Exception ex) {
            AppLogger.d("Performance", "exception in SSLError handling::" + ex.toString());
            ex.printStackTrace();
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        AppLogger.d("webview##*","ParentWebiewclient-shouldOverrideUrlLoading");
        // Checks run in order: .apk anywhere in the URL with a download listener, then tel:, then
        // the pending pop-up flag, then the container's URL listener, then the default.
        if (url.contains(".apk") && mWebContainer.getDownloadListener() != null) {
            mWebContainer.getDownloadListener().startDownload(url);
            return true;
        }  else if (url.startsWith("tel:")) {
            AppLogger.d("webview##*","ParentWebiewclient-tel:");
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                // tel: links are consumed even when no dialer resolves; only an exception lets
                // them fall through to the later checks.
                if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                    mActivity.startActivity(intent);
                }
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isNewWindowCreated) {
            WrapperUrlLoadingHandler.launchUrlInChromeTab(mActivity,url);
            // Clearing here means only the first URL after onCreateWindow goes to a custom tab.
            isNewWindowCreated = false; //  reset value
            return true;
        }

        AppLogger.i("Performance", "shouldOverrideUrlLoading===" + url);
        // When a listener exists its answer is final; true stops the WebView from loading the URL.
        if (mWebContainer.getUrlLoadingListener() != null) {
            return mWebContainer.getUrlLoadingListener().handle(url);
        }
        return super.shouldOverrideUrlLoading(webView, url);

    }

    @Override
   public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
       // Only with the render-process preference on does this client take over: it may reload the
       // view, reports the loss, and returns true so the app process keeps running.
       if (Prefs.isRenderProcessEnabled(BetdroidApplication.instance())) {
           AppLogger.d("FIrebase", "render process1");

           // Reloading needs its own preference as well as a non-null view.
           if (view != null && Prefs.isEnableWebViewReload(BetdroidApplication.instance())){
               view.reload();
           }
           try {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                   AppLogger.d("FIrebase", "render process2");
                AppLogger.d("FIrebase", "url :" + mBwinWebView);
                   // didCrash exists only from API 26, so on API 26 and above the description ends
                   // with -true for a crash or -false when the system ended the renderer, and
                   // older versions omit it.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                       KibanaEventTracker.getInstance().sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), WebViewHelper.render_process_error_code, WebViewHelper.render_process_error_desc + "-" + detail.didCrash());

                   } else {
                       KibanaEventTracker.getInstance().sendWebViewError(CCBConstants.getWebViewVersionDetails(view), view.getUrl(), WebViewHelper.render_process_error_code, WebViewHelper.render_process_error_desc);

                   }
               }
           } catch (Exception e) {
               AppLogger.d("FIrebase", "render process");
               e.printStackTrace();
           }
           // A crashed renderer (not one the system stopped for memory) asks for a newer WebView.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail.didCrash() && mWebContainer.getWebViewUpdateListener() != null) {
               mWebContainer.getWebViewUpdateListener().onWebViewUpdateRequired();
           }
           return true;
       } else {
           AppLogger.d("FIrebase", "render process3");

           // super returns false, which lets the system end the app process for the lost renderer.
           return super.onRenderProcessGone(view, detail);
       }
   }

    public boolean isNewWindowCreated() {
        return isNewWindowCreated;
    }

    /**
     * Set to true by ParentWebChromeClient.onCreateWindow; shouldOverrideUrlLoading clears it
     * after use.
     */
    public void setNewWindowCreated(boolean newWindowCreated) {
        isNewWindowCreated = newWindowCreated;
    }
}
