package com.dalmenia.betdroid_lib.rtc;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * General implementation of the RTC flow.
 * This is an abstract implementation, while AbstractCommunicatorDialog and Rule
 * should specify the particular one.
 */
abstract class Communicator implements AbstractCommunicatorDialog.RtcListener {
    private static final String TAG_RULES = "rules";
    private static final String TAG_STATE = "state";

    public static final String TAG_KEY = "communicator";

    /**
     * Rules state mask.
     */
    private static final int RESOLVED_MASK = 0x01;
    /**
     * Internal state for rules which is used at first time launch of the app
     * and while the rules are not yet satisfied.
     */
    public static final int ACTUAL = 0x02;
    /**
     * Tutorial has to be declined. Internal state when dialog is showing and user declined an offer.
     */
    public static final int RESOLVED_DECLINED = 0x01 + ACTUAL;
    /**
     * Second step of Dialog's states flow. Internal state when dialog has to be showing, marker that
     * user has to aware about feature.
     */
    public static final int ACTUAL_READY = 0x04;
    /**
     * Tutorial confirmed, final marker that tutorial has finished. Internal state when
     * dialog is confirmed and closed.
     */
    public static final int RESOLVED_CONFIRMED = 0x01 + ACTUAL_READY;
    /**
     * State to mark communicator is currently showing its tutorial, but not resolved.
     */
    public static final int ACTUAL_ACTIVE = 0x06;

    private final String mKey;
    private final Listener mListener;

    public final Map<String, Rule> mRuleMap;
    public View mTargetView;
    private AbstractCommunicatorDialog mDialog;

    /**
     * A communicator starts in ACTUAL, which means it is unresolved and its rules are not yet
     * satisfied.
     */
    private int mState = ACTUAL;

    public Communicator(String key, Listener listener) {
        mKey = key;
        mListener = listener;

        // createRules runs inside the superclass constructor, before subclass fields are
        // initialised, so implementations must not depend on their own instance fields.
        mRuleMap = createRules();
        // This is added after createRules, so it overwrites any entry under the same key. It may
        // be null, as in LeagueOverviewLACommunicator.
        mRuleMap.put(TargetViewOnScreenRule.KEY, createTargetViewOnScreenRule());
    }

    /**
     * Create a Dialog instance. New instance should be created each time method called to ensure new content will be assigned.
     *
     * @return instance of a Dialog, specially created for communicator.
     */
    public abstract AbstractCommunicatorDialog createDialog(HomeActivity activity);

    /**
     * Factory method to initiate rules map. Descendants should fill a map with specific implementation
     * of Rule. Map is already can be initiated with some defaults rules if necessary.
     *
     * @return Map with all concrete rules.
     */
    public abstract Map<String, Rule> createRules();

    /**
     * Factory method to create a rule of object which is visible or not on the screen.
     *
     * @return new instance of TargetViewOnScreenRule
     */
    public abstract TargetViewOnScreenRule createTargetViewOnScreenRule();

