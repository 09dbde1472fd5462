package com.dalmenia.betdroid_lib.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BuildConfig;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.UpdateStatus;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableWebViewDebugFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RefreshWebViewDataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UnifiedDataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UpdateSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificUrlConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.WebViewRefreshConfig;
import com.dalmenia.betdroid_lib.util.FontFix;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.List;
import java.util.Map;

import webcontainer.WebContainer;

/**
 * App-wide helpers for activities: version and device details, dialogs, locks and version
 * specific config.
 */
public class ActivityHelper {

    private static final String APP_TYPE_PLAY_STORE = "playstore";
    private static final String APP_TYPE_WEBSITE = "website";

    /**
     * A click lock lasts this long, so a second tap right after the first is ignored.
     */
    private static final long CLICK_LOCK_DURATION_MS = 500;

    private static volatile boolean sLockedUI;
    private static volatile long sStartFragmentAnimationTime;
    private static volatile long sClickLockedTime;

    // ----- versions ------------------------------------------------------------------------------

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int versionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * Text shown in the about dialog, e.g. " 5.2.1 (520)".
     */
    public static String versionString(Context context) {
        return " " + versionName(context) + " (" + versionCode(context) + ")";
    }

    /**
     * "5.2.1" gives {5, 2, 1}; parts that are not numbers count as 0.
     */
    public static int[] getVersionNameSplitForDots(String versionName) {
        if (versionName == null) {
            return new int[0];
        }
        String[] parts = versionName.split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                result[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                result[i] = 0;
            }
        }
        return result;
    }

    public static boolean isArrayIdentical(int[] first, int[] second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i < first.length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    public static String getOSDetails() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * User agent of the app's own requests, e.g. "com.example/5.2.1 (520; Android 14; Pixel 7)".
     */
    public static String agentString(Context context) {
        return getBundleId(context) + "/" + versionName(context) + " (" + versionCode(context)
                + "; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * "playstore" for a store build, "website" otherwise.
     */
    public static String getAppType(Context context) {
        return InitializeManager.isAppFromPlayMarket(context) ? APP_TYPE_PLAY_STORE : APP_TYPE_WEBSITE;
    }

    public static boolean isDebugEnabled() {
        return BuildConfig.DEBUG;
    }

    // ----- version specific config ---------------------------------------------------------------

    private static boolean isAppTypeMatching(Context context, String appType) {
        return appType == null || appType.isEmpty() || appType.equalsIgnoreCase(getAppType(context));
    }

    private static boolean containsVersion(Context context, List<String> versions) {
        return versions != null && versions.contains(versionName(context));
    }

    /**
     * True when this version of this app type is listed as exempt from the geo-block.
     */
    public static boolean noGeoBlock(Context context, AppConfig config) {
        VersionSpecificFeatureConfig noGeoblockConfig = config.getNoGeoblockConfig();
        return noGeoblockConfig != null
                && isAppTypeMatching(context, noGeoblockConfig.getApptype())
                && containsVersion(context, noGeoblockConfig.getAppVersions());
    }

    /**
     * A version listed as last supported must update, one listed as latest may update.
     */
    public static UpdateStatus getAppSpecificUpdateStatus(Context context, UpdateSpecificFeatureConfig config) {
        if (config == null || !isAppTypeMatching(context, config.getApptype())) {
            return UpdateStatus.not_required;
        }
        if (containsVersion(context, config.getLastSupportedVersions())) {
            return UpdateStatus.required;
        }
        if (containsVersion(context, config.getLatestVersions())) {
            return UpdateStatus.optional;
        }
        return UpdateStatus.not_required;
    }

    public static boolean isVersionSpecificWebviewDebugEnabled(Context context, EnableWebViewDebugFeatureConfig config) {
        return config != null && containsVersion(context, config.getAppVersions());
    }

    public static void setPromoWebviewDebuging(Context context, UnifiedDataConfig unifiedDataConfig) {
        Prefs.setEnablePromoWebViewDebug(context,
                isVersionSpecificWebviewDebugEnabled(context, unifiedDataConfig.enableWebViewDebugFeatureConfig));
    }

    /**
     * A web URL configured for this version replaces the portal web URL.
     */
    public static void setVersionSpecificWebUrl(Context context, AppConfig config) {
        VersionSpecificUrlConfig urlConfig = config.getVersionSpecificUrlConfig();
        if (urlConfig == null || urlConfig.getVersionSpecificUrlConfig() == null) {
            return;
        }
        Map<String, String> urls = urlConfig.getVersionSpecificUrlConfig();
        String url = urls.get(versionName(context));
        if (url != null && !url.isEmpty()) {
            config.getPortalConfig().setmWebUrl(url);
        }
    }

    /**
     * A version exempt from the geo-block stays enabled whatever the country check said.
     */
    public static void setEnableApp(Context context, AppConfig config) {
        if (noGeoBlock(context, config)) {
            config.getGeneralConfig().setEnableApp(true);
        }
    }

    /**
     * Reloads the page while refreshes configured for this Android version are left.
     */
    public static void refreshWebView(AppConfig config, Activity activity, WebContainer webContainer) {
        if (config.getFeaturesConfig() == null || webContainer == null) {
            return;
        }
        WebViewRefreshConfig refreshConfig = config.getFeaturesConfig().getWebViewRefreshConfig();
        if (refreshConfig == null) {
            return;
        }
        RefreshWebViewDataConfig dataConfig = refreshConfig.getRefreshWebViewDataConfig();
        if (dataConfig == null || !dataConfig.isEnable()) {
            return;
        }
        List<String> osVersions = dataConfig.getOsVersions();
        if (osVersions != null && !osVersions.isEmpty() && !osVersions.contains(Build.VERSION.RELEASE)) {
            return;
        }
        int count = Prefs.getWebviewRefreshCount(activity);
        if (count > 0 && webContainer.getWebView() != null) {
            Prefs.setWebviewRefreshCount(activity, count - 1);
            if (refreshConfig.isEnableProgressDialog()) {
                Dialog progressDialog = UiHelper.createProgressDialog(activity, activity.getString(R.string.string_empty));
                progressDialog.show();
                webContainer.setProgressDialog(progressDialog);
            }
            webContainer.getWebView().reload();
        }
    }

    // ----- views and dialogs ---------------------------------------------------------------------

    public static void initializeView(Activity activity, View view) {
        FontFix.fixtView(view);
        activity.setContentView(view);
    }

    /**
     * Loads the regulation logo page into the web views of the given view tree.
     */
    public static void initRegulationWebViews(View root, Context context) {
        if (root == null || context == null) {
            return;
        }
        String url = context.getString(R.string.regulation_logo_1_url);
        if (url == null || url.isEmpty()) {
            return;
        }
        loadRegulationUrl(root, url);
    }

    private static void loadRegulationUrl(View view, String url) {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            if (webView.getUrl() == null) {
                webView.setBackgroundColor(0);
                webView.loadUrl(url);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadRegulationUrl(group.getChildAt(i), url);
            }
        }
    }

    /**
     * Shows the dialog unless it is missing, already showing, or its activity is finishing.
     */
    public static void showWithCheck(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dialog.show();
    }

    public static void dismissWithCheck(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity(dialog.getContext());
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Colours the buttons of a shown dialog.
     */
    public static void setDiaButtoncolor(Context context, AlertDialog dialog, int colorResId) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        int color = ContextCompat.getColor(context, colorResId);
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int which : buttons) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    // ----- locks ---------------------------------------------------------------------------------

    /**
     * Set while a fragment animation runs; the start time is kept to know when it ends.
     */
    public static void setLockedUI(boolean locked) {
        if (locked) {
            sStartFragmentAnimationTime = SystemClock.uptimeMillis();
        }
        sLockedUI = locked;
    }

    public static boolean isLockedUI() {
        return sLockedUI;
    }

    public static long getStartFragmentAnimationTime() {
        return sStartFragmentAnimationTime;
    }

    public static void setClickLocked() {
        sClickLockedTime = SystemClock.uptimeMillis();
    }

    public static boolean isClickLocked() {
        return sClickLockedTime != 0 && SystemClock.uptimeMillis() - sClickLockedTime < CLICK_LOCK_DURATION_MS;
    }

    // ----- system screens ------------------------------------------------------------------------

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void gotoLocationSerViceSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Opens this app in the store app, or in the browser when no store app is there.
     */
    public static void openPlayStore() {
        Context context = BetdroidApplication.instance();
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }
}
