/*
 * Connection task for an IpError that opens a URL through the given Network when the token is not
 * null, and through the default URL.openConnection otherwise.
 */
package com.velvetec.internal;

import android.annotation.SuppressLint;
import android.net.Network;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("StaticFieldLeak")
public final class NetworkUrlOpener extends IpError.ConnectionTask {
    private IpError owner;

    public NetworkUrlOpener(IpError ipError) {
        // ipError.super() binds this subclass of the inner class to its enclosing IpError
        // instance.
        ipError.super();
        this.owner = ipError;
    }

    @Override
    public final URLConnection openConnection(Object token, URL url) throws IOException {
        if (token != null) {
            return ((Network) token).openConnection(url);
        } else {
            return url.openConnection();
        }
    }

}
