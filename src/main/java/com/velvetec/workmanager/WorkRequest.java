package com.velvetec.workmanager;

import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.Set;
import java.util.UUID;

/**
 * A request for one worker: its id, its stored spec and its tags.
 */
public abstract class WorkRequest {

    private final UUID id;
    private final WorkSpec workSpec;
    private final Set<String> tags;

    protected WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public final UUID getId() {
        return id;
    }

    public final String getStringId() {
        return id.toString();
    }

    public final WorkSpec getWorkSpec() {
        return workSpec;
    }

    public final Set<String> getTags() {
        return tags;
    }
}
