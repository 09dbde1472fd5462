package com.dalsalio.TrustDefender.text;

// Base class of the range mappers: maps code units of one range to zero-based offsets and back.
public abstract class BaseRangeMapper {

    public abstract int offsetOf(int codeUnit);

    public abstract boolean inRange(int codeUnit);

    public abstract int rangeSize();

    public abstract int fromOffset(int offset);
}
