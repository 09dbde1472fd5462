/*
 * Runnable that stores a continuation graph and starts its runnable work. run rejects a graph that
 * has a cycle. enqueueTree then stores unenqueued parents depth-first before each node, and
 * enqueueOne passes each node's requests to enqueueWork with the direct parents' ids as
 * prerequisites. If any spec was stored ENQUEUED, or unique work was replaced, each unfinished
 * ENQUEUED id of the chain is started. Errors go to a logging method resolved at runtime and are
 * then printed.
 */
package com.velvetec.internal;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ErrorMessages implements Runnable {

    private final CollectDataFinalStageWorker work;

    public ErrorMessages(CollectDataFinalStageWorker work) {
        this.work = work;
    }

    private static boolean enqueueTree(CollectDataFinalStageWorker current) {
        boolean needsScheduling = false;
        List<CollectDataFinalStageWorker> parents = current.getParents();
        if (parents != null) {
            for (CollectDataFinalStageWorker worker : parents) {
                if (!worker.isEnqueued()) {
                    // Parents already enqueued are skipped, so a shared ancestor is stored once.
                    // The |= keeps visiting the remaining parents after one returns true.
                    needsScheduling |= enqueueTree(worker);
                }
            }
        }
        // The non-short-circuit | makes sure enqueueOne runs even when a parent already needs
        // scheduling.
        return enqueueOne(current) | needsScheduling;
    }

    private static boolean enqueueWork(CollectRootDataWorker workManagerImpl, List<? extends WorkRequest> work, String[] prerequisiteIds, String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy) {
        boolean hasPrerequisite = true;
        // A null prerequisite array and an empty one are treated the same.
        if (prerequisiteIds == null || prerequisiteIds.length <= 0) {
            hasPrerequisite = false;
        }
        CollectAppinfoDataWorker workSpecDao = workManagerImpl.getAppInfoWorker();
        boolean succeededPrereqs = true;
        boolean failedPrereqs = false;
        boolean canceled = false;
        if (hasPrerequisite) {
            for (String prerequisiteId : prerequisiteIds) {
                WorkSpec prereqSpec = workManagerImpl.getAppInfoWorker().getSpec(prerequisiteId);
                if (prereqSpec == null) {
                    // An unknown prerequisite id stops the whole call: nothing is stored and false
                    // is returned.
                    return false;
                }
                // Stays true only if every prerequisite SUCCEEDED. For example, prerequisites
                // SUCCEEDED and CANCELLED give false with canceled set, so the new specs become
                // CANCELLED. FAILED wins over CANCELLED when both occur.
                succeededPrereqs =
                        succeededPrereqs & (prereqSpec.state == WorkInfo.State.SUCCEEDED);
                if (prereqSpec.state == WorkInfo.State.FAILED) {
                    failedPrereqs = true;
                } else if (prereqSpec.state == WorkInfo.State.CANCELLED) {
                    canceled = true;
                }
            }
        }
        boolean needsScheduling = false;

        // The unique-name policy applies only to nodes without prerequisites. Under KEEP, any
        // unfinished existing id returns false and stores nothing; if all are finished or have no
        // state, the new ids join them. Any other policy cancels the named work on this thread,
        // clears the name's ids and forces scheduling.
        if ((!TextUtils.isEmpty(uniqueWorkName) && !hasPrerequisite)) {
            List<String> ids = workSpecDao.getIdsByKey(uniqueWorkName);
            if (!ids.isEmpty()) {
                if (existingWorkPolicy == ExistingWorkPolicy.KEEP) {
                    for (String id : ids) {
                        WorkInfo.State workSpecState = workSpecDao.getState(id);
                        if ((workSpecState != null && !workSpecState.isFinished())) {
                            return false;
                        }
                    }
                } else {
                    Resources.forName(uniqueWorkName, workManagerImpl).run();
                    workSpecDao.removeIdsByKey(uniqueWorkName);
                    needsScheduling = true;
                }
            }
        }

        for (WorkRequest workRequest : work) {
            WorkSpec workSpec = workRequest.getWorkSpec();
            // When every prerequisite succeeded, the spec keeps the state it already has.
            if (hasPrerequisite && !succeededPrereqs) {
                if (failedPrereqs) {
                    workSpec.state = WorkInfo.State.FAILED;
                } else if (canceled) {
                    workSpec.state = WorkInfo.State.CANCELLED;
                } else {
                    workSpec.state = WorkInfo.State.BLOCKED;
                }
            }

            if (workSpec.state == WorkInfo.State.ENQUEUED) {
                needsScheduling = true;
            }

            // Each spec is stored and then linked to each prerequisite, each tag and the unique
            // name.
            workSpecDao.putSpec(workSpec);
            if (hasPrerequisite) {
                for (String prerequisiteId : prerequisiteIds) {
                    workSpecDao.addNamePair(prerequisiteId, workRequest.getStringId());
                }
            }

            for (String tag : workRequest.getTags()) {
                workSpecDao.addTagPair(workRequest.getStringId(), tag);
            }
            if (!TextUtils.isEmpty(uniqueWorkName)) {
                workSpecDao.addIdByKey(uniqueWorkName, workRequest.getStringId());
            }
        }
        return needsScheduling;
    }

    private boolean enqueueAll() {
        return enqueueTree(this.work);
    }

    @Override
    public final void run() {
        try {
            // The check runs before anything is stored. The exception is caught below and reported
            // rather than thrown to the executor.
            if (this.work.hasCycle()) {
                throw new IllegalStateException(String.format("WorkContinuation has cycles (%s)", this.work));
            } else {
                if (enqueueAll()) {
                    CollectRootDataWorker rootWorker = this.work.getRootWorker();
                    // Covers ancestors' ids as well. startTask ignores ids that already have a
                    // running task.
                    Iterator iterator = rootWorker.getAppInfoWorker().filterUnfinished(this.work.getAllIds()).iterator();

                    while (iterator.hasNext()) {
                        String allId = (String) iterator.next();
                        if (rootWorker.getAppInfoWorker().getState(allId) == WorkInfo.State.ENQUEUED) {
                            rootWorker.startWork(allId);
                        }
                    }
                }

            }
        } catch (Throwable error) {
            // If the reflective logging call fails, its cause is rethrown unchecked and
            // printStackTrace is skipped.
            Object[] messageArgs = {error.getMessage()};
            // Reports the failure through a logging method resolved at runtime.
            try {
                Object[] logArgs = new Object[3];
                logArgs[2] = messageArgs;
                logArgs[1] = "An error occurred while EnqueueRunnable. Details: {0}.";
                logArgs[0] = error;
                ((Class<?>) ClassResolver.resolve((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                        52 - ExpandableListView.getPackedPositionType(0L),
                        (android.os.Process.myPid() >> 22) + 9408))
                        .getMethod("BuildConfig", Throwable.class, String.class, Object[].class).invoke(null, logArgs);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                throw rethrow(cause != null ? cause : reflectionError);
            }
            error.printStackTrace();
        }

    }

    private static boolean enqueueOne(CollectDataFinalStageWorker work) {
        // Prerequisites are the direct parents' own ids only.
        Set parentIds = CollectDataFinalStageWorker.collectParentIds(work);
        boolean needsScheduling = enqueueWork(work.getRootWorker(), work.getRequests(), (String[])parentIds.toArray(new String[0]), work.getName(), work.getPolicy());
        // Marked even when enqueueWork returned false early, so the node is not retried through
        // enqueueTree.
        work.markEnqueued();
        return needsScheduling;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape undeclared. The RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
