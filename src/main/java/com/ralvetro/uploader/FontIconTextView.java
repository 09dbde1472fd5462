/*
 * A TextView that draws its text in the icon font bundled as client_font.ttf and can rotate the
 * drawn content about its own center.
 */
package com.ralvetro.uploader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontIconTextView extends TextView {
    public float rotationAngle;

    public FontIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontIcon(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // The rotation applies only to this draw pass. restore() undoes it, so it never builds up
        // across frames.
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        // invalidate() forces a redraw so the new angle shows at once.
        invalidate();
    }

    public final void applyFontIcon(Context context) {
        Typeface ff = Typeface.createFromAsset(context.getAssets(), "client_font.ttf");
        setTypeface(ff);
    }
}
