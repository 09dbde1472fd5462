package com.velvetec.workmanager.datatypes;

import java.util.UUID;

/**
 * Snapshot of one work item's state and output.
 */
public final class WorkInfo {

    private final UUID id;
    private final State state;
    private final Data outputData;

    public WorkInfo(UUID id, State state, Data outputData) {
        this.id = id;
        this.state = state;
        this.outputData = outputData;
    }

    public final UUID getId() {
        return id;
    }

    public final State getState() {
        return state;
    }

    public final Data getOutputData() {
        return outputData;
    }

    public enum State {
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        BLOCKED,
        CANCELLED;

        public final boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}
