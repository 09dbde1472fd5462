package com.dalsalio.TrustDefender.text;

// Base class for decoders using a character key.
public abstract class CharKeyDecoder {

    public abstract String decode(String encoded, char keyByte);
}
