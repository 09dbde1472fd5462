package com.velvetec.internal;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;

import java.util.concurrent.Callable;

/**
 * Fetches a named system service after passing a message built from a decoded prefix and the
 * service name to a resolved method.
 */
public final class SystemServiceCallable implements Callable<Object> {

    private static int keyOffset;
    private static short[] shortTable;
    private static int counter;
    private static int pos;
    private static int index;
    private static int charOffset;
    private static byte[] byteTable;

    private String name;
    private Context context;

    public SystemServiceCallable(String serviceName, Context appContext) {
        this.name = serviceName;
        this.context = appContext;
    }

    @Override
    public final Object call() throws Exception {
        try {
            StringBuilder builder = new StringBuilder();
            int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 209142989;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int base = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1457197542;
            long uptimeMillis = SystemClock.uptimeMillis();
            byte xorKey = (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            short shift = (short) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int length = MotionEvent.axisFromString("") + 39;
            Object[] decoded = new Object[1];
            decode(offset, base, xorKey, shift, length, decoded);
            // The decoded prefix is interned and then followed by the service name.
            String message = builder.append(((String) decoded[0]).intern()).append(this.name).toString();

            try {
                Object[] args = {message};
                char resolveKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class<?>) ClassResolver.resolve(resolveKey,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 51,
                        9407 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                        .getMethod("getCode", String.class).invoke(null, args);
            } catch (Throwable e) {
                // An InvocationTargetException is unwrapped so the caller sees the real exception
                // from getCode.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The result may be null when the name matches no service.
            Object service = this.context.getSystemService(this.name);
            // With counter at 1, step is 52, which is even, so the division below is never
            // reached.
            int step = counter + 51;
            index = step % 128;
            if (step % 2 != 0) {
                // Throws ArithmeticException; only reachable if counter changes.
                int trap = 50 / 0;
            }
            return service;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rebuilds a string from byteTable, or from shortTable when byteTable is null, while holding
     * the shared lock. Each character is the previous one plus (entry + shift) ^ xorKey, and the
     * table is read backwards.
     */
    private static void decode(int offset, int base, byte xorKey, short shift, int length, Object[] out) {
        String result;
        // The lock is needed because the running position and characters live in shared static
        // fields of OneTimeWorkRequest$Builder.
        synchronized (OneTimeWorkRequest$Builder.lock) {
            StringBuilder builder = new StringBuilder();
            int lengthBias = pos;
            int charCount = length + lengthBias;
            int lengthFromTable;
            // A total of -1 means the length comes from the table entry at the offset, and that
            // entry is then skipped.
            if (charCount == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] table = byteTable;
                if (table != null) {
                    charCount = (byte) (table[keyOffset + offset] + lengthBias);
                } else {
                    charCount = (short) (shortTable[keyOffset + offset] + lengthBias);
                }
            }
            // A zero or negative count gives an empty string.
            if (charCount > 0) {
                OneTimeWorkRequest$Builder.position = offset + charCount - 2 + keyOffset + (lengthFromTable != 0 ? 1 : 0);
                builder.append(OneTimeWorkRequest$Builder.currentChar = (char) (base + charOffset));
                OneTimeWorkRequest$Builder.previousChar = OneTimeWorkRequest$Builder.currentChar;
                OneTimeWorkRequest$Builder.charIndex = 1;
                while (OneTimeWorkRequest$Builder.charIndex < charCount) {
                    byte[] table = byteTable;
                    if (table != null) {
                        byte value = table[OneTimeWorkRequest$Builder.position--];
                        OneTimeWorkRequest$Builder.currentChar = (char) (OneTimeWorkRequest$Builder.previousChar
                                + ((byte) (value + shift) ^ xorKey));
                    } else {
                        short value = shortTable[OneTimeWorkRequest$Builder.position--];
                        OneTimeWorkRequest$Builder.currentChar = (char) (OneTimeWorkRequest$Builder.previousChar
                                + ((short) (value + shift) ^ xorKey));
                    }
                    builder.append(OneTimeWorkRequest$Builder.currentChar);
                    OneTimeWorkRequest$Builder.previousChar = OneTimeWorkRequest$Builder.currentChar;
                    OneTimeWorkRequest$Builder.charIndex++;
                }
            }
            result = builder.toString();
        }
        out[0] = result;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The table and offsets are fixed for the process; decode only reads them.
        byte[] table = new byte[]{-26, 26, -71, -7, 5, -2, 8, -12, 3, 42, -34, 3, -4, -13, 10, 20, -30, 13, -7, 8, -10, 13, 25, -38, 31, -31, -7, 3, 82, -13, 13, -69, 2, -6, -13, 4, 13, 18, -26, 8, -15, 1, -6, 38, -33, 15, -2, 0};
        byteTable = table;
        keyOffset = -209142989;
        charOffset = 1457197644;
        pos = 10;
        counter = 1;
    }
}
