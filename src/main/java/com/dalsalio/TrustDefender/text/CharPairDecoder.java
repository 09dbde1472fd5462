package com.dalsalio.TrustDefender.text;

// Base class for decoders using two character keys.
public abstract class CharPairDecoder {

    public abstract String transformPair(String encoded, char b, char length);
}
