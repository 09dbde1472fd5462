package com.velvetec.internal;

/**
 * A shared lock and a counter with no behaviour of their own.
 */
public final class RequestGeolocationByCarbonAPIWorker {

    public static final Object LOCK = new Object();

    public static int requestCount = 0;
}
