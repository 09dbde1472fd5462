package com.velvetec.internal;

public final class BaseFinalStageWorker {
    public static int code;
    public static int value;
    public static final Object LOCK = new Object();

    public static char[] partition(long value, char[] address, int isodd) {
        // The first 4 slots take the chars whose mask bit equals the given parity;
        // all other chars follow in order.

        char[] formatted = new char[address.length];
        int lsbIndex = 0;
        int msbIndex = 4;

        int i = 0;
        while (i < address.length) {
            // A char goes to the front when its bit of value matches isodd and a front slot is
            // left, or when the back is already full. Example: a length of 3 makes msbIndex start
            // past the end, so every char goes to the front.
            if ((value >>> i & 1) == isodd && lsbIndex < 4 || msbIndex >= formatted.length) {
                formatted[lsbIndex] = address[i];
                lsbIndex++;

            } else {
                formatted[msbIndex] = address[i];
                msbIndex++;
            }

            i++;
        }

        return formatted;
    }
}
