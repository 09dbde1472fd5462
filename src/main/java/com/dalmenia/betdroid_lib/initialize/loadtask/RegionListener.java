/*
 * Single-method callback; onRegionDefined takes no arguments, returns nothing.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

public interface RegionListener {
    public void onRegionDefined();
}
