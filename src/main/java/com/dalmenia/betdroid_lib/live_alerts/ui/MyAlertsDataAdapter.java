/*
 * Feeds a list screen of the user's alerts without loading anything. startLoad reports a finished
 * cached load at once, and the content comes from the type and alerts given to the constructor or
 * to updateContentData. The list adapter is built once and reused, and later data updates are
 * forwarded to it.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.app.Activity;
import android.content.Context;

import com.dalmenia.betdroid_lib.adapters.IReferencedItemsDataListAdapter;
import com.dalmenia.betdroid_lib.adapters.MyAlertsListAdapter;
import com.dalmenia.betdroid_lib.data.BwinDataListAdapter;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;
import com.dalmenia.betdroid_lib.live_alerts.MyAlert;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;

import java.util.List;

public class MyAlertsDataAdapter extends BwinDataListAdapter<ListItemsInfo<MyAlert>, MyAlert> {

    private Context                             mContext;
    private MyAlertsComponent.MyAlertsDelegate  mAlertDelegate;
    private String                              mType;
    private MyAlert                             mAlert;
    private List<MyAlert>                       mAlerts;
    private MyAlertsListAdapter                 mListAdapter;

    public MyAlertsDataAdapter(Context context, MyAlertsComponent.MyAlertsDelegate delegate, String type,
            MyAlert alert, List<MyAlert> alerts) {
        mContext = context;
        mAlertDelegate = delegate;
        mType = type;
        mAlert = alert;
        mAlerts = alerts;
    }

    @Override
    public boolean containsFavourites() {
        return false;
    }

    @Override
    public IReferencedItemsDataListAdapter createListAdapter(Context context) {
        // The adapter is built on the first call only. It uses the context stored by the
        // constructor, not the context passed here.
        if (mListAdapter == null) {
            mListAdapter = new MyAlertsListAdapter(mContext, mAlertDelegate, mType, mAlert, mAlerts);
        }
        return mListAdapter;
    }

    @Override
    public void doStartUpdate() {

    }

    @Override
    public void startLoad(Info info) {
        // No data is fetched: the load ends immediately with no info object and a cached-success
        // result.
        onEndContentLoad(null, PeriodicalDataLoadTask.RequestResult.SUCCESS_CACHE);
    }

    @Override
    public void onActivityResume(Activity activity, boolean backToRootMenu) {
        super.onActivityResume(activity, backToRootMenu);
        // Requires createListAdapter to have run before the activity resumes, because that is the
        // only place the adapter is created.
        mListAdapter.notifyDataSetChanged();
    }

    public void updateContentData(String type, List<MyAlert> alerts) {
        // Stored even when no list adapter exists yet, so an adapter created later starts with
        // this type and list.
        mType = type;
        mAlerts = alerts;
        if (mListAdapter != null) {
            mListAdapter.updateContentData(type, alerts);
        }
    }
}
