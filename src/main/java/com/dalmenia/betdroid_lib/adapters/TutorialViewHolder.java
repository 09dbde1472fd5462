/*
 * Looks up the tutorial page's image, progress bar, title, main text and continue button once by
 * id from the given root view. Callers can then set them without repeating findViewById.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

public class TutorialViewHolder {
    public ImageView image;
    public ProgressBar progressBar;
    public TextView title;
    public TextView text;
    public Button buttonContinue;

    public TutorialViewHolder(View v) {
        image = (ImageView)v.findViewById(R.id.tutorial_image);
        progressBar = (ProgressBar)v.findViewById(R.id.tutorial_progress_bar);
        title = (TextView) v.findViewById(R.id.tutorial_title);
        text = (TextView) v.findViewById(R.id.tutorial_main_text);
        buttonContinue = (Button) v.findViewById(R.id.tutorial_continue_button);
    }
}
