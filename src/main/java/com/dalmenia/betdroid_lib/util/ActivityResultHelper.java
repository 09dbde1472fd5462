/*
 * Static relay that forwards each activity result to every registered listener. The copy-on-write
 * list lets a listener add or remove listeners during dispatch; the running loop keeps its
 * snapshot.
 */
package com.dalmenia.betdroid_lib.util;

import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityResultHelper {

    private static CopyOnWriteArrayList<PreferenceManager.OnActivityResultListener> onActivityResultListeners
        = new CopyOnWriteArrayList<>();

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each listener's boolean return is ignored, so all of them run; a listener added twice
        // runs twice.
        for (PreferenceManager.OnActivityResultListener listener : onActivityResultListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener onActivityResultListener) {
        onActivityResultListeners.add(onActivityResultListener);
    }

    public static void removeOnActivityResultListener(PreferenceManager.OnActivityResultListener onActivityResultListener) {
        onActivityResultListeners.remove(onActivityResultListener);
    }
}
