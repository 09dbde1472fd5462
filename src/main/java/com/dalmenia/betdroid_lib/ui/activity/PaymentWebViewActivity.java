/*
 * Cashier web view screen. Callers go through start or buildStartIntent, which put the call
 * place's ordinal and a deposit flag into the intent. onCreate reads both back before the base
 * class runs, and getURL then picks the deposit page or the general cashier page. The web client
 * forwards intercepted app-scheme URIs to the home activity as ACTION_VIEW and closes this screen,
 * and onPause refreshes the user's balance while the session is valid.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;

import logging.AppLogger;

public class PaymentWebViewActivity extends AbstractWebViewActivity {

	/**
	 * Each constant carries a tracking parameter. Intents carry the constant's ordinal, so
	 * reordering constants changes how existing intents are read.
	 */
	public enum PaymentCallPlace {
		UNDEFINED(""),
		ACTIVITY_HEADER("in11142"),
		SLIDE_MENU("in11143"),
		BETSLIP_KEYBOARD("in11161"),
		QUICKBET_KEYBOARD("in11163"),
		MINIGAME("in11164"),
		ACCOUNT_INFO("in11166");

		public final String trackingParameter;

		private PaymentCallPlace(String trackingParameter) {
			this.trackingParameter = trackingParameter;
		}
	}

	private static final String INTENT_EXTRA_PAYMENT_CALL_PLACE = "extra_payment_call_place";
	private static final String INTENT_EXTRA_PAYMENT_IS_DEPOSIT = "extra_payment_is_deposit";
	private static final String INTENT_EXTRA_ON_FINISH_DEEPLINK = "extra_on_finish_deeplink";
	private PaymentCallPlace paymentCallPlace;
	private boolean isDeposite;

    /**
     * Shorthand for the overload below with isDeposit set to true.
     */
    public static Intent buildStartIntent(Context ctx, PaymentCallPlace paymentCallPlace, boolean overrideCurrent) {
        return buildStartIntent(ctx, true, paymentCallPlace, overrideCurrent);
    }

    private void clearCockies() {
		CookieSyncManager.createInstance(this);

		CookieManager cookieManager = CookieManager.getInstance();
	}

    /**
     * Shorthand that opens the deposit page.
     */
    public static void start(Context ctx, PaymentCallPlace paymentCallPlace, boolean overrideCurrent) {
        start(ctx, true, paymentCallPlace, overrideCurrent);
    }

	@Override
	public String getURL() {
		String url;
		// A true flag loads the cashier's deposit address; false loads the general cashier
		// address.
		if (isDeposite) {
			url = AppUrls.cashier().getDeposit();
		} else {
			url = AppUrls.cashier().getCashier();
		}


		AppLogger.debug(getClass().getName(), "full_url " + url);
		return url;
	}

	@Override
	public void initializeViews() {
		super.initializeViews();

		mWebView.setWebViewClient(new BaseWebViewClient(this) {
			@Override
			public void onInterceptBwinUriScheme(WebView view, Uri uri) {
				try {
					// The intercepted URI is handed to the home activity class that AppHelper
					// reports, as ACTION_VIEW data.
					Intent i = new Intent(PaymentWebViewActivity.this, AppHelper.getInstance().getHomeActivityClass());
					i.setAction(Intent.ACTION_VIEW);
					i.setData(uri);

					startActivity(i);

					// Runs only after startActivity succeeds; on ActivityNotFoundException the
					// error is logged and the payment page stays open.
					finish();
                } catch (ActivityNotFoundException e) {
					AppLogger.logException(e);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		clearCockies();

		int placeOrd = getIntent().getIntExtra(INTENT_EXTRA_PAYMENT_CALL_PLACE, -1);
		// The ordinal written by buildStartIntent is mapped back to its enum constant.
		paymentCallPlace = PaymentCallPlace.values()[placeOrd];
		// An absent flag defaults to true, so the deposit page is shown.
		isDeposite = getIntent().getBooleanExtra(INTENT_EXTRA_PAYMENT_IS_DEPOSIT, true);
		Tracker.handleDepositLinkClick();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();

		// The balance refresh is requested only while the session is valid.
		if (Session.instance().isValid()) {
			AppHelper.getInstance().updateUserBalance();
		}
	}

	public static Intent buildStartIntent(Context ctx, boolean isDeposit, PaymentCallPlace paymentCallPlace, boolean overrideCurrent) {
        Intent i = new Intent(ctx, PaymentWebViewActivity.class);

        // FLAG_ACTIVITY_NEW_TASK is added only when overrideCurrent is true; Android needs this
        // flag to start an activity from a context that is not an Activity.
        if (overrideCurrent)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		i.putExtra(INTENT_EXTRA_PAYMENT_CALL_PLACE, paymentCallPlace.ordinal());
		i.putExtra(INTENT_EXTRA_PAYMENT_IS_DEPOSIT, isDeposit);

		return i;
	}

    public static void start(Context ctx, boolean isDeposit, PaymentCallPlace paymentCallPlace, boolean overrideCurrent) {
        ctx.startActivity(buildStartIntent(ctx, isDeposit, paymentCallPlace, overrideCurrent));
    }


}
