package com.dalmenia.betdroid_lib.ui.dialog;

import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.util.FontFix;

/**
 * Base of the app's dialog fragments; the dialog's text views get the app fonts when shown.
 */
public abstract class AbstractDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            FontFix.fixtView(getDialog().getWindow().getDecorView());
        }
    }
}
