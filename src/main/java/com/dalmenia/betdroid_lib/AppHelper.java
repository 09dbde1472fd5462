/*
 * Holds the app-wide activity state, fed by activity lifecycle callbacks, plus static helpers for
 * URLs, lists and balance updates. Each start, resume, pause and stop callback updates shared
 * fields: the running activity, the resumed activity, the resumed home activity, and a flag for a
 * just-paused web view. Each resume also checks the session and then starts fingerprint login,
 * starts background login, or logs out. Maintenance messages queue until a home activity is
 * resumed. setInstance must be called before getInstance is used, because checkLoginSession asks
 * the installed instance for the home activity class.
 */
package com.dalmenia.betdroid_lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.AbstractActivityWithAppMenu;
import com.dalmenia.betdroid_lib.ui.activity.AbstractWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.util.Broadcast;
import com.dalmenia.betdroid_lib.util.Logger;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import background.BackgroundTask;

public class AppHelper {
    /**
     * Set on any resume and cleared on any pause, so it is null while no activity is in the
     * foreground.
     */
    public Activity mCurrentActivity;
    /**
     * The home activity between onResumeContentActivity and onPauseContentActivity; maintenance
     * dialogs are shown only on it.
     */
    public HomeActivity mCurrentContentActivity;

    /**
     * Null until setInstance is called; getInstance returns whatever was installed.
     */
    private static AppHelper instance;
    /**
     * Set once the maintenance dialog is shown; nothing in this class clears it, so after that
     * tryToShowMaintenanceMessage only queues the message.
     */
    private boolean hasDialogOnScreen;
    /**
     * Pending maintenance message, consumed on the next onResumeContentActivity.
     */
    private boolean hasMaintenanceMessage;
    private boolean isSwipeBackAvailable = true;
    /**
     * Tracks start/stop rather than resume/pause, so unlike mCurrentActivity it keeps its value
     * while an activity is paused but still visible.
     */
    public Activity mCurrentNonStopedActivity;
    /**
     * Set by onPauseWebActivity and cleared at the end of onResumeActivity, so checkLoginSession
     * sees it only on the first resume after a web view was paused.
     */
    private boolean isLastActivityWasWebView = false;

