/*
 * Keeps the single app-wide login session: the POS tokens, whether the user is authorized, when
 * authorization happened, and a timer that refreshes the session token. setAuthorized(true)
 * records the time and starts the timer. onResumeActivity restarts the timer with no delay, and
 * clear or expire stop it and empty the tokens. Both the timer task and callers check isValid
 * before treating the user as logged in.
 */
package com.dalmenia.betdroid_lib.login;

import android.app.Activity;
import android.os.SystemClock;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.pos.PosManager;

import java.util.Timer;
import java.util.TimerTask;

public class Session {

    /**
     * Refresh period, and the first-run delay after authorizing, in milliseconds: 300000 ms is
     * five minutes.
     */
    private static final int TIMER_INTERVAL = 300000;
    private static Session instance = new Session();
    /**
     * -1 means not authorized. needLoginDurationTime treats only positive values as a recorded
     * login time.
     */
    private long authorizedAtMilliSeconds = -1;
    private Timer mSessionTimer;
    private boolean isAuthorized;

    private PosSession posSession;


    private Session() {
        posSession = new PosSession();
    }

    /**
     * Cancels any running timer first, so the new schedule replaces the old one. The first run
     * waits timeInterval ms, and later runs follow every 300000 ms.
     */
    private void startRefreshSTTimer(long timeInterval) {
        stopRefreshSTTimer();
        mSessionTimer = new Timer();
        mSessionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. It refreshes only while an activity is active,
                // the session is valid and PosManager exists, so ticks while the app has no active
                // activity do nothing.
                if (AppState.appHasActiveActivity.get() && instance.isValid() && PosManager.instance() != null){
                    PosManager.instance().refreshSessionToken();
                }
            }
        }, timeInterval, TIMER_INTERVAL);
    }

    private void stopRefreshSTTimer() {
        if (mSessionTimer != null) {
            mSessionTimer.cancel();
            mSessionTimer = null;
        }
    }

    public synchronized void clear() {
        authorizedAtMilliSeconds = -1;

        stopRefreshSTTimer();
        posSession.clear();
    }

    public synchronized void expire() {
        clear();

        Activity currentActivity = AppHelper.getInstance().getCurrentActivity();
       
        if(currentActivity != null)
            DataPreloader.getInstance(currentActivity).isPreloadData();
    }
    
    
    public void onResumeActivity(){
        // A zero delay makes the first refresh run right away on resume instead of waiting a full
        // interval.
        if(isAuthorized)
            startRefreshSTTimer(0);
    }

    public synchronized void setAuthorized(boolean isAuthorized) {
        this.authorizedAtMilliSeconds = -1;

        if (isAuthorized) {
            startRefreshSTTimer(TIMER_INTERVAL);
            // elapsedRealtime ignores changes to the wall clock, so login durations measured from
            // it stay correct.
            authorizedAtMilliSeconds = SystemClock.elapsedRealtime();
        }
        this.isAuthorized = isAuthorized;
    }

    public synchronized void setPosSession(PosSession posSession){
        this.posSession = posSession;
    }

    public synchronized void setSsoTokenString(String ssoToken){
        this.posSession.setSsoTokenString(ssoToken);
    }

    public synchronized void updateTokens(String sessionToken, String userToken){
        this.posSession.updateTokens(sessionToken, userToken);
    }

    public static Session instance() {
        return instance;
    }

    public synchronized long getAuthorizedAtMilliSeconds() {
        return authorizedAtMilliSeconds;
    }

    public synchronized PosSession getPosSession() {
        return posSession;
    }

    public synchronized String getSsoTokenString() {
        return posSession.getSsoTokenString();
    }
    
    /**
     * User is authorized and session tokens are valid
     */
    public synchronized boolean isValid() {
        return isAuthorized && posSession.isValid();
    }

    public synchronized boolean needLoginDurationTime() {
        return authorizedAtMilliSeconds > 0 && AppConfig.instance().getFeaturesConfig().isDisplayLoginDuration();
    }

}
