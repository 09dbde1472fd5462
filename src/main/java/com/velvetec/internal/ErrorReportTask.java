/*
 * Runnable that makes two reflective no-argument calls on the IpError it was built with: first a
 * method named put, then one named fromCode. Each method is looked up on a class returned by
 * ClassResolver.resolve, using arguments computed from platform calls. The fromCode call runs only
 * after put returns normally. If either call fails, the failure escapes run() without being
 * caught.
 */
package com.velvetec.internal;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ErrorReportTask implements Runnable {
    private IpError owner;

    public ErrorReportTask(IpError ipError) {
        this.owner = ipError;
    }

    @Override
    public final void run() {
        try {
            IpError ipError = this.owner;
            try {
                char c1 = (char) View.combineMeasuredStates(0, 0);
                int i1 = ExpandableListView.getPackedPositionGroup(0L) + 56;
                long longInterval = ViewConfiguration.getZoomControlsTimeout();
                Class cls = (Class) com.velvetec.client.ClassResolver.resolve(c1, i1, (longInterval > 0 ? 1 : (longInterval == 0 ? 0 : -1)) + 10261);
                cls.getDeclaredMethod("put", null).invoke(ipError, null);
            } catch (Throwable th) {
                // Reflection wraps the invoked method's own exception, so rethrowing the cause
                // shows the caller the real failure rather than the wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            IpError ipError2 = this.owner;
            try {
                Class clazz = (Class) com.velvetec.client.ClassResolver.resolve((char) View.MeasureSpec.getMode(0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 58, (ViewConfiguration.getTapTimeout() >> 16) + 10204);
                clazz.getDeclaredMethod("fromCode", null).invoke(ipError2, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th) {
            // Runnable.run cannot declare checked exceptions, so sneakyThrow rethrows the
            // Throwable unchecked and unchanged.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
