package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal spinner with an optional message, shown while a Nevada request runs.
 */
public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        if (message != null) {
            dialog.setMessage(message);
        }
    }

    public void showDialog() {
        if (!dialog.isShowing() && !isOwnerFinishing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean isOwnerFinishing() {
        Context context = dialog.getContext();
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
