package com.dalsalio.TrustDefender.decoder;

/**
 * A very light wrapper around the string class which walks over an incoming string and returns successive
 * UTF-16 code units.
 */
public final class CharCursor {

    /** First high surrogate code unit. */
    public static final int HIGH_SURROGATE_START = 0xd800 & 0xffff;

    /** Code unit just past the high surrogates. */
    public static final int HIGH_SURROGATE_END   = 0xdc00 & 0xffff;

    /** First low surrogate code unit. */
    public static final int LOW_SURROGATE_START  = 0xdc00 & 0xffff;

    /** Code unit just past the low surrogates. */
    public static final int PRIVATE_USE_START    = 0xe000 & 0xffff;

    /** Input (encoded) string. */
    private final String source;

    /** Length of the string. */
    private final int length;

    /** Index value of the next character to be returned. */
    private int index;

    /**
     * Construct a cursor given the source string.
     *
     * @param sourceString String in which to scan.
     */
    public CharCursor(String sourceString) {

        this.source = sourceString;
        this.length = sourceString.length();

    }

    /**
     * Return true if there is another (encoded) character available from the source string.
     *
     * @return True if there is another character available.
     */
    public boolean hasNext() {

        return index < length;

    }

    /**
     * Return the next (encoded) character from the source string.
     *
     * @return Next character from string, expressed as an unsigned integer.
     */
    public int nextChar() {

        char character = source.charAt(index);
        ++index;

        return character & 0xffff;

    }

}
