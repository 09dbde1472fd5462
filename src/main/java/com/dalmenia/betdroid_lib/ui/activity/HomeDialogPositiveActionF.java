/*
 * Dialog button handler bound to one home activity wrapper. The positive button sends the user to
 * that activity's location permission settings, and the negative button passes this handler to
 * DialogDismisser.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.DialogDismisser;

public final class HomeDialogPositiveActionF implements DialogButtonClickListener {
    public final HomeActivityWrapper activity;

    public HomeDialogPositiveActionF(HomeActivityWrapper homeActivityWrapper) {
        this.activity = homeActivityWrapper;
    }

    @Override
    public final void onPositiveButtonClick() {
        this.activity.gotoLocationPermissionSettings();
    }

    @Override
    public void onNegativeButtonClick() {
        DialogDismisser.dismiss(this);
    }
}
