/*
 * SwipeRefreshLayoutEx whose drawing is finished by a ViewTintHelper that paints a tint over its
 * content, with intensity set through TintableView.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.dalmenia.betdroid_lib.ui.view.slidelayout.TintableView;
import com.dalmenia.betdroid_lib.ui.view.slidelayout.ViewTintHelper;

public class TintableSwipeRefreshLayoutEx extends SwipeRefreshLayoutEx implements TintableView {
    private ViewTintHelper viewTintHelper = new ViewTintHelper();

    public TintableSwipeRefreshLayoutEx(Context context) {
        super(context);
    }

    public TintableSwipeRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Content draws first, so the helper's tint lands on top.
        super.dispatchDraw(canvas);
        viewTintHelper.dispatchDraw(this, canvas);
    }

    @Override
    public void setTintIntensity(float intensity) {
        viewTintHelper.setTintIntensity(intensity);
        // Redraws so dispatchDraw picks up the new intensity.
        invalidate();
    }
}
