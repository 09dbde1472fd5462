/*
 * Models a chain of work requests as one node in a dependency graph. Each node keeps its own
 * request ids, links to its parent nodes, and the ids of every request in itself and its
 * ancestors. then() adds a child node whose only parent is this node. combine() builds a node with
 * one joining request and several parents. enqueue() hands the node to an ErrorMessages runnable
 * on the serial executor. That runnable enqueues the parents before the node and marks each node
 * enqueued. After that, start, stop and cancel act on every collected id through the root worker.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.ObserversOnOpt;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class CollectDataFinalStageWorker extends WorkContinuation {

    private final List<CollectDataFinalStageWorker> parents;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final List<? extends WorkRequest> requests;
    private final CollectRootDataWorker rootWorker;
    /**
     * ownIds holds only this node's request ids, in request order. allIds holds each parent's
     * allIds first and then the own ids, so an ancestor reached through two parents appears twice.
     */
    private final List<String> ownIds;
    private final List<String> allIds;
    /**
     * Set only through markEnqueued, which runs once ErrorMessages has stored this node; until
     * then enqueue() posts a new runnable on each call.
     */
    private boolean enqueued;

    public final List<String> getAllIds() {
        return this.allIds;
    }

    @Override
    public final boolean cancelWorkContinuation() {
        // Cancels every id in allIds, ancestors included, and each cancel is only posted to the
        // serial executor. The result is false only if an exception is thrown while posting, for
        // example when UUID.fromString rejects an id.
        boolean b = true;
        try {
            Iterator iterator = this.allIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                rootWorker.cancelWorkById(UUID.fromString(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }

        return b;
    }

    @Override
    public final void enqueue() {
        if (!this.enqueued) {
            // The node is stored and started later, on the serial executor, not on the calling
            // thread.
            ErrorMessages enqueueRunnable = new ErrorMessages(this);
            this.rootWorker.getOtherWorker().execute(enqueueRunnable);
        }
    }

    @Override
    public final boolean startWorkContinuation() {
        boolean b = true;
        try {
            // Only ids whose stored state is ENQUEUED are started, so BLOCKED, RUNNING or finished
            // ids are skipped.
            Iterator<String> iterator = this.allIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                CollectAppinfoDataWorker appInfoWorker = this.rootWorker.getAppInfoWorker();
                WorkInfo.State state = appInfoWorker.getState(id);
                if (state == WorkInfo.State.ENQUEUED) {
                    this.rootWorker.startWork(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }

        return b;
    }

    @Override
    public final boolean stopWorkContinuation() {
        boolean b = true;
        try {
            Iterator iterator = this.allIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                // stopWork turns a RUNNING id back to ENQUEUED and removes its task, so a later
                // startWorkContinuation can start it again.
                this.rootWorker.stopWork(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }

        return b;
    }

    public final CollectRootDataWorker getRootWorker() {
        return this.rootWorker;
    }

    public CollectDataFinalStageWorker(CollectRootDataWorker rootWorker, List<? extends WorkRequest> requests) {
        // An unnamed continuation with the KEEP policy and no parents.
        this(rootWorker, null, ExistingWorkPolicy.KEEP, requests, null);
    }

    public CollectDataFinalStageWorker(CollectRootDataWorker rootWorker, String id, ExistingWorkPolicy policy, List<? extends WorkRequest> requests) {
        this(rootWorker, id, policy, requests, null);
    }

    // Walks up the parent chain looking for an id that is also one of its own prerequisites.
    private static boolean hasCycle(CollectDataFinalStageWorker current, Set<String> newPrerequisiteIds) {
        // newPrerequisiteIds collects the own ids of every node on the path walked so far. A cycle
        // means one of them is also an id of a direct parent. Trace with B made by A.then():
        // hasCycle(B, {}) adds b, A's ids {a} do not contain b, and it recurses into A with {b}. A
        // adds a, has no parents, removes a and returns false. removeAll then restores the set for
        // the caller's other parents.
        newPrerequisiteIds.addAll(current.ownIds);
        Set<String> parentIds = collectParentIds(current);
        Iterator iterator = newPrerequisiteIds.iterator();

        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            if (parentIds.contains(id)) {
                return true;
            }
        }

        List<CollectDataFinalStageWorker> parents = current.parents;
        if (parents != null && !parents.isEmpty()) {
            for (CollectDataFinalStageWorker worker : parents) {
                if (hasCycle(worker, newPrerequisiteIds)) {
                    return true;
                }
            }
        }

        newPrerequisiteIds.removeAll(current.ownIds);
        return false;
    }

    @Override
    public final WorkContinuation combine(List<WorkContinuation> continuations) {
        // The new node gets a single joining request and this node's name and policy. This node is
        // a parent only if it is in the list. Any continuation of another class fails the cast
        // with ClassCastException.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(com.velvetec.workmanager.CombineContinuationsWorker.class).build();
        List<CollectDataFinalStageWorker> parents = new ArrayList<>(continuations.size());
        for (WorkContinuation continuation : continuations) {
            parents.add((CollectDataFinalStageWorker) continuation);
        }

        return new CollectDataFinalStageWorker(rootWorker, name, policy, Collections.singletonList(work), parents);
    }

    private CollectDataFinalStageWorker(CollectRootDataWorker rootWorker, String name, ExistingWorkPolicy policy, List<? extends WorkRequest> requests, List<CollectDataFinalStageWorker> parents) {
        this.rootWorker = rootWorker;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
        this.parents = parents;
        this.ownIds = new ArrayList<>(requests.size());
        this.allIds = new ArrayList<>();
        // Parents' ids come first, so allIds runs from ancestors to this node.
        if (parents != null) {
            for (CollectDataFinalStageWorker worker : parents) {
                this.allIds.addAll(worker.allIds);
            }
        }
        for (int i = 0; i < requests.size(); i++) {
            String stringId = requests.get(i).getStringId();
            ownIds.add(stringId);
            allIds.add(stringId);
        }
    }

    /**
     * Returns the union of the direct parents' own ids only, not grandparents'. ErrorMessages
     * passes these as prerequisite ids.
     */
    public static Set<String> collectParentIds(CollectDataFinalStageWorker continuation) {
        Set<String> result = new HashSet<>();
        List<CollectDataFinalStageWorker> parents = continuation.parents;
        if (parents != null && !parents.isEmpty()) {
            for (CollectDataFinalStageWorker worker : parents) {
                result.addAll(worker.ownIds);
            }
        }
        return result;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasCycle() {
        return hasCycle(this, new HashSet<>());
    }

    public final List<CollectDataFinalStageWorker> getParents() {
        return this.parents;
    }

    public final void markEnqueued() {
        this.enqueued = true;
    }

    public final ExistingWorkPolicy getPolicy() {
        return this.policy;
    }

    public final boolean isEnqueued() {
        return this.enqueued;
    }

    @Override
    public final CollectAppinfoDataWorker.LiveValue<List<WorkInfo>> getWorkInfosLiveData() {
        // Observes every id in the chain, ancestors included, with IO delivery.
        return this.rootWorker.getWorkInfos(this.allIds, ObserversOnOpt.IO);
    }

    @Override
    public final WorkContinuation then(List<OneTimeWorkRequest> work) {
        // The child inherits this node's name and policy, and its only parent is this node.
        return new CollectDataFinalStageWorker(this.rootWorker, this.name, this.policy, work, Collections.singletonList(this));
    }

    public final List<? extends WorkRequest> getRequests() {
        return this.requests;
    }
}
