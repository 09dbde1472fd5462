package com.dalsalio.TrustDefender.text;

/**
 *  Transformational range that maps the U+10000 - U+10FFFF range of Unicode values
 *
 */

public final class SupplementaryRange extends CharRange
{
    private static final int maxCodePoint = 0x110000;
    private static final int bmpLimit = 0x10000;
    private static final int planeSize = 0x100000;


    @Override
    public int offsetOf(int value)
    {
        return value - bmpLimit;
    }

    @Override
    public boolean inRange(int value)
    {
        if (value < bmpLimit) {
            return false;
        } else {
            return value < maxCodePoint;
        }
    }


    @Override
    public int rangeSize()
    {
        return planeSize;
    }

    @Override
    public int fromOffset(int value)
    {
        int range = rangeSize();
        int offset = value % range;
        if (0 > offset)
            offset += range;
        return bmpLimit + offset;
    }
}
