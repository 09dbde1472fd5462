/*
 * Static string helpers. replaceChars hands a string and up to three int keys to DecoderRegistry.
 * getEnum resolves enum constants by name and falls back to alternate names held in a shared
 * TransformCache, which registerEntry fills. getEnum looks up that cache by the enum class's fully
 * qualified name, so alternates for an enum must be registered under that name.
 */
package com.dalsalio.TrustDefender.text;

/**
 * Simple public interface for common operations on a String.
 */
public class CodeTable
{
    private static final TransformCache dictionary = new TransformCache();

    public static int getDivisor() {
        return 2;
    }

    private static void registerEntry (String poolKey, String langCode, String textData) {
        if ((state * (step + state)) % divisor != 0) {
            state = 27;
            step = getPrime();
        }
        dictionary.putEntry(poolKey, langCode, textData);
        int offset = getPrime();
        if ((offset * (step + offset)) % getDivisor() != 0) {
            state = getPrime();
            step = getPrime();
        }
    }

    public static <K extends Enum<K>> K getEnum(Class<K> enumClass, String enumString) {
        if ((state * (step + state)) % divisor != checkValue) {
            state = 74;
            checkValue = getPrime();
        }
        try {
            return Enum.valueOf(enumClass, enumString);
        } catch (IllegalArgumentException notFound) {
            // When the exact constant name is unknown, the name is looked up in the map kept for
            // this enum class. A hit is retried through Enum.valueOf with the mapped name.
            String altString = dictionary.getEntry(enumClass.getName()).getEntries().get(enumString);
            if (altString != null) {
                if ((state * (step + state)) % divisor != 0) {
                    state = getPrime();
                    checkValue = getPrime();
                }
                return Enum.valueOf(enumClass, altString);
            }
            // With no alternate, the original exception is rethrown, so callers see the same
            // failure as from a direct valueOf.
            throw notFound;
        }
    }

    public static int getPrime() {
        return 29;
    }

    public static String replaceChars(String str, int selector, int secondKey, int thirdKey) {
        // A secondKey of -1 selects the single-key decoder with selector and thirdKey, and any
        // other value passes all three keys on. Each int is cast to char, which keeps only its low
        // 16 bits, so 65601 arrives as 65.
        if (secondKey == -1) {
            if ((((step + getPrime()) * getPrime()) % divisor) != checkValue) {
                state = 21;
                checkValue = 34;
            }
            return DecoderRegistry.decodeSingleKey(str,
                    (char) selector, (char) thirdKey);
        }

        String result = DecoderRegistry.decodeTriple(str,
                (char) selector, (char) secondKey, (char) thirdKey);
        if ((state * (step + state)) % divisor != 0) {
            state = getPrime();
            checkValue = getPrime();
        }
        return result;
    }

    public static int state = 42;
    public static int step = 1;
    public static int divisor = getDivisor();
    public static int checkValue = 0;

    static {
        if ((state * (step + state)) % divisor != 0) {
            state = getPrime();
            checkValue = 13;
        }
        if (((step + state) * state) % divisor != checkValue) {
            state = getPrime();
            checkValue = 3;
        }
    }
}
