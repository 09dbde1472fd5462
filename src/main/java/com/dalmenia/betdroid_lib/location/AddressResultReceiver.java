/*
 * Receives the address-lookup reply from the address service: a result code of 0 clears the
 * address-requested flag, and the message stored under the result-data key is always logged.
 */
package com.dalmenia.betdroid_lib.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dalmenia.betdroid_lib.util.Logger;

public class AddressResultReceiver extends ResultReceiver {

    /**
     * Holds the value the creator passed in, and only a result code of 0 changes it, to false.
     */
    public boolean isAddressRequested;

    public AddressResultReceiver(Handler handler, boolean isAddressRequested) {
        super(handler);
        this.isAddressRequested = isAddressRequested;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 0) {
            isAddressRequested = false;
        }
        Logger.e(Logger.Type.DynaconInit, "gps-Location" + resultData.getString("com.norvomex.RESULT_DATA_KEY"));
    }
}
