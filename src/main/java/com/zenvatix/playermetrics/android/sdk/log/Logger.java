package com.zenvatix.playermetrics.android.sdk.log;

import android.util.Log;

/**
 * Logs for all SDK actions (and thus back to your app log as well).
 */
public class Logger {
    /**
     * Every SDK log line uses this tag, so filtering on it shows all library output.
     */
    private static final String tag = "GPM-SDK";

    /**
     * Logs an error together with the throwable's stack trace.
     */
    public static void e(String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void e(String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(tag, msg);
    }

    public static void v(String msg) {
        Log.v(tag, msg);
    }

    public static void w(String msg) {
        Log.w(tag, msg);
    }

}
