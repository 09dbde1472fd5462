package com.velvetec.workmanager.datatypes;

import java.util.List;
import java.util.UUID;

public final class WorkerParameters {

    private final UUID id;
    private final Data inputData;
    private final List<String> tags;
    private final int runAttemptCount;

    public WorkerParameters(UUID id, Data inputData, List<String> tags, int runAttemptCount) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
        this.runAttemptCount = runAttemptCount;
    }

    public final UUID getId() {
        return id;
    }

    public final Data getInputData() {
        return inputData;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final int getRunAttemptCount() {
        return runAttemptCount;
    }
}
