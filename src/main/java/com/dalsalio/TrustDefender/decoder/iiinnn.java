/*
 * Decodes a string by moving each code point within its own range by the key plus its zero-based
 * position, wrapping past the range end.
 */
package com.dalsalio.TrustDefender.decoder;

/**
 * A forward shift decoder with a single shift value.
 *
 * <p>These objects are immutable.
 *
 */

public class iiinnn extends ninnnn {

  @Override
  public String b0071q0071qq0071(String input, char key) {
    // The array is sized by UTF-16 length, which is at least the code point count, so surrogate
    // pairs leave trailing slots that the String constructor skips.
    int[] normalized = new int[input.length()];
    int normalizedCount = 0;
    niiinn reader = new niiinn(input);
    while (reader.b0071q00710071q0071()) {
      int codePoint = reader.bq007100710071q0071();
      iiiinn codePointRange = iiiinn.b0071qqq00710071(codePoint);
      int denormalized = codePointRange.bqqqq00710071(codePointRange.b0071007100710071q0071(codePoint) + key + normalizedCount);
      normalized[normalizedCount++] = denormalized;
    }
    return new String(normalized, 0, normalizedCount);
  }
}
