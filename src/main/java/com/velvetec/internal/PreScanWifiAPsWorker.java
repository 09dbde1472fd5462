package com.velvetec.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runs one stored work item: loads its spec, builds the worker once, marks it running, waits any
 * initial delay, then records the result.
 */
public final class PreScanWifiAPsWorker implements Runnable {

    private final Context context;
    private final String workId;
    private final List<String> tags;
    private final CollectAppinfoDataWorker dataWorker;
    /**
     * The actual {@link Worker} implementation associated with this class.
     */
    private Worker worker;
    private WorkSpec workSpec;
    private int runAttempts = 0;
    private volatile boolean stopped;

    public PreScanWifiAPsWorker(Builder builder) {
        this.context = builder.context;
        this.workId = builder.workId;
        this.dataWorker = builder.dataWorker;
        // Tags are read once here and reused for every WorkerParameters built for this item,
        // including retries.
        this.tags = dataWorker.getTagsForId(workId);
    }

    @Override
    public final void run() {
        runWorker();
    }

    private void runWorker() {
        try {
            boolean status;
            // A stop requested before the run begins skips all store reads and state changes.
            if (stopped) {
                return;
            }
            workSpec = dataWorker.getSpec(workId);

            // Only ENQUEUED items run; a missing spec or any other state leaves the store
            // untouched.
            if (workSpec == null || workSpec.state != WorkInfo.State.ENQUEUED) {
                return;
            }


            // On a retry the worker is already rebuilt by recreateAndRun, so the input merge
            // happens only on the first pass.
            if (this.worker == null) {
                InputMerger mergeInputData = new DefaultInputMerger();
                List<Data> inputArguments = new ArrayList<>();
                // The item's own input goes first, followed by the outputs of its prerequisites,
                // and the merger combines them in that order.
                inputArguments.add(workSpec.input);
                inputArguments.addAll(dataWorker.getPrerequisiteInputs(workId));
                Data inputData = mergeInputData.merge(inputArguments);
                // runAttempts is still the count before markRunning, so the first worker sees 0.
                WorkerParameters params = new WorkerParameters(UUID.fromString(workId), inputData, tags, runAttempts);
                worker = createWorker(workSpec.workerClassName, params);
            }


            // A worker instance runs at most once; a null worker or a reused one fails the item
            // and its dependents.
            if (worker == null || worker.isUsed()) {
                handleFailure(new Worker.Result.Failure());
                return;
            }

            worker.setUsed();

            // markRunning returns false when the stored state has moved off ENQUEUED, for example
            // after a cancel, and the item then ends without a result.
            status = markRunning();

            if (!status) {
                return;
            }

            // The initial delay applies only to the first attempt, when runAttempts is 1 after
            // markRunning, so retries start right away.
            if ((workSpec.initialDelay > 0) && (runAttempts <= 1)) {
                try {
                    synchronized (this) {
                        // A timed wait on this object; the shown code never calls notify, so the
                        // wait lasts the full delay unless the thread is interrupted.
                        wait(workSpec.initialDelay);
                    }
                } catch (Exception e) {
                    Object[] details = {e.getMessage()};
                    try {
                        Object[] logArgs = new Object[3];
                        logArgs[2] = details;
                        logArgs[1] = "An error occurred while delay a worker. Details: {0}.";
                        logArgs[0] = e;
                        ((Class<?>) ClassResolver.resolve((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                52 - (KeyEvent.getMaxKeyCode() >> 16),
                                9408 - ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("BuildConfig", Throwable.class, String.class, Object[].class)
                                .invoke(null, logArgs);
                    } catch (Throwable logError) {
                        Throwable cause = logError.getCause();
                        if (cause != null) {
                            // An exception from the reflective log call is unwrapped to its cause
                            // before being rethrown.
                            throw cause;
                        }
                        throw logError;
                    }
                    e.printStackTrace();
                }
            }

            // stop() may run during the delay; checking here keeps a stopped item from doing its
            // work.
            if (stopped) {
                return;
            }


            Worker.Result result = worker.doWork();

            handleResult(result);
        } catch (Throwable t) {
            // Every throwable, checked ones included, leaves run() without being declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * A retry puts the item back to ENQUEUED so markRunning accepts it, builds a fresh worker with
     * the previous input, and runs again on this thread. Repeated retries recurse with no limit.
     */
    private void recreateAndRun() {
        dataWorker.setState(WorkInfo.State.ENQUEUED, workId);
        WorkerParameters params = new WorkerParameters(UUID.fromString(workId), worker.getInputData(), tags, runAttempts);
        worker = createWorker(workSpec.workerClassName, params);
        runWorker();
    }

    private void handleResult(Worker.Result result) {
        // Any other result type is ignored and leaves the item RUNNING.
        if (result instanceof Worker.Result.Success) {
            handleSuccess((Worker.Result.Success) result);
        } else if (result instanceof Worker.Result.Retry) {
            recreateAndRun();
        } else if (result instanceof Worker.Result.Failure) {
            handleFailure((Worker.Result.Failure) result);
        }
    }

    private void handleSuccess(Worker.Result.Success result) {
        dataWorker.updateSpec(workId, WorkInfo.State.SUCCEEDED, result.getOutputData());

        String id = workId;
        // Only direct dependents are checked, and each is started once it is BLOCKED and all its
        // prerequisites are complete.
        List<String> code = dataWorker.getValuesByKey(id);
        for (String dependentWorkId : code) {
            if (dataWorker.getState(dependentWorkId) == WorkInfo.State.BLOCKED
                    && dataWorker.hasCompletedAllPrerequisites(dependentWorkId)) {
                dataWorker.setState(WorkInfo.State.ENQUEUED, dependentWorkId);
                CollectRootDataWorker.getInstance().startWork(dependentWorkId);
            }
        }
    }

    /**
     * Failure spreads through the whole dependency tree, breadth first.
     */
    private void handleFailure(Worker.Result.Failure failure) {
        dataWorker.updateSpec(workId, WorkInfo.State.FAILED, failure.getOutputData());

        CollectAppinfoDataWorker workDatabase = dataWorker;
        List<String> dependentWorkIds = new ArrayList<>(workDatabase.getValuesByKey(workId));

        while (!dependentWorkIds.isEmpty()) {
            String id = dependentWorkIds.remove(0);
            WorkInfo.State state = workDatabase.getState(id);
            // CANCELLED dependents keep that state, but their own dependents are still visited and
            // marked FAILED.
            if (state != WorkInfo.State.CANCELLED) {
                workDatabase.setState(WorkInfo.State.FAILED, id);
            }
            // A dependent shared by several paths is queued once per path and set to FAILED each
            // time.
            dependentWorkIds.addAll(workDatabase.getValuesByKey(id));
        }
    }

    private boolean markRunning() {
        boolean info;
        WorkInfo.State currentState = dataWorker.getState(workId);
        if (currentState == WorkInfo.State.ENQUEUED) {
            dataWorker.setState(WorkInfo.State.RUNNING, workId);
            // Counts only transitions that actually start a run.
            runAttempts++;
            info = true;
        } else {
            info = false;
        }

        return info;
    }

    /**
     * Returns null when the class is missing or has no (Context, WorkerParameters) constructor,
     * and runWorker treats null as failure.
     */
    private Worker createWorker(String workerClassName, WorkerParameters workerParameters) {
        try {
            Class<? extends Worker> aClass;
            try {
                // asSubclass throws ClassCastException for a class that is not a Worker. That
                // escapes through the outer catch instead of returning null.
                aClass = Class.forName(workerClassName).asSubclass(Worker.class);
            } catch (ClassNotFoundException e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] logArgs = new Object[3];
                    logArgs[2] = details;
                    logArgs[1] = "An error occurred while createWorker. Details: {0}.";
                    logArgs[0] = e;
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    char resolveKey = (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                    int resolveOffset = 52 - (ViewConfiguration.getTapTimeout() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class<?>) ClassResolver.resolve(resolveKey, resolveOffset,
                            9409 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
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
                return null;
            }

            try {
                Constructor<? extends Worker> constructor = aClass.getDeclaredConstructor(
                        Context.class,
                        WorkerParameters.class);

                return constructor.newInstance(context,
                        workerParameters);
            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] logArgs = new Object[3];
                    logArgs[2] = details;
                    logArgs[1] = "An error occurred while createWorker. Details: {0}.";
                    logArgs[0] = e;
                    ((Class<?>) ClassResolver.resolve((char) Gravity.getAbsoluteGravity(0, 0),
                            52 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            KeyEvent.getDeadChar(0, 0) + 9408))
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
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * With interrupted false, only a run that has not yet reached the stopped checks is prevented;
     * a doWork already in progress keeps going.
     */
    public final void stop(boolean interrupted) {
        stopped = true;
        if (interrupted && worker != null) {
            worker.stop();
        }

    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder {

        public Context context;
        public CollectAppinfoDataWorker dataWorker;
        public String workId;

        public Builder(Context context, CollectAppinfoDataWorker workDatabase, String id) {
            // The application context is kept so the runner does not hold a shorter-lived context.
            this.context = context.getApplicationContext();
            this.dataWorker = workDatabase;
            this.workId = id;
        }

        public final PreScanWifiAPsWorker build() {
            return new PreScanWifiAPsWorker(this);
        }
    }
}
