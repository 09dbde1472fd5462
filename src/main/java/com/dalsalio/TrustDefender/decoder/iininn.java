package com.dalsalio.TrustDefender.decoder;

/**
 * Shifts each code point by the first key plus its position, minus the second key.
 *
 * <p>These objects are immutable.
 *
 */

public class iininn extends iinnnn {

  @Override
  public String bq00710071qq0071(String input, char strongKey, char weakKey) {
    int[] normalized = new int[input.length()];
    int normalizedCount = 0;
    niiinn reader = new niiinn(input);
    while (reader.b0071q00710071q0071()) {
      int codePoint = reader.bq007100710071q0071();
      iiiinn codePointRange = iiiinn.b0071qqq00710071(codePoint);
      // Only the strong key grows with position; the weak key stays fixed.
      int increment = strongKey + normalizedCount;
      int index = codePointRange.b0071007100710071q0071(codePoint);
      // Example: index 2, strong key 10, position 1, weak key 4 gives 9. A negative sum is wrapped
      // back into the range.
      int denormalized = codePointRange.bqqqq00710071(index + increment - weakKey);
      normalized[normalizedCount++] = denormalized;
    }
    return new String(normalized, 0, normalizedCount);
  }
}
