/*
 * Runs one pre-scan of WiFi access points as a background job guarded by a watchdog. buildRequest
 * stores the event handler in a static field and builds the one-time request. doWork reads a
 * three-int config, reports the start event, posts a PreScanWifiAPsTimeoutTask on the main looper
 * and registers a receiver for scan results. It then starts the scan through a reflected call.
 * Whichever comes first ends the scan: the receiver removes itself, reports the end event and
 * cancels the watchdog, or the timeout task removes the receiver and reports a timeout. doWork
 * returns success on every path that returns.
 */
package com.velvetec.client.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.velvetec.client.valueOf;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.WorkerParameters;

public class PreScanWifiAPsWorker extends Worker {
    private final static String MSG_START_OPTION = "PreScanAPs-Start to pre-scanning wifi aps";
    private final static String MSG_CONTEXT_NULL = "PreScanAPs-Context is null. Cannot pre-scan WiFi APs";
    private final static String MSG_WIFI_APS_EXCEPTION = "PreScanAPs-An exception while trying to pre-scanning wifi aps. Details: {0}";
    private final static String MSG_CANNOT_GET_CFG = "PreScanAPs-Can not load cached config for pre-scanning wifi aps";
    private final static String MSG_CANNOT_START = "PreScanAPs-Cannot pre-scan WiFi APs";
    private final static String MSG_COMPLETED_SCAN = "PreScanAPs-Pre scan WiFi APs completed";
    private final static String MSG_SETUP_TIMER = "PreScanAPs-Setup Timer";
    private final static String MSG_CANCEL_TIMER = "PreScanAPs-Cancel wifi APs watchdog timer";
    private final static String MSG_DISABLED = "PreScanAPs-Pre-scanning wifi aps is disabled";
    private final static String MSG_CACHED_DURATION = "PreScanAPs-Cached duration: {0}";
    private final static String EVENT_START = "wifiaps.prescan.start";
    private final static String EVENT_END = "wifiaps.prescan.end";

    /**
     * Set when doWork posts the watchdog and cleared by cancelWatchdog; null means no watchdog is
     * pending for this worker.
     */
    private Runnable timeoutTask = null;
    /**
     * Shared by all workers: buildRequest sets it, and the start, end and timeout events are all
     * sent to it, so it holds the handler from the most recent buildRequest, or null if none has
     * run.
     */
    public static Handler handler = null;
    private BroadcastReceiver scanReceiver;
    /**
     * Main-looper handler holding the posted timeoutTask; cancelWatchdog needs this same instance
     * to remove it.
     */
    private Handler timeoutHandler = null;
    /**
     * Watchdog delay in milliseconds, copied from configs[2]; being static, it is overwritten by
     * the last worker to pass the config check.
     */
    private static int cachedDuration = 0;

