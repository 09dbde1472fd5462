package com.dalmenia.betdroid_lib.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Raises the spanned text by a third of the ascent and draws it at three quarters of the size.
 */
public class CustomSuperscriptSpan extends MetricAffectingSpan {

    private static final float SIZE_RATIO = 0.75f;

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += (int) (tp.ascent() / 3);
        tp.setTextSize(tp.getTextSize() * SIZE_RATIO);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.baselineShift += (int) (tp.ascent() / 3);
        tp.setTextSize(tp.getTextSize() * SIZE_RATIO);
    }
}
