/*
 * Wraps a Runnable or a Callable and submits it to one single-thread executor shared by every
 * instance, so tasks from all helpers run one at a time in submission order.
 */
package com.dalmenia.betdroid_lib.pos;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorServiceHelper
{
    public Runnable runnable;

    public Callable callable;

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public ExecutorServiceHelper( Runnable aRunnable )
    {
        runnable = aRunnable;
    }

    /**
     * Stores the callable only; executeTask submits it when no runnable is set.
     */
    public ExecutorServiceHelper( Callable aCallable )
    {
        callable = aCallable;
    }

    public void executeTask()
    {
        // The runnable is checked first and the public fields are read at call time, so a runnable
        // assigned after construction takes precedence over a callable. The returned Future is
        // dropped, so the caller sees no result or exception from the task.
        if ( runnable != null )
        {
            executor.submit( runnable );
        }
        else
        {
            executor.submit( callable );
        }
    }

}
