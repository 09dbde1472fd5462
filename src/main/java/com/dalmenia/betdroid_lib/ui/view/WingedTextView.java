/*
 * TextView that draws a horizontal line on each side of its text, centred vertically, with a small
 * gap next to the text. The location attribute picks LEFT, CENTER or RIGHT. LEFT insets the outer
 * end of the left line by PADDING, and RIGHT insets the outer end of the right line. onSizeChanged
 * caches the width, line ends and y position that onDraw uses. The only constructor takes
 * attributes, as used for inflation.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.UiHelper;
import androidx.core.content.ContextCompat;

public class WingedTextView extends TextView {

    public enum Location {
        LEFT, CENTER, RIGHT
    }

    /**
     * Pixel values are computed once from the application context when the class loads.
     */
    private static final int PADDING = UiHelper.getPixelForDp(BetdroidApplication.instance(), 5F);
    private static final int LINE_THICKNESS = UiHelper.getPixelForDp(BetdroidApplication.instance(), 1F);
    private static final int LINE_MARGIN = UiHelper.getPixelForDp(BetdroidApplication.instance(), 3F);

    private Location mLocation;
    private Paint linePaint;
    private int mWidth;
    private int mLinePositionY;
    private int mLinesStartX;
    private int mLinesEndX;

    public WingedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttributes(context, attrs);
    }

    private void init(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(LINE_THICKNESS);
        linePaint.setColor(ContextCompat.getColor(context, R.color.card_content_divider));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WingedTextView, 0, 0);
        try {
            // Defaults to index 1, CENTER; the stored int is used directly as an ordinal into
            // Location.
            int locationIndex = a.getInt(R.styleable.WingedTextView_location, 1);
            mLocation = Location.values()[locationIndex];
            mLinesStartX = (mLocation == Location.LEFT) ? PADDING : 0;
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int titleWidth = (int) getPaint().measureText(getText().toString());
        // Assumes the text sits centred in the full width. For width 300 and text 100, the left
        // line ends at 100 - LINE_MARGIN and the right line starts at 200 + LINE_MARGIN.
        int spaceWidth = (mWidth - titleWidth) / 2;
        canvas.drawLine(mLinesStartX, mLinePositionY, spaceWidth - LINE_MARGIN, mLinePositionY, linePaint);
        canvas.drawLine(spaceWidth + titleWidth + LINE_MARGIN, mLinePositionY, mLinesEndX, mLinePositionY, linePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On the first layout the old sizes are 0, so a non-zero size sets these then.
        if (w != oldw) {
            mWidth = w;
            mLinesEndX = (mLocation == Location.RIGHT) ? w - PADDING : w;
        }
        if (h != oldh) {
            // Centres the stroke: a height of 40 with a thickness of 3 gives y 18.
            mLinePositionY = (h - LINE_THICKNESS) / 2;
        }
    }
}
