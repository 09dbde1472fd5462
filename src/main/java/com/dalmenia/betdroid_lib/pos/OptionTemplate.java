package com.dalmenia.betdroid_lib.pos;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped option of a market template.
 */
public class OptionTemplate
{

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public OptionTemplate()
    {
    }

    public OptionTemplate( int aId, String aName )
    {
        id = aId;
        name = aName;
    }

    public String getName()
    {
        return name;
    }

    public void setId( int aId )
    {
        id = aId;
    }

    public void setName( String aName )
    {
        name = aName;
    }

}
