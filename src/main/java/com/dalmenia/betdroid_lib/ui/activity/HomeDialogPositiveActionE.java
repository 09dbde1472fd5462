/*
 * Dialog button handler bound to one home activity wrapper. The positive button runs the shared
 * location permission check and request against that activity, and the negative button passes this
 * handler to DialogDismisser.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.DialogDismisser;
import com.dalmenia.betdroid_lib.util.Utility;

public final class HomeDialogPositiveActionE implements DialogButtonClickListener {
    public final HomeActivityWrapper activity;

    public HomeDialogPositiveActionE(HomeActivityWrapper homeActivityWrapper) {
        this.activity = homeActivityWrapper;
    }

    @Override
    public final void onPositiveButtonClick() {
        Utility.checkAndRequestLocationPermission(this.activity);
    }

    @Override
    public void onNegativeButtonClick() {
        DialogDismisser.dismiss(this);
    }
}
