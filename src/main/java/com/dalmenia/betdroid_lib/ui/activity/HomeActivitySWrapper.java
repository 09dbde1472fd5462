/*
 * Home screen variant that shows a balance header while the slider game is open. It registers a
 * slider-game handler and a bet-placement handler with the web container. setContentView binds the
 * header views, and the slider callbacks and updateUserBalanceViews rely on them. A
 * MY_BALANCE_UPDATED receiver may replace the Balance in the application's user data before
 * redrawing, and onSliderOpened requests the balance from the web side before showing the header.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.util.Broadcast;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.wrapper_handler.BetPlacementHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.SliderGameHandler;

import webcontainer.WebContainer;

import java.text.DecimalFormat;

public class HomeActivitySWrapper extends HomeActivityWrapper {
    /**
     * Serves as a boolean broadcast extra meaning "only redraw" and as the event name sent to the
     * web side when the slider opens.
     */
    public static final String KEY_GET_BALANCE = "get_balance";

    private TextView txtUserBalance, txtBalanceLabel;
    private ImageView imgClose;
    private LinearLayout sliderHeader;
    private static final String TAG = "HomeActivitySWrapper";
    /**
     * Extra carrying a CharSequence array of amount string (index 0) and currency (index 1).
     */
    private static final String USER_BALANCE_VALUES = "user_balance_value_and_currency";

    @Override
    public void addObservers(WebContainer webContainer) {
        webContainer.addHandler(new SliderGameHandler(this), true);
        webContainer.addHandler(new BetPlacementHandler(this), true);

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(null);
        Broadcast.registerReceiverFor(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // The redraw updates TextViews, so it runs on the UI thread.
                HomeActivitySWrapper.this.runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    public void run() {
                        // A false or absent extra means the broadcast carries new values: the web
                        // side is told UPDATE_BALANCE and the parsed pair is stored.
                        if (!intent.getBooleanExtra(KEY_GET_BALANCE, false)) {
                            if (webContainer != null) {
                                webContainer.sendToWeb("{\"eventName\": \"UPDATE_BALANCE\"}");
                            }
                            CharSequence[] res = intent.getCharSequenceArrayExtra(USER_BALANCE_VALUES);
                            String value = (String) res[0];
                            String currency = (String) res[1];
                            // E.g. {"7", "usd"} is stored as Balance(7.0, "usd").
                            Balance balance = new Balance((Double.valueOf(value)), currency);
                            BetdroidApplication.instance().getUserData().setBalance(balance);
                        }
                        // Reached in both cases, so a refresh-only broadcast redraws from the
                        // stored balance.
                        updateUserBalanceViews();
                    }
                });
            }
        }, Broadcast.Event.MY_BALANCE_UPDATED);
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);

        // Bound only after super.setContentView attaches the layout; onSliderOpened and
        // onSliderClosed use sliderHeader directly.
        sliderHeader = (LinearLayout) findViewById(R.id.ln_slider_header);
        txtUserBalance = (TextView) findViewById(R.id.txt_user_balance);
        imgClose = (ImageView) findViewById(R.id.img_close);
        txtBalanceLabel = (TextView) findViewById(R.id.txt_balance_label);
        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeSliderGame();
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onSliderClosed() {
        super.onSliderClosed();
        // Once hidden, the header also blocks updateUserBalanceViews until the next open.
        sliderHeader.setVisibility(View.GONE);
        Logger.e(Logger.Type.HomeActivityWrapper, "Slider## : " + "onSliderClosed: ");

    }

    @Override
    public void onSliderOpened(boolean anim) {
        // Ask the web container for the current balance
        if (webContainer != null) {
            // Produces {"eventName": "get_balance"}.
            webContainer.sendToWeb("{\"eventName\": \"" + KEY_GET_BALANCE + "\"}");
        }
        super.onSliderOpened(anim);
        // Made visible first because the refresh below only writes to a visible header.
        sliderHeader.setVisibility(View.VISIBLE);
        updateUserBalanceViews();
        Logger.e(Logger.Type.HomeActivityWrapper, "Slider## : " + "onSliderOpened: ");
    }

    public void updateUserBalanceViews() {
        // Skipped before the views are bound and while the slider is closed.
        if (sliderHeader != null && sliderHeader.getVisibility() == View.VISIBLE) {
            Balance userBalance = BetdroidApplication.instance().getUserData().getBalance();
            String label = LocaleHelper.getString(HomeActivitySWrapper.this, R.string.accountinfo_balance_label);
            label = label + ":";
            txtBalanceLabel.setText(label.toUpperCase());
            String value = "";
            // Zero is shown as a fixed "0.00". Other amounts go through pattern 0.00 in the
            // default locale, e.g. 3.456 becomes "3.46".
            if (userBalance.getAmount() == 0.0) {
                value = "0.00" + " " + userBalance.getCurrency();
            } else {
                DecimalFormat formater = new DecimalFormat("0.00");
                value = formater.format(userBalance.getAmount()) + " " + userBalance.getCurrency();
            }
            // Upper-casing covers the currency too, e.g. "3.46 gbp" is shown as "3.46 GBP".
            txtUserBalance.setText(value.toUpperCase());
        }
    }
}
