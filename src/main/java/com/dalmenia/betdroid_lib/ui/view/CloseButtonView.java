/*
 * A text view that shows one fixed glyph in the typeface FontIconSelector returns for the
 * application instance. All three constructors run the same setup, so it behaves the same whether
 * created in code or inflated from XML.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

public class CloseButtonView extends TextView {
    public CloseButtonView(Context context) {
        super(context);
        init();
    }

    public CloseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloseButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // The typeface comes from the application singleton, so BetdroidApplication.instance()
        // must be available when this view is constructed.
        setTypeface(FontIconSelector.getUsedTypeface(BetdroidApplication.instance()));
        setText("\ue967");
    }
}
