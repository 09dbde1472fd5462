package com.velvetec.client;

/**
 * Thrown when a call needs the client idle while it is updating the location.
 */
public class IsUpdatingLocationException extends VelveTecClientException {

    public IsUpdatingLocationException(String message) {
        super(message);
    }
}
