/*
 * Market template with an id, a name and a list of option templates; Gson maps these from the JSON
 * keys id, name and option_templates.
 */
package com.dalmenia.betdroid_lib.pos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MarketTemplate
{

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("option_templates")
    private List<OptionTemplate> optionTemplates;

    /**
     * Starts with an empty list so getOptionTemplates is not null on a new instance;
     * setOptionTemplates can still replace it with null.
     */
    public MarketTemplate()
    {
        optionTemplates = new ArrayList<OptionTemplate>();
    }

    /**
     * Static linear search returning the first template with the given id, or null when none
     * matches; a null list throws NullPointerException when the loop starts.
     */
    public static MarketTemplate find( List<MarketTemplate> marketTemplates, int id )
    {
        for( MarketTemplate marketTemplate : marketTemplates )
        {
            if( marketTemplate.getId() == id )
                return marketTemplate;
        }

        return null;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public List<OptionTemplate> getOptionTemplates()
    {
        return optionTemplates;
    }

    public void setId( int aId )
    {
        id = aId;
    }

    public void setName( String aName )
    {
        name = aName;
    }

    public void setOptionTemplates( List<OptionTemplate> aOptionTemplates )
    {
        optionTemplates = aOptionTemplates;
    }

}
