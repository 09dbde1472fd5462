/*
 * Adds currency, stake presets and payout settings to the inherited betting flags. The Context
 * constructor reads them from Prefs and AppState at construction time. The no-arg constructor runs
 * the no-arg BettingOptions constructor, uses an empty currency and default UserStakes, and leaves
 * the payout flags false and the accept-any-payouts value 0. Later preference or AppState changes
 * are not picked up by an existing instance.
 */
package com.dalmenia.betdroid_lib.settings;

import android.content.Context;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.settings.stakes.UserStakes;

public class BettingSettings extends BettingOptions {

    private String mUserCurrency;
    private boolean isEarlyPayoutFeatureEnabled;

    /**
     * An int, not a boolean: the value from Prefs.isPayoutAcceptAnyChanges is stored and returned
     * unchanged.
     */
    private int isAcceptAnyPayouts;
    private boolean isShowPayoutConfirmWithdrawal;

    private UserStakes mUserStakes;

    public BettingSettings() {
        mUserStakes = new UserStakes();
        // An empty string rather than null, so callers of getUserCurrency get a non-null value
        // from this constructor.
        mUserCurrency = "";

    }

    public BettingSettings(Context context) {
        super(context);
        mUserStakes = new UserStakes(context);
        mUserCurrency = Prefs.getLastUserCurrency(context);

        // Read once from the AppState flag; later changes to that flag do not reach this instance.
        isEarlyPayoutFeatureEnabled = AppState.isAllowedEarlyPayout.get();
        isAcceptAnyPayouts = Prefs.isPayoutAcceptAnyChanges(context);
        isShowPayoutConfirmWithdrawal = Prefs.isPayoutWithShowingConfirmPage(context);

    }

    public String getUserCurrency() {
        return mUserCurrency;
    }

    public UserStakes getUserStakes() {
        return mUserStakes;
    }

    public int isAcceptAnyPayouts() {
        return isAcceptAnyPayouts;
    }

    public boolean isEarlyPayoutFeatureEnabled() {
        return isEarlyPayoutFeatureEnabled;
    }

    public boolean isShowPayoutConfirmWithdrawal() {
        return isShowPayoutConfirmWithdrawal;
    }

    public void setAcceptAnyPayouts(int isAcceptAnyPayouts) {
        this.isAcceptAnyPayouts = isAcceptAnyPayouts;
    }

    public void setEarlyPayoutFeatureEnabled(boolean isEarlyPayoutFeatureEnabled) {
        this.isEarlyPayoutFeatureEnabled = isEarlyPayoutFeatureEnabled;
    }

    public void setShowPayoutConfirmWithdrawal(boolean isShowPayoutConfirmWithdrawal) {
        this.isShowPayoutConfirmWithdrawal = isShowPayoutConfirmWithdrawal;
    }

    public void setUserCurrency(String userCurrency) {
        mUserCurrency = userCurrency;

    }
}
