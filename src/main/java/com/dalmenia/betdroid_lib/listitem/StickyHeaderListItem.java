/*
 * Lets a list item build its own header view inside the given parent.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

public interface StickyHeaderListItem {
    View createHeaderView(ViewGroup root);
}
