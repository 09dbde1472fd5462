/*
 * Mutable account balance: an amount and a currency set at construction, plus an owed amount that
 * starts at 0 and changes only through setOwedAmount. Both string forms format the amount with the
 * UiHelper formatter.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.util.UiHelper;

public class Balance
{
    private double mAmount;

    private String mCurrency;

    private double mOwedAmount = 0;

    public Balance( double amount, String currency )
    {
        super();
        mAmount = amount;
        mCurrency = currency;
    }

    public double getAmount()
    {
        return mAmount;
    }

    public String getCurrency()
    {
        return mCurrency;
    }

    public double getOwedAmount()
    {
        return mOwedAmount;
    }

    public void setAmount( double amount )
    {
        mAmount = amount;
    }

    public void setCurrency( String currency )
    {
        mCurrency = currency;
    }

    public void setOwedAmount( double mOwedAmount )
    {
        this.mOwedAmount = mOwedAmount;
    }

    public String toAmountString()
    {
        return UiHelper.doubleToStringFormatter().format( getAmount() );
    }

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Adds a space and the currency to the same formatted amount that toAmountString returns;
        // a null currency prints as "null" through Java string concatenation.
        return UiHelper.doubleToStringFormatter().format( getAmount() ) + " " + mCurrency;
    }
}
