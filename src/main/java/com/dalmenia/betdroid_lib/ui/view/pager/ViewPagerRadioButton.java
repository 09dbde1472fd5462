/*
 * Draws a radio button as a filled circle, in the active colour when checked and the normal colour
 * otherwise; setters only store values, which take effect on the next draw.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class ViewPagerRadioButton extends RadioButton {
    private Paint paint = new Paint();

    private int mColor;
    private int mColorActive;

    private int mSize;      // in pixels
    private int mPadding;   // in pixels

    public ViewPagerRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerRadioButton(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isChecked()) {
            paint.setColor(mColorActive);
        } else {
            paint.setColor(mColor);
        }

        // super.onDraw is skipped, so no button drawable or text appears. The circle is centred in
        // a square of side mSize + 2 * mPadding with radius mSize / 2; e.g. size 14, padding 5
        // give centre 12, radius 7.
        canvas.drawCircle((mSize + (mPadding * 2)) / 2,
                (mSize + (mPadding * 2)) / 2,
                mSize / 2,
                paint);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setColorActive(int color) {
        mColorActive = color;
    }

    public void setPadding(int padding) {
        mPadding = padding;
    }

    public void setSize(int size) {
        mSize = size;
    }
}
