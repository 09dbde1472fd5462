package com.dalmenia.betdroid_lib.pos;

/**
 * One Sitecore quick link: title, deep link and font icon name.
 */
public class QuickLink
{
    private String title;
    private String link;
    private String icon;

    public String getTitle()
    {
        return title;
    }

    public String getLink()
    {
        return link;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }
}
