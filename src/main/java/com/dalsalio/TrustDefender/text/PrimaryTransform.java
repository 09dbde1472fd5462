package com.dalsalio.TrustDefender.text;

/**
 * Base class for transforms keyed by one character.
 *
 */

public abstract class PrimaryTransform
{
    public abstract String decode(String coded, char seal);
}
