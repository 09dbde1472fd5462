package com.dalmenia.betdroid_lib.login;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

/**
 * Class for triggering auto login event.
 * Auto login is allowed only when HomeActivity is created and initial background data initialization was completed
 * Also triggers only one time.
 */
public class AutoLoginTrigger {
    /**
     * Guards the three flags and the activity reference; every read-modify-write of them goes
     * through this monitor.
     */
    private final Object mLock = new Object();

    private HomeActivity mHomeActivity;

    private boolean mIsBackgroundInitializationCompleted = false;
    /**
     * Set before the login call so the event fires at most once, even if either notify method is
     * called again later.
     */
    private boolean mIsAutoLoginEventTriggered = false;

    private void checkTriggerCondition() {
        synchronized (mLock) {
            // Fires only after both notifications have arrived, in either order.
            if (!mIsAutoLoginEventTriggered && mIsBackgroundInitializationCompleted && null != mHomeActivity) {
                mIsAutoLoginEventTriggered = true;
                triggerAutologinEvent();
            }
        }
    }

    /**
     * Trigger autologin event.
     */
    private void triggerAutologinEvent() {
        synchronized (mLock) {
            // Runs while the lock is held, so a notify call from another thread waits until the
            // login attempt has been started.
            AutoLoginHelper.getInstance().startTryBackgroundLogin(mHomeActivity, false);
	
            /* do not hold activity reference any more */
            mHomeActivity = null;
        }
    }

    public void notifyBackgroundInitializationCompleted() {
        synchronized (mLock) {
            mIsBackgroundInitializationCompleted = true;
            checkTriggerCondition();
        }
    }

    public void notifyHomeActivityCreated(HomeActivity homeActivity) {
        synchronized (mLock) {
            mHomeActivity = homeActivity;
            checkTriggerCondition();
        }
    }

    public boolean isAutologinEventTriggered() {
        // Read without the lock, so another thread may briefly see a stale false.
        return mIsAutoLoginEventTriggered;
    }
}
