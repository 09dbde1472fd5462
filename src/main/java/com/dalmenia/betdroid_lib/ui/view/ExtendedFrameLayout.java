package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmenia.betdroid_lib.ui.compat.FrameLayout;

/**
 * Custom layout which extends standard device implementation.
 *
 */
public class ExtendedFrameLayout extends FrameLayout {

    private boolean drawChildInReverseOrder;

    public ExtendedFrameLayout(Context context) {
        super(context);
        init();
    }

    public ExtendedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExtendedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Needed so that the framework consults getChildDrawingOrder at all.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * If set to true, then used to redirect child indexes to it in reverse order.
     * Doesn't do anything otherwise.
     * @see {@link android.view.ViewGroup#getChildDrawingOrder(int, int)} documentation for more details.
     * @param drawInReversOrder
     */
    public void setDrawChildInReverseOrder(boolean drawInReversOrder) {
        // Skips the redraw when the flag does not change.
        if(drawChildInReverseOrder == drawInReversOrder){
            return;
        }

        this.drawChildInReverseOrder = drawInReversOrder;
        invalidate();
    }


    /**
     * If child indexes are redirected in reverse order, this method will return proper conversion for that.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Maps drawing position i to a child index. With 3 children, positions 0, 1, 2 draw
        // children 2, 1, 0, so the first child ends up on top.
        return drawChildInReverseOrder ? childCount - 1 - i : i;
    }
}
