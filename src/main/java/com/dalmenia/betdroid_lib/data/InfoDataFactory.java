/*
 * Maps an InfoType to its preconfigured InfoData.
 */
package com.dalmenia.betdroid_lib.data;

import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadTask;

public class InfoDataFactory {

    public static InfoData newInstance(InfoType type) {
        switch (type) {
            // The only mapped type: a config load task with a start delay of 10000 and an update
            // interval of 5000.
            case external_config:
                return new InfoData(type,
                        new DynaconConfigLoadTask(false),
                        10000,
                        5000);
            default:
                // Any other type, for example mybets, throws an exception with no message.
                throw new IllegalArgumentException();
        }
    }
}
