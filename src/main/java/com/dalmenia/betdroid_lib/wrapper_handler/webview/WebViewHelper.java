/*
 * Sets up the app's WebViews: it decides whether remote WebView debugging is on, creates the
 * shared browser controller, and reacts to an exception that points to a missing WebView by
 * showing a dialog that links to a store page. Every method is static and reads its settings from
 * Prefs and the BetdroidApplication singleton. The class keeps no state apart from two public
 * string constants.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BuildConfig;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.flavours.Flavour;
import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.EpcotAlertDialog;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.web.BrowserController;

public class WebViewHelper {


    /**
     * Public code and description for a render-process error, readable by other classes.
     */
    public static String render_process_error_code="6388";
    public static String render_process_error_desc="render process error";

    /**
     * The settings-icon flag or either test flavour forces debugging on. Otherwise a standalone
     * app follows the WebView-debug pref. A non-standalone app follows that pref when
     * isValidSate() is true, and the promo pref when it is false. The switch applies to the whole
     * process.
     */
    public static void setEnableWebViewInspect(Activity activity) {
        if (Prefs.isSettingsiconEnabled(activity) || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodMarketTest.name()) || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodTest.name())) {
            WebView.setWebContentsDebuggingEnabled(true);
        }else if (BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            WebView.setWebContentsDebuggingEnabled(Prefs.isEnableWebViewDebug(BetdroidApplication.instance()));
        } else {
            if (BetdroidApplication.instance().isValidSate()) {
                WebView.setWebContentsDebuggingEnabled(Prefs.isEnableWebViewDebug(BetdroidApplication.instance()));
            } else {
                WebView.setWebContentsDebuggingEnabled(Prefs.isEnablePromoWebViewDebug(BetdroidApplication.instance()));
            }
        }
    }

    /**
     * Unlike setEnableWebViewInspect, this only ever switches debugging on, so a failed check
     * leaves any earlier setting unchanged.
     */
    public static void enableWebViewDebugging(Context context) {
        if (Prefs.isSettingsiconEnabled(context) || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodMarketTest.name()) || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodTest.name())) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    public static void initWebViewController(final Activity activity){
        // Each call builds a new BrowserController for the given activity and passes it to the
        // application instance.
        BetdroidApplication.instance().setmBrowserController(new BrowserController(BetdroidApplication.instance(), activity));

    }

    public static void handleWebViewNotInstalled(final Activity activity, Exception e) {
        // A match needs the feature flag, a non-null message, and the configured keyword inside
        // the lowercased message. The keyword itself is not lowercased, so "webview" matches "No
        // WebView found" but "WebView" never matches.
        if (Prefs.isWebviewNotFound(activity) && e.getMessage() != null && e.getMessage().toLowerCase().contains(Prefs.getNoWebviewKeyword(activity))) {
            // Both branches show the same title, text and button, and that button opens the store
            // page; only the dialog style differs.
            if (Prefs.isEpcotEnabled(activity)) {
                new EpcotAlertDialog.Builder(activity).title(Prefs.getWebViewNotFoundDlgTitle(activity))
                        .message(Prefs.getWebViewNotFoundDlgText(activity))
                        .positiveButton(Prefs.getWebViewNotFoundDlgButton(activity))
                        .setListener(new DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                openWebViewAppInPlayStore(activity);
                            }
                        }).build().show();
            } else {
                UiHelper.showDialog(activity, Prefs.getWebViewNotFoundDlgTitle(activity), Prefs.getWebViewNotFoundDlgText(activity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWebViewAppInPlayStore(activity);
                    }
                }, null, Prefs.getWebViewNotFoundDlgButton(activity), null);
            }


        }
    }


    public static void openWebViewAppInPlayStore(Context context) {
        // The URL comes from Prefs. If no app can handle it, startActivity throws
        // ActivityNotFoundException, which reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Prefs.getUpdateWebviewUrl(context))));
    }
}
