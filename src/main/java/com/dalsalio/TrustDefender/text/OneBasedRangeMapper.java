package com.dalsalio.TrustDefender.text;

// Maps code units in [1..127] to offsets in [0..126] and back.
//
// offsetOf is c - 1
// fromOffset(n) normalizes n modulo 127 into [0..126] and adds 1.
public final class OneBasedRangeMapper extends BaseRangeMapper {

    private static final int MIN_INDEX = 1; // Inclusive start
    private static final int MAX_INDEX = 128; // Exclusive end
    private static final int OFFSET = MAX_INDEX - 1;

    @Override
    public int offsetOf(int codeUnit) {
        return codeUnit - MIN_INDEX;
    }

    @Override
    public boolean inRange(int codeUnit) {
        final boolean inLowerRange = codeUnit >= MIN_INDEX;
        final boolean inUpperRange = codeUnit < MAX_INDEX;
        return inLowerRange && inUpperRange;
    }

    @Override
    public int rangeSize() {
        return OFFSET;
    }

    @Override
    public int fromOffset(int offset) {
        final int mod = offset % OFFSET;
        final int base = (mod < 0) ? mod + OFFSET : mod;
        return base + MIN_INDEX;
    }
}
