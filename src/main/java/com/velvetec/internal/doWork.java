package com.velvetec.internal;

/**
 * Shared lock and state of the pairwise table decoder; only touched while holding the lock.
 */
public final class doWork {
    public static final Object fromCode = new Object();
    public static int values;
    public static char BuildConfig;
    public static char valueOf;
    public static int getCode;
    public static int put;
    public static int CancelReason;
    public static int getMessage;
}
