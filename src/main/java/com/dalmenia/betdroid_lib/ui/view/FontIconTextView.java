/*
 * Draws its text in the typeface that FontIconSelector supplies, and can rotate everything the
 * TextView draws about the view's centre. Each constructor applies the typeface, and
 * setRotationAngle stores the angle that onDraw uses on the next draw.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.util.FontIconSelector;

public class FontIconTextView extends TextView {
	
    public FontIconTextView(Context context) {
		super(context);
		initialize(context);
	}

	public FontIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public FontIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private float rotationAngle;

    private void initialize(Context context) {
        setTypeface(FontIconSelector.getUsedTypeface(context));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // The pivot is the centre, using integer halves of the width and height. The save/restore
        // pair around super.onDraw keeps the rotation from affecting anything drawn on the canvas
        // afterwards.
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
        // Redraw the view with the new rotation angle
        invalidate();
    }
}
