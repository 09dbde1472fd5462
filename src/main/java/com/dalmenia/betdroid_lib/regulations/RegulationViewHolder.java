/*
 * Holds the image, message text, loading spinner and container views of one regulation item,
 * looking each up once by id in the given root so callers can reuse the references instead of
 * searching the view tree again.
 */
package com.dalmenia.betdroid_lib.regulations;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

public class RegulationViewHolder {

    public ImageView image;
    public TextView infoMessage;
    public ProgressBar progressBar;
    public View layout;

    public RegulationViewHolder(View root) {
        image = (ImageView) root.findViewById(R.id.regulation_image);
        infoMessage = (TextView) root.findViewById(R.id.regulation_text);
        progressBar = (ProgressBar) root.findViewById(R.id.regulation_loading_spinner);
        layout = root.findViewById(R.id.regulation_container);
    }

}
