package com.velvetec.internal;

/**
 * Shared lock and state of the shift-and-rotate decoder; only touched while holding the lock.
 */
public final class combine {
    public static final Object getCode = new Object();
    public static int valueOf;
    public static char CancelReason;
    public static int values;
}
