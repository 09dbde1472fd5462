/*
 * Game screen that loads a URL from the launching intent into a web view that the application's
 * casino controller tunes and supplies a client for. The BROWSER_PROGRESS extra selects one of two
 * modes. In normal mode pause and resume are passed to the controller. In external-window mode,
 * used by instances that openNewTab starts for popup links, a progress chrome client is used and
 * the web view is released on every pause. In both modes a popup window gets a detached WebView
 * whose navigation opens another external-window instance. As a Casino.StateListener, logout and
 * disable close the screen.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.portal.Casino;
import com.dalmenia.betdroid_lib.portal.CasinoPageClient;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.web.chromeclient.BaseWebChromeClient;
import com.dalmenia.betdroid_lib.web.chromeclient.ProgressWebChromeClient;

/**
 * Activity which displays a web page.
 */
public class WebCasinoGamesActivity extends AbstractWebViewActivity implements Casino.StateListener {
    /**
     * Extra flag that selects external-window mode when true; openNewTab always sets it.
     */
    public static final String BROWSER_PROGRESS = "browser_show_progress_flag";
    private String mURL;
    /**
     * Both this flag and mURL are set in onCreate before super.onCreate runs, so they are already
     * known to any override the base class calls during its own onCreate.
     */
    private boolean mExternalWindow = false;
    /**
     * Created lazily on the first getWebViewClient call and reused after that, so the controller
     * builds only one client per activity.
     */
    private CasinoPageClient mWebViewClient;

    /**
     * The URL goes under the same extra key that onCreate reads, with BROWSER_PROGRESS set to
     * true. Popups opened from that new instance therefore also open as external-window instances.
     */
    private void openNewTab(WebView view, String url) {
        Intent intent = new Intent(view.getContext(), WebCasinoGamesActivity.class);
        intent.putExtra("intent.extra.transferred.url", url).putExtra(BROWSER_PROGRESS, true);
        startActivity(intent);
    }

    @Override
    public String getURL() {
        return mURL;
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        // External-window mode reports page progress to the layout's progress bar, while normal
        // mode below uses the base chrome client.
        if (mExternalWindow) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
            return new ProgressWebChromeClient(progressBar) {
                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // The new WebView is never attached to the layout; it only catches the popup's
                    // first navigation.
                    super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                    WebView newWebView = new WebView(view.getContext());

                    newWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                                       SslError error) {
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
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            // Returning true cancels the load in the popup, so each popup
                            // navigation opens a separate activity instead.
                            openNewTab(view, url);
                            return true;
                        }
                    });

                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    return true;
                }
            };
        }
        // Normal mode handles popups the same way as external mode, but without progress
        // reporting.
        return new BaseWebChromeClient() {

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
                        openNewTab(view, url);
                        return true;
                    }
                });

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        };
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        // The casino controller adjusts the web view after the base class setup.
        getBetdroidApplication().getCasinoController().tuneWebView(mWebView);
    }

    @Override
    public WebViewClient getWebViewClient() {
        if ( mWebViewClient == null ) {
            mWebViewClient = getBetdroidApplication().getCasinoController().createGameWebViewClient(this);
        }
        return mWebViewClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no extras at all, mURL stays null and the screen stays in normal mode.
        Bundle state = getIntent().getExtras();
        if (state != null) {
            mURL = state.getString("intent.extra.transferred.url");
            if (mURL == null) {
                finish();
            }
            mExternalWindow = state.getBoolean(BROWSER_PROGRESS, false);
        }
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Hardware acceleration is set on the window right after the base onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        if(BetdroidApplication.instance().getCasinoController() == null) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. It does nothing if the web view was already released in
        // onPause.
        utilizeWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly and does not step back through web history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Normal mode lets the controller pause the game with the live web view. External-window
        // mode releases the web view on every pause, and onResume does not recreate it.
        if (!mExternalWindow) {
            getBetdroidApplication().getCasinoController().onPauseGame(this, mWebView);
        } else {
            utilizeWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mExternalWindow) {
            getBetdroidApplication().getCasinoController().onResumeGame(this, mWebView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // the web view may already have been released in onPause
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }

    /**
     * Teardown steps: detach both clients, remove the view from its ViewGroup parent, post a
     * delayed destroy, and clear the field. If the view has no ViewGroup parent, only the clients
     * are cleared and mWebView is kept.
     */
    public final void utilizeWebView() {
        if (mWebView == null) {
            return;
        }
        WebView parent = mWebView;
        // Clearing the clients first stops further page or chrome callbacks from reaching this
        // activity during teardown.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        final ViewParent viewParent = parent.getParent();
        if (viewParent instanceof ViewGroup) {
            final ViewGroup container = (ViewGroup) parent.getParent();
            container.removeView(parent);

            final WebView zombie = parent;
            // Destruction is posted on the application's shared handler and delayed by the
            // platform's zoom-controls timeout, so it runs after the view has left the layout.
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Handler handler = BetdroidApplication.instance().getHandler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    zombie.destroy();
                }
            }, timeout);

            // Clearing the field marks the view as released, so later calls here and in onStop
            // skip it.
            mWebView = null;
        }
    }

    @Override
    public void onCasinoLogout() {
        // A casino logout is handled like a disable, which closes the screen.
        onDisabled();
    }

    @Override
    public void onDisabled() {
        finish();
    }

    @Override
    public void onEnabled() {

    }

    /**
     * Static entry point that opens a URL as a new external-window instance through the given
     * activity.
     */
    public static void openUrlInNewTab(WebCasinoGamesActivity activity, WebView webView, String url) {
        activity.openNewTab(webView, url);
    }

    public void setForceReloadCasinoLobby() {

    }
}
