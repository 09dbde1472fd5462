/*
 * Home screen variant that adds a balance header to the slider game and keeps the stored balance
 * in step with balance broadcasts. addObservers registers a slider-game handler and a rate-app
 * handler with the web container, and initializeUI raises the launch count when the feedback
 * config is an enabled rate-app config. setContentView binds the header views, so it must run
 * before any slider callback or balance refresh touches them. A MY_BALANCE_UPDATED receiver may
 * store a new Balance in the application's user data, then redraws the header. onSliderOpened asks
 * the web side for the balance and shows the header; onSliderClosed hides it.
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
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RateAppConfig;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.util.Broadcast;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.wrapper_handler.BingoRateAppHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.SliderGameHandler;

import webcontainer.WebContainer;

import java.text.DecimalFormat;

public  class HomeActivityBWrapper extends HomeActivityWrapper {

    /**
     * Used both as a boolean broadcast extra and as a web event name. A broadcast with this extra
     * true only redraws the header and stores nothing.
     */
    public static final String KEY_GET_BALANCE = "get_balance";
    private TextView txtUserBalance, txtBalanceLabel;
    private ImageView imgClose;
    private LinearLayout sliderHeader;
    private static final String TAG = "HomeActivityBWrapper";
    /**
     * Extra that holds a CharSequence array: the amount string at index 0 and the currency at
     * index 1.
     */
    private static final String USER_BALANCE_VALUES = "user_balance_value_and_currency";


    @Override
    public void addObservers(WebContainer webContainer) {
        webContainer.addHandler(new SliderGameHandler(this), true);
        webContainer.addHandler(new BingoRateAppHandler(this), false);
    }

    @Override
    public void initializeUI(HomeActivityWrapper homeActivity) {
        super.initializeUI(homeActivity);

        FeedbackConfig config = AppConfig.instance().getFeedbackConfig();
        // The count moves only when the feedback config is the rate-app kind and is enabled; any
        // other config leaves it unchanged.
        if (config instanceof RateAppConfig && config.isEnable())
            Prefs.incrementLaunchCount(this, false);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(null);
        Broadcast.registerReceiverFor(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // The redraw touches TextViews, so the work is posted to the UI thread.
                HomeActivityBWrapper.this.runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    public void run() {
                        // A missing extra reads as false, so a plain balance broadcast is treated
                        // as one that carries new values.
                        if(!intent.getBooleanExtra(KEY_GET_BALANCE,false))
                        {
                            if(webContainer != null){
                                webContainer.sendToWeb("{\"eventName\": \"UPDATE_BALANCE\"}");
                            }
                            // Expects at least two entries with a numeric amount first, e.g.
                            // {"12.5", "eur"} gives Balance(12.5, "eur").
                            CharSequence[] res = intent.getCharSequenceArrayExtra(USER_BALANCE_VALUES);
                            String value = (String) res[0];
                            String currency = (String) res[1];
                            Balance balance = new Balance((Double.valueOf(value)),currency);
                            BetdroidApplication.instance().getUserData().setBalance(balance);
                        }
                        // Runs in both branches, so a get_balance broadcast still redraws from the
                        // balance already stored.
                        updateUserBalanceViews();
                    }
                });
            }
        }, Broadcast.Event.MY_BALANCE_UPDATED);
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);

        // Lookups come after super.setContentView has attached the layout; the slider callbacks
        // dereference these fields without null checks.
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
        // With the header GONE, updateUserBalanceViews does nothing until the slider opens again.
        sliderHeader.setVisibility(View.GONE);
        Logger.e(Logger.Type.HomeActivityWrapper, "Slider## : " + "onSliderClosed: ");

    }

    @Override
    public void onSliderOpened(boolean anim) {
        // Ask the web container for the current balance
        if(webContainer != null){
            // Sends {"eventName": "get_balance"} to the web side.
            webContainer.sendToWeb("{\"eventName\": \""+KEY_GET_BALANCE+"\"}");
        }
        super.onSliderOpened(anim);
        // The header must be visible before the refresh below, because updateUserBalanceViews
        // skips any header that is not visible.
        sliderHeader.setVisibility(View.VISIBLE);
        updateUserBalanceViews();
        Logger.e(Logger.Type.HomeActivityWrapper, "Slider## : " + "onSliderOpened: ");
    }

    public void updateUserBalanceViews() {

        // Does nothing before setContentView has bound the header or while the slider is closed.
        if (sliderHeader != null && sliderHeader.getVisibility() == View.VISIBLE) {
            Balance userBalance = BetdroidApplication.instance().getUserData().getBalance();
            String label =  LocaleHelper.getString(HomeActivityBWrapper.this, R.string.accountinfo_balance_label);
            // E.g. a label of "Balance" is shown as "BALANCE:".
            label = label + ":";
            txtBalanceLabel.setText(label.toUpperCase());
            String value = "";
            // Zero is written as a literal "0.00". Other amounts use pattern 0.00 with the default
            // locale's symbols, so 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
            if (userBalance.getAmount() == 0.0) {
                value = "0.00" + " " + userBalance.getCurrency();
            } else {
                DecimalFormat formater = new DecimalFormat("0.00");
                value = formater.format(userBalance.getAmount()) + " " + userBalance.getCurrency();
            }
            // Amount and currency are upper-cased together, e.g. 1234.5 with "eur" shows "1234.50
            // EUR".
            txtUserBalance.setText(value.toUpperCase());
        }
    }
}
