/*
 * Immutable bundle of an info type, the background job that loads it, the delay before its first
 * run and the interval between later runs.
 */
package com.dalmenia.betdroid_lib.data;

import com.dalmenia.betdroid_lib.data.background_job.IBackgroundJob;

public final class InfoData {
    private final IBackgroundJob task;
    private final InfoType type;
    private final int startDelay;
    private final int updateInterval;

    public InfoData(InfoType infoType, IBackgroundJob task, int startDelay, int updateInterval) {
        this.type = infoType;
        this.task = task;
        this.startDelay = startDelay;
        this.updateInterval = updateInterval;
    }

    public IBackgroundJob getBackgroundJob() {
        return task;
    }

    public InfoType getInfoType() {
        return type;
    }

    public int getStartDelay() {
        return startDelay;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }
}
