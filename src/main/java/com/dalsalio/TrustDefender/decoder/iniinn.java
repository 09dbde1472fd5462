package com.dalsalio.TrustDefender.decoder;

/**
 * Shifts each code point by the first key plus its position plus the second key.
 *
 * <p>These objects are immutable.
 *
 */

public class iniinn extends iinnnn {

  @Override
  public String bq00710071qq0071(String input, char strongKey, char weakKey) {
    int[] normalized = new int[input.length()];
    int normalizedCount = 0;
    niiinn reader = new niiinn(input);
    while (reader.b0071q00710071q0071()) {
      int codePoint = reader.bq007100710071q0071();
      iiiinn codePointRange = iiiinn.b0071qqq00710071(codePoint);
      // Example: index 2, keys 10 and 4, position 1 gives 17, which the range then wraps.
      int denormalized = codePointRange.bqqqq00710071(codePointRange.b0071007100710071q0071(codePoint) + strongKey + normalizedCount + weakKey);
      normalized[normalizedCount++] = denormalized;
    }
    return new String(normalized, 0, normalizedCount);
  }
}
