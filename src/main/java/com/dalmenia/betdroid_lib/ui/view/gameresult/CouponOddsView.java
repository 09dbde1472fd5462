/*
 * A text view for betting odds that renders bold while selected and normal otherwise, rebuilding
 * its typeface on each selection change.
 */
package com.dalmenia.betdroid_lib.ui.view.gameresult;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dalmenia.betdroid_lib.ui.view.autofit.AutofitTextView;

public class CouponOddsView extends AutofitTextView {
    public CouponOddsView(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Typeface.create derives the new face from the current one, so the family set elsewhere,
        // such as monospace, is kept and only the style changes.
        Typeface typeface = getTypeface();
        int style = selected ? Typeface.BOLD : Typeface.NORMAL;
        setTypeface(Typeface.create(typeface, style));
    }

    public CouponOddsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponOddsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
