/*
 * Fixed content entry with its own icon string, id -1 and a name taken from application resources.
 * All setters do nothing and isLive and isToday always return false, so every instance reports the
 * same values.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class TopEventsContent implements AbstractContent
{
    /**
     * The name is loaded once, at class loading, which requires BetdroidApplication.instance() to
     * be ready before this class is first touched.
     */
    private static String mName = BetdroidApplication.instance().getResources().getString(R.string.string_empty);
    private static Long mID = -1L;

    public TopEventsContent()
    {
    }

    public String getFontIcon()
    {
        return "\uE998";
    }

    public Long getId()
    {
        return mID;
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
