package com.dalsalio.TrustDefender.text;

// Maps code units in {0} and [128..2047] to integer offsets and back, modulo 1921.
//    offsetOf is 0, when c is 0.
//    offsetOf is c - 127 otherwise.
//
// fromOffset(n) is 0 when n is a multiple of 1921, otherwise n normalized modulo 1921 into [128..2047].
public final class ModularRangeMapper extends BaseRangeMapper {

    private static final int OFFSET = 0x7f;
    private static final int RANGE_END = 0x800; // Exclusive end.
    private static final int MODULUS = RANGE_END - OFFSET;

    @Override
    public int offsetOf(int codeUnit) {
        // Zero keeps the offset 0.
        return (codeUnit != 0) ? codeUnit - OFFSET : 0;
    }

    @Override
    public boolean inRange(int codeUnit) {
        boolean isGreaterThanZero = codeUnit >= 0;
        boolean isOutsideZeroHole = (codeUnit <= 0) || (codeUnit >= 0x80);
        return isGreaterThanZero && isOutsideZeroHole && codeUnit < 2048;
    }

    @Override
    public int rangeSize() {
        final int rangeSize = MODULUS;
        return rangeSize;
    }

    @Override
    public int fromOffset(int offset) {
        final int mod = offset % MODULUS;
        int base = 0;
        if (mod != 0) {
            base = (mod < 0) ? mod + MODULUS : mod;
            base += OFFSET;
        }
        return base;
    }
}
