/*
 * Receives wrapped client events from VelveTecListener; BeaconServiceDroid implements it and turns
 * them into RequestBeaconResp callbacks.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

public interface VelveTecUpdateseLister {
    void onVelveTecBluetoothHandling(VelveTecClientBluetoothEventArgs args);

    void onVelveTecLogUpdating(VelveTecClientLogEventArgs args);

    void onGeolocationAvailable(GeolocationAvailableEventArgs args);

    void onGeolocationFailed(GeolocationFailedEventArgs args);

    void onStopUpdatingVelveTec(VelveTecClientStopUpdatingEventArgs args);
}
