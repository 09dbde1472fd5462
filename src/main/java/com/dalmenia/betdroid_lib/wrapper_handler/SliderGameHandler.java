/*
 * Updates app state from three web events: slider-game visibility from SENSITIVE_EVENT, the stored
 * balance from UserBalance, and the screen name from ScreenNameUpdated. Any failure, such as a
 * missing key or a non-numeric amount, is caught and printed, and the message is dropped.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.Broadcast;
import com.dalmenia.slidergamelib.SliderGameDisplayable;
import com.dalmenia.slidergamelib.SliderGameManager;

import org.json.JSONObject;

public class SliderGameHandler extends MessageHandler {
    private HomeActivity mHomeActivity;

    public SliderGameHandler(HomeActivity activity) {
        this.mHomeActivity = activity;
    }

    public boolean isValidCCB(String s) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            // Reads the same parameter key that SensitivePageHandler puts in SENSITIVE_EVENT. The
            // slider shows only on a non-sensitive page in portrait; in landscape it is hidden
            // either way.
            if (json.getString("eventName").equalsIgnoreCase("SENSITIVE_EVENT")) {
                boolean isOpened = json.getJSONObject("parameters").getBoolean("isSensitiveForSliderGames");
                int orientation = mHomeActivity.getResources().getConfiguration().orientation;
                setSliderGameVisibility(!isOpened && orientation == Configuration.ORIENTATION_PORTRAIT);
            }
            if (json.getString("eventName").equalsIgnoreCase("UserBalance")) {
                JSONObject jsonObj = json.getJSONObject("parameters");
                // The amount arrives as a string; a non-numeric value throws
                // NumberFormatException, so no balance is stored or broadcast.
                Double amount = Double.valueOf(jsonObj.getString("amount"));
                String currencyCode = jsonObj.getString("currencyCode");
                Intent intent = new Intent(Broadcast.Event.MY_BALANCE_UPDATED.mAction);
                intent.putExtra("get_balance", true);
                Balance balance = new Balance(amount, currencyCode);
                // Stored before the broadcast, so receivers of MY_BALANCE_UPDATED can read the new
                // balance from user data.
                BetdroidApplication.instance().getUserData().setBalance(balance);
                LocalBroadcastManager.getInstance(mHomeActivity).sendBroadcast(intent);
            }
            if (json.getString("eventName").equalsIgnoreCase("ScreenNameUpdated")) {
                JSONObject jsonParam = json.getJSONObject("parameters");
                // An absent or empty screenName is ignored; otherwise user data and
                // SliderGameManager receive the same name.
                if (jsonParam.has("screenName") && !TextUtils.isEmpty(jsonParam.getString("screenName"))) {
                    String screenName = jsonParam.getString("screenName");
                    BetdroidApplication.instance().getUserData().setScreenName(screenName);
                    SliderGameManager.setScreenName(screenName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSliderGameVisibility(final boolean value) {
        mHomeActivity.updateSliderVisibility(new SliderGameDisplayable() {
            @Override
            public boolean isShowSliderGame() {
                return value;
            }
        });
    }
}
