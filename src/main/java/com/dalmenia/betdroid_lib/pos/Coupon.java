/*
 * Mutable description of a betting coupon: texts, icon, validity window, event-count limits,
 * ordering, sport, and lists of events and market templates. Only the title is set by the
 * constructor; every other field keeps its Java default (0, false or null) until its setter runs.
 * The list setters store the caller's list itself and the getters hand that same list back, so
 * changes made through either reference show up in the coupon. getMarketTemplateWithId searches
 * the stored template list by id.
 */
package com.dalmenia.betdroid_lib.pos;

import android.text.format.Time;

import com.dalmenia.betdroid_lib.search.Event;

import java.util.List;

public class Coupon
{

    private int id;

    private int type;

    private String name;

    private String shortDescription;

    private String longDescription;

    private String iconUrl;

    private String title;

    /**
     * validFrom and validTo are android.text.format.Time values and stay null until set.
     */
    private Time validFrom;

    private Time validTo;

    /**
     * The two event limits are stored as given; nothing here checks that minimumEvents is at most
     * maximumEvents.
     */
    private int maximumEvents;

    private int minimumEvents;

    private int order;

    private boolean isTop;

    private int sportId;

    private String sportName;

    private List<Event> events;

    private List<MarketTemplate> marketTemplates;

    public Coupon( String title )
    {
        this.title = title;
    }

    /**
     * Linear scan returning the first template whose id matches, or null when none does; with ids
     * 4, 7, 7 and a request for 7, the second list entry is returned. setMarketTemplates must have
     * run with a non-null list first, because the loop calls size on the field and a null field
     * throws NullPointerException.
     */
    public MarketTemplate getMarketTemplateWithId( int id )
    {
        for( int i = 0; i < marketTemplates.size(); i++ )
        {
            MarketTemplate marketTemplate = marketTemplates.get( i );
            if( marketTemplate.getId() == id )
            {
                return marketTemplate;
            }
        }

        return null;
    }

    public List<Event> getEvents()
    {
        return events;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    public int getId()
    {
        return id;
    }

    public String getLongDescription()
    {
        return longDescription;
    }

    public List<MarketTemplate> getMarketTemplates()
    {
        return marketTemplates;
    }

    public int getMaximumEvents()
    {
        return maximumEvents;
    }

    public int getMinimumEvents()
    {
        return minimumEvents;
    }

    public String getName()
    {
        return name;
    }

    public int getOrder()
    {
        return order;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    public int getSportId()
    {
        return sportId;
    }

    public String getSportName()
    {
        return sportName;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public Time getValidFrom()
    {
        return validFrom;
    }

    public Time getValidTo()
    {
        return validTo;
    }

    public boolean isTop()
    {
        return isTop;
    }

    public void setEvents( List<Event> events )
    {
        this.events = events;
    }

    public void setIconUrl( String iconUrl )
    {
        this.iconUrl = iconUrl;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public void setLongDescription( String longDescription )
    {
        this.longDescription = longDescription;
    }

    public void setMarketTemplates( List<MarketTemplate> marketTemplates )
    {
        this.marketTemplates = marketTemplates;
    }

    public void setMaximumEvents( int maximumEvents )
    {
        this.maximumEvents = maximumEvents;
    }

    public void setMinimumEvents( int minimumEvents )
    {
        this.minimumEvents = minimumEvents;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public void setOrder( int order )
    {
        this.order = order;
    }

    public void setShortDescription( String shortDescription )
    {
        this.shortDescription = shortDescription;
    }

    public void setSportId( int sportId )
    {
        this.sportId = sportId;
    }

    public void setSportName( String sportName )
    {
        this.sportName = sportName;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public void setTop( boolean isTop )
    {
        this.isTop = isTop;
    }

    public void setType( int type )
    {
        this.type = type;
    }

    public void setValidFrom( Time validFrom )
    {
        this.validFrom = validFrom;
    }

    public void setValidTo( Time validTo )
    {
        this.validTo = validTo;
    }
}
