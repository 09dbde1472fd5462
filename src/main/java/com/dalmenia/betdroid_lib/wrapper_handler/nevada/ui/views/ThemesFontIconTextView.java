/*
 * Text view for icon glyphs: every constructor sets its typeface to the themeicons font, and
 * onDraw turns the drawn content by a stored angle about the view's centre. setRotationAngle
 * stores the angle in degrees and asks for a redraw.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmenia.betdroid_lib.R;

import androidx.core.content.res.ResourcesCompat;

public class ThemesFontIconTextView extends AppCompatTextView {
    private float rotationAngle; // Angle of rotation for the icon

    public ThemesFontIconTextView(Context context) {
        super(context);
        initialize(context);
    }
    @Override
    public void onDraw(Canvas canvas) {
        // save and restore limit the rotation to this draw pass, so the canvas goes back unrotated
        // and the angle does not add up across frames.
        canvas.save();
        // The centre uses integer division, so with an odd width of 41 the pivot is at 20, half a
        // pixel left of centre.
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2); // Rotate around the center
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate(); // Redraw the view with the new rotation angle
    }

    public ThemesFontIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ThemesFontIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context c) {
        Typeface font = ResourcesCompat.getFont(c, R.font.themeicons);
        setTypeface(font);
    }
}
