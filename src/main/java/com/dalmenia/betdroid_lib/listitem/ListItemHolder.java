package com.dalmenia.betdroid_lib.listitem;

import android.view.View;

/**
 * Base of the view holders that BaseGeneralListItem keeps in a row view's tag.
 */
public abstract class ListItemHolder {

    public final View rootView;

    public ListItemHolder(View rootView) {
        this.rootView = rootView;
    }
}
