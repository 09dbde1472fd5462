/*
 * Draws a 64dp square bitmap holding a filled circle in one colour with text centered on it in
 * another, for use as a large notification icon.
 */
package com.dalmenia.betdroid_lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public class BigNotificationIconRenderer {

    private static final int NOTIFICATION_ICON_BIG_SIZE_DP = 64;

    /**
     * Offsets by the glyph bounds so the visible ink is centered, not the baseline. On 128px with
     * left 2 and width 40, x = -2 + 44 = 42; with top -30 and height 30, baseline y = 30 + 49 =
     * 79.
     */
    private static void drawCenteredText(Canvas canvas, String text, TextPaint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, -bounds.left + (canvas.getWidth() - bounds.width()) * 0.5f,
            -bounds.top + (canvas.getHeight() - bounds.height()) * 0.5f, paint);
    }

    public static Bitmap render(Context context, String text, int textColor,
                                int bgColor, int textSizeDp) {

        int iconSize = UiHelper.getPixelForDp(context, NOTIFICATION_ICON_BIG_SIZE_DP);
        Bitmap iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(iconBitmap);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setColor(bgColor);
        // Radius is half the shorter side, so the circle touches all four edges and the corners
        // stay transparent.
        canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f,
            Math.min(canvas.getWidth(), canvas.getHeight()) / 2f, textPaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(UiHelper.getPixelForDp(context, textSizeDp));
        // One paint draws both circle and text, so colour, size and typeface are set only after
        // the circle is drawn.
        textPaint.setTypeface(FontIconSelector.getUsedTypeface(context));

        drawCenteredText(canvas, text, textPaint);
        return iconBitmap;
    }
}
