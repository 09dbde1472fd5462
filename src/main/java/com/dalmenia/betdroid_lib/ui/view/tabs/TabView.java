/*
 * TextView subclass with only the two standard constructors, so tab layouts can name it as a view
 * tag.
 */
package com.dalmenia.betdroid_lib.ui.view.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TabView extends TextView {
    public TabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(final Context context) {
        super(context);
    }
}
