package com.velvetec.client;

/**
 * Thrown when a part the client depends on cannot be found or set up.
 */
public class DependenciesNotFoundException extends VelveTecClientException {

    public DependenciesNotFoundException(String message) {
        super(message);
    }
}
