/*
 * Repeating timer that runs a task on the main thread's looper at an interval in milliseconds.
 * start posts an internal runnable after 0 or one interval; each run of that runnable posts the
 * tick task and then reposts itself, so ticks continue until stop removes every pending callback
 * and message from the handler. isStarted lets setInterval restart only a timer that is running.
 */
package com.dalmenia.betdroid_lib.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerBasedTimer {

	private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
	private int timerInterval;
	private final Runnable timerTickTask;
	private boolean isStarted;

	public HandlerBasedTimer(int timerInterval, Runnable timerTickTask) {
		this.timerInterval = timerInterval;
		this.timerTickTask = timerTickTask;
	}

	/**
	 * Stop runs before start so the old repeating chain is removed before a new one is posted;
	 * this restarts the interval count from now.
	 */
	public void reset(boolean sendImmediately) {
		stop();
		start(sendImmediately);
	}

	/**
	 * Setting the same value does nothing. A running timer restarts with the new interval, while a
	 * stopped one only stores the value for its next start.
	 */
	public void setInterval(int timerInterval, boolean sendImmediately) {
		if (this.timerInterval != timerInterval) {
			this.timerInterval = timerInterval;

			if (isStarted) {
				stop();
				start(sendImmediately);
			}
		}
	}

	/**
	 * start does not check isStarted, so each extra call without stop adds another repeating chain
	 * and multiplies the ticks; stop removes all of them at once.
	 */
	public void start(boolean sendImmediately) {
		isStarted = true;
		scheduleNextTimerTask(sendImmediately ? 0 : timerInterval);
	}

	public void stop() {
		isStarted = false;
		// A null token removes every pending post on this handler, including a tick task already
		// posted but not yet run.
		uiThreadHandler.removeCallbacksAndMessages(null);
	}

	private void scheduleNextTimerTask(int delay) {
		uiThreadHandler.postDelayed(scheduleNextTimerTask, delay);
	}

	private final Runnable scheduleNextTimerTask = new Runnable() {
		@Override
		public void run() {
			if (!skipTimerTick()) {
				// The tick is posted as its own message rather than run here, and the next run is
				// scheduled right after posting, so the interval is measured between scheduler
				// runs, not from the end of a tick.
				uiThreadHandler.post(timerTickTask);
			}
			scheduleNextTimerTask(timerInterval);
		}
	};

	/**
	 * Returns false, so every scheduler run posts a tick.
	 */
	private boolean skipTimerTick() {
		return false;
	}

    public int getInterval() {
        return timerInterval;
    }
}
