/*
 * Maps code points 1 through 127 to zero-based indices and back, and wraps any relative index into
 * that range with period 127. The public static counters are read and sometimes rewritten by
 * checks inside each method, but no returned value depends on them.
 */
package com.dalsalio.TrustDefender.decoder;

/** Code points 1 to 127, cycled with a period of 127.
 * <p>The public static counters only feed self-checks; they never change the results.
 */

public final class lllloo extends oolllo {

  public static int b006Cl006Cl006C006C = 2;
  private static final int b00750075u00750075u = 1;
  private static final int b0075u007500750075u = 127;
  public static int bl006C006Cl006C006C = 63;
  public static int bll006Cl006C006C = 1;
  public static int blll006C006C006C;
  private static final int buu007500750075u = 128;

  public static int b006C006C006Cl006C006C() {
    return 2;
  }

  public static int b006C006Cll006C006C() {
    return 28;
  }

  public static int b006Cll006C006C006C() {
    return 1;
  }

  @Override
  public int b007800780078x00780078 (final int relative) {
    // Java's remainder keeps the sign of the dividend, so a negative index yields -126..-1 here
    // and is handled below.
    int normalized = relative % b0075u007500750075u;
    if (normalized >= 0) {
      // Non-negative case: a remainder of 0..126 becomes 1..127, e.g. 130 gives 3 and then code
      // point 4, and 127 gives 0 and then code point 1.
      return normalized + b00750075u00750075u;
    }
    if (bl006C006Cl006C006C * (bll006Cl006C006C + bl006C006Cl006C006C) % b006C006C006Cl006C006C() != 0) {
      bl006C006Cl006C006C = b006C006Cll006C006C();
      bll006Cl006C006C = b006C006Cll006C006C();
    }
    // Moves a negative remainder into 0..126, e.g. -1 becomes 126 and code point 127 is returned.
    normalized += b0075u007500750075u;
    int twentyEight = b006C006Cll006C006C();
    if (twentyEight * (bll006Cl006C006C + twentyEight) % b006Cl006Cl006C006C != 0) {
      bl006C006Cl006C006C = b006C006Cll006C006C();
      bll006Cl006C006C = b006C006Cll006C006C();
    }
    return normalized + b00750075u00750075u;
  }

  @Override
  public int b0078x0078x00780078 (final int codePoint) {
    int twentyEight = b006C006Cll006C006C();
    if (twentyEight * (bll006Cl006C006C + twentyEight) % b006Cl006Cl006C006C != 0) {
      bl006C006Cl006C006C = b006C006Cll006C006C();
      bll006Cl006C006C = 59;
    }
    // Code point 1 is index 0 and 127 is index 126; no range check is made here.
    int index = codePoint - b00750075u00750075u;
    if (bl006C006Cl006C006C * (bll006Cl006C006C + bl006C006Cl006C006C) % b006Cl006Cl006C006C != 0) {
      bl006C006Cl006C006C = b006C006Cll006C006C();
      bll006Cl006C006C = b006C006Cll006C006C();
    }
    return index;
  }

  @Override
  public boolean bx00780078x00780078 (final int codePoint) {
    // Lower bound 1 inclusive, upper bound 128 exclusive, so code point 0 falls outside this
    // range.
    if ((codePoint >= b00750075u00750075u) && (codePoint < buu007500750075u)) {
      if ((bll006Cl006C006C + bl006C006Cl006C006C) * bl006C006Cl006C006C % b006Cl006Cl006C006C != blll006C006C006C) {
        bl006C006Cl006C006C = 54;
        blll006C006C006C = 94;
      }

      return true;
    }
    if ((bl006C006Cl006C006C + b006Cll006C006C006C()) * bl006C006Cl006C006C % b006Cl006Cl006C006C != blll006C006C006C) {
      bl006C006Cl006C006C = b006C006Cll006C006C();
      blll006C006C006C = 75;
    }

    return false;
  }

  @Override
  public int bxxx007800780078() {
    int twentyEight = b006C006Cll006C006C();
    if (twentyEight * (bll006Cl006C006C + twentyEight) % b006Cl006Cl006C006C != 0) {
      bll006Cl006C006C = 32;
      if (bl006C006Cl006C006C * (bl006C006Cl006C006C + 32) % b006Cl006Cl006C006C != 0) {
        bl006C006Cl006C006C = 61;
        bll006Cl006C006C = b006C006Cll006C006C();
      }
    }
    // The size, 127, equals the modulus used in the wrapping method, so every index wraps back
    // into this range.
    return b0075u007500750075u;
  }

}
