/*
 * Runs at most one preload task at a time for the home activity. It shows a screen lock while the
 * task reports that it is working, and tells the app-wide preload state listener when loading
 * starts or is stopped.
 */
package com.dalmenia.betdroid_lib.ui;

import android.os.Handler;

import com.dalmenia.betdroid_lib.UTAppState;
import com.dalmenia.betdroid_lib.data.loadtask.MyAlertsInfoLoadTask;
import com.dalmenia.betdroid_lib.data.loadtask.PreloadTask;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class PreloadManager {
	
	private Handler mHandler;
	private HomeActivity mHomeActivity;
	private PreloadTask mPreloadTask;
	
	public PreloadManager(HomeActivity homeActivity) {
		mHomeActivity = homeActivity;
		mHandler = mHomeActivity.getBetdroidApplication().getHandler();
	}
	
	/**
	 * On finish, clearing mPreloadTask lets the next startPreloadTask run.
	 */
	private final PreloadTask.PerformingTaskListener mPerformingLoadListener = new PreloadTask.PerformingTaskListener() {
		
		@Override
		public void onStartTask() {
			mHomeActivity.showScreenLockView();
		}
		
		@Override
		public void onFinishTask() {
			mHomeActivity.hideScreenLockView();
			mPreloadTask = null;
		}
	};

	private void startPreloadTask(final PreloadTask preloadTask) {
		// A new task is ignored while another is still running.
		if (mPreloadTask == null) {
			UTAppState.getPreloadStateListener().startLoad();
			mPreloadTask = preloadTask;
			preloadTask.startLoad();
		}
	}
	
	/**
	 * Returns the task's own stopLoad result, or false when nothing is running; when a task was
	 * running, its reference is cleared whatever stopLoad returns.
	 */
	public boolean stopPreloadTask() {
		boolean stopLoad = false;
		if (mPreloadTask != null) {
			stopLoad = mPreloadTask.stopLoad();
			mPreloadTask = null;
			UTAppState.getPreloadStateListener().stopLoad();
		}
		
		return stopLoad;
	}

	public boolean stopPreloadTask(Class<?> componentClass) {
		// Stops only when the component is MyAlertsComponent and the running task is a
		// MyAlertsInfoLoadTask; otherwise returns false.
		if (componentClass == MyAlertsComponent.class
				&& mPreloadTask instanceof MyAlertsInfoLoadTask) {
			return stopPreloadTask();
		}
		return false;
	}

}
