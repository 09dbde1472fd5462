package logging;

import android.util.Log;

/**
 * The app's log. Warnings, errors and exceptions are always written; every other line only while
 * logging is enabled (test devices).
 */
public class AppLogger {

    public enum ReportCategory {
        Initialization,
        Web,
        Exception,
        DeepLink,
        Autologin,
        AntiBlocking,
        BCA,
        IPAddress,
        vpn_check,
        other
    }

    private static volatile boolean sLoggingEnabled = false;

    public static void setLoggingEnabled(boolean enabled) {
        sLoggingEnabled = enabled;
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void log(ReportCategory category, String message) {
        write(Log.DEBUG, category.name(), message, null);
    }

    public static void a(String tag, String message) {
        write(Log.ASSERT, tag, message, null);
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debug(ReportCategory category, String message) {
        write(Log.DEBUG, category.name(), message, null);
    }

    public static void logDebug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logDebug(ReportCategory category, String message) {
        write(Log.DEBUG, category.name(), message, null);
    }

    public static void trace(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void i(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logInfo(ReportCategory category, String message) {
        write(Log.INFO, category.name(), message, null);
    }

    public static void report(ReportCategory category, String message) {
        write(Log.INFO, category.name(), message, null);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void logWarning(ReportCategory category, String message) {
        write(Log.WARN, category.name(), message, null);
    }

    public static void e(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(ReportCategory category, String message) {
        write(Log.ERROR, category.name(), message, null);
    }

    public static void error(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    public static void reportError(ReportCategory category, String message) {
        write(Log.ERROR, category.name(), message, null);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    public static void stackTrace(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    public static void logException(Throwable throwable) {
        write(Log.ERROR, ReportCategory.Exception.name(), String.valueOf(throwable), throwable);
    }

    private static void write(int priority, String tag, String message, Throwable throwable) {
        if ((priority < Log.WARN || priority > Log.ERROR) && !sLoggingEnabled) {
            return;
        }
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, String.valueOf(tag), String.valueOf(message));
    }
}
