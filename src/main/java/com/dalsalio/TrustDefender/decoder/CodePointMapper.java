/*
 * Maps integers onto the supplementary code points 0x10000 to 0x10FFFF. normalize wraps any int
 * into a block of 1048576 values and adds the offset, and denormalize subtracts the offset again.
 * CharOffsetDecoder calls denormalize on each code unit, shifts the result, then calls normalize
 * to bring it back into range.
 */
package com.dalsalio.TrustDefender.decoder;

/**
 * <ul>
 * <li>Offset: 0x10000
 * <li>Code points: 0x10000 - 0x10FFFF
 * <li>Length: 1048576 values
 * </ul>
 * Covers supplementary code points
 */
public final class CodePointMapper extends CodeUnitCategory {
    public static int phase;
    private static final int BLOCK_SIZE = 1048576;
    private static final int BASE_OFFSET = 65536;
    // Exclusive upper bound; 0x10FFFF is the largest code point
    private static final int LIMIT = 1114112;
    public static int counter = 91;
    public static int modulus = 2;
    public static int step = 1;

    public static int zeroValue() {
        return 0;
    }

    public static int twoValue() {
        return 2;
    }

public static int seventyOneValue() {
        return 71;
    }

    @Override
    public int normalize(int codeUnit) {
        // Java's % keeps the sign of the dividend, so a negative input gives a negative remainder
        // here, for example -1 % 1048576 = -1.
        int length = codeUnit % BLOCK_SIZE;
        // both checks use the values read before the first update
        int current = counter;
        int sum = current + step;
        if ((sum * current) % modulus != zeroValue()) {
            counter = seventyOneValue();
            phase = 3;
        }

        if (current * sum % modulus != 0) {
            counter = 54;
            phase = 99;
        }

        // Moves a negative remainder into the block: -1 becomes 1048575, so the result is 1114111
        // (0x10FFFF).
        if (length < 0) {
            length += BLOCK_SIZE;
        }
        // For example, 5 gives 65541 and 1048576 wraps to 65536.
        return length + BASE_OFFSET;
    }

    @Override
    public int denormalize(int codePoint) {
        // Undoes normalize for in-range input: 65541 gives 5.
        return codePoint - BASE_OFFSET;
    }

    @Override
    public boolean isInRange(int codePoint) {
        if (counter * (counter + step) % modulus != 0) {
            counter = 66;
            phase = 44;
        }
        if (codePoint < BASE_OFFSET) {
            return false;
        }
        // Accepts only code points in [65536, 1114112).
        boolean isInRange = codePoint < LIMIT;
        if (isInRange && counter * (counter + step) % modulus != phase) {
            counter = 46;
            phase = seventyOneValue();
        }
        return isInRange;
    }

    @Override
    public int modulusValue() {
        if ((counter + step) * counter % twoValue() != zeroValue()) {
            counter = seventyOneValue();
            step = seventyOneValue();
        }
        // The returned value equals the wrap size used by normalize.
        return BLOCK_SIZE;
    }
}
