/*
 * Task that sends one tag and message to a logger through a method found by reflection on a class
 * resolved at runtime. The message goes as a one-element array, followed by two true flags.
 * execute always returns null. Exceptions from the call are swallowed, but Errors still propagate.
 */
package com.velvetec.internal;

import android.util.TypedValue;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;
import com.velvetec.interfaces.ILogger;

public final class LoggerInvokeTask extends Task<Void> {

    private ILogger logger;
    private String tag;
    private String message;

    @Override
    public final Task.Result execute() {
        try {
            // Calls the logging method on a logger class resolved at runtime.
            try {
                Object[] args = new Object[4];
                // Argument order matches parameterTypes: String, String[], boolean, boolean.
                args[2] = args[3] = Boolean.TRUE;
                args[1] = new String[]{this.message};
                args[0] = this.tag;
                char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float complexToFloat = TypedValue.complexToFloat(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class<?> loggerClass = (Class<?>) ClassResolver.resolve(c,
                        52 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        9408 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                Class<?>[] parameterTypes = new Class<?>[4];
                parameterTypes[0] = String.class;
                parameterTypes[1] = String[].class;
                parameterTypes[3] = parameterTypes[2] = boolean.class;
                loggerClass.getDeclaredMethod("CancelReason", parameterTypes).invoke(this.logger, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                // Invocation failures are unwrapped to their cause. The outer catch then swallows
                // it if it is an Exception, while an Error propagates out of execute.
                throw rethrow(cause != null ? cause : e);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public LoggerInvokeTask(ILogger logger, Void[] params, String tag, String message) {
        super(params);
        this.logger = logger;
        this.tag = tag;
        this.message = message;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
