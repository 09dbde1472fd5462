package com.dalsalio.TrustDefender.decoder;

/**
 * Decoder of character strings that applies two keys to each successive character in the string.
 */
public abstract class ooollo {

    public abstract String bx0078x007800780078(String input, char key, char secondKey);
}
