/*
 * Receives the TaskResult that a LocationServiceTypeDecoder hands back when its background work
 * ends.
 */
package com.velvetec.internal;

public interface LocationServiceTypeCallback {
    void onLog(TaskResult result);
}
