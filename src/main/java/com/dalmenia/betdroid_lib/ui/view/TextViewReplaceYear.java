/*
 * TextView that passes all text set on it through UiHelper.replaceYear before showing it.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.util.UiHelper;

public class TextViewReplaceYear extends TextView {
    public TextViewReplaceYear(Context context) {
        super(context);
    }

    public TextViewReplaceYear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewReplaceYear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The caller's buffer type is ignored and SPANNABLE is used instead.
        super.setText(UiHelper.replaceYear(text.toString()), BufferType.SPANNABLE);
    }
}
