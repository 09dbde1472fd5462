/*
 * Holds a public static int, a char initialised to 0, and a lock.
 */
package com.velvetec.internal;

public final class CreateCarbonGeoPackageWorker {
    public static int index;
    public static char symbol = 0;
    public static final Object LOCK = new Object();

}
