/*
 * A process-wide one-second ticker on the main thread for registered callbacks. The first
 * registration starts it and removing the last callback stops it, so it runs only while someone is
 * listening. Each tick calls every callback and then schedules the next tick on the same Handler.
 */
package com.dalmenia.betdroid_lib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventCardsTimer {
    private static final int INTERVAL = 1000;
    private static final String TAG = "EventCardsTimer ";
    /**
     * The single shared instance; the constructor is private.
     */
    public static EventCardsTimer instance = new EventCardsTimer();
    private boolean isCancelled;
    private boolean isStarted;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list lets callbacks register or unregister while a tick is calling them.
     */
    private final List<IntervalTimer.Callback> mListeners = new CopyOnWriteArrayList<>();
    private final Runnable mTimerTask = new Runnable() {
        public void run() {
            EventCardsTimer.this.performTimerAction();
        }
    };

    private EventCardsTimer() {
    }

    /**
     * The list is called from the last registered callback back to the first. If a callback stops
     * the timer during the loop, the post below still queues one more tick, and the isCancelled
     * check above makes that tick end without rescheduling.
     */
    private void performTimerAction() {
        if (this.isCancelled) {
            Logger.i(Logger.Type.Timer, "EventCardsTimer actionPerformed cancelled");
            return;
        }
        Logger.i(Logger.Type.Timer, "EventCardsTimer actionPerformed " + System.currentTimeMillis());
        for (int i = this.mListeners.size() - 1; i >= 0; i--) {
            this.mListeners.get(i).actionPerformed();
        }
        this.mHandler.postDelayed(this.mTimerTask, INTERVAL);
    }

    private void start() {
        if (!this.isStarted) {
            Logger.i(Logger.Type.Timer, "EventCardsTimer started");
            this.isStarted = true;
            this.isCancelled = false;
            // Any pending tick is removed before posting, so there is never more than one queued.
            // The first tick fires one interval after start, not at once.
            this.mHandler.removeCallbacks(this.mTimerTask);
            this.mHandler.postDelayed(this.mTimerTask, INTERVAL);
        }
    }

    private void stop() {
        if (this.isStarted) {
            Logger.i(Logger.Type.Timer, "EventCardsTimer stopped");
            this.isStarted = false;
            this.isCancelled = true;
            this.mHandler.removeCallbacks(this.mTimerTask);
        }
    }

    /**
     * A callback already in the list is ignored. Only the move from zero to one listener starts
     * the timer.
     */
    public void registerListener(IntervalTimer.Callback callback) {
        if (!this.mListeners.contains(callback)) {
            this.mListeners.add(callback);
            Logger.i(Logger.Type.Timer, "EventCardsTimer registerListener " + this.mListeners.size());
            if (this.mListeners.size() == 1) {
                start();
            }
        }
    }

    /**
     * Removing a callback that is not present still reaches the empty check. stop() does nothing
     * when the timer is not running.
     */
    public void unregisterListener(IntervalTimer.Callback callback) {
        this.mListeners.remove(callback);
        Logger.i(Logger.Type.Timer, "EventCardsTimer unregisterListener " + this.mListeners.size());
        if (this.mListeners.isEmpty()) {
            stop();
        }
    }
}
