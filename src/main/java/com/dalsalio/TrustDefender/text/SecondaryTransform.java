package com.dalsalio.TrustDefender.text;

/**
 * Base class for transforms keyed by two characters.
 *
 */

public abstract class SecondaryTransform
{
    public abstract String transformPair (String coded, char seal, char factor);
}
