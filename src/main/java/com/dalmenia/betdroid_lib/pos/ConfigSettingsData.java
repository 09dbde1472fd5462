/*
 * Mutable holder for minimum stake, minimum odds and tax rate. minimumStake starts at Java's
 * default 0.0, while the other two start at Empty.ZERO_DOUBLE; each changes only through its
 * setter.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.util.Empty;

public class ConfigSettingsData
{

    private double minimumStake;

    private double minimumOdds = Empty.ZERO_DOUBLE;

    private double taxRate = Empty.ZERO_DOUBLE;

    public double getMinimumOdds()
    {
        return minimumOdds;
    }

    public double getMinimumStake()
    {
        return minimumStake;
    }

    public double getTaxRate()
    {
        return taxRate;
    }

    public void setMinimumOdds( double minimumOdds )
    {
        this.minimumOdds = minimumOdds;
    }

    public void setMinimumStake( double minimumStake )
    {
        this.minimumStake = minimumStake;
    }

    public void setTaxRate( double taxRate )
    {
        this.taxRate = taxRate;
    }
}
