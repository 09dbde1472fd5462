/*
 * Lazily created singleton that supplies three executors: a single-thread executor for serial
 * work, a fixed thread pool for background work, and an executor that posts tasks to the main
 * thread. The first getInstance call reads the pool size from a static getGeolocationReason method
 * found by reflection, raises it to at least 2, stores it in poolSize, and then builds and caches
 * the instance. Later calls return the cached instance. The private constructor reads poolSize, so
 * poolSize must be set before construction.
 */
package com.velvetec.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LoggerExecutors implements WarmingUpLocationProvidersService {
    /**
     * getInstance overwrites this value before the constructor reads it.
     */
    private static int poolSize = 4;
    private static LoggerExecutors instance;

    public static LoggerExecutors getInstance() {
        try {
            LoggerExecutors loggerExecutors = instance;

            if (loggerExecutors == null) {
                int intValue;
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    intValue = (Integer) ((Class) com.velvetec.client.ClassResolver.resolve((char) ((scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) - 1), (elapsedCpuTime > 0L ? 1 : (elapsedCpuTime == 0L ? 0 : -1)) + 57, (android.os.Process.myTid() >> 22) + 10449)).getMethod("getGeolocationReason", null).invoke(null, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        // If the lookup fails, the unwrapped cause escapes getInstance unchecked
                        // and instance stays null, so the next call tries again.
                        throw cause;
                    }
                    throw th;
                }
                // A lookup that returns 0, 1 or a negative number still gives a pool of 2 threads;
                // a lookup of 8 gives 8.
                poolSize = Math.max(intValue, 2);
                loggerExecutors = new LoggerExecutors();
                instance = loggerExecutors;
            }
            return instance;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private LoggerExecutors() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(poolSize), new MainThreadExecutor());
    }

    /**
     * The first executor is returned by serialExecutor, the second by backgroundExecutor and the
     * third by callbackExecutor.
     */
    private LoggerExecutors(ExecutorService mainThreadExecutor, ExecutorService threadPoolExecutor, Executor executor) {
        this.singleThreadExecutor = mainThreadExecutor;
        this.fixedPool = threadPoolExecutor;
        this.mainExecutor = executor;
    }

    @Override
    public final ExecutorService serialExecutor() {
        return this.singleThreadExecutor;
    }

    @Override
    public final ExecutorService backgroundExecutor() {
        return this.fixedPool;
    }

    @Override
    public final Executor callbackExecutor() {
        return this.mainExecutor;
    }

    private final ExecutorService singleThreadExecutor;
    private final ExecutorService fixedPool;
    private final Executor mainExecutor;

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Posts each runnable to a Handler bound to the main Looper, so callbacks run on the main
     * thread in the order they were posted.
     */
    public static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {}

        @Override
        public final void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    }
}
