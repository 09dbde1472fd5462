package com.pos.gvc.gvclibrary.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pos.gvc.gvclibrary.BwinURLSchemeDataExtractor;

import posdata.PosDataStore;
import session.Credentials;
import session.SessionManager;

import java.net.MalformedURLException;
import java.net.URL;

import com.dalmenia.betdroid_lib.R;

public class WebViewActivity extends Activity {

    /**
     * Filled from intent extras in onStart; a missing extra leaves the previous value, which is
     * null on the first start.
     */
    public String requestContent;
    public String urlContent;
    public String titleContent;

    public WebView webView;
    public TextView titleView;
    public ImageButton backButton;
    /**
     * Created once by initLoadingDialog; setLoadingVisible does nothing while it is null.
     */
    public Dialog loadingDialog;

    public final void initLoadingDialog(){
        if(loadingDialog == null){
            loadingDialog = new Dialog(this, android.R.style.Theme_Black);
            View contentView = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back can cancel the dialog, but a touch outside it cannot.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setContentView(contentView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the header, web view, title and back
        // button.
        setContentView(R.layout.gvc_web_view_activity);

        initLoadingDialog();
        initViews();
    }

    public final void initViews(){
        // The header color comes from the "header_color" extra, white if it is absent.
        findViewById(R.id.gvc_header).setBackgroundColor(getIntent().getIntExtra("header_color", Color.WHITE));
        webView = (WebView) findViewById(R.id.gvc_web_view);
        titleView = (TextView) findViewById(R.id.gvc_title);
        backButton = (ImageButton) findViewById(R.id.gvc_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without setting a result.
                finish();
            }
        });
        // The webViewClient field is built by its initializer when the activity is constructed, so
        // it already exists here.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the extras are read again and
        // setupWebView reloads the page each time.
        if(getIntent().hasExtra("requestContent"))
            requestContent = getIntent().getStringExtra("requestContent");
        if(getIntent().hasExtra("titleContent"))
            titleContent = getIntent().getStringExtra("titleContent");
        if(getIntent().hasExtra("urlContent"))
            urlContent = getIntent().getStringExtra("urlContent");

        setupWebView();
    }

    /**
     * The result code is always 2000; the status itself travels in the "MESSAGE" integer extra.
     */
    public final void finishWithResult(int mode){
        Intent result = new Intent();
        result.putExtra("MESSAGE", mode);
        setResult(2000, result);
        finish();
    }

