package com.dalsalio.TrustDefender.decoder;

/**
 *  Simple decoder of character strings that applies two keys to each successive character in the string.
 *
 */

public abstract class iinnnn {

  /**
   * Decodes the input with the two keys.
   * @param input The encoded text.
   * @param strongKey Key combined with the position of each code point.
   * @param weakKey Key applied unchanged to each code point.
   * @return The decoded text.
   */
  public abstract String bq00710071qq0071(String input, char strongKey, char weakKey);
}
