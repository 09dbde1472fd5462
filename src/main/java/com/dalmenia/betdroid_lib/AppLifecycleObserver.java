/*
 * Logs process foreground and background changes to the Kibana event tracker: ON_START as
 * foreground and ON_STOP as background. It keeps no state and acts only once registered with a
 * lifecycle owner.
 */
package com.dalmenia.betdroid_lib;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalmenia.kibana.model.KibanaEventTracker;

public class AppLifecycleObserver implements LifecycleObserver {
    public static final String TAG = "com.dalmenia.betdroid_lib.AppLifecycleObserver";

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        KibanaEventTracker.getInstance().logAppBackgroundState();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        KibanaEventTracker.getInstance().logAppForegroundState();
    }
}
