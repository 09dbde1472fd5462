/*
 * Dialog button handler bound to one home activity wrapper. The positive button dismisses that
 * activity's logout alert dialog, and the negative button passes this handler to DialogDismisser.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.DialogDismisser;

public final class HomeDialogPositiveActionD implements DialogButtonClickListener {
    public final HomeActivityWrapper activity;

    public HomeDialogPositiveActionD(HomeActivityWrapper homeActivityWrapper) {
        this.activity = homeActivityWrapper;
    }

    @Override
    public final void onPositiveButtonClick() {
        this.activity.logoutAlertDialog.dismiss();
    }

    @Override
    public void onNegativeButtonClick() {
        DialogDismisser.dismiss(this);
    }
}
