package com.velvetec.client;

/**
 * Thrown when a permission the client needs is not granted.
 */
public class PermissionNotGrantedException extends VelveTecClientException {

    public PermissionNotGrantedException(String message) {
        super(message);
    }
}
