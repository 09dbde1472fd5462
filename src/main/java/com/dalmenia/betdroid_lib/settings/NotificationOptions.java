/*
 * Holds three notification channel flags: SMS, email and push. The Context constructor loads each
 * one from Prefs, while the no-arg constructor leaves them all false. hasEnabledOption reports
 * whether any channel is on, and the setters change only these in-memory fields.
 */
package com.dalmenia.betdroid_lib.settings;

import android.content.Context;

import com.dalmenia.betdroid_lib.Prefs;

public class NotificationOptions {

    private boolean isSMSEnabled;

    private boolean isEmailEnabled;

    private boolean isPushEnabled;

    public NotificationOptions(Context ctx) {
        this.isSMSEnabled = Prefs.isSMSNotificationChecked(ctx);
        this.isEmailEnabled = Prefs.isEmailNotificationChecked(ctx);
        this.isPushEnabled = Prefs.isPushNotificationChecked(ctx);
    }

    public NotificationOptions() {
    }



    /**
     * The push flag appears under the label isBetResultChecked in this text.
     */
    @Override
    public String toString() {
        return "NotificationOptions [isSMSNotificationChecked=" + isSMSEnabled()
                + ", isEmailNotificationChecked=" + isEmailEnabled() + ", isBetResultChecked=" + isPushEnabled() + "]";
    }

    /**
     * True when at least one channel is on; an instance built with the no-arg constructor returns
     * false until a setter enables one.
     */
    public boolean hasEnabledOption() {
        return isSMSEnabled() || isEmailEnabled() || isPushEnabled();
    }

    public boolean isEmailEnabled() {
        return isEmailEnabled;
    }

    public boolean isPushEnabled() {
        return isPushEnabled;
    }

    public boolean isSMSEnabled() {
        return isSMSEnabled;
    }

    public void setEmailEnabled(boolean isEmailNotificationChecked) {
        this.isEmailEnabled = isEmailNotificationChecked;
    }

    public void setPushEnabled(boolean isPushNotificationChecked) {
        this.isPushEnabled = isPushNotificationChecked;
    }

    public void setSMSEnabled(boolean isSMSNotificationChecked) {
        this.isSMSEnabled = isSMSNotificationChecked;
    }


}
