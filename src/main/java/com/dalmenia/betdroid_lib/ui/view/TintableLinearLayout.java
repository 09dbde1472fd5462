/*
 * LinearLayout whose drawing is finished by a ViewTintHelper that paints a tint over its content,
 * with intensity set through TintableView.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.ui.view.slidelayout.TintableView;
import com.dalmenia.betdroid_lib.ui.view.slidelayout.ViewTintHelper;

public class TintableLinearLayout extends LinearLayout implements TintableView {
    private ViewTintHelper viewTintHelper = new ViewTintHelper();

    public TintableLinearLayout(Context context) {
        super(context);
    }

    public TintableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // The tint is applied after the children draw, so it covers them.
        super.dispatchDraw(canvas);
        viewTintHelper.dispatchDraw(this, canvas);
    }

    @Override
    public void setTintIntensity(float intensity) {
        viewTintHelper.setTintIntensity(intensity);
        // Redraws so the new intensity reaches dispatchDraw.
        invalidate();
    }
}
