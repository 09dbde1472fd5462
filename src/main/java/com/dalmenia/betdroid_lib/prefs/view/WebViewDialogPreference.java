/*
 * Dialog preference that shows the portal's general terms page in a WebView. Creating the dialog
 * view inflates the shared help layout and applies the app's default web settings. It then
 * installs a client that swaps the progress view for the WebView once loading finishes, and loads
 * the URL. A tracking event is recorded only for the preferencescreen_help_gtac key. Any failure
 * during this setup is logged and the inflated view is still returned; the builder title is set to
 * null.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;
import com.dalmenia.betdroid_lib.web.chromeclient.BaseWebChromeClient;
import com.dalmenia.betdroid_lib.web.chromeclient.ExternalWindowWebChromeClient;

import logging.AppLogger;

public class WebViewDialogPreference extends DialogPreference {

    /**
     * Kept in a field so that the page-finished callback can reach the progress view in the same
     * layout.
     */
    private View mDialogView;

    public WebViewDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View onCreateDialogView() {
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_help_webview, null);

        try {
            // Requires an Activity context backed by BetdroidApplication; otherwise the
            // ClassCastException is caught and logged below.
            Activity currentActivity = (Activity) getContext();
            BetdroidApplication app = (BetdroidApplication) currentActivity.getApplication();
            WebView webView = (WebView) mDialogView.findViewById(R.id.dialog_help_webview);

            app.getBrowserController().setupDefaultWebSettings(webView.getSettings());

            webView.setWebViewClient(new BaseWebViewClient(currentActivity, false, false) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    mDialogView.findViewById(R.id.dialog_help_progres).setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            });

            webView.setWebChromeClient(new ExternalWindowWebChromeClient(new BaseWebChromeClient()));

            // The same URL is loaded whatever the key is; the key only decides whether tracking
            // fires.
            webView.loadUrl(AppUrls.portal().getHelpGtac());

            // getKey() must be non-null here; a null key throws only after loading has started,
            // and the catch logs it.
            if (this.getKey().equals("preferencescreen_help_gtac")) {
                Tracker.handleHelpGeneralTermsConditionsPage();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return mDialogView;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        builder.setTitle(null);
    }

}
