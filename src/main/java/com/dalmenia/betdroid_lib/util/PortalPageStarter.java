package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.ui.activity.PaymentWebViewActivity;
import com.dalmenia.betdroid_lib.ui.fragment.AccountInfoFragment;

import java.util.Locale;

/**
 * Opens the portal pages that can be asked for after login.
 */
public class PortalPageStarter {

    public enum PortalPage {
        DEPOSIT,
        DEPOSIT_LIMITS,
        SELF_EXCLUSION,
        TRANSACTION_HISTORY,
        MY_BONUSES,
        MY_BONUS_HISTORY;

        /**
         * The name used in intents, e.g. "deposit_limits".
         */
        public String getInternalName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public static void deposit(Activity activity) {
        PaymentWebViewActivity.start(activity, PaymentWebViewActivity.PaymentCallPlace.UNDEFINED, false);
    }

    public static void depositLimits(Activity activity) {
        activity.startActivity(AccountInfoFragment.buildDepositLimitsPageIntent(activity));
    }

    public static void selfExclusion(Activity activity) {
        activity.startActivity(AccountInfoFragment.buildSelfExclusionPageIntent(activity));
    }

    public static void transactionHistory(Activity activity) {
        activity.startActivity(AccountInfoFragment.buildTransactionHistoryPageIntent(activity));
    }

    public static void myBonuses(Activity activity) {
        activity.startActivity(AccountInfoFragment.buildMyBonusesPageIntent(activity));
    }

    public static void myBonusHistory(Activity activity) {
        activity.startActivity(AccountInfoFragment.buildMyBonusHistoryPageIntent(activity));
    }

    /**
     * From an activity the page opens on top of it; from any other context it opens in a new
     * task with the home screen below it, so back leads home.
     */
    public static void startActivityStackWithHomeAtRoot(Context context, Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
            return;
        }
        Intent home = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
        TaskStackBuilder.create(context)
                .addNextIntent(home)
                .addNextIntent(intent)
                .startActivities();
    }
}
