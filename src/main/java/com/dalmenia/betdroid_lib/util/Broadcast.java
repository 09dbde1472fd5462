package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * App-internal broadcasts, sent through the LocalBroadcastManager.
 */
public class Broadcast {

    public static final String EXTRA_VALUES = "user_balance_value_and_currency";
    public static final String EXTRA_DATA = "broadcast_data";

    public enum Event {
        MY_BALANCE_UPDATED("com.dalmenia.betdroid_lib.MY_BALANCE_UPDATED"),
        BET_PLACEMENT_STARTED("com.dalmenia.betdroid_lib.BET_PLACEMENT_STARTED"),
        BET_PLACEMENT_FINISHED("com.dalmenia.betdroid_lib.BET_PLACEMENT_FINISHED");

        public final String mAction;

        Event(String action) {
            mAction = action;
        }

        public static Event byAction(String action) {
            for (Event event : values()) {
                if (event.mAction.equals(action)) {
                    return event;
                }
            }
            return null;
        }
    }

    /**
     * Receives the given events and hands over their Serializable data.
     */
    public abstract static class Receiver extends BroadcastReceiver {
        private final Event[] mEvents;

        public Receiver(Event... events) {
            mEvents = events;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Event event = Event.byAction(intent.getAction());
            if (event != null) {
                onActionDataReceive(event, intent.getSerializableExtra(EXTRA_DATA));
            }
        }

        public abstract void onActionDataReceive(Event event, Serializable intentData);
    }

    private static IntentFilter filterOf(Event... events) {
        IntentFilter filter = new IntentFilter();
        for (Event event : events) {
            filter.addAction(event.mAction);
        }
        return filter;
    }

    /**
     * The values travel as a CharSequence array, e.g. balance value then currency.
     */
    public static void sendBroadcast(Context context, Event event, CharSequence... values) {
        Intent intent = new Intent(event.mAction);
        intent.putExtra(EXTRA_VALUES, values);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void registerReceiver(Context context, Receiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filterOf(receiver.mEvents));
    }

    /**
     * Registers the receiver for as long as the activity lives; it is unregistered when the
     * activity is destroyed.
     */
    public static void registerReceiverFor(final Activity activity, final BroadcastReceiver receiver, Event... events) {
        final Context appContext = activity.getApplicationContext();
        LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filterOf(events));
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
