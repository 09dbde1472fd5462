package com.velvetec.client;

/**
 * Thrown when there is no network connection.
 */
public class NetworkConnectionException extends VelveTecClientException {

    public NetworkConnectionException(String message) {
        super(message);
    }
}
