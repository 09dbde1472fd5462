/*
 * Tracks running PreScanWifiAPsWorker tasks by id, with the map and cancel set guarded by one
 * lock. startTask builds and registers a task, runs it on the location service's background
 * executor and unregisters it when it finishes. removeTask and cancelTask unregister a task and
 * stop it; they differ in the flag passed to stop, and cancelTask also records the id. execute
 * forwards runnables to the serial executor, which the root worker and continuations use for
 * enqueue and cancel work.
 */
package com.velvetec.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectOtherDataWorker {

    private final Context context;
    private final CollectAppinfoDataWorker appInfoWorker;
    private final WarmingUpLocationProvidersService locationService;
    private final Map<String, PreScanWifiAPsWorker> running;
    /**
     * Each id passed to cancelTask is added here, even when no task was running under it.
     */
    private final Set<String> cancelled;
    private final Object lock;

    public final boolean removeTask(String id) {
        synchronized (lock) {
            PreScanWifiAPsWorker task = running.remove(id);
            if (task == null) {
                return false;
            }

            // stop is called while holding the lock, after the entry is already gone from the map.
            task.stop(false);
        }
        return true;
    }

    public final void execute(Runnable runnable) {
        locationService.serialExecutor().execute(runnable);
    }

    public final WarmingUpLocationProvidersService getLocationService() {
        return this.locationService;
    }

    public final boolean startTask(String id) {
        PreScanWifiAPsWorker task;
        synchronized (lock) {
            // A second start for an id that is still running returns false and creates no second
            // task.
            if (running.containsKey(id)) {
                return false;
            }

            task = (new PreScanWifiAPsWorker.Builder(context, appInfoWorker, id)).build();
            running.put(id, task);
        }
        final PreScanWifiAPsWorker started = task;
        final String startedId = id;
        locationService.backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    started.run();
                } finally {
                    synchronized (lock) {
                        // Removes the entry only if it is still this same task. If the id was
                        // removed and started again meanwhile, the old task finishing leaves the
                        // new entry in place.
                        if (running.get(startedId) == started) {
                            running.remove(startedId);
                        }
                    }
                }
            }
        });
        return true;
    }

    public final boolean cancelTask(String id) {
        synchronized (lock) {
            // The id is recorded before the lookup, so it is kept even when this returns false.
            cancelled.add(id);
            PreScanWifiAPsWorker task = running.remove(id);
            if (task == null) {
                return false;
            }
            task.stop(true);
        }
        return true;
    }

    public CollectOtherDataWorker(Context context, CollectAppinfoDataWorker appInfoWorker,
                                  WarmingUpLocationProvidersService locationService) {
        this.context = context;
        this.appInfoWorker = appInfoWorker;
        this.locationService = locationService;
        running = new HashMap<>();
        cancelled = new HashSet<>();
        lock = new Object();
    }
}
