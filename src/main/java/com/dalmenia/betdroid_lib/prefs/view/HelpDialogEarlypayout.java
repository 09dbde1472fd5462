/*
 * Preference whose dialog shows the early-payout help page in a WebView. When the dialog view is
 * created, it records a tracking event, inflates the help layout and applies the app's default web
 * settings. It then installs clients and loads the portal's early-payout URL. When the page
 * finishes loading, the callback hides the progress view and reveals the WebView. Before the
 * dialog is shown, its title is set from string_empty, and the builder title is then set to null.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;
import com.dalmenia.betdroid_lib.web.chromeclient.BaseWebChromeClient;
import com.dalmenia.betdroid_lib.web.chromeclient.ExternalWindowWebChromeClient;

public class HelpDialogEarlypayout extends HelpDialogPreference {

    /**
     * Kept in a field so that the anonymous WebViewClient can find the progress view in the same
     * inflated layout after the page loads.
     */
    private View mDialogView;

    public HelpDialogEarlypayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpDialogEarlypayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateDialogView() {
        Tracker.handleHelpEarlyPayoutPage(AppHelper.getInstance().getCurrentActivity());

        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_help_webview, null);

        try {
            WebView webView = ((WebView) mDialogView.findViewById(R.id.dialog_help_webview));
            // The preference context must be an Activity whose application is a
            // BetdroidApplication; if either cast fails, the catch prints the trace and the view
            // is returned without a page loaded.
            Activity currentActivity = (Activity) getContext();
            BetdroidApplication app = (BetdroidApplication) currentActivity.getApplication();
            app.getBrowserController().setupDefaultWebSettings(webView.getSettings());

            webView.setWebViewClient(new BaseWebViewClient(currentActivity, false, false) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    mDialogView.findViewById(R.id.dialog_help_progres).setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            });

            webView.setWebChromeClient(new ExternalWindowWebChromeClient(new BaseWebChromeClient()));
            webView.loadUrl(AppUrls.portal().getHelpEarlyPayout());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDialogView;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Runs after the parent has prepared the builder, so the null title replaces whatever
        // title the parent set.
        builder.setTitle(null);
    }

    @Override
    public void performShowDialog() {
        // Set before super.performShowDialog so that it applies to the dialog about to be built.
        setDialogTitle(R.string.string_empty);

        super.performShowDialog();
    }
}
