/*
 * Static helpers for membership tests, order-preserving set difference over arrays and
 * long-to-string conversion.
 */
package com.dalmenia.betdroid_lib.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {
    /**
     * Matches by identity or equals, so a null value matches only null entries.
     */
    public static <T> boolean contains(T[] arr, T value) {
        for (T anArr : arr)
            if (anArr == value || value != null && value.equals(anArr))
                return true;
        return false;
    }

    /**
     * Keeps set's order and duplicates, dropping every element found in toRemove; {a,b,c,b} minus
     * {b} gives {a,c}. The result has set's runtime component type, so a String[] in gives a
     * String[] out.
     */
    public static <T> T[] getArraySetDifference(T[] set, T[] toRemove) {
        List<T> resultList = new ArrayList<>();
        for (int i = 0; i < set.length; i++) {
            T element = set[i];
            boolean elementExistsInsideToRemove = contains(toRemove, element);
            if (!elementExistsInsideToRemove) {
                resultList.add(element);
            }
        }
        return resultList.toArray((T[])Array.newInstance(set.getClass().getComponentType(), resultList.size()));
    }

    /**
     * Decimal form of each value, so {1, -2} becomes {"1", "-2"}.
     */
    public static String[] longToString(long[] array) {
        String[] output = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            output[i] = Long.toString(array[i]);
        }
        return output;
    }
}
