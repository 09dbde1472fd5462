/*
 * Event carrying one of four video state changes: start, stop, or full screen switched on or off.
 */
package com.dalmenia.betdroid_lib.eventbus;

public class VideoEvent {

	public enum Type {
		VIDEO_START,
		VIDEO_STOP,
		VIDEO_FULL_SCREEN_ON, 
		VIDEO_FULL_SCREEN_OFF
	}
	
	private Type videoEventType;
	
	public VideoEvent(Type t){
		this.videoEventType = t;
	}

	public Type getVideoEventType() {
		return videoEventType;
	}

}
