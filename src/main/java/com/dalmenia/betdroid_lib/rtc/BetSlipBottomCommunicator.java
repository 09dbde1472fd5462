/*
 * Drives a tutorial tooltip that points at the bet slip entry of the bottom navigation bar. The
 * start rule always holds, so readiness depends on the target-view rule. That rule looks up the
 * bar child matching the bet slip carousel item. While the activity is started, the rule listens
 * for bottom bar state changes and fragment attach/detach, and re-checks readiness through
 * checkForUpdate on each one.
 */
package com.dalmenia.betdroid_lib.rtc;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.navigation.BNBController;

import java.util.HashMap;
import java.util.Map;

class BetSlipBottomCommunicator extends Communicator {
    public static final String KEY = "BetSlipBottomCommunicator";

    public BetSlipBottomCommunicator(Communicator.Listener listener) {
        super(KEY, listener);
    }

    @Override
    public AbstractCommunicatorDialog createDialog(HomeActivity activity) {
        // The tooltip has empty text and a vertical offset equal to the pixel value of 8 dp,
        // negated.
        return TooltipCommDialog.createInstance(activity.getString(R.string.string_empty), -activity.getPixelForDP(8.0F));
    }

    @Override
    public Map<String, Rule> createRules() {
        // The map must stay mutable, because the base constructor adds the target-view rule to it
        // after this returns.
        final Map<String, Rule> rules = new HashMap<String, Rule>();
        // This rule's happened always returns true, so it never blocks ready.
        rules.put(StartAppRule.KEY, new StartAppRule());

        return rules;
    }

    @Override
    public void onActivityStarted(HomeActivity activity) {
        super.onActivityStarted(activity);
        // The cast works because createTargetViewOnScreenRule returns this nested class, which the
        // base constructor stored under TargetViewOnScreenRule.KEY.
        TargetViewOnScreenRule rule = (TargetViewOnScreenRule) mRuleMap.get(TargetViewOnScreenRule.KEY);
        activity.getBNBController().addStateListener(rule);
        activity.registerFragmentChangeListener(rule);
    }

    @Override
    public void onActivityStopped(HomeActivity activity) {
        super.onActivityStopped(activity);
        TargetViewOnScreenRule rule = (TargetViewOnScreenRule) mRuleMap.get(TargetViewOnScreenRule.KEY);
        // Undoes exactly the registrations made in onActivityStarted, so a stopped activity no
        // longer calls back into the rule.
        activity.getBNBController().removeStateListener(rule);
        activity.unregisterFragmentChangeListener(rule);
    }

    @Override
    public Communicator.TargetViewOnScreenRule createTargetViewOnScreenRule() {
        return new TargetViewOnScreenRule();
    }

    public class StartAppRule extends Communicator.Rule {
        private static final String KEY = "StartAppRule";

        public StartAppRule() {
            super(KEY);
        }

        @Override
        public boolean happened(HomeActivity activity) {
            return true;
        }
    }

    public class TargetViewOnScreenRule extends Communicator.TargetViewOnScreenRule implements BNBController.Listener, HomeActivity.FragmentsChangeListener {
        private TargetViewOnScreenRule() {
            super();
        }

        @Override
        public boolean happened(HomeActivity activity) {
            final LinearLayout barLayout = activity.getBottomNavLayout().getBarLayout();
            if (barLayout.isShown()) {
                // i counts carousel items and is used as the bar child index, which assumes the
                // bar lists its children in carousel order. For example, bet slip as the third
                // item gives i = 2, and bar child 2 becomes mTargetView, whose rectangle
                // showTutorial measures. If the bar is hidden or has no bet slip item, the result
                // is false and mTargetView is left unchanged.
                int i = 0;
                for (CarouselItem carouselItem : CarouselProvider.instance().getBottomNavigationItems()) {
                    CarouselType currentCarouselType = carouselItem.getType();
                    if (CarouselType.BETSLIP == currentCarouselType) {
                        mTargetView = barLayout.getChildAt(i);
                        return true;
                    }
                    i++;
                }
            }
            return false;
        }

        @Override
        public void onAttachFragment(Fragment fragment) {
            checkForUpdate((HomeActivity) fragment.getActivity());
        }

        @Override
        public void onDetachFragment(Fragment fragment) {
            checkForUpdate((HomeActivity) fragment.getActivity());
        }

        @Override
        public void onStateChanged() {
            // A state change carries no activity, so the current one is taken from AppHelper;
            // checkForUpdate ignores it if null.
            checkForUpdate((HomeActivity) AppHelper.getInstance().getCurrentActivity());
        }
    }
}
