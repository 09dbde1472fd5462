/*
 * Holds one home-page quick-link group of a given size type plus a fallback group, and merges them
 * into the list to display. The main links are used when the group is visible and non-empty,
 * topped up from the fallback; otherwise the fallback alone is used, capped at the type's size.
 * The constructor creates an empty, invisible Fallback, so fallback stays non-null unless
 * setFallback(null) is called.
 */
package com.dalmenia.betdroid_lib.pos;

import java.util.ArrayList;
import java.util.List;

public class QuickLinkGroup
{
    private List<QuickLink> quickLinks;
    private String title;
    private boolean visible;
    private Type type;

    private Fallback fallback;

    public QuickLinkGroup(Type type)
    {
        this.type = type;
        fallback = new Fallback();
    }

    /**
     * Returns null when neither the main list nor the fallback is valid. Examples for TOP (size
     * 4): 2 main links plus 5 fallback links give main[0..1] followed by fallback[0..1]; 5 main
     * links give all 5 plus fallback[0], which makes 6; exactly 4 or 6 main links come back
     * unchanged.
     */
    public List<QuickLink> getMergedQuickLinks()
    {
        List<QuickLink> result = null;
        if (isMainValid())
        {
            result = new ArrayList<>(quickLinks);
            if (isFallbackValid() && quickLinks.size() < getType().size)
            {
                // Stops at whichever runs out first: the fallback entries or the free slots up to
                // the type size.
                for (int i = 0; i < fallback.quickLinks.size() && result.size() < getType().size; i++)
                {
                    result.add(fallback.quickLinks.get(i));
                }
            }
            else if (isFallbackValid() && quickLinks.size() > getType().size && quickLinks.size() % 2 != 0)
            {
                // Reached only when the count is odd and above the type size; one fallback link
                // makes the count even, so 3 links for BOTTOM (size 2) become 4.
                result.add(fallback.quickLinks.get(0));
            }
        }
        else if (isFallbackValid())
        {
            // The main links are hidden or empty here, so the fallback alone fills the group, up
            // to the type size.
            result = new ArrayList<>();
            for (int i = 0; i < fallback.quickLinks.size() && i < getType().size; i++)
            {
                result.add(fallback.quickLinks.get(i));
            }
        }
        return result;
    }

    private boolean isFallbackValid()
    {
        // A group counts as valid only when it is visible and holds at least one link; a null list
        // is treated like an empty one.
        return fallback.visible && fallback.quickLinks != null && fallback.quickLinks.size() > 0;
    }

    private boolean isMainValid()
    {
        return visible && quickLinks != null && quickLinks.size() > 0;
    }

    public Fallback getFallback()
    {
        return fallback;
    }

    public List<QuickLink> getQuickLinks()
    {
        return quickLinks;
    }

    public String getTitle()
    {
        return title;
    }

    public Type getType()
    {
        return type;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setFallback(Fallback fallback)
    {
        this.fallback = fallback;
    }

    public void setQuickLinks(List<QuickLink> quickLinks)
    {
        this.quickLinks = quickLinks;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public enum Type
    {
        TOP(4),
        BOTTOM(2);

        /**
         * The target link count for the group, used by getMergedQuickLinks both as the cap and as
         * the fill target.
         */
        public int size;

        Type(int size)
        {
            this.size = size;
        }
    }

    public static class Fallback
    {
        private List<QuickLink> quickLinks;
        private String title;
        private boolean visible;

        public void setQuickLinks(List<QuickLink> quickLinks)
        {
            this.quickLinks = quickLinks;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setVisible(boolean visible)
        {
            this.visible = visible;
        }
    }
}
