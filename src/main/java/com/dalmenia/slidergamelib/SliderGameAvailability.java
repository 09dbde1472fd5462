/*
 * Host-supplied switch; false keeps the slider hidden in visibility updates.
 */
package com.dalmenia.slidergamelib;

public interface SliderGameAvailability {
    public boolean isAvailable();
}
