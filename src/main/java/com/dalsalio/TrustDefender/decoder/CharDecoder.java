package com.dalsalio.TrustDefender.decoder;

/**
 * Decodes strings with a single key character.
 */
public abstract class CharDecoder {

    public abstract String decode(String input, char key);
}
