package com.velvetec.workmanager;

import com.velvetec.internal.CollectAppinfoDataWorker;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.List;

/**
 * A chain of work that can be extended, combined and enqueued.
 */
public abstract class WorkContinuation {

    public abstract WorkContinuation then(List<OneTimeWorkRequest> work);

    public abstract WorkContinuation combine(List<WorkContinuation> continuations);

    public abstract void enqueue();

    public abstract boolean startWorkContinuation();

    public abstract boolean stopWorkContinuation();

    public abstract boolean cancelWorkContinuation();

    public abstract CollectAppinfoDataWorker.LiveValue<List<WorkInfo>> getWorkInfosLiveData();
}
