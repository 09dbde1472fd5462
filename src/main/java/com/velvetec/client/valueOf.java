package com.velvetec.client;

/**
 * Resolves one of the SDK's classes from its encoded class table by key, length and offset. The
 * table and its decoder are hidden SDK code that this tree does not hold, so no entry resolves.
 */
public final class valueOf {

    private valueOf() {
    }

    public static Object CancelReason(char key, int length, int offset) throws ClassNotFoundException {
        throw new ClassNotFoundException("No class table entry " + (int) key + "/" + length + "/" + offset);
    }
}
