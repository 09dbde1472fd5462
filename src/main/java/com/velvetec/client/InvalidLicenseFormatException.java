package com.velvetec.client;

/**
 * Thrown when the given license is not in license form.
 */
public class InvalidLicenseFormatException extends VelveTecClientException {

    public InvalidLicenseFormatException(String message) {
        super(message);
    }
}
