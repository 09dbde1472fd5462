package com.dalsalio.TrustDefender.decoder;

/**
 * Decoder of character strings that applies one key to each successive character in the string.
 */
public abstract class ninnnn {

  public abstract String b0071q0071qq0071(String input, char key);
}
