/*
 * Holds the views of one smart help page, looked up once by id from the given parent. Callers then
 * set the title, image, progress bar, description, bottom text and button through final fields.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

public class SmartHelpPageViewHolder {
	
	public final TextView title;
	public final View imageContainer;
	public final ImageView image;
	public final ProgressBar progressBar;
	public final TextView description;
	public final TextView bottomText;
	public final Button button;

	/**
	 * findViewById returns null for an id the layout lacks, and each cast fails with
	 * ClassCastException if the view has another type.
	 */
	public SmartHelpPageViewHolder(View parent) {
		title = (TextView) parent.findViewById(R.id.smart_help_page_title);
		imageContainer = parent.findViewById(R.id.smart_help_page_image_container);
        image = (ImageView) parent.findViewById(R.id.smart_help_page_image);
        progressBar = (ProgressBar) parent.findViewById(R.id.smart_help_page_image_progress_bar);
        description = (TextView) parent.findViewById(R.id.smart_help_page_description);
        bottomText = (TextView) parent.findViewById(R.id.smart_help_page_bottom_text);
        button = (Button) parent.findViewById(R.id.smart_help_page_button);
	}

}
