package com.dalmenia.betdroid_lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells registered receivers when the date may have changed: a new day, or a new clock time or
 * time zone.
 */
public class DayChangeManager {

    public static final String ACTION_DAY_CHANGED = "com.dalmenia.betdroid_lib.DAY_CHANGED";

    private static DayChangeManager sInstance;

    private final Context mContext;
    private boolean mInitialized;

    private final BroadcastReceiver mSystemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_DAY_CHANGED));
        }
    };

    private DayChangeManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DayChangeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DayChangeManager(context);
        }
        return sInstance;
    }

    /**
     * Starts listening to the system; further calls do nothing.
     */
    public synchronized void initialize() {
        if (mInitialized) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mSystemReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mSystemReceiver, filter);
        }
        mInitialized = true;
    }

    public void registerReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter(ACTION_DAY_CHANGED));
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }
}
