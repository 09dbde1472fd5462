/*
 * Renders an icon as text in an icon font: every constructor calls initialize, which sets the
 * typeface from FontIconSelector, a 24 dip size and bottom-centred gravity, and setIconCode then
 * shows the given code string as the view's text.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.util.FontIconSelector;

public class IconView extends TextView implements Icon {

    public IconView(Context context) {
        super(context);
        initialize();
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public IconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        this.setTypeface(FontIconSelector.getUsedTypeface(getContext()));
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        // Bottom gravity keeps the glyph on the lower edge of the view, centred horizontally.
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    @Override
    public void setIconCode(String code) {
        this.setText(code);
    }

}
