/*
 * Process-wide WorkManager built from a spec store (appInfoWorker) and a task runner (otherWorker)
 * that share that store. The begin methods and enqueue wrap requests in
 * CollectDataFinalStageWorker continuations. The cancel methods post Resources runnables on the
 * serial executor, so they take effect after the call returns. startWork and stopWork are the
 * hooks that continuations and ErrorMessages use to launch or halt one id. init must run before
 * getInstance returns anything but null.
 */
package com.velvetec.internal;

import android.content.Context;
import android.os.Looper;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.ObserversOnOpt;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class CollectRootDataWorker extends WorkManager {

    private final Context context;
    private final CollectAppinfoDataWorker appInfoWorker;
    private final CollectOtherDataWorker otherWorker;
    /**
     * Set once by init under LOCK; getInstance reads it without taking the lock.
     */
    private static CollectRootDataWorker instance;
    private static final Object LOCK;

    public final boolean stopWork(String id) {
        // A RUNNING id goes back to ENQUEUED so it can be started again. The result tells whether
        // a task was registered under the id.
        if (appInfoWorker.getState(id) == WorkInfo.State.RUNNING) {
            appInfoWorker.setState(WorkInfo.State.ENQUEUED, id);
        }

        return otherWorker.removeTask(id);
    }

    @Override
    public final WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> work) {
        // Building the continuation schedules nothing; the caller must still call enqueue() on it.
        if (work.isEmpty()) {
            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
        }

        return new CollectDataFinalStageWorker(this, uniqueWorkName, existingWorkPolicy, work);
    }

    @Override
    public final WorkContinuation beginWith(List<OneTimeWorkRequest> work) {
        if (work.isEmpty()) {
            throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
        }

        return new CollectDataFinalStageWorker(this, work);
    }

    @Override
    public final void cancelAllWork() {
        // Runs later on the serial executor, so cancelled work may still be running when this
        // returns.
        Resources cancelRunnable = Resources.cancelAll(this);
        otherWorker.execute(cancelRunnable);
    }

    @Override
    public final void cancelAllWorkByTag(String tag) {
        Resources cancelRunnable = Resources.forTag(tag, this);
        otherWorker.execute(cancelRunnable);
    }

    @Override
    public final void cancelUniqueWork(String uniqueWorkName) {
        Resources cancelRunnable = Resources.forName(uniqueWorkName, this);
        otherWorker.execute(cancelRunnable);
    }

    @Override
    public final void cancelWorkById(UUID uuid) {
        Resources cancelRunnable = Resources.forId(uuid, this);
        otherWorker.execute(cancelRunnable);
    }

    @Override
    public final void enqueue(List<? extends WorkRequest> requests) {
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }

        // Unlike beginWith, this enqueues at once, using an unnamed continuation with the KEEP
        // policy.
        new CollectDataFinalStageWorker(this, requests).enqueue();
    }

    public final CollectAppinfoDataWorker.LiveValue<List<WorkInfo>> getWorkInfos(List<String> ids, ObserversOnOpt observersOn) {
        // Looper.myLooper() is null on a thread without a looper. That is not the main looper, so
        // IO observers there get the background executor.
        Executor executor = getExecutor(observersOn, Looper.myLooper());
        return appInfoWorker.observeWorkInfos(ids, executor);
    }

    public final CollectAppinfoDataWorker getAppInfoWorker() {
        return this.appInfoWorker;
    }

    public static CollectRootDataWorker getInstance() {
        return instance;
    }

    public static void init(Context context, WarmingUpLocationProvidersService locationService) {
        synchronized (LOCK) {
            if (instance == null) {
                Context appContext = context.getApplicationContext();
                // The application context is stored, so the singleton does not hold an activity or
                // other short-lived context.
                instance = new CollectRootDataWorker(appContext, locationService);
            }
        }
    }

    public final boolean startWork(String id) {
        return otherWorker.startTask(id);
    }

    public final CollectAppinfoDataWorker.LiveValue<WorkInfo> getWorkInfo(String id) {
        // Single-id observation always asks for IO delivery.
        Executor executor = getExecutor(ObserversOnOpt.IO, Looper.myLooper());
        return appInfoWorker.observeWorkInfo(id, executor);
    }

    private Executor getExecutor(ObserversOnOpt observersOn, Looper looper) {
        Executor result;
        // IO gives the background executor off the main thread and the callback executor on it.
        // NETWORK gives the background executor, and any other value gives null.
        switch (observersOn) {
            case IO:
                if (looper != Looper.getMainLooper()) {
                    result = otherWorker.getLocationService().backgroundExecutor();
                    break;
                }
                // IO observers on the main thread use the main-thread executor.
            case MAIN:
                result = otherWorker.getLocationService().callbackExecutor();
                break;
            case NETWORK:
                result = otherWorker.getLocationService().backgroundExecutor();
                break;
            default:
                result = null;
                break;
        }

        return result;
    }

    public final CollectOtherDataWorker getOtherWorker() {
        return this.otherWorker;
    }

    private CollectRootDataWorker(Context context, WarmingUpLocationProvidersService locationService) {
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        this.appInfoWorker = new CollectAppinfoDataWorker();
        // The same spec store is shared with the task runner, so tasks and continuations read and
        // write the same states.
        this.otherWorker = new CollectOtherDataWorker(appContext, appInfoWorker, locationService);
    }

    static {
        LOCK = new Object();
    }
}
