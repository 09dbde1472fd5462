/*
 * Handler for NevadaEvent; with greenrobot EventBus this method name means main-thread delivery.
 */
package com.dalmenia.betdroid_lib.eventbus;

public interface NevadaEventListener {
    void onEventMainThread(NevadaEvent e);
}
