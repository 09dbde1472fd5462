package com.velvetec.provider.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.WorkerParameters;

public class BaseFinalStageWorker extends Worker
{
    public BaseFinalStageWorker(Context c, WorkerParameters parameters)
    {
        super(c, parameters);
    }

    public static OneTimeWorkRequest buildRequest()
    {
        return (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(BaseFinalStageWorker.class)
                .addTag(BaseFinalStageWorker.class.getSimpleName())).build();
    }

    @Override
    public Result doWork()
    {
        String str = "BaseFinalStageWorker with jobID : " + this.getId();

        // Passes the job description to a reflectively resolved client method
        try {
            Object[] args = {str};
            // The three values built here are arguments to the reflective class lookup.
            char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            int length = 51 - TextUtils.indexOf("", '0', 0);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ((Class<?>) com.velvetec.client.valueOf.CancelReason(key, length,
                    9408 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                    .getMethod("getCode", String.class).invoke(null, args);
        } catch (Throwable e) {
            // Reflective invocation wraps the target's exception, so the cause is unwrapped first.
            Throwable cause = e.getCause();
            // Rethrows the checked or unchecked throwable unchanged without declaring it.
            throw rethrow(cause != null ? cause : e);
        }

        // On success the worker's input data is passed through as its output.
        return Result.success(getInputData());
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E
    {
        throw (E) thrown;
    }
}