    public final void setLoadingVisible(boolean visible){
        if (loadingDialog != null) {
            // The isShowing checks make repeated calls no-ops, since both page start and page
            // finish call this.
            if (visible && !loadingDialog.isShowing())
                loadingDialog.show();
            if (!visible && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }
    public final void loadContentUrl() {
        // Register and password are checked first; a nonzero session mode then picks the workflow
        // page before "post_login" is tested. With "post_login" and mode 1, the workflow URL
        // loads. If nothing matches, url stays null and nothing loads.
        String url = null;
        if (requestContent != null && requestContent.equals("register")) {
            titleView.setText(getResources().getString(R.string.gvc_register_title));
            url = buildRegisterUrl();
        } else if (requestContent != null && requestContent.equals("password")) {
            titleView.setText(getResources().getString(R.string.gvc_password_title));
            url = buildPasswordUrl();
        } else if (SessionManager.getInstance().getState().mode != 0) {
            titleView.setText(getResources().getString(R.string.gvc_post_login_title));
            url = buildDefaultUrl();
        } else if (requestContent != null && requestContent.equals("post_login")) {
            titleView.setText(getResources().getString(R.string.gvc_post_login_title));
            url = buildPostLoginUrl();
        }
        if (url != null) {
            // The dialog is shown at once rather than waiting for onPageStarted.
            webView.loadUrl(url);
            setLoadingVisible(true);
        }
    }

    public final boolean handleBwinUrl(String url){
        // Only these two schemes are consumed; returning false lets the WebView load every other
        // URL itself.
        if (url.startsWith("bwin://") || url.startsWith("bwinex://")) {
            // Returning true keeps the WebView from navigating to the link, and the activity stays
            // open.
            if(url.startsWith("bwin://NoSso") || url.startsWith("bwinex://NoSso")) {
                // Consumed without storing credentials.
                return true;
            }

            // The first segment is used as the auth token and the second as the user id.
            String authToken = BwinURLSchemeDataExtractor.getFirstSegment(url);
            String userId = BwinURLSchemeDataExtractor.getSecondSegment(url);
            // Both segments are needed. Otherwise a FAILURE toast shows, the activity stays open,
            // and the link is still consumed.
            if(authToken != null && userId != null) {
                Toast.makeText(this, "SUCCESS", Toast.LENGTH_SHORT).show();
                Credentials credentials = new Credentials(userId, authToken);
                SessionManager.getInstance().store(credentials);

                finishWithStatus();
            } else {
                Toast.makeText(this, "FAILURE", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Status 400 for password and 300 for register; otherwise 100 when session mode is nonzero,
     * else 200. The mode is read after the credentials are stored.
     */
    public final void finishWithStatus(){
        if(requestContent != null && requestContent.equals("password"))
            finishWithResult(400);
        else if(requestContent != null && requestContent.equals("register"))
            finishWithResult(300);
        else {
            if (SessionManager.getInstance().getState().mode != 0)
                finishWithResult(100);
            else
                finishWithResult(200);
        }
    }

    /**
     * Created by a field initializer, so it exists before onCreate and initViews can install it.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that the app handled the URL.
            return handleBwinUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setLoadingVisible(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoadingVisible(false);
        }
        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Loading stops first. The default superclass handling cancels the request, so the
            // page is not loaded. Any exception from these steps is only printed.
            try {
                webview.stopLoading();
                super.onReceivedSslError(webview, sslErrorHandler, sslError);
                showSslErrorDialog(webview, sslError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public void showSslErrorDialog(WebView webview, SslError sslError) {
            String message = webview.getContext().getString((R.string.ssl_error_dialog_message));
            String host = getSslHost(sslError);
            // The "-*host_name*-" placeholder is replaced by the host, or by the full URL when the
            // host cannot be parsed.
            message = message.replace("-*host_name*-", host != null? host : sslError.getUrl());
            AlertDialog.Builder builder = new AlertDialog.Builder(webview.getContext());
            // A null listener means OK only dismisses the dialog.
            builder.setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) null);
            builder.setMessage((CharSequence) message);
            builder.create().show();
        }
        // Returns null for a malformed URL so the caller falls back to the raw URL.
        public String getSslHost(SslError sslError) {
            try {
                return new URL(sslError.getUrl()).getHost();
            } catch (MalformedURLException e) {
                return null;
            }
        }
    };

    public void setupWebView() {
        // Settings applied before loadContentUrl take effect for the first load; the cookie and
        // database-path settings below are applied after loadUrl is called.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setGeolocationEnabled(true);

        loadContentUrl();

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // The database path is built from the application's package name.
        webView.getSettings().setDatabasePath("/data/data/" + getApplicationContext().getPackageName() + "/databases/");
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Each page opens without a session; the one it hands back through a bwin:// link is stored.
     */
    public final String buildPasswordUrl() {
        SessionManager.getInstance().prepare();
        return PosDataStore.getInstance().getUrls().forgotPasswordUrl;
    }

    public final String buildRegisterUrl() {
        SessionManager.getInstance().prepare();
        return PosDataStore.getInstance().getUrls().registrationUrl;
    }

    public final String buildPostLoginUrl() {
        SessionManager.getInstance().prepare();
        return PosDataStore.getInstance().getUrls().postLoginUrl;
    }

    /**
     * Used whenever the session mode is nonzero and requestContent is neither register nor
     * password.
     */
    public final String buildDefaultUrl() {
        SessionManager.getInstance().prepare();
        return PosDataStore.getInstance().getUrls().workFlowUrl;
    }
}
