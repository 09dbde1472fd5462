package com.velvetec.internal;

import android.text.TextUtils;
import android.view.View;

import com.velvetec.client.ClassResolver;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * Cancellation tasks; each factory chooses which work ids to cancel, and run() logs any failure
 * instead of ending the thread.
 */
public abstract class Resources implements Runnable {

    public static Resources forId(final UUID id, final CollectRootDataWorker workManagerImpl) {
        return new Resources() {
            @Override
            public final void doWork() {
                cancelWorkTree(workManagerImpl, id.toString());
            }
        };
    }

    public static Resources forName(final String name, final CollectRootDataWorker workManagerImpl) {
        return new Resources() {
            @Override
            public final void doWork() {
                CollectAppinfoDataWorker workDatabase = workManagerImpl.getAppInfoWorker();
                // An unknown name gives an empty list, so nothing is cancelled.
                List<String> workSpecIds = workDatabase.getIdsByKey(name);

                for (String id : workSpecIds) {
                    Resources.cancelWorkTree(workManagerImpl, id);
                }
            }
        };
    }

    public static Resources forTag(final String tag, final CollectRootDataWorker workManagerImpl) {
        return new Resources() {
            @Override
            public final void doWork() {
                CollectAppinfoDataWorker workDatabase = workManagerImpl.getAppInfoWorker();

                List<String> workSpecIds = workDatabase.idsForTag(tag);
                for (String id : workSpecIds) {
                    Resources.cancelWorkTree(workManagerImpl, id);
                }
            }
        };
    }

    public static Resources cancelAll(final CollectRootDataWorker workManagerImpl) {
        return new Resources() {
            @Override
            public final void doWork() {
                CollectAppinfoDataWorker workDatabase = workManagerImpl.getAppInfoWorker();

                List<String> workSpecIds = workDatabase.getUnfinishedIds();
                for (String workSpecId : workSpecIds) {
                    Resources.cancelWorkTree(workManagerImpl, workSpecId);
                }
            }
        };
    }

    public abstract void doWork();

    @Override
    public void run() {
        try {
            try {
                // Errors from doWork are logged and printed; only a failure inside the logging
                // itself is rethrown.
                doWork();
            } catch (Throwable e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] logArgs = new Object[3];
                    logArgs[2] = details;
                    logArgs[1] = "An error occurred while CancelWorkRunnable. Details: {0}.";
                    logArgs[0] = e;
                    ((Class<?>) ClassResolver.resolve((char) (TextUtils.indexOf("", '0') + 1),
                            TextUtils.lastIndexOf("", '0', 0) + 53, 9408 - View.MeasureSpec.getMode(0)))
                            .getMethod("BuildConfig", Throwable.class, String.class, Object[].class)
                            .invoke(null, logArgs);
                } catch (Throwable logError) {
                    Throwable cause = logError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw logError;
                }
                e.printStackTrace();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Walks the dependency tree breadth first from startingId and cancels every item that is not
     * finished yet.
     */
    public static void cancelWorkTree(CollectRootDataWorker workManager, String startingId) {
        CollectAppinfoDataWorker workSpecDao = workManager.getAppInfoWorker();

        LinkedList<String> frontier = new LinkedList<>();
        frontier.add(startingId);
        while (!frontier.isEmpty()) {
            String workSpecId = frontier.remove();
            WorkInfo.State state = workSpecDao.getState(workSpecId);
            // A null state, meaning the id is unknown, is skipped, but its dependents are still
            // looked up.
            if (state != null && !state.isFinished()) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, workSpecId);
            }
            List<String> dependentIds = workSpecDao.getValuesByKey(workSpecId);
            // Shared dependents may be queued more than once; setting CANCELLED again does no harm
            // because finished states are skipped.
            frontier.addAll(dependentIds);
        }
        // Only the starting item's running execution is stopped here; dependents are only marked
        // in the store.
        workManager.getOtherWorker().cancelTask(startingId);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
