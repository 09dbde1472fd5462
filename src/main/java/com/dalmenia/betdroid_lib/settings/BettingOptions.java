/*
 * Holds the user's betting flags and notification choices. The Context constructor loads each
 * value once from Prefs. The no-arg constructor leaves all three flags false and uses a default
 * NotificationOptions. The setters change only these fields, and nothing shown writes them back to
 * Prefs, so the values are a snapshot taken at construction.
 */
package com.dalmenia.betdroid_lib.settings;

import android.content.Context;

import com.dalmenia.betdroid_lib.Prefs;

public class BettingOptions {

    private boolean mShowAcceptAnyOddsChangingDialog;
    private boolean mSkipBetPlacementOptions;
    private boolean mShowAcceptHigherOddsChangingDialog;
    private NotificationOptions mNotificationOptions;

    public BettingOptions(final Context ctx) {
        mNotificationOptions = new NotificationOptions(ctx);
        // The flag is loaded from the bet placement confirmation preference and is read back
        // through skipBetPlacementOptions.
        mSkipBetPlacementOptions = Prefs.isSkipBetPlacementConfirmation(ctx);
        mShowAcceptAnyOddsChangingDialog = Prefs.isShowAcceptAnyOddsChangingDialog(ctx);
        mShowAcceptHigherOddsChangingDialog = Prefs.isShowAcceptHigherOddsChangingDialog(ctx);
    }

    /**
     * Flags keep Java's default false.
     */
    public BettingOptions() {
        mNotificationOptions = new NotificationOptions();
    }

    public NotificationOptions getNotificationOptions() {
        return mNotificationOptions;
    }

    public boolean showAcceptAnyOddsChangingDialog() {
        return mShowAcceptAnyOddsChangingDialog;
    }

    public boolean showAcceptHigherOddsChangingDialog() {
        return mShowAcceptHigherOddsChangingDialog;
    }

    public boolean skipBetPlacementOptions() {
        return mSkipBetPlacementOptions;
    }

    /**
     * Writes the same flag that skipBetPlacementOptions returns.
     */
    public void setSkipBetPlacementConfirmation(final boolean skipBetPlacementOptions) {
        mSkipBetPlacementOptions = skipBetPlacementOptions;
    }

    public void setShowAcceptHigherOddsChangingDialog(boolean showAcceptHigherOddsChangingDialog) {
        mShowAcceptHigherOddsChangingDialog = showAcceptHigherOddsChangingDialog;
    }

    public void setShowAcceptAnyOddsChangingDialog(boolean showAcceptAnyOddsChangingDialog) {
        mShowAcceptAnyOddsChangingDialog = showAcceptAnyOddsChangingDialog;
    }

}
