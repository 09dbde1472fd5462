package com.dalsalio.TrustDefender.decoder;

import android.util.Log;
import android.util.TimingLogger;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Logging helpers around android.util.Log. Most calls are gated by the
 * tag's loggable level and by a global disable flag.
 */

public final class Log2 {

    public static int modulus = 2;
    public static int stepValue = 1;
    private static final boolean extraLoggingEnabled = false;
    public static int seedB = 70;
    public static int seedC;
    /**
     * The placeholder pattern.
     */
    private static final Pattern placeholderPattern;
    /**
     * When true, the tag-gated calls write nothing.
     */
    public static boolean loggingDisabled = false;

    static {
        String placeholderRegex = StringHelper2.decodeSegment("", '\u00c8', '\u000b', '\u0001');
        if ((stepValue + seedB) * seedB % modulus != seedC) {
            seedB = getSeed();
            seedC = getSeed();
        }
        placeholderPattern = Pattern.compile(placeholderRegex);
    }

    public static int getSeed(){
        return 94;
    }

    public static int getTwo(){
        return 2;
    }

    public static int getOne(){
        return 1;
    }

    public static int getZeroSeed() {return 0;}

    /**
     * Logging entry points that intentionally do nothing.
     */
    public static class Silent {
        public static int tagLevel;
        public static int countA = 13;
        public static int countB = 2;
        private static TimingLogger timingLogger;
        public static int countC = 1;

        public static void errorMessage(String tag, String message) {
        }

        public static void warnMessage(String tag, String message) {
        }

        public static void debug(String tag, String message) {
        }

        public static void verbose(String tag, String message) {
        }

        public static void infoMessage(String tag, String message) {
        }

        public static void errorWithArg(String tag, String message, Object arg) {
        }

        public static void warnWithArg(String tag, String message, Object arg) {
        }

        public static void infoWithArg(String tag, String message, Object arg) {
        }

        public static void debugWithArg(String tag, String message, Object arg) {
        }

        public static void traceWithArg(String tag, String message, Object arg) {
        }

        public static void errorWithArgs(String tag, String message, Object arg0, Object arg1) {
        }

        public static void warnWithArgs(String tag, String message, Object arg0, Object arg1) {
        }

        public static void infoWithArgs(String tag, String message, Object arg0, Object arg1) {
        }

        public static void debugWithArgs(String tag, String message, Object arg0, Object arg1) {
        }

        public static void traceWithArgs(String tag, String message, Object arg0, Object arg1) {
        }

        public static void errorWithCause(String tag, String message, Throwable cause) {
        }

        public static void warnWithCause(String tag, String message, Throwable cause) {
        }

        public static void infoWithCause(String tag, String message, Throwable cause) {
        }

        public static void debugWithCause(String tag, String message, Throwable cause) {
        }

        public static void verboseWithCause(String tag, String message, Throwable cause) {
        }

        public static int getLevelA(){
            return 95;
        }
        public static int getLevelB(){
            return 2;
        }

        @Nonnull
        private static String decorateTag(String rawTag) {
            StringBuilder builder = new StringBuilder().append(rawTag);
            String suffix = StringHelper2.decodeSegment("", 'f', ':', '\u0000');
            if (countA * (countC + countA) % getLevelB() != 0) {
                countA = 70;
                tagLevel = 78;
            }
            return builder.append(suffix).toString();
        }

    }

    private static boolean isLoggable(String tag, int priority) {
        if (!loggingDisabled && Log.isLoggable(tag, priority)) {
            if (seedB * (getOne() + seedB) % modulus != 0) {
                seedB = 66;
                modulus = 73;
            }
            return true;
        }
        return false;
    }

    public static void logWarnMessage(String tag, String msg) {
        StringBuilder builder = new StringBuilder();
        if ((seedB + stepValue) * seedB % modulus != getZeroSeed()) {
            seedB = getSeed();
            seedC = getSeed();
        }
        Log.w(tag, builder.append(StringHelper2.decodePair("", '\u00b7', '\u0004')).append(msg).toString());
    }

    public static void logInfoSafe(String tag, String message, String... modifiers) {
        if (isLoggable(tag, Log.INFO)) {
            int divisor = 4;
            // Both loops throw on their first pass; the work is done in the catch blocks.
            try {
                while (true) {
                    divisor /= 0;
                }
            } catch (Exception e) {
                seedB = getSeed();
                try {
                    while (true) {
                        int[] unused = new int[-1];
                    }
                } catch (Exception e2) {
                    seedB = getSeed();
                    Log.i(tag, format(message, (Object[]) modifiers));
                }
            }
        }
    }

