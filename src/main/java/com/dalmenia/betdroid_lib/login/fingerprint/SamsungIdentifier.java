/*
 * Adapts the Samsung Pass SDK to Fingerprint.Identifier, turning SDK identify results into
 * FingerprintManagerCompat callbacks. The constructor initializes Spass and creates
 * SpassFingerprint only when the feature reports enabled, and later calls check it for null.
 * startIdentify stores the callback and starts a request. onFinished then classifies each result,
 * and onCompleted either restarts identification after 100 ms or reports an error. onReadyIdentify
 * marks a pending request: it blocks double starts and lets stopIdentify suppress retries and
 * error reports.
 */
package com.dalmenia.betdroid_lib.login.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.Logger;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.samsung.android.sdk.pass.SpassInvalidStateException;

class SamsungIdentifier implements Fingerprint.Identifier {
    private final Spass mSpass;
    private final Context mContext;
    private boolean isFingerprintFeatureEnabled;
    private SpassFingerprint mSpassFingerprint;
    private final Handler mHandler;
    private FingerprintManagerCompat.AuthenticationCallback mCallback;
    private boolean onReadyIdentify;
    private boolean needRetryIdentify;

    private boolean success;

    private SpassFingerprint.IdentifyListener mIdentifyListener = new SpassFingerprint.IdentifyListener() {
        @Override
        public void onFinished(int eventStatus) {
            // Each result first assumes a retry. Status 0 reports success and stops, and 51 stops
            // without success, so onCompleted reports an error. Statuses 4 and 8 retry silently,
            // 12 shows the SDK's poor-quality guide and retries, and any other status shows the
            // not-recognized text and retries.
            needRetryIdentify = true;
            switch (eventStatus) {
                case 0:
                    mCallback.onAuthenticationSucceeded(null);
                    needRetryIdentify = false;
                    success = true;
                    break;
                case 51:
                    needRetryIdentify = false;
                    break;
                case 8:
                case 4:
                    break;
                case 12:
                    mCallback.onAuthenticationHelp(FingerprintIdentifierDialogFragment.ERROR_CANCELLED_BY_USER,
                            mSpassFingerprint.getGuideForPoorQuality());
                    break;
                default:
                    mCallback.onAuthenticationHelp(FingerprintIdentifierDialogFragment.ERROR_CANCELLED_BY_USER,
                            mContext.getString(R.string.fingerprint_not_recognized));
                    break;
            }
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onCompleted() {
            // The library calls onCompleted after onFinished, so the retry decision made there is
            // acted on here. A request that stopIdentify ended (it clears onReadyIdentify first)
            // is neither retried nor reported.
            boolean stopped = !onReadyIdentify;
            onReadyIdentify = false;
            if (needRetryIdentify && !stopped) {
                needRetryIdentify = false;

                // restart identification after a short delay
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startIdentify();
                    }
                }, 100);
            } else {
                if (!success && !stopped) {
                    mCallback.onAuthenticationError(FingerprintIdentifierDialogFragment.ERROR_CANCELLED_BY_USER,
                        mContext.getString(R.string.fingerprint_not_recognized));
                }
            }
            // Clearing success after each completion means a later request cannot inherit an
            // earlier match.
            success = false;
        }
    };

    public SamsungIdentifier(Context context) {
        mContext = context;
        mSpass = new Spass();
        mHandler = new Handler(Looper.getMainLooper());
        // Any initialization failure is swallowed and leaves the feature disabled with
        // mSpassFingerprint null, so isEnabled and hasEnrolledFingerprint both return false.
        try {
            mSpass.initialize(mContext);
            isFingerprintFeatureEnabled = mSpass.isFeatureEnabled(0);
        } catch (Exception ignored) {
        }

        if (isFingerprintFeatureEnabled) {
            mSpassFingerprint = new SpassFingerprint(mContext);
        }
    }

    @Override
    public boolean isEnabled() {
        return isFingerprintFeatureEnabled;
    }

    @Override
    public boolean hasEnrolledFingerprint() {
        try {
            return mSpassFingerprint != null && isEnabled() && mSpassFingerprint.hasRegisteredFingerprint();
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    @Override
    public void showSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // The new-task flag lets the settings screen start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startIdentify(FingerprintManagerCompat.AuthenticationCallback callback) {
        // The callback is kept so that retries started from onCompleted report to the same
        // receiver.
        mCallback = callback;
        startIdentify();
    }

    @Override
    public void stopIdentify() {
        // stopIdentify does nothing unless a request is pending. Clearing onReadyIdentify also
        // stops a retry or an error report when the cancelled request completes.
        if (!onReadyIdentify) {
            Logger.e(Logger.Type.Autologin,
                "SamsungIddentifier.stopIdentify() \"Please request Identify first\"");
            return;
        }
        try {
            if (mSpassFingerprint != null) {
                mSpassFingerprint.cancelIdentify();
            }
        } catch (IllegalStateException ise) {
            Logger.e(ise);
        }
        onReadyIdentify = false;
        needRetryIdentify = false;
    }

    private void startIdentify() {
        if (onReadyIdentify) {
            Logger.e(Logger.Type.Autologin,
                "SamsungIddentifier.startIdentify() \"The previous request is remained. Please finished or cancel first\"");
            return;
        }

        try {
            // Set before calling the SDK so that a repeated call is rejected. Both catch branches
            // clear it so that a failed start does not block later ones.
            onReadyIdentify = true;
            if (null != mSpassFingerprint) {
                mSpassFingerprint.startIdentify(mIdentifyListener);
            }
        } catch (SpassInvalidStateException ise) {
            onReadyIdentify = false;
            // Only exceptions of type 1 are logged; any other type is dropped silently.
            if (ise.getType() == 1) {
                Logger.e(ise);
            }
        } catch (IllegalStateException ise) {
            onReadyIdentify = false;
        }
    }
}
