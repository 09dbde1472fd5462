package com.velvetec.internal;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;
import com.velvetec.interfaces.ILogger;

/**
 * Task that forwards one tag and message to the logger; execute always yields a null result.
 */
public final class LogCommandTask extends Task<Void>
{
    private ILogger logger;
    private String tag;
    private String message;

    public LogCommandTask(final ILogger logger, Void[] args, String tag, String message)
    {
        super(args);
        this.logger = logger;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final Result execute()
    {
        try
        {
            try {
                Object[] callArgs = new Object[2];
                // The message travels as a one-element String array to match the resolved method's
                // String[] parameter.
                callArgs[1] = new String[]{message};
                callArgs[0] = tag;
                // Forwards the message to the logger through a reflectively resolved method
                try {
                    ((Class) ClassResolver.resolve((char) (29653 - ExpandableListView.getPackedPositionType(0L)),
                            75 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            9616 - MotionEvent.axisFromString("")))
                            .getDeclaredMethod("BuildConfig", String.class, String[].class).invoke(logger, callArgs);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception, so its cause is rethrown in place
                    // of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            catch (Exception e)
            {
                // logging failures are ignored
            }
            return null;
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows a checked Throwable without declaring it; the cast is unchecked, so the caller's
     * throw never runs.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
