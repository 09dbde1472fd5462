package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.List;

/**
 * Merges the inputs in list order; a key in a later input overwrites the same key of an earlier
 * one. Null inputs are skipped.
 */
public final class DefaultInputMerger extends InputMerger {

    @Override
    public final Data merge(List<Data> inputs) {
        Data.Builder builder = new Data.Builder();
        for (Data input : inputs) {
            if (input != null) {
                builder.putAll(input);
            }
        }
        return builder.build();
    }
}
