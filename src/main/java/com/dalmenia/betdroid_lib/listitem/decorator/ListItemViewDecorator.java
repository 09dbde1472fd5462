/*
 * Wraps a list row view in decoration and unwraps it, returning the view to use.
 */
package com.dalmenia.betdroid_lib.listitem.decorator;

import android.view.View;

public interface ListItemViewDecorator {
    View addDecoration(View viewToDecorate, boolean first, boolean isFirstInSection, boolean last, boolean isLastInSection);
    View removeDecoration(View viewToDetach);
}
