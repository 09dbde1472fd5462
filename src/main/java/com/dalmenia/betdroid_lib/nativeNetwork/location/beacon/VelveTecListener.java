/*
 * Adapts the VelveTec client's listener interfaces to one VelveTecUpdateseLister. Each forwarded
 * callback wraps its arguments in an event-args object, stores it in the matching public field as
 * the latest event of that kind, then passes it to the target within the same call. The
 * location-services-disabled and Bluetooth-permission callbacks are not forwarded.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

import com.velvetec.client.VelveTecClientBluetoothListener;
import com.velvetec.client.VelveTecClientDeviceConfigListener;
import com.velvetec.client.VelveTecClientListener;
import com.velvetec.client.VelveTecClientLogListener;
import com.velvetec.client.VelveTecClientStopUpdatingListener;
import com.velvetec.client.IVelveTecClient;

import java.util.Set;

public class VelveTecListener implements VelveTecClientListener, VelveTecClientDeviceConfigListener, VelveTecClientBluetoothListener, VelveTecClientLogListener, VelveTecClientStopUpdatingListener {
    /**
     * Set once by the constructor; every forwarded event goes to it.
     */
    private VelveTecUpdateseLister velveTecUpdateseLister;

    /**
     * Each field keeps only the most recent event of its kind and is null until that event first
     * arrives; nothing here clears them.
     */
    public GeolocationAvailableEventArgs GeolocationAvailable;
    public GeolocationFailedEventArgs GeolocationFailed;
    public VelveTecClientStopUpdatingEventArgs StopUpdatingVelveTec;
    public VelveTecClientBluetoothEventArgs VelveTecBluetoothHandling;
    public VelveTecClientLogEventArgs VelveTecLogUpdating;

    public VelveTecListener(VelveTecUpdateseLister velveTecUpdateseLister) {
        this.velveTecUpdateseLister = velveTecUpdateseLister;
    }

    @Override
    public void onStopUpdating(com.velvetec.client.Error errorCode, String errorMessage) {
        VelveTecClientStopUpdatingEventArgs eventArgs = new VelveTecClientStopUpdatingEventArgs(errorCode, errorMessage);
        this.StopUpdatingVelveTec = eventArgs;
        velveTecUpdateseLister.onStopUpdatingVelveTec(eventArgs);
    }

    @Override
    public void onGeolocationAvailable(String geolocationPackage) {
        GeolocationAvailableEventArgs args = new GeolocationAvailableEventArgs(geolocationPackage);
        this.GeolocationAvailable = args;
        velveTecUpdateseLister.onGeolocationAvailable(args);
    }

    @Override
    public void onGeolocationFailed(com.velvetec.client.Error errorCode, String errorMessage) {
        GeolocationFailedEventArgs args = new GeolocationFailedEventArgs(errorCode, errorMessage);
        this.GeolocationFailed = args;
        velveTecUpdateseLister.onGeolocationFailed(args);
    }

    @Override
    public boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> locationServices) {
        return false;
    }

    @Override
    public void onBluetoothDisable(String errorMessage) {
        VelveTecClientBluetoothEventArgs args = new VelveTecClientBluetoothEventArgs(errorMessage);
        this.VelveTecBluetoothHandling = args;
        velveTecUpdateseLister.onVelveTecBluetoothHandling(args);
    }

    @Override
    public void onBluetoothPermissionNotGranted(String errorMessage) {

    }

    @Override
    public void onLogUpdated(VelveTecClientLogListener.LogLevel logLevel, String logMessage) {
        VelveTecClientLogEventArgs args = new VelveTecClientLogEventArgs(logLevel, logMessage);
        this.VelveTecLogUpdating = args;
        velveTecUpdateseLister.onVelveTecLogUpdating(args);
    }

}