    /**
     * Logs the cancel message, then removes the pending timeout task so it never runs; a second
     * call finds timeoutTask null and only logs. An Exception from removeCallbacks is swallowed so
     * it does not skip clearing timeoutTask.
     */
    private void cancelWatchdog() {
        try {
            try {
                ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                        .invoke(null, MSG_CANCEL_TIMER);
            } catch (Throwable e) {
                // Method.invoke wraps whatever the target throws in InvocationTargetException;
                // throwing its cause passes on the original exception, and a reflection failure
                // with no cause is thrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (timeoutTask != null && timeoutHandler != null) {
                try {
                    timeoutHandler.removeCallbacks(timeoutTask);
                } catch (Exception ex) {
                    //ignore
                }
                timeoutTask = null;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Static so the timeout task can call it. The context comes from a reflected values() call,
     * and nothing happens when it or the receiver is null. Android throws IllegalArgumentException
     * when unregistering a receiver that is not registered, as after onReceive has removed itself;
     * that is caught here and only printed.
     */
    public static void unregisterReceiver(PreScanWifiAPsWorker worker) {
        try {
            try {
                Context context;
                try {
                    context = (Context) ((Class<?>) valueOf.CancelReason((char) 25573, 39, 10507))
                            .getMethod("values").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (context != null) {
                    if (worker.scanReceiver != null) {
                        context.unregisterReceiver(worker.scanReceiver);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Builds this worker's scan receiver up front, so doWork, unregisterReceiver and the timeout
     * task all act on the same instance.
     */
    public PreScanWifiAPsWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        scanReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context c, Intent intent) {
                try {
                    try {
                        // Unregistering at once means the receiver handles only the first
                        // scan-results broadcast after it is registered.
                        c.unregisterReceiver(this);
                        Handler eventHandler = PreScanWifiAPsWorker.handler;
                        long timestamp;
                        try {
                            timestamp = (Long) ((Class<?>) valueOf.CancelReason((char) 0, 58, 10449))
                                    .getMethod("setData").invoke(null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            ((Class<?>) valueOf.CancelReason((char) 0, 58, 10449))
                                    .getMethod("valueOf", Handler.class, String.class, long.class)
                                    .invoke(null, eventHandler, EVENT_END, timestamp);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                                    .invoke(null, MSG_COMPLETED_SCAN);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Cancelling the watchdog keeps the timeout task from later reporting a
                    // timeout for a scan that has already ended.
                    cancelTimer(PreScanWifiAPsWorker.this);
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }
        };
    }

    /**
     * Must run before the worker executes, so that doWork, the receiver and the timeout task send
     * their events to eventHandler; the request is tagged with the class's simple name.
     */
    public static OneTimeWorkRequest buildRequest(Handler eventHandler) {
        handler = eventHandler;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(
                PreScanWifiAPsWorker.class).addTag(PreScanWifiAPsWorker.class.getSimpleName()).build();

        return request;
    }

    @Override
    public Worker.Result doWork() {
        // Local copy of the receiver registered below; the cleanup paths reload the field before
        // unregistering.
        BroadcastReceiver scanReceiver = this.scanReceiver;
        Context context;
        try {
            try {
                int[] configs;
                try {
                    configs = (int[]) ((Class<?>) valueOf.CancelReason((char) 0, 43, 9030))
                            .getMethod("values").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // A missing config, or one without exactly three entries, is logged and treated as
                // nothing to do rather than as a failure.
                if (configs == null || configs.length != 3) {
                    try {
                        ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                                .invoke(null, MSG_CANNOT_GET_CFG);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    return Worker.Result.success();
                }
                // Scanning goes ahead only when both flags equal 1 and the duration is positive.
                // For example, {1, 1, 8000} proceeds with an 8000 ms watchdog, while {1, 0, 8000}
                // or {1, 1, 0} logs the disabled message and returns.
                if (configs[0] != 1 || configs[1] != 1 || configs[2] <= 0) {
                    try {
                        ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                                .invoke(null, MSG_DISABLED);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    return Worker.Result.success();
                }
                cachedDuration = configs[2];
                try {
                    ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408))
                            .getMethod("valueOf", String.class, Object[].class)
                            .invoke(null, MSG_CACHED_DURATION, new Object[]{cachedDuration});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The long sent with the start event is read from the same reflected class that
                // sends the event; the end and timeout events follow the same pattern.
                Handler eventHandler = handler;
                long timestamp;
                try {
                    timestamp = (Long) ((Class<?>) valueOf.CancelReason((char) 0, 58, 10449))
                            .getMethod("setData").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class<?>) valueOf.CancelReason((char) 0, 58, 10449))
                            .getMethod("valueOf", Handler.class, String.class, long.class)
                            .invoke(null, eventHandler, EVENT_START, timestamp);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                            .invoke(null, MSG_SETUP_TIMER);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The watchdog is posted before the receiver is registered, so a broadcast
                // arriving right after registration already finds a timeout task to cancel.
                timeoutTask = new PreScanWifiAPsTimeoutTask(this);

                // Bound to the main looper, so the timeout task runs on the main thread, not on
                // the worker's thread; postDelayed reads cachedDuration as milliseconds.
                timeoutHandler = new Handler(Looper.getMainLooper());

                timeoutHandler.postDelayed(timeoutTask, cachedDuration);

                try {
                    context = (Context) ((Class<?>) valueOf.CancelReason((char) 25573, 39, 10507))
                            .getMethod("values").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Without a context no receiver can be registered, so the method logs and returns
                // early.
                if (context == null) {
                    try {
                        ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                                .invoke(null, MSG_CONTEXT_NULL);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    return Worker.Result.success();
                }
                try {
                    ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                            .invoke(null, MSG_START_OPTION);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Listens only for WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, the broadcast sent
                // when a WiFi scan has results.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                context.registerReceiver(scanReceiver,
                        intentFilter);
                boolean started;
                try {
                    // The reflected call returns a Boolean that decides whether the scan started;
                    // a null return fails on unboxing and lands in the catch block below.
                    started = (Boolean) ((Class<?>) valueOf.CancelReason((char) 0, 58, 10449))
                            .getMethod("Error").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // When the scan did not start, no broadcast is expected, so the receiver is
                // removed and the watchdog cancelled now instead of waiting for the timeout.
                if (!started) {
                    try {
                        ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408)).getMethod("getCode", String.class)
                                .invoke(null, MSG_CANNOT_START);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        try {
                            context = (Context) ((Class<?>) valueOf.CancelReason((char) 25573, 39, 10507))
                                    .getMethod("values").invoke(null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (context != null) {
                            scanReceiver = this.scanReceiver;
                            if (scanReceiver != null) {
                                context.unregisterReceiver(scanReceiver);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cancelWatchdog();
                }
                return Worker.Result.success();
            } catch (Exception e) {
                try {
                    try {
                        context = (Context) ((Class<?>) valueOf.CancelReason((char) 25573, 39, 10507))
                                .getMethod("values").invoke(null);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    if (context != null) {
                        scanReceiver = this.scanReceiver;
                        if (scanReceiver != null) {
                            context.unregisterReceiver(scanReceiver);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                cancelWatchdog();
                // An exception from this log call escapes the catch block and is passed on by the
                // outer rethrow.
                try {
                    ((Class<?>) valueOf.CancelReason((char) 0, 52, 9408))
                            .getMethod("valueOf", Throwable.class, boolean.class, String.class, Object[].class)
                            .invoke(null, e, false, MSG_WIFI_APS_EXCEPTION, new Object[]{e.getMessage()});
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                return Worker.Result.success();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Static entry point that the receiver uses to cancel the watchdog of the worker that created
     * it.
     */
    public static void cancelTimer(PreScanWifiAPsWorker worker) {
        worker.cancelWatchdog();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; T is inferred as an unchecked type at each call site, and the return type
        // only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
