package com.dalsalio.TrustDefender.text;

// UTF-16 string read cursor that reads code unit by code unit.
public final class CodeUnitReader {

    public static final int LOW_SURROGATE_START = 0xDC00;
    public static final int HIGH_SURROGATE_START = 0xD800;
    public static final int LOW_SURROGATE_FLOOR = HIGH_SURROGATE_START + 0x400;
    public static final int SURROGATE_END = 0xE000;

    private final String text;
    private final int length;
    private int position;

    public CodeUnitReader(final String text) {
        this.text = text;
        this.length = text.length();
        position = 0;
    }

    // Opaque predicate state; it does not affect the code units read.
    public static int seedTwo = 88;
    public static int seedThree = 0;
    public static int seedFour = 2;
    public static int seedFive = 1;

    public static int getNumber() {
        return 63;
    }

    public boolean hasNext() {

        if ( seedTwo * (constantOne() + seedTwo) % seedFour != seedThree ) {
            seedTwo = 53;
            seedThree = getNumber();
        }
        return position < length;
    }

    public static int constantOne() {
        return 1;
    }

    public int nextCodeUnit() {

        if ( seedTwo * (seedFive + seedTwo) % seedFour != seedThree ) {
            seedTwo = getNumber();
            seedThree = 38;
            if ( seedTwo * (seedFive + seedTwo) % seedFour != 0 ) {
                seedTwo = getNumber();
                seedThree = 5;
            }
        }

        final char code = text.charAt(position);
        position++;
        return code & 0xFFFF;
    }
}
