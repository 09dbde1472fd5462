/*
 * Acts as the watchdog for one PreScanWifiAPsWorker scan. When the delay posted by that worker
 * runs out, it unregisters the worker's scan receiver and reports the "wifiaps.prescan.timeout"
 * event through the worker's static handler, passing a long read from the same reflected class.
 * Any failure, including the cause unwrapped from a reflective call, propagates unchanged through
 * rethrow.
 */
package com.velvetec.client.worker;

import android.os.Handler;

import com.velvetec.client.valueOf;

final class PreScanWifiAPsTimeoutTask implements Runnable {
    private PreScanWifiAPsWorker worker;

    public PreScanWifiAPsTimeoutTask(PreScanWifiAPsWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        try {
            // Unregistering first stops a late scan-results broadcast from also reporting the end
            // event; if the receiver is already gone, unregisterReceiver catches and prints the
            // exception itself.
            PreScanWifiAPsWorker.unregisterReceiver(this.worker);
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
                        .invoke(null, eventHandler, "wifiaps.prescan.timeout", timestamp);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type only lets run write throw rethrow(e) so
        // the compiler sees that path end.
        throw (T) thrown;
    }
}
