package com.dalsalio.TrustDefender.text;

// UTF-16 string read cursor that returns one code unit at a time.
public final class StringCursor {
    public static final int LOW_SURROGATE_START = 0xDC00;
    public static final int HIGH_SURROGATE_START = 0xD800;
    public static final int LOW_SURROGATE_FLOOR = HIGH_SURROGATE_START + 0x400;
    public static final int SURROGATE_END = 0xE000;
    private final String text;
    private final int length;
    private int position;

    public StringCursor(final String text) {
        this.text = text;
        this.length = text.length();
        position = 0;
    }

    public boolean hasNext() {
        return position < length;
    }

    public int nextCodeUnit() {
        final char code = text.charAt(position);
        position++;
        return code & 0xFFFF;
    }
}
