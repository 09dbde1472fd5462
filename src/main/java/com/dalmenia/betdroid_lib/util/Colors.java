package com.dalmenia.betdroid_lib.util;

import android.graphics.Color;

public class Colors {

    /**
     * Colours closer than this (RGB distance) are hard to tell apart.
     */
    private static final double MIN_DISTANCE = 100d;

    /**
     * Keeps the first colour; a second one too close to it is replaced by black or white,
     * whichever stands out more from the first.
     */
    public static int[] normalizeParticipantsColors(int[] colors) {
        int[] result = colors.clone();
        if (result.length == 2 && distance(result[0], result[1]) < MIN_DISTANCE) {
            result[1] = luminance(result[0]) > 0.5d ? Color.BLACK : Color.WHITE;
        }
        return result;
    }

    private static double distance(int a, int b) {
        int dr = Color.red(a) - Color.red(b);
        int dg = Color.green(a) - Color.green(b);
        int db = Color.blue(a) - Color.blue(b);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static double luminance(int color) {
        return (0.299d * Color.red(color) + 0.587d * Color.green(color) + 0.114d * Color.blue(color)) / 255d;
    }
}
