/*
 * Tracks the free-spins count and tells listeners when it changes. Each instance registers itself
 * with the PeriodicalUpdateTaskHelper singleton at construction, and that helper feeds it
 * post-login PosData through onDataLoaded. The count is recomputed there, and listeners are called
 * only when the new value differs from the old one.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.PostLoginPosDataObtainListener;

import java.util.ArrayList;
import java.util.List;

public class MyFreeSpins implements PostLoginPosDataObtainListener {
    public final static String PATH = "Wallet.svc/FreeSpins/Count";

    private int mCount = 0;

    private final List<CountChangeListener> mCountListeners = new ArrayList<MyFreeSpins.CountChangeListener>();

    public MyFreeSpins() {
        PeriodicalUpdateTaskHelper.getInstance().addPostLoginPosDataObtainListener(this);
    }

    /**
     * The new listener is called at once with the current count before it is added, so it starts
     * in step; adding the same listener twice makes it receive each change twice.
     */
    final public boolean addCountListener(MyFreeSpins.CountChangeListener listener) {
        listener.onFreeSpinsCountChanged(mCount);
        return mCountListeners.add(listener);
    }

    @Override
    public void onDataLoaded(PosData data) {
        // Falls back to 0 when the feature is off, data is null or the count is null; for example,
        // a count of 3 followed by data without a count sends 0 to every listener.
        int tmpCount = 0;
        if (AppConfig.instance().getFeaturesConfig().isEnableFreeSpins() && data != null && data.getMyFreeSpinsCount() != null) {
            tmpCount = data.getMyFreeSpinsCount();
        }

        if (mCount != tmpCount) {
            mCount = tmpCount;
            for (MyFreeSpins.CountChangeListener listener : mCountListeners) {
                listener.onFreeSpinsCountChanged(mCount);
            }
        }
    }

    final public int getCount() {
        return mCount;
    }

    final public boolean removeCountListener(MyFreeSpins.CountChangeListener listener) {
        return mCountListeners.remove(listener);
    }

    public interface CountChangeListener {
        void onFreeSpinsCountChanged(int mCount);
    }
}
