/*
 * Process-wide flags kept as static fields and shared across the library. The AtomicBoolean fields
 * give atomic cross-thread reads and writes, while isForceExitFromApp and
 * isLandscapeOrientationEnabled are plain booleans. All start false.
 */
package com.dalmenia.betdroid_lib;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppState {
    public static final AtomicBoolean appHasActiveActivity = new AtomicBoolean(false);
    public static final AtomicBoolean applicationAlive = new AtomicBoolean(false);
    public static final AtomicBoolean isBetPlacementEnabled = new AtomicBoolean(false);
    public static boolean isForceExitFromApp = false;
    public static final AtomicBoolean isAllowedEarlyPayout = new AtomicBoolean(false);
    public static boolean isLandscapeOrientationEnabled = false;
    public static final AtomicBoolean wasLoggedIn = new AtomicBoolean(false);
}
