/*
 * Fetches video data for an event through PosManager on whatever thread runs it, then hands the
 * result to the listener on the application's handler. Any exception, including
 * NotLoggedInException, is delivered as null data, so the listener is called exactly once per run.
 */
package com.dalmenia.betdroid_lib.data.loadtask;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.pos.NotLoggedInException;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.VideoData;
import com.dalmenia.betdroid_lib.search.Event;

public class VideoDataLoadTask implements Runnable {

	public OnFinishLoadListener mFinishListener;
	private Event mEvent;

	public VideoDataLoadTask(final OnFinishLoadListener finishListener, final Event event) {
		mFinishListener = finishListener;
		mEvent = event;
	}

	@Override
	public void run() {
		try {
			// This call blocks the running thread; only the listener call is moved onto the
			// handler.
			final VideoData videoData = PosManager.instance().getVideoData(mEvent);
			BetdroidApplication.instance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					mFinishListener.onFinishLoad(videoData);
				}
			});
		} catch (NotLoggedInException e) {
			BetdroidApplication.instance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					mFinishListener.onFinishLoad(null);
				}
			});
		} catch (Exception e) {
			BetdroidApplication.instance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					mFinishListener.onFinishLoad(null);
				}
			});
		}
	}

	public interface OnFinishLoadListener {
		void onFinishLoad(final VideoData data);
	}
}
