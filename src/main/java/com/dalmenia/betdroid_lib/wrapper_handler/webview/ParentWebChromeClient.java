/*
 * Shared WebChromeClient that links a WebContainer and the host activity to page-level browser
 * events. getInstance hands out one lazily created instance, and init must run before any
 * callback, since they read the container and activity it stores. It creates pop-up windows served
 * by the shared ParentWebViewClient, closes the container's progress dialog when loading
 * completes, forwards titles to the activity, lets the container handle file picking, and asks the
 * user before granting location or protected-resource access.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import logging.AppLogger;

public class ParentWebChromeClient extends WebChromeClient {

    private String TAG = ParentWebChromeClient.class.getName();
    /**
     * init casts the given Activity to this type, so passing any other activity throws
     * ClassCastException.
     */
    private HomeActivityWrapper mActivity;
    private WebContainer mWebContainer;

    private static ParentWebChromeClient instance;

    public static ParentWebChromeClient getInstance() {
        if (instance == null) {
            instance = new ParentWebChromeClient();
        }
        return instance;
    }

    /**
     * A later call replaces the container and activity for every user of the shared instance.
     */
    public void init(WebContainer mWebContainer,  Activity mActivity) {
        this.mWebContainer = mWebContainer;
        this.mActivity = (HomeActivityWrapper) mActivity;
    }




    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        AppLogger.d("webview##*","chromeclint-onCreateWindow");
        // The pop-up gets a fresh WebView but the same shared ParentWebViewClient, rebound to this
        // container and activity.
        WebView newWebView = new WebView(view.getContext());

        ParentWebViewClient client = ParentWebViewClient.getInstance();
        client.init(mActivity,mWebContainer);
        // The flag makes that client's next shouldOverrideUrlLoading open the URL in a custom tab
        // instead of loading it in the pop-up.
        client.setNewWindowCreated(true);
        newWebView.setWebViewClient(client);
        // The WebView passes a WebViewTransport in the message; setting the new view on it and
        // sending the message completes window creation, and returning true reports that a window
        // was made.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 100 is the final progress value; the dialog is dismissed only then, and only if the
        // container has one.
        if (newProgress == 100) {
            if (mWebContainer.getProgressDialog() != null) {
                AppLogger.d("refres##","cw-onProgressChanged");
                mWebContainer.getProgressDialog().dismiss();
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mActivity.onReceiveTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Reporting the custom view as hidden right away means a requested full-screen view is not
        // kept on screen.
        callback.onCustomViewHidden();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Without a container file chooser, the WebView's default handling is used.
        if (mWebContainer.getFileChooser() != null) {
            return mWebContainer.getFileChooser().handleFileChooser(filePathCallback, fileChooserParams);
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Not cancelable, so the dialog closes only through a button, and each button answers the
        // callback.
        new AlertDialog.Builder(mActivity)
                .setMessage(origin + " wants to use your location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The last argument false means the grant is not kept beyond the current
                        // page, so later pages can prompt again.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        new AlertDialog.Builder(mActivity)
                .setMessage(request.getOrigin() + " wants to use your camera, microphone or other protected resources.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK grants every resource the page asked for at once; there is no choice
                        // per resource.
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setCancelable(false)
                .show();
    }
    
}