    /**
     * Hides tutorial. Procedure can be performed only in ACTUAL_ACTIVE state.
     */
    public final void hideTutorial() {
        if (mState == ACTUAL_ACTIVE && mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(HomeActivity activity, AbstractCommunicatorDialog dialog) {
        // Any dialog state other than the two resolved ones returns the communicator to ACTUAL, so
        // it can become ready again later.
        int newState = ACTUAL;
        switch (dialog.getState()) {
            case RESOLVED_CONFIRMED:
                performConfirmation();
                newState = RESOLVED_CONFIRMED;
                break;
            case RESOLVED_DECLINED:
                performDecline();
                newState = RESOLVED_DECLINED;
                break;
        }
        setState(newState);
        // The listener is notified on every dismissal, whether the offer was confirmed, declined
        // or cancelled.
        mListener.onCloseTutorial(this);
    }

    @Override
    public void onShow(HomeActivity activity, AbstractCommunicatorDialog dialog) {
        // The target view is checked again at show time, because it may have left the screen after
        // the communicator became ready.
        if (mRuleMap.get(TargetViewOnScreenRule.KEY).happened(activity)) {
            dialog.open();
        } else {
            dialog.cancel();
        }
    }

    public void onViewRectCreated(Rect rect) {
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    public final boolean resolved() {
        // This is true for RESOLVED_DECLINED (3) and RESOLVED_CONFIRMED (5), and false for ACTUAL
        // (2), ACTUAL_READY (4) and ACTUAL_ACTIVE (6).
        return (mState & RESOLVED_MASK) > 0;
    }

    public void update(HomeActivity activity) {
        // Only the ACTUAL state can advance. Once a communicator is ready, active or resolved,
        // further rule changes do nothing.
        if (mState == ACTUAL && ready(activity)) {
            setState(ACTUAL_READY);
        }
    }

    public abstract class Rule {
        public final String mKey;

        public Rule(String key) {
            mKey = key;
        }

        public abstract boolean happened(HomeActivity activity);

        public void checkForUpdate(HomeActivity activity) {
            // A null activity skips the check. Only this rule's own condition is tested here;
            // update then requires every rule to have happened.
            if (null != activity && happened(activity)) {
                update(activity);
            }
        }
    }

    /**
     * Rule which is satisfied when the counter of a specific action
     * reaches its target value.
     */
    public class CountRule extends Rule implements StorableRule {
        public static final String TAG_CURRENT_VALUE = "current_value";

        public final int mTargetValue;
        public int mCurrentValue;

        public CountRule(String key, int targetValue) {
            super(key);
            mTargetValue = targetValue;
        }

        public final void increment(HomeActivity activity) {
            // The counter is capped at the target, so happened() stays true once the target is
            // reached.
            if (mCurrentValue < mTargetValue) {
                ++mCurrentValue;
                checkForUpdate(activity);
            }
        }

        public final void decrement(HomeActivity activity) {
            if (mCurrentValue > 0) {
                --mCurrentValue;
                checkForUpdate(activity);
            }
        }

        public final void reset(HomeActivity activity) {
            if (mCurrentValue > 0) {
                mCurrentValue = 0;
                checkForUpdate(activity);
            }
        }

        @Override
        public boolean happened(HomeActivity activity) {
            // Equality is used, so a decrement after reaching the target makes the rule
            // unsatisfied again.
            return mCurrentValue == mTargetValue;
        }

        @Override
        public String json() throws JSONException {
            final JSONObject o = new JSONObject();
            o.put(TAG_RULE, mKey);
            o.put(TAG_CURRENT_VALUE, mCurrentValue);
            return o.toString();
        }

        @Override
        public void read(String json) throws JSONException {
            final JSONObject o = new JSONObject(json);
            mCurrentValue = o.getInt(TAG_CURRENT_VALUE);
        }
    }

    public final class OneTimeRule extends Communicator.Rule {
        private int mCount = 0;

        public OneTimeRule(String key) {
            super(key);
        }

        public final void increment(HomeActivity activity) {
            ++mCount;
            checkForUpdate(activity);
        }

        @Override
        public boolean happened(HomeActivity activity) {
            // This is true only for exactly one increment; a second increment makes it false
            // permanently.
            return mCount == 1;
        }
    }

    public abstract class TargetViewOnScreenRule extends Rule {
        public static final String KEY = "TargetViewOnScreenRule";

        public TargetViewOnScreenRule() {
            super(KEY);
        }
    }

    public void start(HomeActivity activity) {
        // Resolved communicators are never restarted. An unresolved one is pushed back to ACTUAL
        // so it can re-evaluate.
        if (!resolved()) {
            setState(ACTUAL);
            update(activity);
        }
    }

    public String stop(HomeActivity activity) {
        hideTutorial();
        return this.toString();
    }

    public void parse(String comString) {
        try {
            JSONObject jsonObject = new JSONObject(comString);
            // The state is restored before the rules, so rule counters are read only while the
            // communicator is unresolved. Malformed JSON is silently ignored and may leave only
            // the state applied.
            setState(jsonObject.getInt(TAG_STATE));
            // Stored rules whose key is not in the map, or whose rule is not a StorableRule, are
            // skipped.
            if (!resolved() && jsonObject.has(TAG_RULES)) {
                JSONArray rules = jsonObject.getJSONArray(TAG_RULES);

                for (int i = 0; i < rules.length(); i++) {
                    JSONObject currentRule = new JSONObject(rules.getString(i));
                    String currentKey = currentRule.getString(StorableRule.TAG_RULE);
                    if (mRuleMap.containsKey(currentKey)) {
                        Rule rule = mRuleMap.get(currentKey);
                        if (rule instanceof StorableRule) {
                            ((StorableRule) rule).read(currentRule.toString());
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    public final void showTutorial(HomeActivity homeActivity) {
        // ACTUAL_ACTIVE is set first, so hideTutorial can dismiss this dialog.
        setState(ACTUAL_ACTIVE);
        homeActivity.onOpenRTCDialog();

        final AbstractCommunicatorDialog dialog = mDialog = createDialog(homeActivity);
        homeActivity.addUserInteractionListener(dialog);
        homeActivity.registerFragmentChangeListener(dialog);
        final Rect rect = new Rect();
        // With no target view, an empty Rect is passed to the dialog.
        if (null != mTargetView) {
            mTargetView.getGlobalVisibleRect(rect);
        }
        onViewRectCreated(rect);
        Bundle args = mDialog.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putParcelable("rectangle", rect);
        dialog.setArguments(args);
        dialog.setCommunicationListener(this);

        dialog.show(homeActivity.getSupportFragmentManager(), TAG_KEY);
    }

    @Override
    public String toString() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TAG_KEY, mKey);
            if (resolved()) {
                jsonObject.put(TAG_STATE, mState);
            } else {
                // Serialising an unresolved communicator resets it to ACTUAL. As a result, an
                // ACTUAL_ACTIVE or ACTUAL_READY state is never persisted.
                setState(ACTUAL);
                jsonObject.put(TAG_STATE, mState);
                final JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, Rule> map : mRuleMap.entrySet()) {
                    if (map.getValue() instanceof StorableRule) {
                        jsonArray.put(((StorableRule) map.getValue()).json());
                    }
                }
                if (jsonArray.length() > 0) {
                    jsonObject.put(TAG_RULES, jsonArray);
                }
            }
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    public void setState(int state) {
        // Only an actual change to ACTUAL_READY notifies the listener, so repeated sets do not
        // fire it twice.
        if (mState != state) {
            mState = state;
            if (mState == ACTUAL_READY) {
                mListener.onCommunicatorReady(this);
            }
        }
    }

    public void onActivityStarted(HomeActivity activity) {
    }

    public void onActivityStopped(HomeActivity activity) {
    }

    int getState() {
        return mState;
    }

    public final boolean ready(HomeActivity homeActivity) {
        for (Map.Entry<String, Rule> rule : mRuleMap.entrySet()) {
            try {
                // A rule that throws counts as satisfied. This covers a null
                // TargetViewOnScreenRule entry, which raises a NullPointerException here.
                if (!rule.getValue().happened(homeActivity)) {
                    return false;
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    String getKey() {
        return mKey;
    }

    public void performDecline() {

    }

    public void performConfirmation() {
    }

    public final AbstractCommunicatorDialog getDialog() {
        return mDialog;
    }

    public static interface Listener {
        void onCommunicatorReady(Communicator communicator);
        void onCloseTutorial(Communicator communicator);
    }


    public interface StorableRule {
        public static final String TAG_RULE = "rule";
        String json() throws JSONException;
        void read(String json) throws JSONException;
    }
}
