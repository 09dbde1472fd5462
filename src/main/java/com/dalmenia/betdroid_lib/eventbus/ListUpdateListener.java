/*
 * Handler for ListUpdateEvent; with greenrobot EventBus this method name means main-thread
 * delivery.
 */
package com.dalmenia.betdroid_lib.eventbus;

public interface ListUpdateListener {
	public void onEventMainThread(ListUpdateEvent event);
}
