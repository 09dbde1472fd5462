/*
 * Background task that checks its argument array, passes a non-empty string and an int to a
 * delegate created by reflection, and returns the delegate's TaskResult. doInBackground runs
 * createLog. On success, createLog returns the delegate's result. On any Exception, it passes the
 * error to a static reporting method resolved by reflection and returns a new TaskResult that
 * holds the error. onPostExecute then runs dispatch, which runs the BackgroundTask completion step
 * and forwards the result to the callback taken from the arguments, if there was one. Exception
 * messages come from decode, which holds the DecodeState lock because it keeps its loop position
 * in the shared static DecodeState.index.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import background.BackgroundTask;

public final class LocationServiceTypeDecoder extends BackgroundTask {
    /**
     * decode uses these four keys: keyC and keyB with the first char of each pair, keyD and keyA
     * with the second.
     */
    private static char keyA = '\ubb37';
    /**
     * stateA and stateB are static counters, shared by all instances, that each entry point
     * updates modulo 128.
     */
    private static int stateB = 1;
    private static char keyB = '\u5cfc';
    private static int stateA = 0;
    private static char keyC = 30271;
    private static char keyD = 37142;
    /**
     * Set from the third argument in createLog once the length check passes; if createLog fails
     * before that point, it stays null and dispatch skips the callback.
     */
    private LocationServiceTypeCallback listener;
    /**
     * Created in the constructor; createLog calls its getCode method and then its valueOf method.
     */
    private final Object delegate;

    /**
     * Resolves a class and calls its no-argument declared constructor. Any failure, unwrapped to
     * its cause, escapes the constructor unchecked, so a decoder never exists without a delegate.
     */
    public LocationServiceTypeDecoder() {
        try {
            Object o;
            try {
                char c = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int i = 63 - KeyEvent.getDeadChar(0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class clazz = (Class) com.velvetec.client.ClassResolver.resolve(c, i, 10099 - (elapsedRealtime > 0L ? 1 : (elapsedRealtime == 0L ? 0 : -1)));
                o = clazz.getDeclaredConstructor(null).newInstance(null);
            } catch(Throwable e) {
                Throwable th;
                Throwable cause = e.getCause();
                if (cause != null) {
                    th = cause;
                } else {
                    th = e;
                }
                throw th;
            }
            delegate = o;
        } catch(Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Expects {String, Integer, LocationServiceTypeCallback}; any failure is reported and stored in the result.
    private TaskResult createLog(Object[] objectArr) {
        try {
            TaskResult result = new TaskResult();
            Exception error;
            try {
                // A null array skips this block and reaches the second IllegalArgumentException
                // below.
                if (objectArr != null) {
                    int i = stateB;
                    int i2 = i + 43;
                    int i3 = i2 % 128;
                    stateA = i3;
                    // The required array length depends on the parity of stateB + 43: an even sum
                    // requires exactly 3 elements and an odd sum requires 4. For example, stateB 1
                    // gives 44, which is even, so a 3-element array passes; stateB 2 gives 45,
                    // which is odd, so 4 elements are needed. A length that does not match falls
                    // through to the second exception.
                    boolean z = i2 % 2 == 0;
                    if (z ? objectArr.length == 3 : objectArr.length == 4) {
                        int i4 = i3 + 55;
                        stateB = i4 % 128;
                        int i5 = i4 % 2;
                        // A wrong element type throws ClassCastException, which the catch below
                        // stores as the result's error like any other Exception.
                        String str = (String) objectArr[0];
                        int intValue = ((Integer) objectArr[1]).intValue();
                        this.listener = (LocationServiceTypeCallback) objectArr[2];
                        // A null or empty string skips the delegate and throws an
                        // IllegalArgumentException whose message comes from decode.
                        if (!TextUtils.isEmpty(str)) {
                            Object obj = this.delegate;
                            try {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                                // getCode(String, int) runs first on the delegate, then valueOf
                                // below supplies the TaskResult that doInBackground returns.
                                Class cls = (Class) com.velvetec.client.ClassResolver.resolve((char)(1 - (uptimeMillis > 0L ? 1 : (uptimeMillis == 0L ? 0 : -1))), (packedPositionForGroup > 0L ? 1 : (packedPositionForGroup == 0L ? 0 : -1)) + 63, (packedPositionForGroup2 > 0L ? 1 : (packedPositionForGroup2 == 0L ? 0 : -1)) + 10098);
                                ((Boolean) cls.getMethod("getCode", String.class, Integer.TYPE).invoke(obj, str, intValue)).booleanValue();
                            } catch(Throwable e) {
                                Throwable cause;
                                cause = e.getCause();
                                // Rethrowing the cause lets the outer catch(Exception) record the
                                // delegate's own exception; a non-Exception Throwable goes on to
                                // sneakyThrow instead.
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            Object obj2 = this.delegate;
                            try {
                                char c = (char)(ViewConfiguration.getDoubleTapTimeout() >> 16);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class cls2 = (Class) com.velvetec.client.ClassResolver.resolve(c, (packedPositionForGroup > 0L ? 1 : (packedPositionForGroup == 0L ? 0 : -1)) + 63, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 10098);
                                return (TaskResult) cls2.getMethod("valueOf", null).invoke(obj2, null);
                            } catch(Throwable e) {
                                Throwable th;
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    th = cause;
                                } else {
                                    th = e;
                                }
                                throw th;
                            }
                        }
                        // The message for an empty string is decoded, then interned before the
                        // exception is built.
                        int size = 18 - View.resolveSize(0, 0);
                        Object[] decoded = new Object[1];
                        decode("", size, decoded);
                        String string = ((String) decoded[0]).intern();
                        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string);
                        throw illegalArgumentException;
                    }
                }
                // Reached when the array is null or its length fails the parity check above.
                int size2 = 39 + Color.blue(0);
                Object[] decoded2 = new Object[1];
                decode("", size2, decoded2);
                String string2 = ((String) decoded2[0]).intern();
                IllegalArgumentException illegalArgumentException2 = new IllegalArgumentException(string2);
                throw illegalArgumentException2;
            } catch(Exception e) {
                error = e;
            }
            // A decoded string and a one-element array holding the error's message are passed,
            // with the error and false, to a static method resolved below. If that call fails, the
            // failure escapes createLog rather than being stored.
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int size3 = 60 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1));
            Object[] decoded3 = new Object[1];
            decode("", size3, decoded3);
            String string3 = ((String) decoded3[0]).intern();
            Object[] array = {error.getMessage()};
            try {
                ((Class) com.velvetec.client.ClassResolver.resolve((char)(ViewConfiguration.getMinimumFlingVelocity() >> 16), View.MeasureSpec.getSize(0) + 52, 9408 - (android.os.Process.myTid() >> 22))).getMethod("valueOf", Throwable.class, Boolean.TYPE, String.class, Object[].class).invoke(null, error, false, string3, array);
            } catch(Throwable th) {
                Throwable cause2;
                cause2 = th.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw th;
            }
            // Only the error is set; every other part of the result keeps the value a new
            // TaskResult starts with.
            result.setError(error);
            return result;
        } catch(Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Receives what doInBackground returned and casts it to TaskResult, so any other type throws
     * ClassCastException before dispatch runs.
     */
    @Override
    public final void onPostExecute(Object obj) {
        {
            int i3;
            Object e = obj;
            int i = stateA + 53;
            stateB = i % 128;
            if (i % 2 == 0) {
                i3 = 82;
            } else {
                i3 = 76;
            }
            try {
                dispatch((TaskResult) e);
                if (i3 == 76) {
                    int i2 = stateA;
                    int i4 = i2 + 87;
                    stateB = i4 % 128;
                    int i5 = i4 % 2;
                } else {
                    throw null;
                }
            } catch(Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Runs the BackgroundTask completion step first, then gives the result to the listener if
     * createLog stored one; with no listener the result goes nowhere further.
     */
    private void dispatch(TaskResult result) {
        {
            super.onPostExecute(result);
            char c = this.listener != null ? (char)'9' : (char)8;
            if (c == '9') {
                int i = stateB;
                int i2 = i + 3;
                stateA = i2 % 128;
                int i6 = i2 % 2;
                this.listener.onLog(result);
            }
            int i3 = stateA;
            int i4 = i3 + 1;
            stateB = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * Runs createLog on the worker thread and returns its TaskResult, which onPostExecute later
     * receives.
     */
    @Override
    public final Object doInBackground(Object[] objectArr) {
        Object b;
        {
            int i;
            Object[] objectArr2 = objectArr;
            int i2 = stateA;
            int i3 = i2 + 115;
            stateB = i3 % 128;
            int i1 = i3 % 2;
            TaskResult result = createLog(objectArr2);
            int i4 = stateB + 73;
            stateA = i4 % 128;
            if (i4 % 2 == 0) {
                i = 1;
            } else {
                i = 0;
            }
            b = result;
            if (i != 1) {
                try {
                    int i5 = 6 / 0;
                    return b;
                } catch(Throwable th) {
                    throw th;
                }
            } else {
                return b;
            }
        }
    }

    // Decrypts the chars pairwise (16 rounds keyed with keyA-keyD) and stores the first `size` chars in out[0].
    private static void decode(String s, int size, Object[] out) {
        char[] cArr = s != null ? s.toCharArray() : null;
        String decoded;
        // DecodeState.index is a static shared by all callers, so the whole loop holds
        // DecodeState.lock; without the lock, two threads decoding at once would overwrite each
        // other's position.
        synchronized (DecodeState.lock) {
            char[] result = new char[cArr.length];
            DecodeState.index = 0;
            char[] cArr2 = new char[2];
            // Each step takes two chars and writes the decrypted pair to the same two positions in
            // result.
            while (DecodeState.index < cArr.length) {
                cArr2[0] = cArr[DecodeState.index];
                cArr2[1] = cArr[DecodeState.index + 1];
                // sum starts at 58224 and falls by 40503 in each of the 16 rounds, wrapping as an
                // int. Each round first updates the second char from the first, then updates the
                // first from the new second.
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    // The char cast keeps only the low 16 bits, so every update is taken modulo
                    // 65536.
                    cArr2[1] = (char) (cArr2[1] - ((((cArr2[0] << 4) + keyC) ^ (sum + cArr2[0])) ^ ((cArr2[0] >>> 5) + keyB)));
                    cArr2[0] = (char) (cArr2[0] - ((((cArr2[1] << 4) + keyD) ^ (sum + cArr2[1])) ^ ((cArr2[1] >>> 5) + keyA)));
                    sum -= 40503;
                }
                result[DecodeState.index] = cArr2[0];
                result[DecodeState.index + 1] = cArr2[1];
                DecodeState.index += 2;
            }
            // Only the first size chars become the string, so size must not exceed the input
            // length.
            decoded = new String(result, 0, size);
        }
        out[0] = decoded;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
