package com.dalmenia.betdroid_lib.util;

import com.dalmenia.betdroid_lib.AppState;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A smart Timer that acts as a central repository for all TimerTask events in the app.
 */
public class IntervalTimer {
	private static final String TAG = "IntervalTimer";

	/**
	 * Base tick period in ms; every subscription interval is counted in steps of this value.
	 */
	private static int TIMER_INTERVAL = 5000;

    private HandlerBasedTimer mTimer;

	private List<Subscription> mSubscriptions;
	
	/**
	 * A subscription to the central timer
	 */
	public class Subscription {
		private WeakReference<Callback> callback;
		private int interval;
		private int current;

		public Subscription(int interval, IntervalTimer.Callback notifiableObject) {
			this.interval = interval;
			this.current = 0;
			// Weak reference so subscribing does not keep the callback alive; a collected callback
			// stays in the list but is never notified.
			this.callback = new WeakReference<Callback>(notifiableObject);
		}

		public void notifyCallback() {
			Callback obj = callback.get();
			if (obj != null) {
				obj.actionPerformed();
			}
		}

		public void update(int timerInterval) {
			if (AppState.applicationAlive.get()) {
				current += timerInterval;
				if (current >= interval) {
					current = 0;
					notifyCallback();
				}
			} else {
				current = 0;
			}
		}
	}

	/**
	 * Callback interface. To subscribe to the Timer
	 */
	public interface Callback {
		public void actionPerformed();
	}

	public IntervalTimer() {
		mSubscriptions = new LinkedList<Subscription>();
		
		// Captured once; later changes to TIMER_INTERVAL do not affect this instance.
		final int intervalMillis = TIMER_INTERVAL;
		Runnable timerTask = new Runnable() {
			@Override
			public void run() {
				onTimerUpdate(intervalMillis);
			}
		};
		mTimer = new HandlerBasedTimer(intervalMillis, timerTask);
	}

	private void onTimerUpdate(int intervalMillis) {
		// Callbacks run inside this loop and may call subscribe or unsubscribe, so iterate over
		// a copy of the list.
		for (Subscription subscription : new LinkedList<Subscription>(mSubscriptions)) {
			subscription.update(intervalMillis);
		}
	}

	/**
	 * Removes every subscription for an equal callback; entries whose referent was collected are
	 * left in place.
	 */
	public void unsubscribe(Callback callback) {
		for (Iterator<Subscription> iterator = mSubscriptions.iterator(); iterator.hasNext();) {
			Subscription existing = iterator.next();
			
			Callback exist = existing.callback.get();
			if (exist != null && exist.equals(callback)) {
				iterator.remove();
			}
		}
	}

	public void pause() {
		mTimer.stop();
	}

	public void reset() {
		mTimer.reset(false);
	}

	public void resume() {
		mTimer.start(false);
	}

	/**
	 * Duplicates are allowed; subscribing the same callback twice notifies it twice. The timer
	 * does not start until resume or reset.
	 */
	public void subscribe(int reloadInterval, Callback notifiableObject) {
		mSubscriptions.add(new Subscription(reloadInterval, notifiableObject));
	}
}
