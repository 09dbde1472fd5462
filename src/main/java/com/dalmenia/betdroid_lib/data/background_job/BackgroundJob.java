/*
 * Base for jobs that fetch one Info object: doUpdate calls the subclass's requestData and then the
 * preparingData hook, and keeps either the result or the exception thrown. getInfo, hasError and
 * getRequestResult are only meaningful after doUpdate has returned. The nanosecond timestamp is
 * only stored and returned, for whoever runs the job.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import android.os.Process;
import android.os.SystemClock;

import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.pos.ResponseError;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import logging.AppLogger;

public abstract class BackgroundJob<T extends Info> implements IBackgroundJob {
    private static final String TAG = "BackgroundJob";

    private long mOnExecuteNanoseconds;
    /**
     * Null until requestData first returns.
     */
    public T mInfo;
    public Exception mException;

    @Override
    public void doUpdate() {
        try {
            // Lowers the priority of the calling thread, and the change lasts beyond this call.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            mInfo = requestData();
            AppLogger.debug(TAG, "VIDdoUpdate: ");
            preparingData(mInfo);
            if (ActivityHelper.isLockedUI()) {
                try {
                    // wait until the running fragment animation has finished
                    long adjustmentTime = UiHelper.FRAGMENT_ANIMATION_DURATION + ActivityHelper.getStartFragmentAnimationTime() - SystemClock.uptimeMillis();
                    // Example: a duration of 300, an animation start of 1000 and an uptime of 1200
                    // give a 100 ms sleep. A finished animation gives zero or less, so there is no
                    // sleep. An interrupted thread skips the sleep, and this check clears its
                    // interrupt flag.
                    if (adjustmentTime > 0 && !Thread.interrupted()) {
                        Thread.sleep(adjustmentTime);
                    }
                } catch (InterruptedException ignored) {
                    AppLogger.error(this.getClass().getName(), ignored.toString());
                }
            }
        } catch (Exception e) {
            // Failures in fetching or preparing are stored, not rethrown. hasError and
            // getRequestResult report them.
            mException = e;
            AppLogger.logException(e);
        }
    }

    public abstract T requestData() throws Exception;

    /**
     * Returns its argument unchanged by default. Subclasses override it to rebuild their result
     * from stored data.
     */
    public T generateData(T data) {
        return data;
    }

    public void preparingData(T info) {
    }

    /**
     * Checks run in order. No exception gives SUCCESS_NETWORK. HttpConnectionError gives
     * CONNECTION_ERROR. A ResponseError with status 500 or above, or any TechnicalError, gives
     * SERVICE_UNAVAILABLE. Anything else, for example a NullPointerException, gives
     * TECHNICAL_ERROR.
     */
    public PeriodicalDataLoadTask.RequestResult getRequestResult() {
        if (mException == null) return PeriodicalDataLoadTask.RequestResult.SUCCESS_NETWORK;
        else if (mException instanceof HttpConnectionError)
            return PeriodicalDataLoadTask.RequestResult.CONNECTION_ERROR;
        else if (mException instanceof ResponseError && ((ResponseError) mException).statusCode >= 500)
            return PeriodicalDataLoadTask.RequestResult.SERVICE_UNAVAILABLE;
        else if (mException instanceof TechnicalError)
            return PeriodicalDataLoadTask.RequestResult.SERVICE_UNAVAILABLE;
        else
            return PeriodicalDataLoadTask.RequestResult.TECHNICAL_ERROR;
    }

    @Override
    public boolean hasError() {
        return mException != null;
    }

    @Override
    public long getOnExecuteNanoseconds() {
        return mOnExecuteNanoseconds;
    }

    @Override
    public void setOnExecuteNanoseconds(long onExecuteNanoseconds) {
        this.mOnExecuteNanoseconds = onExecuteNanoseconds;
    }

    @Override
    public T getInfo() {
        return mInfo;
    }

    @Override
    public Exception getErrorInfo() {
        return mException;
    }
}
