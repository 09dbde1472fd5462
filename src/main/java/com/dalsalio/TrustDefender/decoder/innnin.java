package com.dalsalio.TrustDefender.decoder;

/** The range of supplementary (non-BMP) Unicode code points.
*<p>These objects are immutable.
*/
public final class innnin extends iiiinn {

  private static final int bqq007100710071q = Character.MIN_SUPPLEMENTARY_CODE_POINT;
  private static final int b0071q007100710071q = Character.MAX_CODE_POINT + 1;
  /**
   * The range holds 0x110000 - 0x10000 = 1048576 code points.
   */
  private static final int bq0071007100710071q = b0071q007100710071q - bqq007100710071q;

  @Override
  public boolean b00710071qq00710071 (final int codePoint) {
    return (codePoint >= bqq007100710071q) && (codePoint < b0071q007100710071q);
  }

  @Override
  public int b0071007100710071q0071(final int codePoint) {
    return codePoint - bqq007100710071q;
  }

  /**
   * {@inheritDoc}
   *
   * <p>Negative remainders are moved into the range before adding the start.
   */
  @Override
  public int bqqqq00710071(int cumulative) {
    // Example: -1 becomes 1048575 and maps to 0x10FFFF. 1048576 maps back to 0x10000.
    int relative = cumulative % bq0071007100710071q;
    if (relative < 0) {
      relative += bq0071007100710071q;
    }
    return relative + bqq007100710071q;
  }

  @Override
  public int bq0071qq00710071() {
    return bq0071007100710071q;
  }

}
