/*
 * Draws one rectangle per page of a linked ViewPager in a centred row, outlining the current page
 * and giving the others a transparent outline. setViewPager registers a listener that redraws on
 * page selection; onDraw reads the count from the pager's adapter and the current item from the
 * pager. With an InfiniteViewPager these are the wrapped adapter's count and the reduced position,
 * so only real pages are shown. Fill colours come from the adapter when it implements
 * ColorProvider.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.UiHelper;

public class ViewPagerIndicator extends View {

    /**
     * Implemented by the pager's adapter to give each indicator its own fill colour; position runs
     * from 0 to count minus one.
     */
    public static interface ColorProvider {
        public int provideIndicatorFillColor(int position);
    }

    private int    maxIndicatorSize;
    private int    indicatorHeight;

    private int    indicatorStrokeWidth;

    private int    indicatorFillPadding;
    private int    indicatorToIndicatorSpace;

    private int    indicatorFillColor;
    private int    selectedIndicatorStrokeColor;
    private int    selectedIndicatorFillColor;

    private Paint  indicatorFillPaint;
    private Paint  indicatorStrokePaint;

    private ViewPager    linkedViewPager;

    /**
     * Only page selection triggers a redraw, so the outline jumps to the new page rather than
     * following a swipe.
     */
    private ViewPager.OnPageChangeListener viewPagerListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            invalidate();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private int calculateIndicatorSequenceWidth(int indicatorSize, int indicatorToIndicatorSpace,
                                                int indicatorCount) {
        int spacesWidth = indicatorToIndicatorSpace * Math.max(0, indicatorCount - 1);
        int indicatorsWidth = indicatorSize * indicatorCount;
        return indicatorsWidth + spacesWidth;
    }

    /**
     * Splits the width evenly after removing the gaps; e.g. width 300, gap 10 and 4 indicators
     * give (300 - 30) / 4 = 67.
     */
    private int calculateIndicatorSize(int canvasWidth, int indicatorToIndicatorSpace, int
            indicatorCount) {
        int spacesWidth = indicatorToIndicatorSpace * Math.max(0, indicatorCount - 1);
        return (canvasWidth - spacesWidth) / indicatorCount;
    }

    /**
     * The rectangle is at most indicatorHeight tall, centred in the indicatorSize square, with the
     * fill inset by indicatorFillPadding and the outline drawn over it. E.g. size 20, height 8,
     * padding 2: outline from top+6 to top+14, fill from left+2 to left+18 and top+8 to top+12.
     */
    private void drawRectangleIndicator(Canvas canvas, int left , int top , int indicatorSize) {
        int realIndicatorHeight = Math.min(indicatorSize, indicatorHeight);
        int indicatorTopPadding = top + (indicatorSize - realIndicatorHeight) / 2;
        int internalLeft = left + indicatorFillPadding;
        int internalTop = indicatorTopPadding + indicatorFillPadding;
        int internalRight = left + indicatorSize - indicatorFillPadding;
        int internalBottom = indicatorTopPadding + realIndicatorHeight - indicatorFillPadding;
        canvas.drawRect(internalLeft, internalTop, internalRight, internalBottom, indicatorFillPaint);
        int externalLeft = left;
        int externalTop = indicatorTopPadding;
        int externalRight = left + indicatorSize;
        int externalBottom = indicatorTopPadding + realIndicatorHeight;
        canvas.drawRect(externalLeft, externalTop, externalRight, externalBottom, indicatorStrokePaint);
    }

    /**
     * Requires setViewPager to have been called with a pager that has an adapter.
     */
    private int getIndicatorCount() {
        return linkedViewPager.getAdapter().getCount();
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        maxIndicatorSize = UiHelper.getPixelForDp(context, 20);
        indicatorHeight = UiHelper.getPixelForDp(context, 8);
        indicatorFillPadding = UiHelper.getPixelForDp(context, 2);
        indicatorToIndicatorSpace = UiHelper.getPixelForDp(context, 4);
        indicatorStrokeWidth = UiHelper.getPixelForDp(context, 1.5f);
        indicatorFillPaint = new Paint();
        indicatorFillPaint.setAntiAlias(true);
        indicatorFillPaint.setStyle(Paint.Style.FILL);
        indicatorStrokePaint = new Paint();
        indicatorStrokePaint.setAntiAlias(false);
        indicatorStrokePaint.setStyle(Paint.Style.STROKE);
        indicatorStrokePaint.setStrokeWidth(indicatorStrokeWidth);
    }

    /**
     * Falls back to the indicatorFillColor attribute when no pager is linked or its adapter is not
     * a ColorProvider.
     */
    private int provideIndicatorFillColor(int position) {
        if (linkedViewPager != null && linkedViewPager.getAdapter() instanceof ColorProvider) {
            return ((ColorProvider) linkedViewPager.getAdapter()).provideIndicatorFillColor(position);
        } else {
            return indicatorFillColor;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, 0, 0);
        try {
            // Each colour keeps its default when the attribute is missing; recycle runs in finally
            // even if a read throws.
            selectedIndicatorFillColor = typedArray.getColor(R.styleable.ViewPagerIndicator_selectedIndicatorFillColor, Color.GRAY);
            selectedIndicatorStrokeColor = typedArray.getColor(R.styleable.ViewPagerIndicator_selectedIndicatorStrokeColor, Color.BLACK);
            indicatorFillColor = typedArray.getColor(R.styleable.ViewPagerIndicator_indicatorFillColor, Color.GRAY);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorCount = getIndicatorCount();
        // Returning here also keeps calculateIndicatorSize from dividing by zero.
        if (indicatorCount == 0) {
            return;
        }
        int selectedIndicatorIndex = getSelectedIndicatorIndex();
        int indicatorSize = calculateIndicatorSize(getWidth(), indicatorToIndicatorSpace, indicatorCount);
        // With few pages the cap makes the row narrower than the view, and the centring below
        // leaves equal margins.
        int realIndicatorSize = Math.min(maxIndicatorSize, indicatorSize);
        int indicatorSequenceWidth =
                calculateIndicatorSequenceWidth(realIndicatorSize, indicatorToIndicatorSpace, indicatorCount);
        int indicatorLeft = (getWidth() - indicatorSequenceWidth) / 2;
        int indicatorTop = (getHeight() - realIndicatorSize) / 2;
        for (int i = 0; i<indicatorCount; i++) {
            // Both paints are shared by all indicators, so their colours are reset on each pass.
            indicatorFillPaint.setColor(provideIndicatorFillColor(i));
            if (selectedIndicatorIndex == i) {
                indicatorStrokePaint.setColor(selectedIndicatorStrokeColor);
            } else {
                indicatorStrokePaint.setColor(Color.TRANSPARENT);
            }
            drawRectangleIndicator(canvas, indicatorLeft, indicatorTop, realIndicatorSize);
            indicatorLeft = indicatorLeft + indicatorToIndicatorSpace + realIndicatorSize;
        }
    }

    private int getSelectedIndicatorIndex() {
        return linkedViewPager.getCurrentItem();
    }

    /**
     * Detaches from any earlier pager, and removes before adding on the new one so passing the
     * same pager twice does not register the listener twice.
     */
    public void setViewPager(ViewPager viewPager) {
        if (linkedViewPager != null) {
            linkedViewPager.removeOnPageChangeListener(viewPagerListener);
        }
        this.linkedViewPager = viewPager;
        this.linkedViewPager.removeOnPageChangeListener(viewPagerListener);
        this.linkedViewPager.addOnPageChangeListener(viewPagerListener);
        invalidate();
    }
}
