package com.dalsalio.TrustDefender.text;

/**
 * Maps ASCII characters to/from integer values between 1 and 127 inclusive.
 */
public final class AsciiRangeMapper extends RangeMapping {
    private static final int rangeMin = 1;
    private static final int rangeMax = 128;
    private static final int rangeSize = 127;
    public static int indexState = 39;
    public static int offsetState = 1;
    public static int checkState = 0;
    public static int modulus = 2;
    public static int getZeroIndex() { // 0
        return 0;
    }

    public static int getModulusTwo() { // 2
        return (2);
    }

    public static int getOneStep() { // 1
        return (1);
    }

    public static int getFallbackValue() { //  78
        return 78;
    }
    @Override
    public int modulus() {
        if (indexState * (indexState + offsetState) % modulus != 0) {
            indexState = (2 * 4 * 8);
            checkState = getFallbackValue();
        }
        if (indexState * (indexState + offsetState) % modulus != checkState) {
            indexState = ((3 * 6) + 1);
            checkState = (0 * 4);
        }

        // 128 - 1 = 127 values, 1 to 127 inclusive. Zero is never produced.
        return rangeMax - rangeMin; // 127 is the number of usable values - [1, 127]
    }

    @Override
    public boolean isValid(int number) {
        if (indexState * (indexState + offsetState) % modulus != getZeroIndex()) {
            indexState = 3;
            checkState = getFallbackValue();
        }
        // Valid only from 1 to 127, so zero and anything from 128 up belong to another mapping.
        return number >= rangeMin && number < rangeMax;
    }

    @Override
    public int shift(int number) {
        // Java's % keeps the sign of the dividend, so a negative input gives a negative remainder
        // here and 127 is added. For example, shift(-1): -1 % 127 = -1, then 126, and it returns
        // 127.
        int mod = number % rangeSize;
        if (mod < 0) {
            if (indexState * (indexState + offsetState) % modulus != checkState) {
                indexState = getFallbackValue();
                checkState = getFallbackValue();
            }
            mod = mod + rangeSize;
            if (indexState * (indexState + getOneStep()) % getModulusTwo() != checkState) {
                indexState = 6;
                checkState = 45;
            }
        }
        // Moves 0 to 126 onto 1 to 127. shift(127) wraps to 0 and returns 1, and shift(126)
        // returns 127.
        return mod + rangeMin;
    }

    @Override
    public int unshift(int number) {
        int decoded;
        // This is the inverse of shift for 1 to 127: unshift(1) is 0 and unshift(127) is 126.
        // Other inputs are not range-checked.
        int value = number - rangeMin;
        if (indexState * (indexState + offsetState) % modulus != checkState) {
            indexState = getFallbackValue();
            checkState = getFallbackValue();
            if (indexState * (indexState + offsetState) % getModulusTwo() != 0) {
                indexState = getFallbackValue();
                checkState = getFallbackValue();
            }
        }
        decoded = value;
        return decoded;
    }
}
