package com.dalsalio.TrustDefender.text;

/**
 * Class that encapsulates a range of character values.  Used by the character substitution
 * transforms.
 *
 */

public abstract class CharRange
{
    /** Range returned by {@link #rangeOf} for small non-zero values */
    public static final CharRange ZERO_RANGE = new LowCharRange();
    /** Range returned by {@link #rangeOf} for zero and values from U+0080 to U+07FF */
    public static final CharRange MIDDLE_RANGE = new MidCharRange();
    /** Range covering characters from U+0800 to U+FFFF */
    public static final CharRange HIGH_RANGE = new UpperBmpRange();


    /**
     * Return the appropriate range mapping for a character.
     *
     * @param value Value (character) for which to return the mapping
     *
     * @return Range mapping for the passed-in character value
     */
    public static CharRange rangeOf(int value)
    {
        if (0 == value) {
            return MIDDLE_RANGE;
        } else if (0 == (0xF800 & value)) {
            if (0 == (0x0780 & value)) {
                return ZERO_RANGE;
            } else {
                return MIDDLE_RANGE;
            }
        } else {
            return HIGH_RANGE;
        }
    }


    /**
     * Return an offset for a given integer value.  This is expected to be zero-based.
     *
     * @param value Value for which to return the offset
     *
     * @return Value's offset
     */
    public abstract int offsetOf(int value);


    /**
     * Check if a given value fits into this range.
     *
     * @param value Value to test
     *
     * @return {@code true} if the value falls in this range, {@code false} otherwise
     */
    public abstract boolean inRange(int value);


    /**
     * Return an int representing the size (in characters values) of this range.
     *
     * @return Size of this range
     */
    public abstract int rangeSize();


    /**
     * Return a value at the given position.
     *
     * @param value offset of a particular value
     * @return A value at the given offset
     */
    public abstract int fromOffset(int value);
}
