/*
 * Fixed content entry with an icon string, id -1 and a name read from application resources. Every
 * setter is a no-op and both flags always report false, so instances cannot be changed after
 * creation.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class TodayContent implements AbstractContent
{
    /**
     * The name is resolved once, when the class is loaded, so BetdroidApplication.instance() must
     * already return an application before this class is first used.
     */
    private static String mName = BetdroidApplication.instance().getResources().getString(R.string.string_empty);
    private static Long mID = -1L;

    public TodayContent()
    {
    }

    public String getFontIcon()
    {
        return "\uE996";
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
