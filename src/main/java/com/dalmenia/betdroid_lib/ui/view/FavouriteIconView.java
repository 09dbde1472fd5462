/*
 * Draws a star icon from an icon font. When checked, a slightly smaller filled glyph is drawn
 * first and the outline glyph on top of it. Colors come from styled attributes, with color
 * resources used if reading them throws. onTouchEvent tracks the pressed state to pick the pressed
 * color variants. setChecked and onTouchEvent invalidate so that onDraw repaints.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.FontIconSelector;
import com.dalmenia.betdroid_lib.util.UiHelper;

/**
 * Favourite star icon view implementation that fills the star with color when it is checked.
 */
public class FavouriteIconView extends TextView {

    /**
     * Reused for each glyph measurement instead of allocating during drawing.
     */
    private Rect textBounds = new Rect();

    private int fillColor;
    private int pressedFillColor;

    private int strokeColor;
    private int checkedStrokeColor;

    private int pressedStrokeColor;
    private int pressedCheckedStrokeColor;

    /**
     * Pixels taken off the text size for the filled glyph; 2 dp is converted in the constructor.
     */
    private int starFillPadding;

    private boolean isPressed;
    private boolean isChecked;

    public FavouriteIconView(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.FavouriteIconView, 0, 0);

        try {
            // An attribute that is absent yields 0 rather than a resource color; only a thrown
            // exception leads to the fallback block.
            fillColor = styledAttributes.getColor(R.styleable.FavouriteIconView_fillColor, 0);
            pressedFillColor = styledAttributes.getColor(R.styleable.FavouriteIconView_pressedFillColor, 0);
            strokeColor = styledAttributes.getColor(R.styleable.FavouriteIconView_strokeColor, 0);
            checkedStrokeColor = styledAttributes.getColor(R.styleable.FavouriteIconView_checkedStrokeColor, 0);
            pressedStrokeColor = styledAttributes.getColor(R.styleable.FavouriteIconView_pressedStrokeColor, 0);
            pressedCheckedStrokeColor = styledAttributes.getColor(R.styleable.FavouriteIconView_pressedCheckedStrokeColor, 0);
        }
        catch (Exception e) {
            fillColor = context.getResources().getColor(R.color.favourite_star_fill_color);
            pressedFillColor = context.getResources().getColor(R.color.favourite_star_pressed_fill_color);
            strokeColor = context.getResources().getColor(R.color.favourite_star_stroke_color);
            checkedStrokeColor = context.getResources().getColor(R.color.favourite_star_stroke_color);
            pressedStrokeColor = context.getResources().getColor(R.color.favourite_star_pressed_stroke_color);
            pressedCheckedStrokeColor = context.getResources().getColor(R.color.favourite_star_pressed_stroke_color);
        }
        finally {
            // Recycles the TypedArray on both the normal and the fallback path.
            styledAttributes.recycle();
        }
        starFillPadding = UiHelper.getPixelForDp(context, 2);
        setTypeface(FontIconSelector.getUsedTypeface(context));
    }

    /**
     * Centres the glyph using its measured ink bounds rather than font metrics. Subtracting left
     * and top cancels the bounds' origin, then half the spare space is added. For example, a 48x48
     * view with bounds left 2, top -30, width 40 and height 36 draws at x = -2 + 4 = 2 and y = 30
     * + 6 = 36.
     */
    private void starFilling(TextPaint paint, Canvas canvas, String fontGlyph) {
        paint.getTextBounds(fontGlyph, 0, fontGlyph.length(), textBounds);
        canvas.drawText(fontGlyph, -textBounds.left + (getWidth()-textBounds.width())/2.0f, -textBounds.top + (getHeight()-textBounds.height())/2.0f, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();

        if (isChecked) {
            // The paint is the TextView's own, so the size is restored after the fill; this keeps
            // the outline at full size.
            float textSize = textPaint.getTextSize();
            textPaint.setColor(isPressed ? pressedFillColor : fillColor);
            textPaint.setTextSize(textSize - starFillPadding);
            // filled star glyph, drawn slightly smaller inside the outline
            starFilling(textPaint, canvas, "\ue96c");
            textPaint.setTextSize(textSize);
            textPaint.setColor(isPressed ? pressedCheckedStrokeColor : checkedStrokeColor);

        } else {
            textPaint.setColor(isPressed ? pressedStrokeColor : strokeColor);
        }
        // star outline glyph
        starFilling(textPaint, canvas, "\ue96d");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MOVE leaves the pressed state unchanged. The method returns super's result, so
        // normal click handling still applies.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            isPressed = true;
            invalidate();
            break;
        case MotionEvent.ACTION_CANCEL:
            isPressed = false;
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            isPressed = false;
            invalidate();
            break;
        }
        return super.onTouchEvent(event);
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        invalidate();
    }

    public boolean isChecked() {
        return isChecked;
        
    }

    /**
     * Sets every color except strokeColor, so an unchecked, unpressed star keeps its color. No
     * invalidate is issued, so the change appears on the next draw.
     */
    public void setFavouriteIconFillColor(int favouriteEventsFontColor) {
        pressedCheckedStrokeColor = favouriteEventsFontColor;
        pressedStrokeColor = favouriteEventsFontColor;
        checkedStrokeColor = favouriteEventsFontColor;
        pressedFillColor = favouriteEventsFontColor;
        fillColor = favouriteEventsFontColor;
    }

}
