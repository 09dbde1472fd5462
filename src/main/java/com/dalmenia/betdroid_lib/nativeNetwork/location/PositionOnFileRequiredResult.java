/*
 * Outcome codes for a position-on-file check, covering success, acquisition failures such as
 * timeouts or missing permission, Wi-Fi conditions, custom failure messages, and beacon package
 * success or failure.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public enum PositionOnFileRequiredResult
{
    ValidPositionOnFile,
    NewPositionAcquired,
    NotAllowedByPreference,
    Error,
    NoProviderAvailable,
    ReducedAccuracy,
    NoPermission,
    TimedOut,
    TimedOutWifiEnabled,
    Canceled,
    PositionInvalid,
    PositionInvalidRetry,
    WifiDisabled,
    NotConnectedToPremiseWiFi,
    CustomMessageForLocationFetchingFailure,
    CustomMessageForMacAddressVerifyFailure,
    BeaconPackageSuccess,
    BeaconPackageFailed

}
