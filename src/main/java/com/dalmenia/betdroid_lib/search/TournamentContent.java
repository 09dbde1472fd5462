/*
 * Content entry whose name is fixed by the constructor and whose id is always -1. Its setters
 * ignore their arguments, and isLive and isToday always return false.
 */
package com.dalmenia.betdroid_lib.search;

public class TournamentContent implements AbstractContent
{

    /**
     * The id is final at -1 for every instance, so ids cannot tell tournament entries apart; only
     * the name differs.
     */
    private final Long mId = -1L;
    private final String mName;

    public TournamentContent(String name)
    {
        mName = name;
    }

    public String getFontIcon()
    {
        return "\uE964";
    }

    public Long getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public boolean isLive()
    {
        return false;
    }

    public boolean isToday()
    {
        return false;
    }

    public void setId(Long id)
    {
    }

    public void setLive(boolean live)
    {
    }

    public void setName(String name)
    {
    }

    public void setToday(boolean today)
    {
    }
}
