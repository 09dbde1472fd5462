/*
 * Reacts to location-provider change broadcasts by showing or dismissing two dialogs handed in by
 * the activity that registers it. When location services are off, the enable-location dialog is
 * shown if it is not already up. When they are on, that dialog and the permission dialog are each
 * dismissed if showing.
 */
package com.dalmenia.betdroid_lib.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmenia.betdroid_lib.ui.ActivityHelper;

public class GpsLocationReceiver extends BroadcastReceiver {

    private Activity mActivity;
    private AlertDialog mAlertDialog;
    private AlertDialog locationPermDialog;


    public GpsLocationReceiver(Activity mActivity, AlertDialog mAlertDialog, AlertDialog locationPermDialog) {
        this.mActivity = mActivity;
        this.mAlertDialog = mAlertDialog;
        this.locationPermDialog = locationPermDialog;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // matches() tests the whole action string as a regular expression, so any other broadcast
        // this receiver gets is ignored.
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
            // Make an action or refresh an already managed state.
            if(!ActivityHelper.isLocationServiceEnabled(mActivity))
                if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                    ActivityHelper.showWithCheck(mAlertDialog);
                    // Returning here skips the enabled check, which could only be false at this
                    // point.
                    return;
                }
            if(ActivityHelper.isLocationServiceEnabled(mActivity)){
                if(locationPermDialog != null && locationPermDialog.isShowing()){
                    locationPermDialog.dismiss();
                }
                if(mAlertDialog != null && mAlertDialog.isShowing()){
                    mAlertDialog.dismiss();
                }
            }
        }
    }
}
