/*
 * Standalone screen that loads a URL from the launching intent into a JavaScript-enabled WebView.
 * A full-screen loading dialog is shown when a page starts and hidden when it finishes. Mailto
 * links go to the system, URLs carrying a marker string go to the wrapper handler, and popup
 * windows get a detached WebView whose navigations open in a tab launched by the wrapper. The
 * header's title and its back, forward and reload buttons are set from intent extras, and a new
 * intent reloads the same view. Back steps through web history before the screen closes.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.WrapperUrlLoadingHandler;


/**
 * Activity which displays a web page.
 */
public class SelfStandingWebViewActivity extends FragmentActivity {
    /**
     * Intent extra keys. loadData requires the URL extra and treats the title and the three button
     * flags as optional, with each flag defaulting to false so its button is hidden.
     */
    public static final String START_ACT_URL_CONTENT = "urlContent";
    public static final String START_ACT_TITLE_CONTENT = "titleContent";
    public static final String START_ACT_REQUEST_CONTENT = "requestContent";
    public static final String START_ACT_ENABLE_BACKWARD = "enable_backward";
    public static final String START_ACT_ENABLE_FORWARD = "enable_forward";
    public static final String START_ACT_ENABLE_RELOAD = "enable_reload";

    /**
     * Assigned in onCreate. Every listener and doBack assume it is set from then on.
     */
    private WebView webView;

    /**
     * Created once by createProgressDialog. While it is null, showLoading does nothing.
     */
    private Dialog dialog;

    /**
     * Static helpers that let the anonymous click listeners and web clients reach the private web
     * view, back navigation and loading dialog.
     */
    public static WebView getWebView(SelfStandingWebViewActivity activity) {
        return activity.webView;
    }

    public static void goBackFromListener(SelfStandingWebViewActivity activity) {
        activity.doBack();
    }

    public static void setLoadingVisible(SelfStandingWebViewActivity activity, boolean show){
        activity.showLoading(show);
    }

    /**
     * The null guard keeps a single dialog across calls. The dialog uses a full-screen theme with
     * a transparent window background, so only the loading layout is visible. It can be cancelled
     * with back but not by touching outside.
     */
    private void createProgressDialog() {

        if (dialog == null) {
            dialog = new Dialog(this,android.R.style.Theme_Black);
            View view = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(view);
        }
    }

