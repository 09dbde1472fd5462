/*
 * Repeats a background job at a fixed interval until stopped. start runs the update runnable at
 * once, or after a delay. performRequest then asks the subclass for a fresh BackgroundJob and runs
 * it in a BackgroundTask. The worker step runs the job at the configured thread priority and calls
 * onFinishBackground. The post-execute step schedules the next run on mHandler and then calls
 * onFinish. stop removes the pending run and cancels the running task, while isStarted and
 * isCancelled block double starts and runs after stopping.
 */
package com.dalmenia.betdroid_lib.data.loadtask;

import android.os.Handler;

import com.dalmenia.betdroid_lib.data.background_job.BackgroundJob;
import com.dalmenia.betdroid_lib.data.info.Info;

import background.BackgroundTask;

public abstract class PeriodicalDataLoadTask<T extends Info> {

	private BackgroundTask mCurrentAsyncTask;
	private BackgroundJob<T> mCurrentBackgroundJob;

	/**
	 * A Handler built with no Looper argument binds to the constructing thread's Looper, so that
	 * thread needs one, and scheduled runs execute there.
	 */
	private Handler mHandler = new Handler();
	private Runnable mUpdateTask;

	private boolean isStarted;

	private boolean isCancelled;
	private int taskPriority = Thread.NORM_PRIORITY;

	private void performRequest() {
		// Stops a run that reaches this point after stop, so no new job or task is created.
		if (isCancelled) {
			return;
		}
		mCurrentBackgroundJob = getBackgroundJob();
		mCurrentAsyncTask = new BackgroundTask<Void, Void, T>() {

			@Override
			public void onPreExecute() {
				super.onPreExecute();
				PeriodicalDataLoadTask.this.onStart();
			}

			@Override
			public T doInBackground( final Void... params ) {
				final Thread thread = Thread.currentThread();
				// The old priority is restored in finally, even if doUpdate throws, so the worker
				// thread does not keep the task's priority.
				final int oldThreadPriority = thread.getPriority();
				final int taskPriority = PeriodicalDataLoadTask.this.taskPriority;
				thread.setPriority(taskPriority);
				try {
					mCurrentBackgroundJob.setOnExecuteNanoseconds(System.nanoTime());
					mCurrentBackgroundJob.doUpdate();
					final T updateResult = mCurrentBackgroundJob.getInfo();
					onFinishBackground(updateResult, mCurrentBackgroundJob.getRequestResult(),
							mCurrentBackgroundJob.getErrorInfo());

					if (updateResult != null) {
						updateResult.setUpdateTimes(mCurrentBackgroundJob.getOnExecuteNanoseconds(), System.nanoTime());
					}

					return updateResult;
				} finally {
					thread.setPriority(oldThreadPriority);
				}
			}

			@Override
			public void onPostExecute( final T result ) {
				super.onPostExecute(result);

				// getStatus() returning false marks an aborted task: nothing is rescheduled and
				// onFinish is not called, which ends the cycle.
				final boolean isCancelledLocal = !getStatus();
				if (isCancelledLocal) {
					//This is for aborted tasks
					return;
				}

				// Scheduled before onFinish and counted from the end of this run. With a 30000 ms
				// interval and a 2 s request, runs start about 32 s apart.
				mHandler.postDelayed(mUpdateTask, PeriodicalDataLoadTask.this.getUpdateInterval());

				if (result != null) {
					result.setUpdateTimes(mCurrentBackgroundJob.getOnExecuteNanoseconds(), System.nanoTime());
				}
				onFinish(result, mCurrentBackgroundJob.getRequestResult(), mCurrentBackgroundJob.getErrorInfo());
			}

		}.execute();
	}

	/**
	 * Hook called on the worker thread before the update times are set; the default does nothing.
	 */
	public void onFinishBackground( final T updateResult, final RequestResult result, final Exception errorInfo ) {

	}

	public abstract long getUpdateInterval();

	public PeriodicalDataLoadTask() {
		mUpdateTask = new Runnable() {
			@Override
			public void run() {
				performRequest();
			}
		};
	}

	public PeriodicalDataLoadTask( final int priority ) {
		this();
		taskPriority = priority;
	}

	/**
	 * Cancels any request in flight and starts a new one at once.
	 */
	public void forceUpdate() {
		stop();
		start();
	}

	public final void start() {
		if (isStarted) {
			// Already started
			return;
		}

		isStarted = true;
		isCancelled = false;
		mUpdateTask.run();
	}

	/**
	 * Same guards as start(), but the first run waits delayMillis on mHandler.
	 */
	public void start( final long delayMillis ) {
		if (isStarted) {
			// Already started
			return;
		}

		isStarted = true;
		isCancelled = false;
		mHandler.postDelayed(mUpdateTask, delayMillis);
	}

	public boolean isStarted() {
		return isStarted;
	}

	public void stop() {
		if (isStarted == false) {
			return;
		}

		isStarted = false;
		isCancelled = true;

		mHandler.removeCallbacks(mUpdateTask);
		if (mCurrentAsyncTask != null) {
			mCurrentAsyncTask.cancel(true);
			mCurrentAsyncTask = null;
		}
	}

	public abstract void onStart();

	public abstract void onFinish( final T result, final RequestResult requestResult, final Exception errorInfo );

	public abstract BackgroundJob<T> getBackgroundJob();

	public enum RequestResult {
		SUCCESS_NETWORK, SUCCESS_CACHE, SERVICE_UNAVAILABLE, CONNECTION_ERROR, TECHNICAL_ERROR, NONE
	}
}
