/*
 * Receives callbacks from the slider game library and carries them out in the host app. It opens
 * help, responsible-gaming and other links in CommonWebViewActivity, and it opens the cashier. It
 * forwards tracking events and broadcasts balance updates. When the server reports a missing
 * screen name, it shows ScreenNameDialog and reopens the game after a delay once the name is set.
 * After an auth token expiry the game is closed and a flag is set, and a later onLoggedIn call
 * uses that flag to reopen the game after a delay.
 */
package com.dalmenia.betdroid_lib.slidergame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.PaymentWebViewActivity;
import com.dalmenia.betdroid_lib.util.Broadcast;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.slidergamelib.SliderConstants;
import com.dalmenia.slidergamelib.SliderEventListener;
import com.dalmenia.slidergamelib.SliderGameActivity;
import com.dalmenia.slidergamelib.SliderGameManager;

public class SliderEventListenerImpl implements SliderEventListener {
	/**
	 * Delays are in milliseconds, as Handler.postDelayed expects.
	 */
	public static final int OPEN_DELAY_SCREEN_NAME = 500;
	private static final int OPEN_DELAY = 1500;
	private static final int CLOSE_DELAY = 300;
	
	private SliderGameActivity sliderActivity;
	private Handler handler;
	/**
	 * Set when a token expiry closed the game, so that the next onLoggedIn call knows to try
	 * reopening it.
	 */
	private boolean isTryUpdateSso;
	
	public SliderEventListenerImpl(SliderGameActivity activity) {
		if (activity == null) {
			throw new IllegalStateException("Activity cannot be null");
		} else {
			sliderActivity = activity;
		}
		// A Handler created without a Looper binds to the calling thread's looper, so the
		// constructor must run on a thread that has one, such as the main thread.
		handler = new Handler();
		isTryUpdateSso = false;
	}

	@Override
	public void onAuthTokenExpired() {
		SliderGameManager.logout();
		sliderActivity.closeSliderGame();	
		isTryUpdateSso = true;
	}
	
	public void onLoggedIn() {
    	// The flag is cleared before the autologin check, so each expiry leads to at most one
    	// reopen attempt, even when no autologin starts.
    	if (isTryUpdateSso) {
    		isTryUpdateSso = false;
    		if (AutoLoginHelper.getInstance().willAutologinStarted()) {
        		handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						sliderActivity.openSliderGame();
					}
				}, OPEN_DELAY);
        	}
    	}
    }

	@Override
	public void onOpenHelp(int id) {
		// Unlisted ids keep the portal base URL. Ids 20207 and 20208 share one help page, as do
		// 20216 and 20223.
		String url = AppUrls.portal().baseUrl();
		switch (id) {
			case 20207:
			case 20208:
				url = AppUrls.portal().getHelpSliderBlackjack();
				break;
			case 20108:
				url = AppUrls.portal().getHelpSliderRoulette();
				break;
			case 20112:
				url = AppUrls.portal().getHelpSliderEuroRoulette();
				break;
			case 20216:
			case 20223:
				url = AppUrls.portal().getHelpSliderPerfectBlackJackPro();
				break;
		}
		openUrl(url);
	}

	@Override
	public void onResponsibleGame(int gameType) {
		Tracker.handleResponsibleGamingPage();
		openUrl(AppUrls.portal().getHelpResponsibleGaming());
	}
	
	@Override
    public void onScreenNameMissed() {
		// Each callback builds a new dialog. Its onDismiss callback is empty, so a cancelled name
		// prompt triggers nothing further here.
		ScreenNameDialog screenNameDialog = new ScreenNameDialog(sliderActivity);
		screenNameDialog.setScreenNameListener(new ScreenNameDialog.ScreenNameListener() {
			@Override
			public void onScreenNameObtained(String screenName) {
				BetdroidApplication application = BetdroidApplication.instance();
				// The app's user data is updated only when it exists, but the library's screen
				// name is set in every case.
				if (application.getUserData() != null) {
					application.getUserData().setScreenName(screenName);
				}
				SliderGameManager.setScreenName(screenName);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						sliderActivity.openSliderGame();
						Tracker.handleSliderGameHandleOpened(SliderGameManager.getCurrentGameType());
					}
				}, OPEN_DELAY_SCREEN_NAME);
			}
			
			@Override
			public void onDismiss() {
			}
		});
		screenNameDialog.show();
	}

	@Override
	public void onTrack(SliderConstants.TrackerType type, String event, Bundle params, int flags) {
		// Tracker types other than EVENT and ERROR are ignored.
		switch (type) {
			case EVENT: {
				 Tracker.handleSliderGameEvent(event, params);
				 break;
			}
			case ERROR: {
				Tracker.handleSliderGameError(event, params);
				break;
			}
		}
	}

	@Override
	public void onUpdateBalance(int balanceInCent) {
		BetdroidApplication application = BetdroidApplication.instance();
		Userdata userdata = application.getUserData();
		if (userdata != null) {
			// For example, 12345 cents becomes 123.45 before formatting and is sent with the
			// user's currency. Nothing is sent without user data.
			CharSequence[] args = {UiHelper.DOUBLE_HALF_FORMATTER.format(balanceInCent / 100.0), userdata.getBalance().getCurrency()};
			Broadcast.sendBroadcast(application, Broadcast.Event.MY_BALANCE_UPDATED, args);
		}
	}

	@Override
	public void onGameLoaded(int id) {
		Tracker.handleMiniGameOpen(id);
	}


	@Override
	public void onOpenCashier(int gameType) {
		PaymentWebViewActivity.start(sliderActivity,
				PaymentWebViewActivity.PaymentCallPlace.UNDEFINED, false);
	}

	@Override
	public void onOpenUrl(String url) {
		openUrl(url);
	}

	/**
	 * Every link is opened in CommonWebViewActivity under this extra key, started from the slider
	 * activity.
	 */
	private void openUrl(String url) {
		Intent intent = new Intent(sliderActivity, CommonWebViewActivity.class);
		intent.putExtra(
				"intent.extra.transferred.url", url);
		sliderActivity.startActivity(intent);
	}
}
