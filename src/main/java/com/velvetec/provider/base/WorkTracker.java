package com.velvetec.provider.base;

import android.content.Context;

import com.velvetec.internal.CollectRootDataWorker;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Observer;
import java.util.UUID;

/**
 * Tracks work by id string and reports finished WorkInfo to callbacks. A single static lock guards
 * all instances.
 */
public abstract class WorkTracker<T>
{
    /**
     * A weak reference so the tracker does not keep the Context alive.
     */
    public final WeakReference<Context> contextRef;
    private static final Object LOCK = new Object();
    private CollectRootDataWorker workManager;
    private HashSet<String> trackedIds = new HashSet<>();

    public WorkTracker(Context context)
    {
        this.contextRef = new WeakReference<>(context);
        this.workManager = (CollectRootDataWorker) WorkManager.getInstance(context);
    }

    public final boolean cancelAll()
    {
        try {
            synchronized(LOCK) {
                for (String id : this.trackedIds) {
                    // Observers are detached before cancelling, so cancelled work does not fire
                    // callbacks.
                    this.workManager.getWorkInfo(id).deleteObservers();
                    // UUID.fromString throws on a malformed id. That leaves the set uncleared and
                    // makes this method return false.
                    this.workManager.cancelWorkById(UUID.fromString(id));
                }
                this.trackedIds.clear();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false for an id that is already tracked, or when registration fails.
     */
    public final boolean track(String id, WorkResultCallback<WorkInfo> callback) {
        try {
            synchronized(LOCK) {
                if (this.trackedIds.contains(id.toString())) {
                    return false;
                } else {
                    Observer observer = (o, obj) -> {
                        if (obj instanceof WorkInfo) {
                            WorkInfo wi = (WorkInfo)obj;
                            // Only terminal states reach the callback, and this can happen more
                            // than once if several finished updates arrive.
                            if (wi.getState().isFinished()) {
                                callback.onResult(wi);
                            }
                        }
                    };

                    this.workManager.getWorkInfo(id).observe(observer);
                    // The id is recorded only after the observer registers successfully.
                    this.trackedIds.add(id.toString());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
