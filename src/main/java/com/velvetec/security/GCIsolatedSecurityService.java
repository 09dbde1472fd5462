/*
 * Exposes a bound service whose binder searches the process's mount table for any of a
 * comma-separated list of substrings. checkMounts reads /proc/self/mounts line by line and stops
 * at the first line containing any substring. It returns the verdict and that line, joined by
 * "&&&". Failures go to a logging method found by reflection, and anything thrown there is
 * rethrown unchecked to the binder caller.
 */
package com.velvetec.security;

import android.app.Service;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.velvetec.client.ClassResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class GCIsolatedSecurityService extends Service {

    private final IIsolatedSecurityService.Stub binder = new IIsolatedSecurityService.Stub() {
        @Override
        public final String checkMounts(String criteria) {
            String result = "";
            // The split runs before the try, so a null criteria throws NullPointerException before
            // the file is opened. An empty entry matches every line, because contains("") is true.
            String[] exclaims = criteria.split(",");
            File scriptFile = new File("/proc/self/mounts");

            FileInputStream fileInputStream = null;
            BufferedReader scriptBufferedReader = null;

            try {
                fileInputStream = new FileInputStream(scriptFile);
                scriptBufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                String line;
                int pos = 0;
                StringBuilder removed = new StringBuilder("");

                // The pos == 0 test ends the loop after the first matching line, so removed holds
                // at most one line. A line matching two criteria is appended only once because of
                // the break.
                while ((line = scriptBufferedReader.readLine()) != null && pos == 0) {
                    for (String exclaim1 : exclaims) {

                        if (line.contains(exclaim1)) {
                            removed.append(line);
                            pos++;
                            break;
                        }
                    }
                }

                boolean match = pos > 0;

                // Yields "true&&&<line>" on a match and "false&&&" otherwise. After an exception,
                // result stays empty unless the logging path rethrows.
                result = match + "&&&" + removed.toString();

            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                // report the failure through a logger class resolved at runtime
                try {
                    Object[] logArgs = new Object[3];
                    logArgs[2] = details;
                    logArgs[1] = "An exception occurred while checking method 14 is present. Details: {0}";
                    logArgs[0] = e;
                    char classKey = (char) TextUtils.indexOf("", "");
                    int classOffset = KeyEvent.normalizeMetaState(0) + 52;
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve(classKey, classOffset,
                            9409 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                            .getMethod("BuildConfig", Throwable.class, String.class, Object[].class)
                            .invoke(null, logArgs);
                } catch (Throwable invokeError) {
                    // Method.invoke wraps the invoked method's errors in
                    // InvocationTargetException, so the cause is rethrown when present to surface
                    // the logger's own exception.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(invokeError);
                }
            } finally {
                // The reader and the stream are closed separately, and close failures are ignored
                // so they cannot replace the result or an exception already propagating.
                if (scriptBufferedReader != null) {
                    try {
                        scriptBufferedReader.close();
                    } catch (IOException e) {
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {

                    }
                }
            }
            return result;
        }

        // rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased, so the original throwable propagates unchanged even though
            // callers see only a RuntimeException return type.
            throw (T) thrown;
        }
    };


    public GCIsolatedSecurityService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance, created with the service.
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
