/*
 * Handler for GcmEvent; with greenrobot EventBus this method name means delivery on the main
 * thread.
 */
package com.dalmenia.betdroid_lib.eventbus;

public interface GcmEventListener {
    void onEventMainThread(GcmEvent e);
}
