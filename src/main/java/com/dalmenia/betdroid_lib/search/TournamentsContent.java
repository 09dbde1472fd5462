/*
 * Content entry with a fixed icon string, id -1 and a resource-backed name. Setters are no-ops and
 * both flags report false, so each instance is read-only.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class TournamentsContent implements AbstractContent
{
    /**
     * Unlike the static names in sibling classes, this name is looked up from application
     * resources each time an instance is constructed, so the application must be available at
     * construction.
     */
    private final String mName = BetdroidApplication.instance().getResources().getString(R.string.string_empty);
    private final Long mId = -1L;

    public TournamentsContent()
    {

    }

    public String getFontIcon()
    {
        return "\uE999";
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
