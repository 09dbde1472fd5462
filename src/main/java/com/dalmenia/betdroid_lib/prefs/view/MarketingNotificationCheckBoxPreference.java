/*
 * Checkbox preference for marketing notifications whose title may wrap over several lines, and
 * whose clicks register or unregister the device for push messages.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.util.UiHelper;

public class MarketingNotificationCheckBoxPreference extends CheckBoxPreference {

    public MarketingNotificationCheckBoxPreference(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public MarketingNotificationCheckBoxPreference(Context context) {
        super(context);
    }

    public MarketingNotificationCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        UiHelper.makePreferenceTitleMultiline(view);
    }

    @Override
    public void onClick() {
        // super.onClick toggles the checked state first, so isChecked below reads the new value.
        super.onClick();

        BetdroidApplication app = ((BetdroidApplication) getContext().getApplicationContext());

        // Checked: if not yet registered on GCM, start registration; otherwise send the existing
        // token to the tracker. Unchecked: unregister the stored token from the tracker.
        if (this.isChecked()) {
            if (!app.isRegisteredOnGCM()) {
                app.registerOnGCM(true);
            } else {
                TrackerHandler.getInstance().registerDeviceWithToken(app.getGcmDeviceToken());
            }
        } else {
            TrackerHandler.getInstance().unRegisterDeviceWithToken(app.getGcmDeviceToken());
        }
    }
}
