/*
 * Base for objects that run one part of a fragment's view for HomeActivity. The constructor stores
 * the activity, its application context, the BetdroidApplication and the resources, and subclasses
 * supply control setup, listener wiring and data updates. Listener registration follows the host's
 * resume and pause; the other lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.dalmenia.betdroid_lib.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.IFragmentLifeCycle;

public abstract class ViewGroupController implements IFragmentLifeCycle {
    public final BetdroidApplication mApplication;

    public final Context mContext;
    public final HomeActivity mHomeActivity;
    public final Resources mResources;

    public ViewGroupController(HomeActivity activity) {
        mHomeActivity = activity;
        mContext = activity.getApplicationContext();
        mApplication = activity.getBetdroidApplication();
        mResources = mContext.getResources();
    }

    public abstract void initializeControls(View view);

    public abstract void initializeListeners();

    public abstract void notifyDataChanged();

    public void onDestroyView() {
        // do nothing
    }

    /**
     * Pairs with onResume: each pause unregisters and each resume registers again, so subclasses
     * must allow both to be called on every cycle.
     */
    public void onPause() {
        unregisterListeners();
    }

    public void onResume() {
        registerListeners();
    }

    public void onStart() {
        // do nothing
    }

    public void onStop() {
        // do nothing
    }

    public void onViewCreated(View view, Bundle savedInstance) {
        // do nothing
    }

    public abstract void registerListeners();

    public abstract void unregisterListeners();

    public abstract void updateControls();
}
