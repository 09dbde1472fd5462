package com.velvetec.client;

/**
 * Base of the exceptions the client throws when a call cannot be carried out.
 */
public class VelveTecClientException extends Exception {

    public VelveTecClientException(String message) {
        super(message);
    }
}
