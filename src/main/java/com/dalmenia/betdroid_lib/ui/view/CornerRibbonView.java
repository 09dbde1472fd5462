/*
 * Draws a ribbon with upper-case text near the top-right corner of the view, using colors, text
 * and spacing read once from XML attributes. init reads the attributes and creates the paints.
 * onLayout builds the gradient from the view's diagonal, and onDraw uses it to lay out the band,
 * its centered text and a shadow strip. The band is as long as the diagonal and half as deep, so
 * it scales with the view.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.Locale;

public class CornerRibbonView extends View {
    private Paint ribbonBackPaint;
    private int ribbonBackColor1;
    private int ribbonBackColor2;
    /**
     * Rebuilt in onLayout because its length depends on the current size; onDraw uses whatever
     * onLayout last built.
     */
    private Shader ribbonBackShader;

    private Paint ribbonShadowPaint;
    private int ribbonShadowColor;

    private Paint ribbonTextPaint;
    private int ribbonTextColor;
    private String ribbonText;

    /**
     * All four are pixels measured across the band: the gap before the band's outer edge, the two
     * margins around the text, and the shadow strip along its inner edge.
     */
    private int cornerPadding;
    private int textTopPadding;
    private int textBottomPadding;
    private int shadowHeight;

    /**
     * Reused on every draw to receive the text bounds.
     */
    private Rect textRect = new Rect();


    public CornerRibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public CornerRibbonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private float getDiagonalLength() {
        int w = getWidth();
        int h = getHeight();
        return (float) Math.sqrt(w * w + h * h);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        ribbonBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ribbonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ribbonTextPaint.setColor(ribbonTextColor);

        ribbonShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ribbonShadowPaint.setColor(ribbonShadowColor);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        Theme theme = context.getTheme();
        TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.CornerRibbonView, 0, 0);
        try {
            // Stored upper-cased with the default locale, so the ribbon always shows capitals.
            ribbonText = attributes.getString(R.styleable.CornerRibbonView_ribbonText).toUpperCase(Locale.getDefault());
            ribbonBackColor1 = attributes.getColor(R.styleable.CornerRibbonView_ribbonBackColor1, Color.BLUE);
            ribbonBackColor2 = attributes.getColor(R.styleable.CornerRibbonView_ribbonBackColor2, Color.BLUE);
            ribbonTextColor = attributes.getColor(R.styleable.CornerRibbonView_ribbonTextColor, Color.WHITE);
            ribbonShadowColor = attributes.getColor(R.styleable.CornerRibbonView_ribbonShadowColor, 0x30000000);
            cornerPadding = attributes.getDimensionPixelSize(R.styleable.CornerRibbonView_cornerPadding, UiHelper.getPixelForDp(context, 10F));
            textTopPadding = attributes.getDimensionPixelSize(R.styleable.CornerRibbonView_textTopPadding, UiHelper.getPixelForDp(context, 4F));
            textBottomPadding = attributes.getDimensionPixelSize(R.styleable.CornerRibbonView_textBottomPadding, UiHelper.getPixelForDp(context, 2F));
            shadowHeight = attributes.getDimensionPixelSize(R.styleable.CornerRibbonView_ribbonShadowSize, UiHelper.getPixelForDp(context, 1.5F));
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float diagonal = getDiagonalLength();
        float height = diagonal / 2;
        float forHeight = cornerPadding + textTopPadding;
        // The band is height deep, and what is left after the gap, the text margins and the shadow
        // becomes the font size. For a 100 by 100 view, height is about 70.7; with 10, 4 and 2 px
        // paddings and a 2 px shadow, the size is 70.7 - 4 - 14 = 52.7.
        float textSize = height - (textBottomPadding + shadowHeight) - forHeight;

        canvas.save();
        // Shifting up by height and turning 45 degrees clockwise about (0, height), the view's
        // top-left corner, lays the band's bottom edge along the line toward the bottom-right. The
        // band then fills the top-right half, and anything outside the view is clipped.
        canvas.translate(0, -height);
        canvas.rotate(45, 0, height);
        {
            // draw background rectangle
            ribbonBackPaint.setShader(ribbonBackShader);
            canvas.drawRect(0f, cornerPadding, diagonal, height - shadowHeight, ribbonBackPaint);

            // draw text
            ribbonTextPaint.setTextSize(textSize);
            ribbonTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            ribbonTextPaint.getTextBounds(ribbonText, 0, ribbonText.length(), textRect);
            // getTextBounds measures the glyphs themselves. The offsets center that box along the
            // diagonal and within the textSize-tall slot after the top gaps. Subtracting left and
            // top (top is negative) turns the box position into drawText's x and baseline.
            float horizontalCenter = (diagonal - textRect.width()) * 0.5f;
            float verticalCenter = forHeight + (textSize - textRect.height()) * 0.5f;
            canvas.drawText(ribbonText, -textRect.left + horizontalCenter, -textRect.top + verticalCenter, ribbonTextPaint);

            // draw shadow
            canvas.drawRect(0f, height - shadowHeight, diagonal, height, ribbonShadowPaint);
        }
        // Undoes the translate and rotate before returning the canvas to the framework.
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float diagonal = getDiagonalLength();

        // The gradient runs along the band's own x axis from color1 to color2 over the diagonal;
        // CLAMP holds the end colors beyond it.
        ribbonBackShader = new LinearGradient(0, 0, diagonal, 0, ribbonBackColor1, ribbonBackColor2, Shader.TileMode.CLAMP);
    }
}
