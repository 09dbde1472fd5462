package com.velvetec.internal;

/**
 * Holds a long value; a positive value counts as set.
 */
public final class BuildConfig {
    private long value = 0;

    public final synchronized long getValue() {
        return value;
    }
    public final boolean hasValue() {
        return value > 0;
    }
    public final synchronized void setValue(long value) {
        this.value = value;
    }

    public final synchronized void clearIfEquals(long value) {
        if (value == this.value) {
            this.setValue(0);
        }
    }
}
