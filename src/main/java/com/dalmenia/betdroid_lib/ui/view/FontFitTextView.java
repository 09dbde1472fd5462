/*
 * Shrinks its text from the size it had at construction until the text fits. In single-line mode
 * it measures width with a copy of the paint; in multi-line mode it lays the text out with
 * StaticLayout and compares height. Refits run on size and text changes. Each result is applied
 * through setNewTextSize, which can notify a shared TextSizeManager. Sizes arriving from the
 * manager go straight to super.setTextSize, so they are not sent back out.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Scales text size to fit TextView as best as possible.
 */
public class FontFitTextView extends TextView {

    /**
     * The shrink loops stop once the size reaches this value.
     */
    private static final int MINIMAL_TEXT_SIZE_PX = 5;

    private static final float SPACING_ADD = 0f;
    private static final float SPACING_MULT = 1f;
    private boolean singleLineMode = true;
    /**
     * Captured once at construction; every refit starts from it, and recalcTextSize restores it
     * first.
     */
    private float initialTextSizePx;

    private TextSizeManager textSizeManager;

    /**
     * Scratch paint for width measuring, so the view's own paint keeps its size while a fit is
     * searched.
     */
    private Paint mPaint;

    public FontFitTextView(Context context) {
        super(context);

        initialize(null);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(attrs);
    }

    public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(attrs);
    }

    public TextSizeManager getTextSizeManager() {
        return textSizeManager;
    }

    public boolean isSingleLineModeEnabled() {
        return singleLineMode;
    }

    public void setSingleLineModeEnabled(boolean singleLineMode) {
        this.singleLineMode = singleLineMode;
    }

    private int getTextHeight(CharSequence text, TextPaint paint, int boxWidth, float textSize) {
        // This leaves the passed paint at textSize; isTextOutOfBounds passes the view's own paint.
        paint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(text, paint, boxWidth, Layout.Alignment.ALIGN_CENTER, SPACING_MULT,
                SPACING_ADD, true);
        return staticLayout.getHeight();
    }

    private void initialize(AttributeSet attrs) {
        mPaint = new Paint();
        initialTextSizePx = getTextSize();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        refitText(this.getText().toString(), w, true);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, int after) {
        refitText(text.toString(), this.getWidth(), true);
    }

    private void refitText(String text, int viewWidth, boolean notifyManager) {
        if (singleLineMode) {
            refitTextSingleline(text, viewWidth, notifyManager);
        } else {
            refitTextMultiline(text, viewWidth, notifyManager);
        }
    }

    private void refitTextMultiline(String text, int viewWidth, boolean notifyManager) {
        // Before the first layout the width is 0; onSizeChanged reruns the fit once a size exists.
        if (viewWidth <= 0 || getWidth() <= 0) {
            return;
        }

        // Steps down one px at a time from the initial size. The size applied is one px below
        // where the loop stopped, e.g. a loop stopping at 17 applies 16.
        float textSize = initialTextSizePx;
        while (isTextOutOfBounds(textSize) && textSize > MINIMAL_TEXT_SIZE_PX) {
            textSize--;
        }

        setNewTextSize(textSize - 1, notifyManager);
    }

    private void refitTextSingleline(String text, int viewWidth, boolean notifyManager) {
        if (viewWidth <= 0 || getWidth() <= 0) {
            return;
        }

        mPaint.set(getPaint());
        mPaint.setTextSize(initialTextSizePx);

        float modeledTextWidth = mPaint.measureText(text);
        float viewWidthWithPadding = viewWidth - getPaddingLeft() - getPaddingRight();

        if (modeledTextWidth <= viewWidthWithPadding) { // if text fits initial font size - leave it unchanged
            setNewTextSize(initialTextSizePx, notifyManager);
            return;
        }

        // starting size derived from the width ratio, one px above it
        float textSize = 1 + (initialTextSizePx / (viewWidthWithPadding / modeledTextWidth));

        // scaling down until text fits by one px step
        while (viewWidthWithPadding <= mPaint.measureText(text) && textSize > MINIMAL_TEXT_SIZE_PX) {
            // Pre-decrement, so the next check measures at the new size.
            mPaint.setTextSize(--textSize);
        }

        // The fit condition is strict: with 200 px of space and a text 10 px wide per px of size,
        // the loop ends at 19 (190 px), since 20 gives exactly 200 and still counts as not
        // fitting.
        setNewTextSize(textSize, notifyManager);
    }

    /**
     * Manager observers are told only when notifyManager is true; recalcTextSize passes false.
     */
    private void setNewTextSize(float textSizePx, boolean notifyManager) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        if (notifyManager && textSizeManager != null) {
            textSizeManager.notifyObservers(this);
        }
    }

    /**
     * Measures the view's current text, not the string given to refit, wrapped to the content
     * width. It returns true when the wrapped height exceeds the content height.
     */
    public boolean isTextOutOfBounds(float textSize) {
        int textViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int textViewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int height = getTextHeight(getText(), getPaint(), textViewWidth, textSize);
        return height > textViewHeight;
    }

    /**
     * Refits from the initial size without notifying the manager, so other synchronised views keep
     * their sizes.
     */
    public void recalcTextSize() {
        setNewTextSize(initialTextSizePx, false);
        refitText(getText().toString(), getWidth(), false);
    }

    /**
     * Sets custom mual text size manager to implement synchronization of the text size with other views.
     */
    public void setTextSizeManager(TextSizeManager textSizeManager) {
        // Repeating the same manager is ignored, so this view is not added as an observer twice.
        if (this.textSizeManager == textSizeManager) {
            return;
        }

        // Passing null removes this view from the manager it currently has.
        if (textSizeManager == null) {
            this.textSizeManager.removeObserver(this);
            this.textSizeManager = null;
        } else {
            this.textSizeManager = textSizeManager;
            this.textSizeManager.addObserver(this, new TextSizeManager.onTextSizeChangeListener() {

                @Override
                public void onTextSizeChange(float textSize) {
                    // Going straight to super skips setNewTextSize, so a size received from the
                    // manager is not broadcast again.
                    FontFitTextView.super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            });
        }
    }
}
