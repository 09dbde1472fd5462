package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.UUID;

/**
 * A unit of work run synchronously by the work runner. Each instance runs at most once.
 */
public abstract class Worker {

    private final WorkerParameters params;
    private volatile boolean stopped;
    private boolean used;

    public Worker(Context appContext, WorkerParameters params) {
        this.params = params;
    }

    public abstract Result doWork();

    public final UUID getId() {
        return params.getId();
    }

    public final Data getInputData() {
        return params.getInputData();
    }

    public final int getRunAttemptCount() {
        return params.getRunAttemptCount();
    }

    public final boolean isStopped() {
        return stopped;
    }

    public final void stop() {
        stopped = true;
    }

    public final boolean isUsed() {
        return used;
    }

    public final void setUsed() {
        used = true;
    }

    public abstract static class Result {

        private final Data outputData;

        Result(Data outputData) {
            this.outputData = outputData;
        }

        public static Result success() {
            return new Success(Data.EMPTY);
        }

        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static Result retry() {
            return new Retry();
        }

        public final Data getOutputData() {
            return outputData;
        }

        public static final class Success extends Result {
            public Success(Data outputData) {
                super(outputData);
            }
        }

        public static final class Retry extends Result {
            public Retry() {
                super(Data.EMPTY);
            }
        }

        public static final class Failure extends Result {
            public Failure() {
                super(Data.EMPTY);
            }
        }
    }
}
