package com.dalsalio.TrustDefender.decoder;

/** A category of code points that decoded characters cycle through.
 */
public abstract class oolllo {

  public abstract int b007800780078x00780078(int relative);

  public abstract int b0078x0078x00780078(int codePoint);

  public abstract boolean bx00780078x00780078(int codePoint);

  public abstract int bxxx007800780078();
}
