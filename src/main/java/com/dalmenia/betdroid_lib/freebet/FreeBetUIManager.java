/*
 * Keeps the shared free bet storage fresh while the home activity is in the foreground, and
 * refreshes the menu and lists when the storage changes. A repeating timer fetches every 60
 * seconds, or every 10 seconds while the overview is open, and clears the storage instead once
 * fetching is no longer allowed. Resume and pause start and stop both the timer and the storage
 * change listener. The activity is held weakly so this manager does not keep it alive.
 */
package com.dalmenia.betdroid_lib.freebet;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.eventbus.ListUpdateEvent;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.HandlerBasedTimer;

import java.lang.ref.WeakReference;
import java.util.List;

public class FreeBetUIManager implements FreebetStorageChangeListener {

	private static final int FREEBETS_UPDATE_INTERVAL_MS = 60000;
    private static final int FREEBET_UPDATE_INTERVAL_MS  = 10000;

    private BetdroidApplication application;
	private WeakReference<HomeActivity> activity;
    private boolean activityActive;
	private FreebetStorage freebetStorage;

    private boolean mOverviewWasShown = false;
    private boolean mOverviewOpen = false;

	/**
	 * Permission is checked on each tick, so a logout or a disabled feature empties the storage on
	 * the next tick.
	 */
	private HandlerBasedTimer updateTimer = new HandlerBasedTimer(FREEBETS_UPDATE_INTERVAL_MS, new Runnable() {
		@Override
		public void run() {
			if (isUpdateAllowedFor(FreeBetUIManager.this)) {
				updateFreeBets();
			} else if (getFreebetStorage(FreeBetUIManager.this) != null) {
				 getFreebetStorage(FreeBetUIManager.this).clear();
			}
		}
	});

	public FreeBetUIManager(HomeActivity activity) {
        this.application = (BetdroidApplication) activity.getApplication();
		this.activity = new WeakReference<>(activity);
		this.freebetStorage = application.getFreebetStorage();
	}

	/**
	 * Fetching needs the feature flag, a live and resumed activity and a valid session; updating
	 * views needs only the activity part.
	 */
	private boolean isFreebetUpdateAllowed() {
		return AppConfig.instance().getFeaturesConfig().isEnableFreeBets() &&
				activity.get() != null &&
				activityActive &&
				Session.instance().isValid();
	}

	private boolean isFreebetViewsUpdateAllowed() {
		return activity.get() != null &&
				activityActive;
	}

	private void startUpdateTimer() {
		stopUpdateTimer();
		updateTimer.start(false);
	}

	private void stopUpdateTimer() {
		updateTimer.stop();
	}

	/**
	 * Redraws the application menu and posts a ListUpdateEvent so lists showing free bets rebuild.
	 */
	private void updateFreeBetViews() {
		if (isFreebetViewsUpdateAllowed()) {
			if (activity != null) {
				activity.get().updateApplicationMenu();
			}
			application.getEventBus().sendEvent(new ListUpdateEvent());
		}
	}

	public void onActivityPause() {
        activityActive = false;
		stopUpdateTimer();

		if (freebetStorage != null) {
			freebetStorage.removeChangeListener(this);
		}
	}

	public void onActivityResume() {
        activityActive = true;
		updateFreeBetViews();
		startUpdateTimer();

		if (freebetStorage != null) {
			freebetStorage.addChangeListener(this);
		}
	}

	public void onLogin() {
        mOverviewWasShown = false;
		updateFreeBetViews();
		startUpdateTimer();
    }

	/**
	 * Stops the timer before refreshing views, so the menu reflects the logged-out state and no
	 * further fetch follows.
	 */
	public void onLogout() {
        mOverviewWasShown = false;
		stopUpdateTimer();
		updateFreeBetViews();
    }

    public void onPauseOverview() {
        mOverviewOpen = false;
        updateTimer.setInterval(FREEBETS_UPDATE_INTERVAL_MS, false);
    }

    public void onResumeOverview() {
        mOverviewOpen = true;
        mOverviewWasShown = true;
        updateTimer.setInterval(FREEBET_UPDATE_INTERVAL_MS, true);
    }

	/**
	 * Permission is checked again when the result arrives, because the user may have logged out or
	 * the activity may have paused in the meantime; in that case the storage is cleared rather
	 * than updated.
	 */
	public void updateFreeBets() {
		new FreebetUpdateTask() {
			@Override
			public void onPostExecute(final List<FreeBet> freeBets) {
				if (!isUpdateAllowedFor(FreeBetUIManager.this) && getFreebetStorage(FreeBetUIManager.this) != null) {
					getFreebetStorage(FreeBetUIManager.this).clear();
				} else if (getFreebetStorage(FreeBetUIManager.this) != null) {
                    getFreebetStorage(FreeBetUIManager.this).update(freeBets);
                }
			}
		}.execute();
	}

	public static FreebetStorage getFreebetStorage(FreeBetUIManager freeBetUIManager) {
		return freeBetUIManager.freebetStorage;
	}

	public static boolean isUpdateAllowedFor(FreeBetUIManager freeBetUIManager) {
		return freeBetUIManager.isFreebetUpdateAllowed();
	}

	/**
	 * The badge shows the stored count only for a logged-in user who has not opened the overview
	 * since the last login or logout; otherwise it is 0.
	 */
	public int getCountForMenuBadge() {
		return !mOverviewOpen && !mOverviewWasShown
                   && activity.get().isLoggedIn()
               ? freebetStorage.getCount()
               : 0;
	}

	@Override
	public void onFreebetStorageChange() {
		updateFreeBetViews();
	}
}
