/*
 * Runs a one-shot load on a thread of its own. startLoad starts that thread at minimum priority.
 * run posts onStartTask to the initiator handler, calls the subclass's dataLoading on the worker
 * thread, then posts a step that calls onDataLoaded, onFinishTask and the app-wide preload
 * listener. stopLoad interrupts the thread and reports the finish itself. Together the two atomic
 * flags let a task start only once.
 */
package com.dalmenia.betdroid_lib.data.loadtask;

import android.os.Handler;

import com.dalmenia.betdroid_lib.UTAppState;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.AppLogger;

public abstract class PreloadTask implements Runnable {

	/**
	 * The task is its own Runnable, so run() executes on this thread.
	 */
	private final Thread mOwnThread = new Thread(this, PreloadTask.class.getName());
	private final Runnable mPreTask;
	private final Runnable mPostTask;

	private final AtomicBoolean isPerformed = new AtomicBoolean(false);
	private final AtomicBoolean isStarted = new AtomicBoolean(false);
	private final PerformingTaskListener mLoadListener;
	private final Handler mInitiatorHandler;

	public PreloadTask( final Handler initiatorHandler, final PerformingTaskListener listener ) {
		mLoadListener = listener;

		mInitiatorHandler = initiatorHandler;

		mPreTask = new Runnable() {
			@Override
			public void run() {
				mLoadListener.onStartTask();
			}
		};

		mPostTask = new Runnable() {
			@Override
			public void run() {
				onDataLoaded();
				mLoadListener.onFinishTask();
				UTAppState.getPreloadStateListener().onDataLoaded();
			}
		};
	}

	@Override
	public final void run() {
		// The interrupt flag is checked only around these posts; dataLoading itself is not stopped
		// by this check.
		if (mOwnThread.isInterrupted() == false) {
			mInitiatorHandler.post(mPreTask);
		}
		try {
			printLog("dataLoading started");
			dataLoading();
			printLog("dataLoading finished");
		} catch (Exception exc) {
			printLog("exception occurred during dataLoading");
		}

		// After stopLoad this post is skipped, so onFinishTask is not reported a second time.
		if (mOwnThread.isInterrupted() == false) {
			mInitiatorHandler.post(mPostTask);
		}

		isPerformed.set(true);
		printLog("task finished");

	}

	/**
	 * Returns false once started or performed; a Thread can be started only once, so a task cannot
	 * be rerun.
	 */
	public final boolean startLoad() {
		if (isPerformed.get() == true) {
			printLog("the task already performed");
			return false;
		}
		if (isStarted.get() == true) {
			printLog(" the task already started");
			return false;
		}

		// we are going to perform with lower priority than the main thread
		mOwnThread.setPriority(Thread.MIN_PRIORITY);
		mOwnThread.start();

		isStarted.set(true);
		printLog("start of the task");

		return true;
	}

	public final boolean stopLoad() {
		if (isStarted.get() == false) {
			printLog("task not started yet");
			return false;
		}
		if (isPerformed.get() == true) {
			printLog("the task already performed");
			return false;
		}
		if (mOwnThread.isInterrupted() == true) {
			printLog("the task already interrupted");
			return false;
		}

		// Notifies the listener directly on the calling thread, not through the initiator handler.
		mLoadListener.onFinishTask();

		mOwnThread.interrupt();
		isPerformed.set(true);
		printLog("requested interruption of the task");

		return true;
	}

	public abstract void dataLoading();

	public abstract void onDataLoaded();

	private void printLog( final String msg ) {
		AppLogger.log(PreloadTask.class.getName(), msg);

	}

	public interface PerformingTaskListener {
		public abstract void onStartTask();

		public abstract void onFinishTask();
	}
}
