package com.dalsalio.TrustDefender.decoder;

/** A decoder where the key is subtracted twice, together with the position, from each successive code point.
 * <p>These objects are immutable.
 */
public class ininnn extends ninnnn {

  @Override
  public String b0071q0071qq0071 (final String input, final char key) {
    final int[] normalized = new int[input.length()];
    int normalizedCount = 0;
    final niiinn reader = new niiinn(input);
    while (reader.b0071q00710071q0071()) {
      int codePoint = reader.bq007100710071q0071();
      iiiinn codePointRange = iiiinn.b0071qqq00710071(codePoint);
      // Example: index 20, key 3, position 2 gives 12. A negative result is wrapped to the top of
      // the range.
      int denormalized = codePointRange.bqqqq00710071 (
        codePointRange.b0071007100710071q0071(codePoint)
          -key - key - normalizedCount);
      normalized[normalizedCount++] = denormalized;
    }
    return new String (normalized, 0, normalizedCount);
  }

}
