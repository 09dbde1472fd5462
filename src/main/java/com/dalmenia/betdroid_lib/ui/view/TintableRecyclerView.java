/*
 * RecyclerView whose drawing is finished by a ViewTintHelper that paints a tint over the visible
 * items, with intensity set through TintableView.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.ui.view.slidelayout.TintableView;
import com.dalmenia.betdroid_lib.ui.view.slidelayout.ViewTintHelper;

public class TintableRecyclerView extends RecyclerView implements TintableView {
    private ViewTintHelper viewTintHelper = new ViewTintHelper();

    public TintableRecyclerView(Context context) {
        super(context);
    }

    public TintableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Items draw first, so the helper's tint covers them.
        super.dispatchDraw(canvas);
        viewTintHelper.dispatchDraw(this, canvas);
    }

    @Override
    public void setTintIntensity(float intensity) {
        viewTintHelper.setTintIntensity(intensity);
        // Schedules a redraw so the new intensity is painted by dispatchDraw.
        invalidate();
    }
}
