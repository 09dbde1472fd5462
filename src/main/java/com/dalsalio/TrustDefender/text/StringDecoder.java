package com.dalsalio.TrustDefender.text;

// A decoder transforms an encoded string using a character key argument.
public abstract class StringDecoder {

    public abstract String decode(String encoded, char key);
}
