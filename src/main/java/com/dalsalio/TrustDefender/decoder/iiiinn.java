package com.dalsalio.TrustDefender.decoder;

/** A range of code points that decoded characters cycle through.
 * <p>These objects are immutable.
 */
public abstract class iiiinn {

  /** For code points with none of the bits 0xf800 or 0x0780 set, except code point 0.
   */
  public static final iiiinn bq00710071q0071q = new ninnin();

  /** For code point 0 and code points with any of the bits 0x0780 but none of 0xf800 set.
   */
  public static final iiiinn b007100710071q0071q = new nnnnin();

  /** For code points with any of the bits 0xf800 set.
   */
  public static final iiiinn bqqq00710071q = new iinnin();

  /**
   * True when the code point lies inside this range.
   */
  public abstract boolean b00710071qq00710071(int codePoint);

  /** Convert to a relative index within range where start of the range is at index 0.
   *
   * @param codePoint Valid code point within the range.
   * @return Relative position of the code point within the range.
   */
  public abstract int b0071007100710071q0071(int codePoint);

  /** Maps a relative index into a code point within range using cyclical wrapping.
   *
   * @param relativeCodePoint index of the code point within the range, possibly outside of it.
   * @return The code point that maps to the specified index.
   */
  public abstract int bqqqq00710071(int relativeCodePoint);

  /**
   * @return The number of code points in this range.
   */
  public abstract int bq0071qq00710071();

  /** Return the code point range to which the specified code point belongs.
   *
   * @param codePoint The code point to test.
   * @return The matching range.
   */
  public static iiiinn b0071qqq00710071 (int codePoint) {
    iiiinn result;
    // Zero is tested first so it joins the range for bits 0x0780, not the one for small values.
    // Only bits below 0x10000 are tested. For example, 0x41 matches neither mask and gets the
    // first range, 0x800 gets the third, and 0x10000 also falls to the first.
    if (codePoint == 0) {
      result = b007100710071q0071q;
    } else if ((codePoint & 0xf800) != 0) {
      result = bqqq00710071q;
    } else if ((codePoint & 0x0780) != 0) {
      result = b007100710071q0071q;
    } else {
      result = bq00710071q0071q;
    }
    return result;
  }
}
