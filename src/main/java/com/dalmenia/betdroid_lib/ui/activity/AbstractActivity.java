/*
 * Base activity that keeps its own lifecycle and login state in flags other code can query, and
 * passes refresh requests and user interactions on to fragments and listeners. onCreate registers
 * the activity with Authorize and AutoLoginHelper, and onDestroy removes it. Login, logout and
 * autologin callbacks set mLoggedIn; the receive* methods move that work onto the UI thread before
 * calling the overridable handle* hooks. Orientation changes go to empty onOrientation* hooks, and
 * pause and resume update the shared AppState.applicationAlive flag.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.LoginListener;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.ui.Refreshable;
import com.dalmenia.betdroid_lib.util.ActivityResultHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.slidergamelib.SliderGameActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractActivity extends SliderGameActivity
        implements Refreshable, LoginListener, AutoLoginHelper.Listener {

    public static interface UserInteractionListener {
        public void onUserInteraction(AbstractActivity activity);
    }

    private boolean mActive;
    private boolean mDestroyed;
    private boolean mLoggedIn;
    private ViewGroup mRootViewGroup;
    private boolean mStopped;
    private Handler mTaskHandler;
    /**
     * onUserInteraction calls these in the order they were added; because this is an ArrayList, a
     * listener added twice is held twice and called twice.
     */
    private List<UserInteractionListener> mUserInteractionListeners;

    public AbstractActivity() {
        mUserInteractionListeners = new ArrayList<UserInteractionListener>();
        // The flags start as stopped, inactive and destroyed, so queries made before onCreate and
        // onStart report the activity as not usable.
        mStopped = true;
        mActive = false;
        mDestroyed = true;
    }

    public final boolean addUserInteractionListener(UserInteractionListener listener) {
        return mUserInteractionListeners.add(listener);
    }

    public final List<Fragment> getActiveFragments() {
        List<Fragment> activeFragments = new ArrayList<Fragment>();
        // Entries can be null, so nulls and fragments no longer added are both dropped; each call
        // builds a new list that the caller may change.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                activeFragments.add(fragment);
            }
        }
        return activeFragments;
    }

    public final Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public final BetdroidApplication getBetdroidApplication() {
        return (BetdroidApplication) this.getApplication();
    }

    public final int getPixelForDP(float dp) {
        // Converts dp with the current display metrics, then the int cast truncates: at density
        // 1.5, 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                this.getResources().getDisplayMetrics());
    }

    public final ViewGroup getRootViewGroup() {
        return mRootViewGroup;
    }

    public final Handler getTaskHandler() {
        // Null until onCreate creates it.
        return mTaskHandler;
    }

    public void handleLoginFailMessage() {
        // do nothing
    }

    public void handleLoginMessage() {
        // do nothing
    }

    public void handleLogoutMessage() {
        // do nothing
    }

    public final boolean isActive() {
        return mActive;
    }

    public final boolean isActivityDestroyed() {
        return mDestroyed;
    }

    public final boolean isLoggedIn() {
        return mLoggedIn;
    }

    public final boolean isStopped() {
        return mStopped;
    }

    @Override
    public void onAutologinFail() {
        mLoggedIn = false;
    }

    @Override
    public void onAutologinStarted() {
        // Login counts as absent while autologin runs, until success or failure sets the final
        // value.
        mLoggedIn = false;
    }

    @Override
    public void onAutologinSuccess() {
        mLoggedIn = true;

    }

    public Dialog onCreateDialog(int id, Bundle args) {
        // Dialog creation is handed to the shared InitializeManager along with this activity, the
        // id and the args.
        return InitializeManager.getInstance().onCreateDialog(this, id, args);
    }

    public void onFingerprintAuthenticationFail() {
        // do nothing
    }

    public void onFingerprintAuthenticationSuccess(Tuple.AB<String, String> userNameAndPassword) {
        // do nothing
    }

    public void onFingerprintDialogResumed() {
        // empty - to override in derived
    }

    public void onOrientationLandscape() {
        // do nothing
    }

    public void onOrientationPortrait() {
        // do nothing
    }

    public void onOrientationUndefined() {
        // do nothing
    }

    public void onSaveInstanceState(Bundle outState) {
        // intentionally does not call super, so no state is saved
    }

    public final void receiveLoginFailMessage() {
        // Can be called from any thread; the flag update and the hook both run on the UI thread,
        // so handleLoginFailMessage may touch views.
        this.runOnUiThread(new Runnable() {
            public void run() {
                mLoggedIn = false;
                handleLoginFailMessage();
            }
        });
    }

    public final void receiveLoginMessage() {
        // The flag is set before handleLoginMessage runs, so the hook already sees isLoggedIn() as
        // true.
        this.runOnUiThread(new Runnable() {
            public void run() {
                mLoggedIn = true;
                handleLoginMessage();
            }
        });
    }

    public final void receiveLogoutMessage() {
        // Same UI-thread hand-off; overrides of handleLogoutMessage see isLoggedIn() as false.
        this.runOnUiThread(new Runnable() {
            public void run() {
                mLoggedIn = false;
                handleLogoutMessage();
            }
        });
    }

    public final boolean removeUserInteractionListener(UserInteractionListener listener) {
        // Removes one occurrence only, and returns false if the listener was not registered.
        return mUserInteractionListeners.remove(listener);
    }

    @Override
    public final void refresh() {
        for (Fragment fragment : getActiveFragments()) {
            // Only fragments that have a view are refreshed, while stopRefresh below stops every
            // added Refreshable fragment, with or without a view.
            if (fragment instanceof Refreshable && fragment.getView() != null) {
                ((Refreshable) fragment).refresh();
            }
        }
    }

    @Override
    public final void stopRefresh() {
        for (Fragment fragment : getActiveFragments()) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).stopRefresh();
            }
        }
    }

    public final void lockRotate() {
        // Locks to the sensor-driven form of the current orientation, so the device can still turn
        // 180 degrees but cannot switch between portrait and landscape. Any orientation other than
        // landscape, including undefined, locks to portrait, and nothing happens unless landscape
        // support is enabled.
        if (AppState.isLandscapeOrientationEnabled) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    public final void unlockRotate() {
        if (AppState.isLandscapeOrientationEnabled) {
            // Gives orientation back to the system; like lockRotate, it does nothing while
            // landscape support is disabled.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shared helper sees every result before the framework passes it on.
        ActivityResultHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Super runs first so the new configuration is applied before the hook; any other
        // orientation value calls no hook.
        super.onConfigurationChanged(newConfig);
        switch(newConfig.orientation) {

            // the state is not defined
            case Configuration.ORIENTATION_UNDEFINED:
                this.onOrientationUndefined();
                break;

            // the portrait state has been applied
            case Configuration.ORIENTATION_PORTRAIT:
                this.onOrientationPortrait();
                break;

            // the landscape state has been applied
            case Configuration.ORIENTATION_LANDSCAPE:
                this.onOrientationLandscape();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDestroyed = false;
        mRootViewGroup = (ViewGroup) this.findViewById(android.R.id.content);
        Authorize.instance().addLoginListener(this);
        AutoLoginHelper.getInstance().registerListener(this);
        // Taken from the current Authorize state instead of waiting for a message; onResume reads
        // it again.
        mLoggedIn = Authorize.instance().isLoggedIn();
        // A no-argument Handler binds to the calling thread's Looper, here the UI thread, so tasks
        // posted through getTaskHandler run there.
        mTaskHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate so neither source calls back into this
        // instance.
        Authorize.instance().removeLoginListener(this);
        AutoLoginHelper.getInstance().unregisterListener(this);
        mDestroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mActive = false;
        // Favourites are saved on every pause, and applicationAlive stays false until an activity
        // resumes.
        UserFavourites.updatePreferences();
        AppState.applicationAlive.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the native state switcher flag is set, the resume bookkeeping is skipped: mActive
        // stays false, applicationAlive is not set again and login state is not read again.
        if (HomeActivityWrapper.isFromNativeStateSwitcher) {
            return;
        }
        mActive = true;
        mDestroyed = false;
        AppState.applicationAlive.set(true);
        InitializeManager.getInstance().resetReminderDialog();
        mLoggedIn = Authorize.instance().isLoggedIn();
    }

    @Override
    public void onStart() {
        super.onStart();
        mStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mStopped = true;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // A listener must not add or remove listeners inside its callback, because changing the
        // ArrayList during this loop throws ConcurrentModificationException.
        for (UserInteractionListener listener : mUserInteractionListeners) {
            listener.onUserInteraction(this);
        }
    }
}
