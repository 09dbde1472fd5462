package com.velvetec.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ClassResolver;

/**
 * Copies a boolean from a broadcast into a resolved static field, then unregisters itself so only
 * the first valid broadcast applies.
 */
public final class FlagUpdateReceiver extends BroadcastReceiver {
    private static int keyPart;
    private static int key;
    private static int pos;
    private static short[] shortTable;
    private static byte[] byteTable;
    private static int counter;
    private static int index;

    /**
     * Same table walk as in SystemServiceCallable, under the same shared lock, using this class's
     * own table and offsets.
     */
    private static void decode(int offset, int base, byte xorKey, short shift, int length, Object[] out) {
        String result;
        synchronized (OneTimeWorkRequest$Builder.lock) {
            StringBuilder builder = new StringBuilder();
            int lengthBias = pos;
            int charCount = length + lengthBias;
            int lengthFromTable;
            if (charCount == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] table = byteTable;
                if (table != null) {
                    charCount = (byte) (table[keyPart + offset] + lengthBias);
                } else {
                    charCount = (short) (shortTable[keyPart + offset] + lengthBias);
                }
            }
            if (charCount > 0) {
                OneTimeWorkRequest$Builder.position = offset + charCount - 2 + keyPart + (lengthFromTable != 0 ? 1 : 0);
                builder.append(OneTimeWorkRequest$Builder.currentChar = (char) (base + key));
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
     * Updates the shared flag from the intent extras and unregisters this receiver.
     *
     * @param intent if intent is null then nothing will be processed.
     */
    @Override
    public final void onReceive(Context ctx, Intent intent) {
        try {
            // A null intent, or one without extras, changes nothing and leaves the receiver
            // registered.
            if (intent != null && intent.getExtras() != null) {
                char flagKey = (char) (34714 - android.os.Process.getGidForName(""));
                int flagOffset = 48 - TextUtils.indexOf("", '0', 0, 0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                boolean flagValue = true;
                int step;
                // While the field is already true, the extra is not read and the field stays true.
                if (!((Class<?>) ClassResolver.resolve(flagKey, flagOffset,
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 10546))
                        .getField("getCode").getBoolean(null)) {
                    step = counter + 13;
                    index = step % 128;
                    Bundle extras = intent.getExtras();
                    int offset = Gravity.getAbsoluteGravity(0, 0) - 2133029318;
                    float maxVolume = AudioTrack.getMaxVolume();
                    int base = 287496372 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    byte xorKey = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    short shift = (short) View.resolveSizeAndState(0, 0, 0);
                    int length = -114 - android.os.Process.getGidForName("");
                    Object[] decoded = new Object[1];
                    decode(offset, base, xorKey, shift, length, decoded);
                    // A missing extra reads as false, which clears the flag.
                    if (!extras.getBoolean(((String) decoded[0]).intern())) {
                        flagValue = false;
                    } else {
                        step = counter + 105;
                        index = step % 128;
                    }
                } else {
                    step = counter + 105;
                    index = step % 128;
                }
                char targetKey = (char) (34715 - (KeyEvent.getMaxKeyCode() >> 16));
                int targetOffset = 48 - TextUtils.lastIndexOf("", '0', 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class<?>) ClassResolver.resolve(targetKey, targetOffset,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 10545))
                        .getField("getCode").setBoolean(null, flagValue);
                try {
                    // This can throw if the receiver was registered in another way or is already
                    // unregistered; that error is ignored so the flag update still stands.
                    ctx.unregisterReceiver(this);
                } catch (Exception ignored) {
                }
                return;
            }
            int step = counter + 53;
            index = step % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Fixed table read only by decode; changing it changes the extra key that gets looked up.
        byte[] table = new byte[]{-103, -1, -15, 17, -2, -9, 0, -1, 12};
        byteTable = table;
        keyPart = 2133029318;
        key = -287496272;
        pos = 112;
        counter = 1;
    }
}
