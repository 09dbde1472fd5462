/*
 * Holds a shared lock object and mutable static size and key fields.
 */
package com.velvetec.internal;

public final class DecodeStateConstants {

    public static final Object lock = new Object();

    public static int sizeA;

    public static int sizeB;

    public static char keyE;

    public static char keyF;
}
