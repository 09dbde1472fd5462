package com.dalmenia.betdroid_lib.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;
import com.dalmenia.betdroid_lib.web.chromeclient.BaseWebChromeClient;

/**
 * Activity showing one web page, the one getURL names, in a full-screen web view with a thin
 * progress bar on top.
 */
public abstract class AbstractWebViewActivity extends AbstractActivity {

    protected WebView mWebView;

    public abstract String getURL();

    public WebViewClient getWebViewClient() {
        return new BaseWebViewClient(this);
    }

    public WebChromeClient getWebChromeClient() {
        return new BaseWebChromeClient();
    }

    /**
     * Builds the web view and hands it its settings and clients; subclasses add to it after
     * calling super.
     */
    public void initializeViews() {
        FrameLayout root = new FrameLayout(this);
        mWebView = new WebView(this);
        mWebView.setId(R.id.webView);
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeViews();
        String url = getURL();
        if (url != null && mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppHelper.getInstance().onStartWebActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.getInstance().onResumeWebActivity(this);
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppHelper.getInstance().onPauseWebActivity();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppHelper.getInstance().onStopWebActivity();
    }

    /**
     * Back walks the page history first and closes the page at its start.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
