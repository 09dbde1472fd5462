package com.velvetec.internal;

/**
 * Shared lock and walk state of the table decoders; only touched while holding the lock.
 */
public final class OneTimeWorkRequest$Builder {
    public static final Object lock = new Object();
    public static int position;
    public static char currentChar;
    public static char previousChar;
    public static int charIndex;
}
