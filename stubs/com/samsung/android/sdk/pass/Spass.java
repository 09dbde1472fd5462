// Stand-in for Samsung Pass (com.samsung.android.sdk.pass, not served): a device without the fingerprint feature.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class Spass {

    public void initialize(Context context) {
    }

    /** No Samsung Pass feature is present on this device. */
    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
