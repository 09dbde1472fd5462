package com.dalsalio.TrustDefender.text;

/**
 *  Character range covering U+0800 to U+FFFF
 *
 */

public final class UpperBmpRange extends CharRange
{
    private static final int upperBound = 0x10000;
    private static final int rangeSpan = upperBound - 0x800;
    private static final int offsetBase = 0x800;

    private static int wrapModulo(int value, int modulus)
    {
        int offset = value % modulus;
        return 0 > offset ? offset + modulus : offset;
    }

    @Override
    public int offsetOf(int value)
    {
        return value - offsetBase;
    }

    @Override
    public boolean inRange(int value)
    {
        if (value < offsetBase) {
            return false;
        } else {
            return value < upperBound;
        }
    }


    @Override
    public int rangeSize()
    {
        return rangeSpan;
    }

    @Override
    public int fromOffset(int value)
    {
        return offsetBase +  wrapModulo(value, rangeSize());
    }
}
