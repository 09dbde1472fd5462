/*
 * Lookup table from ILogger.Level ordinals to case numbers 1 to 5 for INFO, WARNING, ERROR,
 * EXCEPTION and CRITICAL. Each assignment catches NoSuchFieldError, so a missing constant leaves
 * its slot 0 and class initialisation still succeeds.
 */
package com.velvetec.internal;

import com.velvetec.interfaces.ILogger;

public final class VelveTecClientException$7321$3 {

    /**
     * Sized to the number of Level constants; any level outside the five listed stays 0.
     */
    public static final int[] $SwitchMap$com$velvetec$interfaces$ILogger$Level = new int[ILogger.Level.values().length];

    static {
        try {
            $SwitchMap$com$velvetec$interfaces$ILogger$Level[ILogger.Level.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velvetec$interfaces$ILogger$Level[ILogger.Level.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velvetec$interfaces$ILogger$Level[ILogger.Level.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velvetec$interfaces$ILogger$Level[ILogger.Level.EXCEPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velvetec$interfaces$ILogger$Level[ILogger.Level.CRITICAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
