package com.ralvetro.uploader;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the document category names for the dialog's spinner.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, List<String> categories) {
        super(context, android.R.layout.simple_spinner_item, categories);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
