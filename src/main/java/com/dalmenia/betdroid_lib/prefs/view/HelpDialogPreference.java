/*
 * Base for help preferences shown as dialogs: the dialog can be opened in code through
 * performShowDialog, and its closing is forwarded to an optional dismiss listener.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.dalmenia.betdroid_lib.ui.prefence.HelpPreference;

public class HelpDialogPreference extends HelpPreference {

    private DialogInterface.OnDismissListener mOnDismissListener;

    public HelpDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(null);
        }
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void performShowDialog() {
        // Opens the dialog with no saved state bundle.
        showDialog(null);
    }

    @SuppressWarnings("unused")
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }
}
