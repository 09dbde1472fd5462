/*
 * Drives a tooltip for league overview live alerts. Its rules, checked in order, are a persisted
 * count with target 5 and a preference check. The target-view factory returns null, so the base
 * constructor stores null under that key. When ready calls happened on that entry, the exception
 * is caught and it moves on to the next rule.
 */
package com.dalmenia.betdroid_lib.rtc;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.data.IBwinDataLoadListener;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import java.util.LinkedHashMap;
import java.util.Map;

class LeagueOverviewLACommunicator extends Communicator {
    public static final String KEY = "LeagueOverviewLACommunicator";

    public LeagueOverviewLACommunicator(Listener listener) {
        super(KEY, listener);
    }

    @Override
    public AbstractCommunicatorDialog createDialog(HomeActivity activity) {
        // The tooltip has empty text and no vertical offset.
        return TooltipCommDialog.createInstance(activity.getString(R.string.string_empty), 0);
    }

    @Override
    public Map<String, Rule> createRules() {
        final Map<String, Rule> rules = new LinkedHashMap<String, Rule>();
        // Insertion order is kept, so ready checks the count rule before the preference rule.
        rules.put(LeagueOverviewCountRule.KEY, new LeagueOverviewCountRule());
        rules.put(UserTriedItBeforeRule.KEY, new UserTriedItBeforeRule());

        return rules;
    }

    @Override
    public Communicator.TargetViewOnScreenRule createTargetViewOnScreenRule() {
        return null;
    }

    @Override
    public void onActivityStarted(HomeActivity activity) {
        super.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(HomeActivity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void performConfirmation() {
        super.performConfirmation();
        // Runs from onDismiss on a confirmed close, and clicks whatever view mTargetView currently
        // holds.
        mTargetView.performClick();
    }

    public class LeagueOverviewCountRule extends Communicator.CountRule implements HomeActivity.FragmentsChangeListener, IBwinDataLoadListener {
        private static final String KEY = "LeagueOverviewCountRule";

        public LeagueOverviewCountRule() {
            // Happens when the counter equals 5; the value is saved through toString and restored
            // by parse while the communicator is unresolved.
            super(KEY, 5);
        }

        @Override
        public void onAttachFragment(Fragment fragment) {
        }

        @Override
        public void onDetachFragment(Fragment fragment) {
        }

        @Override
        public void onStartContentLoad() {
        }

        @Override
        public void onEndContentLoad(Info data, PeriodicalDataLoadTask.RequestResult result) {
        }
    }

    public class UserTriedItBeforeRule extends Rule {
        private static final String KEY = "HasUserTriedLABefore";

        public UserTriedItBeforeRule() {
            super(KEY);
        }

        @Override
        public boolean happened(HomeActivity activity) {
            // Holds only until the user has tried league live alerts.
            return !Prefs.hasUserTriedLeagueLiveAlerts();
        }
    }
}
