/*
 * Lazily created singleton that picks between the default and Samsung fingerprint identifiers and
 * decides whether biometric login can be offered. isEnabled combines the OS level, the user's
 * touch-ID preference, an available identifier and enrolment. Enrolment counts if either
 * identifier reports it or if the AndroidX BiometricManager accepts weak biometrics.
 */
package com.dalmenia.betdroid_lib.login.fingerprint;

import android.os.Build;

import androidx.biometric.BiometricManager;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;

import logging.AppLogger;

public class Fingerprint {

    private DefaultIdentifier mDefaultIdentifier;
    private SamsungIdentifier mSamsungIdentifier;

    private Fingerprint(BetdroidApplication context) {
        mDefaultIdentifier = new DefaultIdentifier(context);
        mSamsungIdentifier = new SamsungIdentifier(context);
    }

    private static Fingerprint instance;
    /**
     * Not synchronized. It is built from the application object on the first call and reused
     * afterwards.
     */
    public static Fingerprint instance() {
        if (instance == null) instance = new Fingerprint(BetdroidApplication.instance());
        return instance;
    }

    public boolean canAuthenticate() {
        BiometricManager biometricManager = BiometricManager.from(BetdroidApplication.instance());
        // Only BIOMETRIC_SUCCESS returns true. Every other status returns false, including codes
        // not listed here, which fall to default.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                AppLogger.d("MY_APP_TAG", "App can authenticate using biometrics.");
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                AppLogger.d("MY_APP_TAG", "No biometric features available on this device.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                AppLogger.d("MY_APP_TAG", "Biometric features are currently unavailable.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                AppLogger.d("MY_APP_TAG", "BIOMETRIC_ERROR_NONE_ENROLLED");
                return false;
            default:
                return false;
        }
    }

    public boolean isEnabled(){
        // The checks short-circuit in order, so below Android M no identifier or enrolment query
        // is made.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Prefs.isEnableTouchID(BetdroidApplication.instance())
                && (getCurrentIdentifier() != null)
                && hasEnrolledFingerprints();
    }

    public Identifier getCurrentIdentifier() {
        // The default identifier is chosen when its hardware is detected, with Samsung as the
        // fallback and null when neither is enabled.
        return mDefaultIdentifier.isEnabled() ? mDefaultIdentifier : mSamsungIdentifier.isEnabled() ? mSamsungIdentifier : null;
    }

    public boolean hasEnrolledFingerprints() {
        // Any one source is enough. A device where the fingerprint APIs report nothing still
        // qualifies if BiometricManager accepts weak biometrics.
        return (mDefaultIdentifier.hasEnrolledFingerprint() || mSamsungIdentifier.hasEnrolledFingerprint() || canAuthenticate());
    }

    public void showSettings() {
        // Throws NullPointerException when no identifier is enabled, so check getCurrentIdentifier
        // or isEnabled first.
        getCurrentIdentifier().showSettings();
    }

    /**
     * Contract for a fingerprint backend: startIdentify begins a scan that reports to the given
     * callback, and stopIdentify cancels it.
     */
    public interface Identifier {
        boolean isEnabled();

        boolean hasEnrolledFingerprint();

        void showSettings();

        void startIdentify(FingerprintManagerCompat.AuthenticationCallback callback);

        void stopIdentify();
    }


}
