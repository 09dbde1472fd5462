package com.dalsalio.TrustDefender.decoder;

/**
 * A decoder where the key code unit is added three times for each successive character.
 *
 * <p>These objects are immutable.
 *
 */
public class inninn extends ninnnn {

  @Override
  public String b0071q0071qq0071(final String input, final char key) {
    final int[] normalized = new int[input.length()];
    int normalizedCount = 0;
    final niiinn reader = new niiinn(input);
    while (reader.b0071q00710071q0071()) {
      int codePoint = reader.bq007100710071q0071();
      iiiinn codePointRange = iiiinn.b0071qqq00710071(codePoint);
      // Example: key 5, index 1, position 0 gives 16. Large sums are wrapped by the range.
      int denormalized = codePointRange.bqqqq00710071(codePointRange.b0071007100710071q0071(codePoint) + key + key + key + normalizedCount);
      normalized[normalizedCount++] = denormalized;
    }
    return new String(normalized, 0, normalizedCount);
  }

}
