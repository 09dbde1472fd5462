/*
 * Drives a tooltip tutorial on the event details screen for favourites and live alerts. The rules
 * are kept in insertion order and checked by ready in that order: an event fragment count with
 * target 2 (persisted as a CountRule), a preference check, a two-second inactivity rule, and last
 * the icon rule added by the base constructor. Because ready stops at the first rule that has not
 * happened, the inactivity timer is only posted once the earlier rules hold. The three
 * fragment-listening rules are registered while the activity is started. Readiness is re-checked
 * whenever event content finishes loading.
 */
package com.dalmenia.betdroid_lib.rtc;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.OnNavigableTouchListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class FavoritesAndLACommunicator extends Communicator {
    public static final String KEY = "FavoritesAndLACommunicator";

    private Event mEvent;

    public FavoritesAndLACommunicator(Listener listener) {
        super(KEY, listener);
    }

    @Override
    public AbstractCommunicatorDialog createDialog(HomeActivity activity) {
        // Shift is the ticker height dimension minus 5 dp in pixels; for example, 40 px minus 10
        // px gives a 30 px offset.
        final int shift = activity.getResources().getDimensionPixelSize(R.dimen.event_details_scoreboard_ticker_height)
                - activity.getPixelForDP(5.0F);

        return TooltipCommDialog.createInstance(activity.getString(R.string.string_empty), shift);
    }

    @Override
    public Map<String, Rule> createRules() {
        // A LinkedHashMap is used so that ready evaluates the rules in this order, which controls
        // when the inactivity rule starts its timer.
        final Map<String, Rule> rules = new LinkedHashMap<String, Rule>();
        rules.put(EventFragmentCountRule.KEY, new EventFragmentCountRule());
        rules.put(UserTriedItBeforeRule.KEY, new UserTriedItBeforeRule());
        rules.put(TwoSecondsInactivityRule.KEY, new TwoSecondsInactivityRule());

        return rules;
    }

    @Override
    public void onActivityStarted(HomeActivity activity) {
        super.onActivityStarted(activity);
        final TwoSecondsInactivityRule twoSecondsInactivityRule = (TwoSecondsInactivityRule) mRuleMap.get(TwoSecondsInactivityRule.KEY);
        final EventFragmentCountRule eventFragmentCountRule = (EventFragmentCountRule) mRuleMap.get(EventFragmentCountRule.KEY);
        // IconOnScreenRule declares no KEY of its own, so this resolves to the inherited
        // TargetViewOnScreenRule.KEY, the key under which the base constructor stored it.
        final IconOnScreenRule iconOnScreenRule = (IconOnScreenRule) mRuleMap.get(IconOnScreenRule.KEY);
        activity.registerFragmentChangeListener(twoSecondsInactivityRule);
        activity.registerFragmentChangeListener(eventFragmentCountRule);
        activity.registerFragmentChangeListener(iconOnScreenRule);
    }

    @Override
    public void onActivityStopped(HomeActivity activity) {
        super.onActivityStopped(activity);
        final TwoSecondsInactivityRule twoSecondsInactivityRule = (TwoSecondsInactivityRule) mRuleMap.get(TwoSecondsInactivityRule.KEY);
        final EventFragmentCountRule eventFragmentCountRule = (EventFragmentCountRule) mRuleMap.get(EventFragmentCountRule.KEY);
        final IconOnScreenRule iconOnScreenRule = (IconOnScreenRule) mRuleMap.get(IconOnScreenRule.KEY);
        activity.unregisterFragmentChangeListener(twoSecondsInactivityRule);
        activity.unregisterFragmentChangeListener(eventFragmentCountRule);
        activity.unregisterFragmentChangeListener(iconOnScreenRule);
    }

    public void onEventFragmentEndContentLoad(Event event) {
        mEvent = event;
        // update only acts while the state is ACTUAL, and then moves to ACTUAL_READY if every rule
        // has happened.
        update((HomeActivity) AppHelper.getInstance().getCurrentContentActivity());
    }

    @Override
    public TargetViewOnScreenRule createTargetViewOnScreenRule() {
        return new IconOnScreenRule();
    }

    @Override
    public void performConfirmation() {
        super.performConfirmation();
        // Runs from onDismiss when the dialog closes confirmed, and clicks the view the tooltip
        // pointed at.
        mTargetView.performClick();
    }

    public class EventFragmentCountRule extends Communicator.CountRule implements HomeActivity.FragmentsChangeListener {
        private static final String KEY = "EventFragmentCountRule";

        public EventFragmentCountRule() {
            // Happens when the counter equals 2; CountRule stops incrementing at the target and
            // persists the value while the communicator is unresolved.
            super(KEY, 2);
        }

        @Override
        public void onAttachFragment(Fragment fragment) {
        }

        @Override
        public void onDetachFragment(Fragment fragment) {
        }
    }

    public class IconOnScreenRule extends TargetViewOnScreenRule implements HomeActivity.FragmentsChangeListener {
        private IconOnScreenRule() {
            super();
        }

        @Override
        public void onAttachFragment(Fragment fragment) {
        }

        @Override
        public void onDetachFragment(Fragment fragment) {
        }

        @Override
        public boolean happened(HomeActivity activity) {
            return false;
        }
    }

    public class TwoSecondsInactivityRule extends Rule implements HomeActivity.FragmentsChangeListener, OnNavigableTouchListener, Runnable {
        private static final String KEY = "TwoSecondsInactivityRule";
        /**
         * Cleared by reset, which runs on fragment detach, touch down and stop.
         */
        private boolean isHappened = false;

        /**
         * A no-argument Handler posts to the looper of the thread that constructs this rule.
         */
        private Handler mHandler = new Handler();

        public TwoSecondsInactivityRule() {
            super(KEY);
        }

        @Override
        public boolean happened(HomeActivity activity) {
            if (!isHappened) {
                // Removing before posting keeps at most one pending run from these checks and
                // restarts the wait. For example, checks at 0 s and 1.5 s leave a single run due
                // at 3.5 s.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(2));
            }
            return isHappened;
        }

        public void reset() {
            isHappened = false;
            mHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
        }

        @Override
        public void onAttachFragment(Fragment fragment) {
        }

        @Override
        public void onDetachFragment(Fragment fragment) {
            reset();
        }

        @Override
        public void onTouchDown(MotionEvent ev, View view) {
            reset();
        }

        @Override
        public void onTouchUp(MotionEvent ev, View view) {
            // Touch down has already cancelled pending runs through reset, so a press and release
            // restarts the two-second wait from the release.
            mHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(2));
        }
    }

    public class UserTriedItBeforeRule extends Rule {
        private static final String KEY = "HasUserTriedLA&FavouritesBefore";

        public UserTriedItBeforeRule() {
            super(KEY);
        }

        @Override
        public boolean happened(HomeActivity activity) {
            // Holds only while the user has tried neither event live alerts nor favourites.
            return !Prefs.hasUserTriedEventLiveAlerts() && !Prefs.hasUserTriedFavorites();
        }
    }

    @Override
    public String stop(HomeActivity activity) {
        //we have to reset two seconds rule
        ((TwoSecondsInactivityRule) mRuleMap.get(TwoSecondsInactivityRule.KEY)).reset();
        // Resets the inactivity rule first; the base stop then hides an active tutorial and
        // returns the JSON state.
        return super.stop(activity);
    }
}
