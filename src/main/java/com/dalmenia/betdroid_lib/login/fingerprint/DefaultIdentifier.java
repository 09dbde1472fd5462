/*
 * Wraps FingerprintManagerCompat as a Fingerprint.Identifier. Hardware presence is read once at
 * construction, enrolment is queried on demand, and startIdentify starts a scan that stopIdentify
 * can cancel. The class also extends AuthenticationCallback, and its overrides forward each event
 * to the callback saved by startIdentify. An error is held back after a cancel made through
 * stopIdentify. These overrides call the saved callback without a null check, so startIdentify
 * must run first.
 */
package com.dalmenia.betdroid_lib.login.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import logging.AppLogger;

class DefaultIdentifier extends FingerprintManagerCompat.AuthenticationCallback implements Fingerprint.Identifier {
    private final Context mContext;
    private final FingerprintManagerCompat mFingerprintManager;
    /**
     * Captured once in the constructor, so a later change in hardware state is not reflected.
     */
    private final boolean isEnabled;
    private boolean mSelfCancelled;
    private CancellationSignal mCancellationSignal;
    private FingerprintManagerCompat.AuthenticationCallback mCurrentCallback;


    public DefaultIdentifier(Context context) {
        this.mContext = context;
        this.mFingerprintManager = FingerprintManagerCompat.from(context);
        isEnabled = FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    @Override
    public boolean hasEnrolledFingerprint() {
        // An exception from the manager is logged and treated as having no enrolled fingerprints.
        try {
            return FingerprintManagerCompat.from(mContext).hasEnrolledFingerprints();
        } catch(Exception exception) {
            AppLogger.logException(exception);
            return false;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        // stopIdentify sets mSelfCancelled, so the error caused by our own cancel is not passed
        // on.
        if(!mSelfCancelled) {
            mCurrentCallback.onAuthenticationError(errMsgId, errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        mCurrentCallback.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        mCurrentCallback.onAuthenticationHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        mCurrentCallback.onAuthenticationSucceeded(result);
    }

    @Override
    public void showSettings() {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        // NEW_TASK is needed because mContext can be a non-activity context, such as the
        // application object passed in by Fingerprint.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startIdentify(FingerprintManagerCompat.AuthenticationCallback callback) {

        try {
            mCurrentCallback = callback;
            // Each scan gets a fresh signal. Resetting mSelfCancelled lets errors from this scan
            // reach the callback again.
            mCancellationSignal = new CancellationSignal();
            mSelfCancelled = false;
            // The crypto object is null and the flags are 0. An exception while starting is
            // printed and swallowed, so the caller gets no error callback.
            mFingerprintManager.authenticate(null, 0, mCancellationSignal, mCurrentCallback, null);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void stopIdentify() {
        // The guard makes a second stop, or a stop before any start, do nothing; clearing the
        // field afterwards keeps it working.
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }
}
