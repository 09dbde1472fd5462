package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.WorkerParameters;

/**
 * Placeholder step that joins several continuations; it passes its merged input on as output.
 */
public final class CombineContinuationsWorker extends Worker {

    public CombineContinuationsWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        return Result.success(getInputData());
    }
}
