/*
 * Holds two public static int fields and a lock for outside code.
 */
package com.velvetec.internal;

public final class CombineContinuationsWorker {

    public static int index;
    public static int count;
    public static final Object LOCK = new Object();
}
