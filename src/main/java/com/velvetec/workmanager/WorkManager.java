package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.internal.CollectRootDataWorker;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;

import java.util.List;
import java.util.UUID;

public abstract class WorkManager {

    /**
     * Returns the instance set up by CollectRootDataWorker.init, or null before that.
     */
    public static WorkManager getInstance(Context context) {
        return CollectRootDataWorker.getInstance();
    }

    public abstract WorkContinuation beginWith(List<OneTimeWorkRequest> work);

    public abstract WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> work);

    public abstract void enqueue(List<? extends WorkRequest> requests);

    public abstract void cancelWorkById(UUID id);

    public abstract void cancelAllWorkByTag(String tag);

    public abstract void cancelUniqueWork(String uniqueWorkName);

    public abstract void cancelAllWork();
}
