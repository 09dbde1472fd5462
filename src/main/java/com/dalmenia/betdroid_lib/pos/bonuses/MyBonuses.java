/*
 * Tracks how many bonuses the player has and tells listeners when that number changes. The
 * constructor registers the instance with the PeriodicalUpdateTaskHelper singleton, which calls
 * onDataLoaded with each post-login PosData. onDataLoaded derives a count and notifies every
 * registered CountChangeListener only if the count differs from the stored one. The file also
 * defines service path constants and an Offer type whose status text is parsed into the Status
 * enum.
 */
package com.dalmenia.betdroid_lib.pos.bonuses;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.PostLoginPosDataObtainListener;
import com.dalmenia.betdroid_lib.pos.PosData;

import java.util.ArrayList;
import java.util.List;

public class MyBonuses implements PostLoginPosDataObtainListener {

    public static final String SVC = "CRM.svc/";

    /**
     * BONUSES and OFFERS have no prefix, so SVC_BONUSES is "CRM.svc/Bonuses" and SVC_OFFERS is
     * "CRM.svc/BonusOffers".
     */
    public static final String BONUSES = "Bonuses";
    public static final String OFFERS = "BonusOffers";


    public static final String SVC_BONUSES = SVC + BONUSES;
    public static final String SVC_OFFERS = SVC + OFFERS;

    private final BetdroidApplication mApplication;

    /**
     * Starts at 0, the same value onDataLoaded falls back to, so a load with the feature disabled
     * notifies nobody.
     */
    private int mCount = 0;

    /**
     * Listeners are notified in the order they were added; adding one twice notifies it twice, and
     * removeCountListener removes one occurrence.
     */
    public final List<CountChangeListener> mCountListeners = new ArrayList<>();

    public MyBonuses(BetdroidApplication application) {
        mApplication = application;
        PeriodicalUpdateTaskHelper.getInstance().addPostLoginPosDataObtainListener(this);
    }

    public final boolean addCountListener(CountChangeListener countListener) {
        // Pushes the current count before adding, so a new listener is in sync even if the count
        // never changes again.
        countListener.onCountChanged(getCount());
        return mCountListeners.add(countListener);
    }

    @Override
    public void onDataLoaded(PosData data) {
        // The count is 0 if the feature is disabled, data is null or its count is null; the null
        // checks come before the Integer is unboxed. For example, enabled with a count of 3 gives
        // 3.
        int count = AppConfig.instance().getFeaturesConfig().isEnableMyBonuses() && data != null
                && data.getMyBonusesCount() != null ? data.getMyBonusesCount() : 0;
        // Notifies only on change, so two loads that both give 3 produce one notification.
        if (getCount() != count) {
            mCount = count;
            for (CountChangeListener listener : mCountListeners) {
                listener.onCountChanged(getCount());
            }
        }
    }

    public final int getCount() {
        return mCount;
    }

    public final boolean removeCountListener(CountChangeListener countListener) {
        return mCountListeners.remove(countListener);
    }

    public static class Offer {

        /**
         * Defaults to true until setTncAccepted(false) is called.
         */
        private boolean isTncAccepted = true;

        /**
         * Remains UNKNOWN until setStatus receives a matching name.
         */
        private Status mStatus = Status.UNKNOWN;

        public void setStatus(String status) {
            // Matches enum names ignoring case, so "active" becomes ACTIVE; unmatched or null text
            // leaves the previous status unchanged.
            for (Status s : Status.values()) {
                if (s.toString().equalsIgnoreCase(status)) {
                    mStatus = s;
                }
            }
        }

        public final Status getStatus() {
            return mStatus;
        }

        public boolean isTncAccepted() {
            return isTncAccepted;
        }

        public void setTncAccepted(boolean tncAccepted) {
            isTncAccepted = tncAccepted;
        }
    }


    /**
     * Names compared case-insensitively by Offer.setStatus, with UNKNOWN as the starting value.
     */
    public enum Status {
        ACTIVE,
        ISSUED,
        EXPIRED,
        DROPPED,
        RELEASED,
        EXHAUSTED,
        UNKNOWN
    }

    public interface CountChangeListener {

        /**
         * Receives the new count after a change, and the current count when the listener is added.
         */
        void onCountChanged(int count);
    }
}
