/*
 * Icon view drawn in the active carousel colour: any call to setTextColor ignores its argument and
 * applies ACTIVE_COLOR together with a glow of the same colour.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

import androidx.core.content.ContextCompat;

public class TournamentIconView extends IconView {

    public TournamentIconView(Context context) {
        super(context);
    }

    public TournamentIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TournamentIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final int ACTIVE_COLOR = ContextCompat.getColor(BetdroidApplication.instance(),
            R.color.carousel_icon_active);

    @Override
    public void setTextColor(int color) {
        super.setTextColor(ACTIVE_COLOR);
        // A radius of 8 with zero offset spreads the glow evenly around the glyph.
        this.setShadowLayer(8f, 0f, 0f, ACTIVE_COLOR);
    }

}
