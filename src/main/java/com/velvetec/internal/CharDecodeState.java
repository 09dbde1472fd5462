package com.velvetec.internal;

/**
 * Shared lock and state of the shift-and-rotate decoders; only touched while holding the lock.
 */
public final class CharDecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int rotation;
}
