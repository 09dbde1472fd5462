package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;

import java.net.UnknownHostException;

public final class LogEntryConfig
{
    private static byte[] keyBytes;
    private static short[] keyShorts;
    private static int keyOffset;
    private static int keyShift;
    private static int counterError;
    private static int keyLength;
    private static int keyBase;
    private static int counterGeo;

    private byte[] rawBytes;
    private String header;
    private String decodedName;
    private String decodedValue;
    private int trailer;
    private int count;
    private int code;
    private String message;
    private String extra;
    private String appName;
    private String appId;
    private byte[] tagBytes;
    private String suffix;

    static
    {
        counterGeo = 1;
        initKeys();
        android.os.Process.getGidForName("");
        ViewConfiguration.getFadingEdgeLength();
        KeyEvent.getMaxKeyCode();
        ExpandableListView.getPackedPositionForGroup(0);
        View.MeasureSpec.getMode(0);
        android.os.Process.getElapsedCpuTime();
        TextUtils.indexOf("", "", 0);
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getMaximumFlingVelocity();
        ExpandableListView.getPackedPositionGroup(0L);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getMinimumFlingVelocity();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getMaximumDrawingCacheSize();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", "");
        Color.red(0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        android.os.Process.myTid();
        ViewConfiguration.getPressedStateDuration();
        TextUtils.lastIndexOf("", '0');
        android.os.Process.getElapsedCpuTime();
        TextUtils.getOffsetBefore("", 0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getMinimumFlingVelocity();
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getFadingEdgeLength();
        android.os.Process.myTid();
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getLongPressTimeout();
        View.resolveSizeAndState(0, 0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getFadingEdgeLength();
        TextUtils.lastIndexOf("", '0', 0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        SystemClock.uptimeMillis();
        TextUtils.getTrimmedLength("");
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getTouchSlop();
        int next = counterError + 121;
        counterGeo = next % 128;
    }

    public LogEntryConfig(
            String appName,
            String appId,
            String appSecret,
            byte[] apiKey,
            int sequence,
            int code,
            String message,
            String extra) throws UnknownHostException
    {
        try
        {
            int rotation = 2 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1;
            int shift = ExpandableListView.getPackedPositionType(0L) + 145;
            Object[] out = new Object[1];
            combineNames("\u0004\ufffd", true, rotation, length, shift, out);
            String defaultName = decodedName = ((String) out[0]).intern();
            String defaultValue;
            try
            {
                Object[] callArgs = {defaultName};
                defaultValue = (String) ((Class) ClassResolver.resolve((char) (KeyEvent.getMaxKeyCode() >> 16),
                        TextUtils.indexOf("", '0', 0, 0) + 56,
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9846))
                        .getDeclaredMethod("valueOf", String.class).invoke(null, callArgs);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            decodedValue = defaultValue;
            this.trailer = -1;
            this.count = -1;
            this.code = code;
            this.message = message;
            this.extra = extra;
            this.appName = appName;
            this.appId = appId;
            decodedName = appSecret;
            String secretValue;
            try
            {
                Object[] callArgs = {appSecret};
                secretValue = (String) ((Class) ClassResolver.resolve((char) (ViewConfiguration.getPressedStateDuration()
                        >> 16), View.MeasureSpec.makeMeasureSpec(0, 0) + 55, TextUtils.getOffsetBefore("", 0) + 9846))
                        .getMethod("valueOf", String.class).invoke(null, callArgs);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            decodedValue = secretValue;
            this.trailer = sequence;
            this.tagBytes = apiKey;
            String keyValue;
            try
            {
                Object[] callArgs = {apiKey};
                keyValue = (String) ((Class) ClassResolver.resolve((char) (-1
                        - TextUtils.lastIndexOf("", '0', 0, 0)), 55 - Gravity.getAbsoluteGravity(0, 0),
                        View.MeasureSpec.getSize(0) + 9846)).getMethod("values", byte[].class).invoke(null, callArgs);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            this.suffix = keyValue;
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    public String getMessage()
    {
        int next = counterError + 119;
        counterGeo = next % 128;
        if (next % 2 != 0)
        {
            return message;
        }
        throw null;
    }

    public boolean matchesName()
    {
        int next = counterGeo + 31;
        counterError = next % 128;
        String name = decodedName;
        int rotation = Drawable.resolveOpacity(0, 0) + 2;
        int length = Color.red(0) + 2;
        int shift = 145 - TextUtils.indexOf("", "", 0, 0);
        Object[] out = new Object[1];
        combineNames("\u0004\ufffd", true, rotation, length, shift, out);
        if (!name.equalsIgnoreCase(((String) out[0]).intern()))
        {
            int nextCheck = counterGeo + 89;
            counterError = nextCheck % 128;
            String currentName = decodedName;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int start = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1720986588;
            int firstChar = (ViewConfiguration.getPressedStateDuration() >> 16) + 1795391652;
            byte xorKey = (byte) KeyEvent.keyCodeFromString("");
            short addend = (short) Color.alpha(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            int decodeLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 101;
            Object[] decodedOut = new Object[1];
            decode(start, firstChar, xorKey, addend, decodeLength, decodedOut);
            if (!currentName.equalsIgnoreCase(((String) decodedOut[0]).intern()))
            {
                int nextResult = counterGeo + 47;
                counterError = nextResult % 128;
                return nextResult % 2 == 0;
            }
        }
        return false;
    }

    // Decodes a string from the static key table, walking it backwards from the start index
    private static void decode(int start, int firstChar, byte xorKey, short extra, int length, Object[] objs)
    {
        String result;
        synchronized (OneTimeWorkRequest$Builder.lock)
        {
            StringBuilder sb = new StringBuilder();
            int shift = keyShift;
            int key = length + shift;
            boolean ofNext = key == -1;
            if (ofNext)
            {
                byte[] bytes = keyBytes;
                if (bytes != null)
                {
                    key = (byte) (bytes[keyBase + start] + shift);
                }
                else
                {
                    key = (short) (keyShorts[keyBase + start] + shift);
                }
            }
            if (key > 0)
            {
                OneTimeWorkRequest$Builder.position = start + key - 2 + keyBase + (ofNext ? 1 : 0);
                sb.append(OneTimeWorkRequest$Builder.currentChar = (char) (firstChar + keyOffset));
                OneTimeWorkRequest$Builder.previousChar = OneTimeWorkRequest$Builder.currentChar;
                OneTimeWorkRequest$Builder.charIndex = 1;
                while (OneTimeWorkRequest$Builder.charIndex < key)
                {
                    byte[] bytes = keyBytes;
                    if (bytes != null)
                    {
                        byte value = bytes[OneTimeWorkRequest$Builder.position--];
                        OneTimeWorkRequest$Builder.currentChar = (char) (OneTimeWorkRequest$Builder.previousChar
                                + ((byte) (value + extra) ^ xorKey));
                    }
                    else
                    {
                        short value = keyShorts[OneTimeWorkRequest$Builder.position--];
                        OneTimeWorkRequest$Builder.currentChar = (char) (OneTimeWorkRequest$Builder.previousChar
                                + ((short) (value + extra) ^ xorKey));
                    }
                    sb.append(OneTimeWorkRequest$Builder.currentChar);
                    OneTimeWorkRequest$Builder.previousChar = OneTimeWorkRequest$Builder.currentChar;
                    OneTimeWorkRequest$Builder.charIndex++;
                }
            }
            result = sb.toString();
        }
        objs[0] = result;
    }

    public void setRawBytes(byte[] rawBytes, int count) throws UnknownHostException
    {
        try
        {
            Class byteArrayClass = byte[].class;
            int next = counterGeo + 93;
            counterError = next % 128;
            if (next % 2 == 0)
            {
                this.count = count;
                this.rawBytes = rawBytes;
                String converted;
                try
                {
                    Object[] callArgs = {rawBytes};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    converted = (String) ((Class) ClassResolver.resolve((char) (1
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            55 - (android.os.Process.myTid() >> 22),
                            9846 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getDeclaredMethod("values", byteArrayClass)
                            .invoke(null, callArgs);
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                this.header = converted;
                int check = counterError + 5;
                counterGeo = check % 128;
                if (check % 2 != 0)
                {
                    return;
                }
                int trap = 21 / 0;
                return;
            }
            this.count = count;
            this.rawBytes = rawBytes;
            String converted;
            try
            {
                Object[] callArgs = {rawBytes};
                char lookupChar = (char) TextUtils.indexOf("", "");
                float complexToFloat = TypedValue.complexToFloat(0);
                converted = (String) ((Class) ClassResolver.resolve(lookupChar,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 55,
                        Color.rgb(0, 0, 0) + 16787062)).getMethod("values", byteArrayClass).invoke(null, callArgs);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            this.header = converted;
            throw null;
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string by shifting its characters, rotating them and optionally reversing them
    private static void combineNames(String str, boolean reversed, int rotation, int length, int shift, Object[] objs)
    {
        char[] rawChars = str != null ? str.toCharArray() : null;
        String result;
        synchronized (CharDecodeState.lock)
        {
            char[] chars = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length)
            {
                CharDecodeState.current = rawChars[CharDecodeState.index];
                chars[CharDecodeState.index] = (char) (CharDecodeState.current + shift);
                chars[CharDecodeState.index] -= keyLength;
                CharDecodeState.index++;
            }
            if (rotation > 0)
            {
                CharDecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - CharDecodeState.rotation, CharDecodeState.rotation);
                System.arraycopy(copy, CharDecodeState.rotation, chars, 0, length - CharDecodeState.rotation);
            }
            if (reversed)
            {
                char[] reversedChars = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length)
                {
                    reversedChars[CharDecodeState.index] = chars[length - CharDecodeState.index - 1];
                    CharDecodeState.index++;
                }
                chars = reversedChars;
            }
            result = new String(chars);
        }
        objs[0] = result;
    }

    public static void initKeys()
    {
        keyLength = 94;
        keyBase = -1720986588;
        keyShift = 99;
        keyOffset = -1795391604;
        keyBytes = new byte[] {-97, 17, -97, 18, -97, 9, -97, 8, -97, 0};
    }

    public String getHeaderLine()
    {
        StringBuilder sb = new StringBuilder().append(header);
        int rotation = 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long threadTime = SystemClock.currentThreadTimeMillis();
        int length = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
        long uptimeMillis = SystemClock.uptimeMillis();
        int shift = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 151;
        Object[] out = new Object[1];
        combineNames("\0", true, rotation, length, shift, out);
        String line = sb.append(((String) out[0]).intern()).append(count).toString();
        int next = counterError + 117;
        counterGeo = next % 128;
        if (next % 2 != 0)
        {
            return line;
        }
        throw null;
    }

    public String getHeader()
    {
        int next = counterError + 89;
        int wrapped = counterGeo = next % 128;
        if (next % 2 != 0)
        {
            String cs = header;
            int check = wrapped + 23;
            counterError = check % 128;
            if (check % 2 == 0)
            {
                return cs;
            }
            throw null;
        }
        throw null;
    }

    public String getSuffix()
    {
        StringBuilder sb = new StringBuilder().append(suffix);
        int rotation = 1 - Drawable.resolveOpacity(0, 0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        int length = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
        int shift = TextUtils.getTrimmedLength("") + 152;
        Object[] out = new Object[1];
        combineNames("\0", true, rotation, length, shift, out);
        String line = sb.append(((String) out[0]).intern()).append(trailer).toString();
        int next = counterGeo + 23;
        counterError = next % 128;
        if (next % 2 == 0)
        {
            return line;
        }
        throw null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
