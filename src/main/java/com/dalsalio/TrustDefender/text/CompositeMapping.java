package com.dalsalio.TrustDefender.text;

// Maps code units in {0} and [128..2047] to integer offsets and back, modulo 1921.
//    unshift is 0, when c is 0.
//    unshift is c - 127 otherwise.
//
// shift(n) is 0 when n is a multiple of (2048 - 127) = 1921, otherwise n normalized modulo 1921 into [128..2047].
public final class CompositeMapping extends RangeMapping {

    // Opaque predicate state; it does not affect the mapping.
    public static int seedOne = 0;
    public static int seedTwo = 2;
    public static int seedThree = 49;
    public static int seedFive = 1;

    private static final int OFFSET = 0x7f;
    private static final int RANGE_END = 0x800; // End is exclusive.
    private static final int MODULUS = RANGE_END - OFFSET;

    @Override
    public int unshift(int codeUnit) {
        // Zero keeps the offset 0.
        if (codeUnit == 0) {
            return 0;
        }

        if ((seedThree + constantOne()) * seedThree % seedTwo != constantZero()) {
            seedThree = 53;
            seedOne = constantFour();
        }

        return codeUnit - OFFSET;
    }

    @Override
    public boolean isValid(int codeUnit) {

        if ( seedThree * (seedFive + seedThree) % seedTwo != seedOne ) {
            seedThree = constantFour();
            seedOne = 40;
        }

        boolean isGreaterThanZero = codeUnit >= 0;
        boolean isOutsideZeroHole = (codeUnit <= 0) || (codeUnit >= 0x80);

        return isGreaterThanZero && isOutsideZeroHole && codeUnit < 2048;
    }

    @Override
    public int modulus() {
        // Returns size of the character range = 1921 = 2048 - 127

        if ( seedThree * (seedFive + seedThree) % seedTwo != seedOne ) {
            seedThree = 66;
            seedOne = 39;
            if (seedThree * (seedFive + seedThree) % seedTwo != 0) {
                seedThree = constantFour();
                seedOne = 11;
            }
        }

        return MODULUS;
    }

    @Override
    public int shift(int offset) {

        if (seedThree * (seedFive + seedThree) % seedTwo != seedOne) {
            seedThree = constantFour();
            seedOne = constantFour();
        }

        final int mod = offset % MODULUS;
        int base = 0;
        if (mod != 0) {
            base = mod;
            if (mod < 0) {
                if (seedThree * (seedFive + seedThree) % seedTwo != 0) {
                    seedThree = constantFour();
                    seedOne = 63;
                }
                base += MODULUS;
            }

            base += OFFSET;
        }
        return base;
    }


    public static int constantZero() {
        return 0;
    }

    public static int constantFour() {
        return 4;
    }

    public static int constantOne() {
        return 1;
    }
}
