package com.velvetec.client;

/**
 * Thrown when a geolocation is requested before a device config listener is set.
 */
public class ClientDeviceConfigListenerNotFoundException extends VelveTecClientException {

    public ClientDeviceConfigListenerNotFoundException(String message) {
        super(message);
    }
}
