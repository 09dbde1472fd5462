/*
 * Handler for VideoEvent; with greenrobot EventBus this method name means main-thread delivery.
 */
package com.dalmenia.betdroid_lib.eventbus;

public interface VideoEventListener {
	public void onEventMainThread(VideoEvent event);
}
