/*
 * Looks up a title, a subtitle and a progress bar by id inside the given root once, and keeps them
 * with the root in final public fields for callers to update.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

public class EmptyViewHolder {
    public final View rootView;
    public final TextView title;
    public final TextView subtitle;
    public final ProgressBar progress;

    public EmptyViewHolder(View rootView) {
        this.rootView = rootView;
        title = (TextView) rootView.findViewById(R.id.empty_title);
        subtitle = (TextView) rootView.findViewById(R.id.empty_subtitle);
        progress = (ProgressBar) rootView.findViewById(R.id.empty_progress);
    }
}