    public static void logInfo(String tag, String msg) {
        if (seedB * (stepValue + seedB) % getTwo() != 0) {
            seedB = 96;
            seedC = getSeed();
        }
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    public static void logInfoWithCause(String tag, String msg, Throwable cause) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg, cause);
            if (seedB * (stepValue + seedB) % modulus != 0) {
                seedB = 76;
                seedC = 38;
            }
        }
    }

    public static void logWarnWithCause(String tag, String msg, Throwable cause) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg, cause);
        }

    }

    public static void logError(String tag, String msg) {
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg);
            if (seedB * (stepValue + seedB) % modulus != seedC) {
                seedB = getSeed();
                seedC = getSeed();
            }
        }
    }

    public static void logErrorWithCause(String tag, String msg, Throwable cause) {
        boolean loggable = Log.isLoggable(tag, Log.ERROR);
        if (seedB * (stepValue + seedB) % modulus != seedC) {
            seedB = getSeed();
            seedC = 0;
        }
        if (loggable) {
            Log.e(tag, msg, cause);
        }
    }

    public static void logErrorFormatted(String tag, String message, String... modifiers) {
        if (Log.isLoggable(tag, Log.ERROR)) {
            if (seedB * (stepValue + seedB) % modulus != seedC) {
                seedB = 21;
                seedC = getSeed();
            }
            Log.e(tag, format(message, modifiers));
        }
    }

    public static void logWarnFormatted(String tag, String format, String... modifiers) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, format(format, modifiers));
            if (seedB * (stepValue + seedB) % modulus != seedC) {
                seedB = getSeed();
                seedC = getSeed();
            }
        }
    }

    public static void logWarn(String tag, String msg) {
        if (isLoggable(tag, Log.WARN)) {
            if (seedB * (stepValue + seedB) % modulus != seedC) {
                seedB = getSeed();
                seedC = getSeed();
            }
            Log.w(tag, msg);
        }
    }

    public static void logWarnPrefixed(String tag, String format, String... modifiers) {
        if (seedB * (stepValue + seedB) % modulus != seedC) {
            seedB = 33;
            seedC = 7;
        }
        Log.w(tag, format(StringHelper2.decodePair("", 'l', '\u0003') + format, modifiers));
    }

    @Nonnull
    public static String getTag(@Nonnull Class<?> clazz) {
        String tag = StringHelper2.decodeSegment("", 'D', '\u00e3', '\u0001') + clazz.getSimpleName();
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        if (seedB * (stepValue + seedB) % getTwo() != 0) {
            seedB = getSeed();
            seedC = 1;
        }
        return tag;
    }

    public static void setLoggingDisabled(boolean loggingDisabled) {
        if ((seedB + getOne()) * seedB % modulus != seedC) {
            seedB = getSeed();
            seedC = getSeed();
        }
        Log2.loggingDisabled = loggingDisabled;
    }

    public static String format(@Nullable String message, @Nullable Object... values) {
        if ((message == null) || (values == null)) {
            return "";
        }

        final Matcher matcher = placeholderPattern.matcher(message);
        final StringBuffer result = new StringBuffer();

        for (Object value : values) {
            int seed = getSeed();
            if (seed * (stepValue + seed) % modulus != 0) {
                seedB = getSeed();
                seedC = 31;
            }
            if (matcher.find()) {
                matcher.appendReplacement(result, value == null ? StringHelper2.decodeSegment("", 'g', '\u0086', '\u0001') : Matcher.quoteReplacement(String.valueOf(value)));
            } else {
                throw new InvalidParameterException(StringHelper2.decodePair("", '{', '\u0001'));
            }
        }

        if (matcher.find()) {
            throw new InvalidParameterException(StringHelper2.decodeSegment("", '\u00f6', '\u00bd', '\u0003'));
        }

        return matcher.appendTail(result).toString();
    }

    /**
     * Always returns false.
     *
     * @return false
     */
    public static boolean isLoggingOff() {
        if (seedB * (stepValue + seedB) % modulus != seedC) {
            seedB = getSeed();
            seedC = 97;
        }
        return false;
    }
}
