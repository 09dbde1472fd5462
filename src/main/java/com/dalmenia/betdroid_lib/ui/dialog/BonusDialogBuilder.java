package com.dalmenia.betdroid_lib.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.LoginRegisterWebViewActivity;
import com.dalmenia.betdroid_lib.util.LocaleHelper;

/**
 * Start-up dialog offering the registration bonus; accepting opens the registration page.
 */
public class BonusDialogBuilder {

    public interface OnDialogCloseListener {
        void onDialogClosed();
    }

    public static Dialog build(final Activity activity, final OnDialogCloseListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(LocaleHelper.getString(activity, R.string.bonus_dialog_message))
                .setPositiveButton(LocaleHelper.getString(activity, R.string.bonus_dialog_register_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(activity, LoginRegisterWebViewActivity.class));
                            }
                        })
                .setNegativeButton(LocaleHelper.getString(activity, R.string.alert_dialog_button_later), null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogClosed();
                }
            }
        });
        return dialog;
    }
}