    /**
     * Linear scan with equalsIgnoreCase, so "ABC" matches "abc"; a null or empty list gives false,
     * and a null s matches no item.
     */
    public static boolean containsCaseInsensitive(String s, ArrayList<String> list) {
        if (list == null || list.size() == 0) {
            return false;
        }

        for (String listItem : list) {
            if (listItem.equalsIgnoreCase(s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan for a Set; Set.contains would be case-sensitive, so every element is compared
     * instead.
     */
    public static boolean containsCaseInsensitiveSet(String s, Set<String> list) {
        if (list == null || list.size() == 0) {
            return false;
        }

        for (String listItem : list) {
            if (listItem.equalsIgnoreCase(s)) {
                return true;
            }
        }

        return false;
    }

    public static void forceExitFromApp() {
        // The flag is set before the kill so that, if the process survives, onResumeActivity tries
        // the exit again on the next resume.
        AppState.isForceExitFromApp = true;

        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception skip) {
        }
    }

    public static String formatTime(Date date) {
        // A new formatter per call, because SimpleDateFormat isn't thread-safe; output uses the
        // default locale and time zone with weekday, day, month, year, 24-hour time and zone.
        SimpleDateFormat format = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z");
        return format.format(date);
    }

    /**
     * Returns the URI host. It returns "" for a null or unparsable url, or one without a host such
     * as the relative path "/a/b".
     */
    public static String getDomainName(String url) {
        try {
            Logger.i(Logger.Type.appsflyer, "Apphelper-getDomain-" + url);
            URI uri = new URI(url);
            String domain = uri.getHost();

            if (domain != null) {
                return domain;
            }
        } catch (Exception ex) {

        }
        return "";
    }

    /**
     * True when url starts with (or equals) any non-empty configured blocked prefix. A missing
     * config gives false. Any exception, such as from a null url checked against a non-empty
     * prefix, also gives false.
     */
    public static boolean isVanillaBlocked(String url) {
        try {
            if (AppConfig.instance().getVanillablockeddataConfig() != null &&
                    AppConfig.instance().getVanillablockeddataConfig().getVanillaAppBlockedUrls() != null) {
                List<String> blackListURLs = AppConfig.instance().getVanillablockeddataConfig().getVanillaAppBlockedUrls();
                for (String blackListURL : blackListURLs) {
                    if (!TextUtils.isEmpty(blackListURL) && (url.equals(blackListURL) || url.startsWith(blackListURL))) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }

        return false;
    }


    /**
     * Only a HomeActivity can open the login screen; any other activity is ignored.
     */
    public static void openLogin(Activity activity, boolean quickLogin, boolean changeFastToNormal) {
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).getHomeFManager()
                    .openLogin(SlideDirection.DOWN, quickLogin, changeFastToNormal);
        }
    }

    public static String replaceHostInUrl(String url, String newHost)  {
        if (url == null || newHost == null) {
            return url;
        }

        try {

            URL origUrl = new URL(url);

            boolean newHostHasPort = newHost.indexOf(":") != -1;
            int origPort = origUrl.getPort();

            int newPort = -1;

            if (newHostHasPort) {
                URL newHostUrl = new URL("http://" + newHost);

                newHost = newHostUrl.getHost();
                newPort = newHostUrl.getPort();
            } else {
                newPort = -1;
            }

            String protocol = origUrl.getProtocol();
            boolean isHttpSecure = protocol.equals("https");

            // A port matching the scheme default collapses to -1 so it is omitted: https with
            // "h:443" gives no port, while http with "h:443" keeps ":443".
            boolean port443 = newPort == 443 && isHttpSecure;
            boolean port80 = newPort == 80 && !isHttpSecure;
            boolean isDefaultPort = port443 || port80;

            if (isDefaultPort) {
                newPort = -1;
            }

            // Protocol and file (path plus query) come from the original url; only host and port
            // change.
            return new URL(origUrl.getProtocol(),
                           newHost,
                           newPort,
                           origUrl.getFile()).toString();
        } catch (MalformedURLException e) {
            // Parse failures become an unchecked RuntimeException, so callers need their own
            // catch.
            throw new RuntimeException("Couldnt replace host in url, originalUrl=" + url +
                                           ", newHost=" + newHost);
        }
    }

    /**
     * A null balance is ignored, and without user data nothing is stored, broadcast or tracked.
     * Otherwise the balance is stored first, then its amount string and currency are broadcast,
     * then the tracker is told.
     */
    public static void updateBalance(Balance balance) {
        if (balance != null) {
            Userdata userdata = BetdroidApplication.instance().getUserData();
            if (userdata != null) {
                userdata.setBalance(balance);
            } else {
                return;
            }

            Broadcast.sendBroadcast(BetdroidApplication.instance(),
                    Broadcast.Event.MY_BALANCE_UPDATED,
                    balance.toAmountString(), balance.getCurrency());

            Tracker.handleMyBalanceUpdated(balance);
        }
    }

    public void checkLoginSession(Activity context) {
        // Acts only when the session is invalid, a login was recorded and the activity is a
        // FragmentActivity; the cast at the background-login call relies on that.
        if (!Session.instance().isValid() && AppState.wasLoggedIn.get() && context instanceof FragmentActivity) {
            // A web view activity only hands off to the home activity with a session-loss extra.
            // It returns before wasLoggedIn is cleared, so the check runs again when home resumes.
            if (context instanceof AbstractWebViewActivity) {
                final Intent intent = new Intent(context, getInstance().getHomeActivityClass());
                intent.putExtra("session_loss_on_in_app_browser", true);
                context.startActivity(intent);
                return;
            }

            // Cleared before recovery starts, so later resumes don't repeat it.
            AppState.wasLoggedIn.set(false);

            boolean isViewBettingHome = context instanceof HomeActivity;

            // Home resumed right after a web view paused: mark its intent so the loss is reported
            // as happening in the in-app browser.
            if (isViewBettingHome && isLastActivityWasWebView) {
                context.getIntent().putExtra("session_loss_on_in_app_browser", true);
            }

            // Fingerprint path: a home activity gets an intent extra, and any other activity
            // defers the prompt to the next home resume. When autologin and fingerprint are
            // ignored, logout happens now without clearing credentials; otherwise logout waits for
            // a fingerprint error.
            if (AutoLoginHelper.getInstance().needUseFingerprintLogin()) {
                Logger.i(Logger.Type.Autologin, "AppHelper.onResumeActivity() logout. Fingerprint authentication will be showed (or after session lost dialog)");
                AutoLoginHelper.getInstance().setBackgroundFingerprintStarted(false);

                if (isViewBettingHome) {
                    context.getIntent().putExtra("fingerprint_login", true);
                } else {
                    AutoLoginHelper.getInstance().setShowFingerprintOnHomeActivityResume(true);
                }

                if (AutoLoginHelper.getInstance().ignoreAutologinAndFingerprint()) {
                    Authorize.instance().logout(context, false);
                } else {
                    AutoLoginHelper.getInstance().setLogoutOnFingerprintError(true);
                }
            } else {

                // The started flag is reset before trying again. If background login can't start,
                // the user is logged out, with credentials cleared unless autologin and
                // fingerprint are ignored.
                AutoLoginHelper.getInstance().setBackgroundAutoLoginStarted(false);
                if (!AutoLoginHelper.getInstance().startTryBackgroundLogin((FragmentActivity) context, true)) {
                    Logger.i(Logger.Type.Autologin, "AppHelper.onResumeActivity() logout with clearing credentials");
                    boolean clearCredentials = !AutoLoginHelper.getInstance().ignoreAutologinAndFingerprint();
                    Authorize.instance().logout(context, clearCredentials);
                }
            }
        }
    }

    public boolean hasBetDetailsAAMSInfo() {
        return false;
    }

    /**
     * Read through getInstance() in checkLoginSession, so the installed instance decides where a
     * web view redirects.
     */
    public Class<?> getHomeActivityClass() {
        return HomeActivity.class;
    }

    public Class getLoginFragmentClass() {
        return LoginFragment.class;
    }

    public static AppHelper getInstance() {
        return AppHelper.instance;
    }

    public static void setInstance(AppHelper instance) {
        AppHelper.instance = instance;
    }

    /**
     * Compares the given thread with the main looper's thread; pass Thread.currentThread() to test
     * the caller.
     */
    public static boolean isMainThread(Thread thread) {
        return Looper.getMainLooper().getThread() == thread;
    }

    /**
     * The typed start, stop and pause variants all delegate to the generic ones. The typed pause
     * variants also update the web view flag or the content activity.
     */
    public void onStartActivity(Activity activity) {
        mCurrentNonStopedActivity = activity;
    }

    public void onStartWebActivity(Activity activity) {
        onStartActivity(activity);
    }

    public void onStartContentActivity(Activity activity) {
        onStartActivity(activity);
    }

    public void onStartPrefsActivity(Activity activity) {
        onStartActivity(activity);
    }

    public void onStartConnectionFailedActivity(Activity activity) {
        onStartActivity(activity);
    }

    public void onStopActivity() {
        // Clears the field no matter which activity stopped.
        mCurrentNonStopedActivity = null;
    }

    public void onStopWebActivity() {
        onStopActivity();
    }

    public void onStopContentActivity() {
        onStopActivity();
    }

    public void onStopPrefsActivity() {
        onStopActivity();
    }

    public void onStopConnectionFailedActivity() {
        onStopActivity();
    }

    public void onPauseActivity() {
        mCurrentActivity = null;
        AppState.appHasActiveActivity.set(false);
    }

    public void onPauseWebActivity() {
        onPauseActivity();
        // Set after the generic pause, to be read by the next activity's resume.
        isLastActivityWasWebView = true;
    }

    public void onPauseContentActivity() {
        mCurrentContentActivity = null;
        onPauseActivity();
    }

    public void onPausePrefsActivity() {
        onPauseActivity();
    }

    public void onPauseConnectionFailedActivity() {
        onPauseActivity();
    }

    public void onResumeActivity(Activity context) {
        // A pending forced exit is retried on every resume.
        if (AppState.isForceExitFromApp) {
            forceExitFromApp();
        }

        if (AppState.isLandscapeOrientationEnabled) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // The activity is recorded and Session and AutoLoginHelper are notified before
        // checkLoginSession reads Session.instance().isValid().
        mCurrentActivity = context;
        AppState.appHasActiveActivity.set(true);

        Session.instance().onResumeActivity();
        AutoLoginHelper.getInstance().onResumeActivity();

        checkLoginSession(context);
        // Cleared after the session check, so the web view flag affects only this one resume.
        isLastActivityWasWebView = false;
    }

    public void onResumeWebActivity(Activity context) {
        onResumeActivity(context);
    }

    public void onResumeContentActivity(HomeActivity context) {

        // A LOGOUT extra finishes the activity and kills the process; if the kill doesn't end the
        // process, the method carries on.
        if (context.getIntent().getBooleanExtra("LOGOUT", false)) {
            context.finish();
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception skip) {
            }
        }

        // Set before the generic resume so the content activity is in place when a queued
        // maintenance message is shown.
        mCurrentContentActivity = context;
        onResumeActivity(context);

        if (hasMaintenanceMessage) {
            // Cleared first because tryToShowMaintenanceMessage sets it again if the dialog still
            // can't be shown.
            hasMaintenanceMessage = false;
            tryToShowMaintenanceMessage();
        }
    }

    public void onResumePrefsActivity(Activity context) {
        onResumeActivity(context);
    }

    public void onResumeConnectionFailedActivity(Activity context) {
        onResumeActivity(context);
    }

    public void tryToShowMaintenanceMessage() {
        // Shows dialog 24 only on a resumed home activity with no dialog shown yet; otherwise the
        // message is queued for the next content resume.
        if (mCurrentContentActivity != null && !hasDialogOnScreen) {
            mCurrentContentActivity.showDialog(24);
            hasDialogOnScreen = true;
        } else {
            hasMaintenanceMessage = true;
        }
    }

    public void showLockScreenSpinner() {
        // Only AbstractActivityWithAppMenu activities have a lock view; with any other activity,
        // or none resumed, nothing happens.
        if (mCurrentActivity != null && mCurrentActivity instanceof AbstractActivityWithAppMenu) {
            ((AbstractActivityWithAppMenu) mCurrentActivity).showScreenLockView();
        }
    }

    public void hideLockScreenSpinner() {
        if (mCurrentActivity != null && mCurrentActivity instanceof AbstractActivityWithAppMenu) {
            ((AbstractActivityWithAppMenu) mCurrentActivity).hideScreenLockView();
        }
    }

    public void updateUserBalance() {
        // Fetches the balance in doInBackground. Any exception yields null, which updateBalance
        // ignores, and onPostExecute passes the result on.
        new BackgroundTask<Void, Void, Balance>() {

            @Override
            public Balance doInBackground(Void... params) {
                Balance newBalance = null;
                try {
                    newBalance = PosManager.instance().getBalance();
                } catch (Exception ignored) {
                }
                return newBalance;
            }

            @Override
            public void onPostExecute(Balance newBalance) {
                AppHelper.updateBalance(newBalance);
                super.onPostExecute(newBalance);
            }
        }.execute((Void) null);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public AbstractActivityWithAppMenu getCurrentContentActivity() {
        return mCurrentContentActivity;
    }

    public boolean isSwipeBackAvailable() {
        return isSwipeBackAvailable;
    }

    public void setSwipeBackAvailable(boolean swipeBackAvailable) {
        isSwipeBackAvailable = swipeBackAvailable;
    }

    /**
     * Plain substring replacement: "?lang=nl&x=1" becomes "?lang=en&x=1" and "/nl/" becomes
     * "/en/"; null is returned unchanged.
     */
    public String fixLangParamForPortal(String url) {
        if (url != null) {
            String fixedURL = url;
            fixedURL = fixedURL.replace("lang=nl", "lang=en");
            fixedURL = fixedURL.replace("/nl/", "/en/");
            return fixedURL;
        }
        return url;
    }

    public void setAllowedEarlyPayout(boolean isAllowedEarlyPayout) {
        // Stored in AppState, so it is shared process-wide, not per instance.
        AppState.isAllowedEarlyPayout.set(isAllowedEarlyPayout);
    }
}
