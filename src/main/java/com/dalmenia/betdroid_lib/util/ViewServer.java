package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the windows registered for view debugging. No debug server is run in this build, so the
 * list is only kept.
 */
public class ViewServer {

    private static ViewServer sInstance;

    private final List<WeakReference<Activity>> mWindows = new ArrayList<WeakReference<Activity>>();

    private ViewServer() {
    }

    public static synchronized ViewServer get(Context context) {
        if (sInstance == null) {
            sInstance = new ViewServer();
        }
        return sInstance;
    }

    public synchronized void addWindow(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = mWindows.iterator();
        while (iterator.hasNext()) {
            Activity window = iterator.next().get();
            if (window == null || window == activity) {
                iterator.remove();
            }
        }
        mWindows.add(new WeakReference<Activity>(activity));
    }
}
