package com.dalsalio.TrustDefender.decoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * {@link SSLSocketFactory} wrapper that sets the enabled protocols on the SSL sockets it creates.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    private static final String TAG = Log2.tagFor(TlsSocketFactory.class);
    private SSLSocketFactory delegate;
    public static int one;
    public static int two;
    public static int state;
    public static int flag;
    static {
        state = 42;
        one = 1;
        two = 2;
        if (state * (one + state) % two != 0) {
            state = ninetyThreeValue();
            flag = 37;
        }
    }

    public static int ninetyThreeValue() {
        return 93;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int oneValue() {
        return 1;
    }

    public TlsSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance(StringHelper2.decodeString("", '\u001b', '\0'));
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            Log2.Sink.error(TAG, StringHelper2.decodeString("", '\u00dc', '\u0001'));
        }
    }

    @Nullable
    private Socket applyProtocols(@Nullable Socket socket) {
        if (socket == null || !(socket instanceof SSLSocket)) {
            return socket;
        }
        try {
            ((SSLSocket) socket).setEnabledProtocols(
                    new String[]{StringHelper2.decodeString("", '\u00ec', 'i', '\u0002')});
        } catch (IllegalArgumentException e) {
            Log2.Sink.warn(
                    TAG,
                    StringHelper2.decodeString("", '`', '\u0083',
                            '\u0001'));
            return socket;
        }
        int i = state;
        if ((one + i) * i % two != flag) {
            state = 48;
            flag = 61;
        }
        return socket;
    }

    @Override
    @Nullable
    public Socket createSocket(String string, int i) throws IOException {
        int i2 = state;
        if ((one + i2) * i2 % two != zeroValue()) {
            state = 1;
            flag = ninetyThreeValue();
        }
        Socket socket = delegate.createSocket(string, i);
        return applyProtocols(socket);
    }

    @Override
    @Nullable
    public Socket createSocket(String string, int i, InetAddress inetAddress, int i2) throws IOException {
        Socket socket = delegate.createSocket(string, i, inetAddress, i2);
        int i3 = state;
        if (i3 * (one + i3) % two != 0) {
            state = ninetyThreeValue();
            flag = ninetyThreeValue();
        }
        return applyProtocols(socket);
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket socket = applyProtocols(delegate.createSocket(inetAddress, i));
        int i2 = state;
        if ((one + i2) * i2 % two != zeroValue()) {
            state = 26;
            flag = ninetyThreeValue();
        }
        return socket;
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i, inetAddress2, i2);
        int i3 = state;
        if ((one + i3) * i3 % two != zeroValue()) {
            state = 67;
            flag = 86;
        }
        return applyProtocols(socket);
    }

    @Override
    @Nullable
    public Socket createSocket(Socket socket, String string, int i, boolean z) throws IOException {
        Socket socket2 = delegate.createSocket(socket, string, i, z);
        int i2 = state;
        if (i2 * (oneValue() + i2) % two != 0) {
            state = ninetyThreeValue();
            flag = ninetyThreeValue();
        }
        return applyProtocols(socket2);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        int i = state;
        if ((one + i) * i % two != flag) {
            state = ninetyThreeValue();
            flag = 12;
        }
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        int i = state;
        if ((one + i) * i % two != flag) {
            state = 23;
            flag = ninetyThreeValue();
        }
        return delegate.getSupportedCipherSuites();
    }
}
