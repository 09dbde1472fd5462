package com.dalsalio.TrustDefender.decoder;

/** Code points from 0x800 (inclusive) to 0x10000 (exclusive).
* <p>These objects are immutable.
*/
public final class iinnin extends iiiinn {

  private static final int b00710071qqq0071 = 65536;
  private static final int bq0071qqq0071 = 2048;
  /**
   * The range holds 65536 - 2048 = 63488 code points, surrogates included.
   */
  private static final int bqq0071qq0071 = b00710071qqq0071 - bq0071qqq0071;

  @Override
  public boolean b00710071qq00710071 (final int codePoint) {
    return (codePoint >= bq0071qqq0071) && (codePoint < b00710071qqq0071);
  }

  @Override
  public int b0071007100710071q0071(final int codePoint) {
    return codePoint - bq0071qqq0071;
  }

  /**
   * {@inheritDoc}
   *
   * <p>Uses a floor modulus so that negative input wraps into the range.
   */
  @Override
  public int bqqqq00710071(int cumulative) {
    // Example: -1 wraps to 63487, giving 0x800 + 63487 = 65535.
    int position = bqq0071q00710071(cumulative, bqq0071qq0071);
    int result = bq0071qqq0071;
    // The position is never negative after the floor modulus, so this test only skips adding zero.
    if (position > 0) {
      result += position;
    }
    return result;
  }

  @Override
  public int bq0071qq00710071() {
    return bqq0071qq0071;
  }

  /** Return the floor modulus of x and y rather than the remainder rounded toward 0.
   */
  private static int bqq0071q00710071(int x, int y) {
    int localValue = x % y;
    if (localValue < 0) {
      localValue += y;
    }
    return localValue;
  }

}
