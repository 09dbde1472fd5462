// Stand-in for Samsung Pass (com.samsung.android.sdk.pass, not served): a device without a fingerprint sensor.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {

    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFingerprint() {
        return false;
    }

    public void startIdentify(IdentifyListener listener) {
        throw new IllegalStateException("Fingerprint feature is not present");
    }

    public void cancelIdentify() {
    }

    public String getGuideForPoorQuality() {
        return "";
    }
}
