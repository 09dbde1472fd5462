/*
 * Lists the outcomes a position request can report, carried by PositionRequiredResponse; a new
 * value also needs a case in its getPositionOnFileRequiredResult switch, or it maps to Error.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

/**
 * Outcomes of a position request. PositionOnFileRequiredResult mirrors every value.
 */
public enum PositionRequiredResult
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
    WifiDisabled,
    NotConnectedToPremiseWiFi,
    CustomMessageForLocationFetchingFailure,
    CustomMessageForMacAddressVerifyFailure,
    PositionInvalidRetry,
    PositionInvalid
}
