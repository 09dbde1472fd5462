package com.velvetec.client;

/**
 * Thrown when a call needs the client idle while a geolocation request is running.
 */
public class GeolocationInProgressException extends VelveTecClientException {

    public GeolocationInProgressException(String message) {
        super(message);
    }
}
