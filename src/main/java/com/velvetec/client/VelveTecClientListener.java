package com.velvetec.client;

/**
 * Receives the outcome of a geolocation request.
 */
public interface VelveTecClientListener {

    void onGeolocationAvailable(String geolocationPackage);

    void onGeolocationFailed(Error error, String errorMessage);
}
