/*
 * FrameLayout whose drawing is finished by a ViewTintHelper that paints a tint over its content,
 * with intensity set through the TintableView interface.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.ui.view.slidelayout.TintableView;
import com.dalmenia.betdroid_lib.ui.view.slidelayout.ViewTintHelper;

public class TintableFrameLayout extends FrameLayout implements TintableView {
    private ViewTintHelper viewTintHelper = new ViewTintHelper();

    public TintableFrameLayout(Context context) {
        super(context);
    }

    public TintableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so the helper's tint lands on top of them.
        super.dispatchDraw(canvas);
        viewTintHelper.dispatchDraw(this, canvas);
    }

    @Override
    public void setTintIntensity(float intensity) {
        viewTintHelper.setTintIntensity(intensity);
        // Schedules a redraw so dispatchDraw applies the new intensity.
        invalidate();
    }
}
