package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.List;

/**
 * Combines several Data inputs into the one input a worker receives.
 */
public abstract class InputMerger {

    public abstract Data merge(List<Data> inputs);
}
