package com.velvetec.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Provides access to executors.
 */
public interface WarmingUpLocationProvidersService {

    /**
     * Executor that runs submitted tasks one at a time.
     */
    ExecutorService serialExecutor();
    ExecutorService backgroundExecutor();
    /**
     * Executor on which listener callbacks are delivered.
     */
    Executor callbackExecutor();

}
