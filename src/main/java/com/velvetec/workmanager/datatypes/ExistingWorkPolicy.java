package com.velvetec.workmanager.datatypes;

/**
 * What enqueueing unique work does when work under the same name is still unfinished.
 */
public enum ExistingWorkPolicy {
    REPLACE,
    KEEP
}