    /**
     * helper that hide/show dialog during web page loading
     *
     * @param showProgressbar true - show progress, false - hide progress bar
     */
    private void showLoading(boolean showProgressbar) {
        // Each call changes state only when needed: it shows only while hidden and dismisses only
        // while showing. Repeated started or finished callbacks, as during redirects, therefore
        // neither stack nor fail.
        if (dialog != null) {
            if (showProgressbar && !dialog.isShowing()){
                dialog.show();
            }
            if (!showProgressbar && dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_standing_web_view);

        // Color.parseColor throws IllegalArgumentException if a stored colour string is malformed,
        // and that would abort onCreate here.
        ActivityHelper.setStatusBarColor(this, Color.parseColor(Prefs.getStatusTopColor(this)),
                Color.parseColor(Prefs.getStatusBottomColor(this)));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The dialog must exist before loadData calls showLoading(true); otherwise the first page
        // would load with no indicator.
        createProgressDialog();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Paired with onPageStarted below. Each page start shows the dialog, and each
                // finish hides it.
                setLoadingVisible(SelfStandingWebViewActivity.this, false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setLoadingVisible(SelfStandingWebViewActivity.this, true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if(!EnvironmentManager.isProductionEnvironment()){
                    handler.proceed();
                    Logger.e(Logger.Type.Web, "ReceivedSslError() handler.proceed()");
                } else {
                    view.stopLoading();
                    super.onReceivedSslError(view, handler, error);
                    Utility.showSslErrorDialog(view, error);
                    Logger.e(Logger.Type.Web, "ReceivedSslError() error " + error.toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from loading the link. A mailto link is instead
                // handed to the system as an ACTION_VIEW intent.
                if (MailTo.isMailTo(url)) {
                    onInterceptMailToScheme(Uri.parse(url));
                    return true;
                }
                // If the wrapper handler throws, the exception is printed and control falls
                // through to the default handling below, so the URL loads in this WebView. A null
                // URL takes the same path through the caught exception.
                try {
                    if (url.contains("bwinex")) {
                        WrapperUrlLoadingHandler.getInstance().onInterceptBwinExUriScheme(url);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The base WebViewClient returns false, which lets this WebView load the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                WebView newWebView = new WebView(view.getContext());

                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                            SslError error) {
                        try
                        {
                            if(!EnvironmentManager.isProductionEnvironment()){
                                handler.proceed();
                                Logger.e(Logger.Type.Web, "ReceivedSslError() handler.proceed()");
                            } else {
                                view.stopLoading();
                                super.onReceivedSslError(view, handler, error);
                                Utility.showSslErrorDialog(view, error);
                                Logger.e(Logger.Type.Web, "ReceivedSslError() error " + error.toString());
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        // Every navigation the popup attempts opens through launchUrlInChromeTab
                        // with this activity, and true cancels the load inside the popup.
                        WrapperUrlLoadingHandler.launchUrlInChromeTab(SelfStandingWebViewActivity.this, url);                        
                        return true;
                    }
                });

                // The message carries a WebViewTransport. Setting the new view on it and sending
                // the message hands the popup to the opener, and returning true confirms the
                // window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        // The launch intent is the first source of data; onNewIntent reuses the same path for
        // later intents.
        loadData(getIntent());
    }

    /**
     * A null intent changes nothing. A missing or empty URL shows a toast and closes the screen.
     * Otherwise the URL is loaded, the loading dialog is shown, and the header is rebuilt from the
     * intent's title and flags.
     */
    private void loadData(Intent data){

        if (data != null){
            String targetUrl = data.getStringExtra(START_ACT_URL_CONTENT);
            if (TextUtils.isEmpty(targetUrl)) {
                Toast.makeText(this, "URL not found.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            webView.loadUrl(targetUrl);
            // The dialog is shown right away instead of waiting for onPageStarted, and because
            // showLoading only changes state when needed, the later callback does not show it
            // twice.
            showLoading(true);

            String titleHeaderString = data.getStringExtra(START_ACT_TITLE_CONTENT);
            boolean enableBack = data.getBooleanExtra(START_ACT_ENABLE_BACKWARD, false);
            boolean enableForward = data.getBooleanExtra(START_ACT_ENABLE_FORWARD, false);
            boolean enableReload = data.getBooleanExtra(START_ACT_ENABLE_RELOAD, false);

            prepareWebViewHeader(this,
                    titleHeaderString,
                    enableBack, enableForward, enableReload);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent's URL replaces the current page in the same WebView, and its header
        // settings are applied again. setIntent is not called, so getIntent() still returns the
        // first intent.
        loadData(intent);
        super.onNewIntent(intent);
    }

    public void onInterceptMailToScheme(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * A null or empty title becomes a blank header. The close button always finishes, even when
     * there is web history. The browse back, forward and refresh buttons are removed with GONE
     * unless their flags are true.
     */
    private void prepareWebViewHeader(FragmentActivity activity,
                                      String titleContent,
                                      boolean enableBackward,
                                      boolean enableForward,
                                      boolean enableReload) {

        TextView header = (TextView) activity.findViewById(R.id.header_title);

        if (TextUtils.isEmpty(titleContent)){
            titleContent = "";
        }

        header.setText(titleContent);

        // Despite its name, backBtn holds the close button; browse-back is handled by gBack below.
        ImageButton backBtn = (ImageButton) activity.findViewById(R.id.header_close_button);
        backBtn.setOnClickListener(getBrowseCloseClickListener());

        ImageButton gBack  = (ImageButton) activity.findViewById(R.id.header_browse_back);
        gBack.setOnClickListener(getBrowseBackClickListener());

        ImageButton gForward  = (ImageButton) activity.findViewById(R.id.header_browse_forward);
        gForward.setOnClickListener(getBrowseForwardClickListener());

        ImageButton gReload = (ImageButton) activity.findViewById(R.id.header_browse_refresh);
        gReload.setOnClickListener(getRefreshClickListener());

        // set buttons visibilities
        gBack.setVisibility(enableBackward ? View.VISIBLE:View.GONE);
        gForward.setVisibility(enableForward ? View.VISIBLE:View.GONE);
        gReload.setVisibility(enableReload ? View.VISIBLE:View.GONE);
    }

    /**
     * This uses the same rule as the hardware back key: go back in history when possible,
     * otherwise close.
     */
    private View.OnClickListener getBrowseBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackFromListener(SelfStandingWebViewActivity.this);
            }
        };
    }

    private View.OnClickListener getBrowseForwardClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward is ignored when there is no forward history.
                if (getWebView(SelfStandingWebViewActivity.this).canGoForward()) {
                    getWebView(SelfStandingWebViewActivity.this).goForward();
                }
            }
        };
    }

    private View.OnClickListener getRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebView(SelfStandingWebViewActivity.this).reload();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Hardware back steps back through web history and only closes the screen from the first
        // page.
        doBack();
    }

    private void doBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private View.OnClickListener getBrowseCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

}
