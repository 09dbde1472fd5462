/*
 * TextView that reports it cannot scroll horizontally in either direction.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UnscrollableTextView extends TextView{


    public UnscrollableTextView(Context context) {
        this(context, null);
    }

    public UnscrollableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnscrollableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Returning false for every direction lets parents that check child scrollability take
        // horizontal drags.
        return false;
    }

}
