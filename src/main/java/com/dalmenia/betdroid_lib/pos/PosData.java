/*
 * Mutable post-login data extending Info: a balance, bonus and free-spin counts, and a
 * quick-deposit flag. The counts are Integer so null can mark a missing value;
 * MyFreeSpins.onDataLoaded treats a null free-spins count as 0.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.data.info.Info;

public class PosData extends Info
{
    private Balance balance;

    private Integer myBonusesCount;

    private Integer myFreeSpinsCount;

    /**
     * Defaults to false until setQuickDepositEnabled runs.
     */
    private boolean isQuickDepositEnabled;

    public Balance getBalance()
    {
        return balance;
    }

    public Integer getMyBonusesCount()
    {
        return myBonusesCount;
    }

    public Integer getMyFreeSpinsCount()
    {
        return myFreeSpinsCount;
    }

    public boolean isQuickDepositEnabled()
    {
        return isQuickDepositEnabled;
    }

    public void setBalance( Balance balance )
    {
        this.balance = balance;
    }

    public void setMyBonusesCount( Integer myBonusesCount )
    {
        this.myBonusesCount = myBonusesCount;
    }

    public void setMyFreeSpinsCount( Integer myFreeSpinsCount )
    {
        this.myFreeSpinsCount = myFreeSpinsCount;
    }

    public void setQuickDepositEnabled( boolean isQuickDepositEnabled )
    {
        this.isQuickDepositEnabled = isQuickDepositEnabled;
    }

}
