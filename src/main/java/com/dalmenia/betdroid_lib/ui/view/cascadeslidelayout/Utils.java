package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

import android.view.MotionEvent;
import android.view.View;

class Utils {

    /**
     * "true,false,true" gives {true, false, true}; null or empty text gives an empty array.
     */
    static boolean[] parseBooleanArray(String text) {
        String[] parts = split(text);
        boolean[] result = new boolean[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Boolean.parseBoolean(parts[i].trim());
        }
        return result;
    }

    /**
     * "0,2,1" gives {0, 2, 1}; null or empty text gives an empty array.
     */
    static int[] parseIntArray(String text) {
        String[] parts = split(text);
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    private static String[] split(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new String[0];
        }
        return text.split(",");
    }

    /**
     * Whether the event, in the parent's coordinates, falls on the child as drawn (with its
     * translation).
     */
    static boolean isMotionEventInViewArea(MotionEvent event, View child) {
        float x = event.getX();
        float y = event.getY();
        float left = child.getLeft() + child.getTranslationX();
        float top = child.getTop() + child.getTranslationY();
        return x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight();
    }
}
