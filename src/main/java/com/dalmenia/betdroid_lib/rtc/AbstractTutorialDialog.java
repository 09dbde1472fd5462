package com.dalmenia.betdroid_lib.rtc;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Base class for all tutorial (learn us) dialogs.
 * Takes care on cancel the dialog by time out
 * and allows close it by pressing BACK button on a device.
 **/
abstract class AbstractTutorialDialog extends AbstractCommunicatorDialog {

    /**
     * Delay in milliseconds between the window showing and the listener being told.
     */
    private static final long INACTION_TIME = 500;

    private final Runnable mOpenTask = new Runnable() {

        @Override
        public void run() {
            // If the fragment is resumed but no longer visible, the tutorial is dropped instead of
            // shown.
            if (isVisible() && isResumed()) {
                getCommunicationListener().onShow(mHomeActivity, AbstractTutorialDialog.this);
            } else if (isResumed()) {
                cancel();
            }
        }

    };

    public AbstractTutorialDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sets the cancelable property prior to be applied
        setCancelable(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A pending open notification must not run after the fragment has stopped.
        mHomeActivity.getTaskHandler().removeCallbacks(mOpenTask);
    }

    @Override
    public void open() {
        // prevents dialog window from canceling
        setCancelable(false);
        super.open();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // after a short delay the listener is notified if the dialog is still visible,
        // otherwise the dialog is cancelled
        mHomeActivity.getTaskHandler().postDelayed(mOpenTask, INACTION_TIME);
    }

}
