/*
 * Network callback tied to one IpError. When a network becomes available, it starts a new
 * NetworkUrlOpener for that IpError, with the network as its only argument. When no network is
 * available, it calls put and then fromCode on the IpError by reflection; these are the same
 * method names ErrorReportTask invokes. If either call fails, the failure is unwrapped and
 * rethrown unchecked, and any call still pending does not run.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public NetworkAvailabilityCallback(IpError ipError) {
        super();
        this.owner = ipError;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // Each callback builds a new opener and wraps the Network in a one-element array as the
        // task's argument.
        new NetworkUrlOpener(this.owner).execute(new Network[]{network});
    }

    @Override
    public final void onUnavailable() {
        try {
            super.onUnavailable();
            IpError ipError = this.owner;
            // put must return normally before fromCode is tried; the cause of a failure is
            // rethrown so the caller sees the IpError method's own exception.
            try {
                ((Class) com.velvetec.client.ClassResolver.resolve((char) (8098 - (ViewConfiguration.getLongPressTimeout() >> 16)), TextUtils.getOffsetBefore("", 0) + 66, Color.red(0) + 10318)).getDeclaredMethod("put", null).invoke(ipError, null);
            } catch (Throwable th) {
                Throwable th2 = th.getCause();
                if (th2 != null) {
                    throw th2;
                }
                throw th;
            }
            IpError ipError2 = this.owner;
            try {
                ((Class) com.velvetec.client.ClassResolver.resolve((char) (8098 - (ViewConfiguration.getTapTimeout() >> 16)), 66 - ExpandableListView.getPackedPositionType(0L), 10318 - TextUtils.indexOf("", "", 0))).getMethod("fromCode", null).invoke(ipError2, null);
            } catch (Throwable th) {
                Throwable th2 = th.getCause();
                if (th2 != null) {
                    throw th2;
                }
                throw th;
            }
        } catch (Throwable th) {
            // onUnavailable cannot declare checked exceptions, so sneakyThrow rethrows the
            // Throwable unchecked.
            throw sneakyThrow(th);
        }
    }

    /**
     * Set in the constructor; every opener and every reflective call made by this callback uses
     * it.
     */
    private IpError owner;

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
