/*
 * Shared zero-length and empty constants, so callers can reuse one instance instead of allocating
 * new empty arrays, lists or strings. The list comes from Collections.emptyList and cannot be
 * modified.
 */
package com.dalmenia.betdroid_lib.util;

import java.util.Collections;
import java.util.List;

public interface Empty {
    public static final int[] INT_ARRAY = new int[0];
    public static final long[] LONG_ARRAY = new long[0];
    public static final String STRING = "";
    public static final String[] STRING_ARRAY = new String[0];
    public static final List<String> STRING_LIST = Collections.emptyList();
    public static final Double ZERO_DOUBLE = Double.valueOf(0.0d);
}
