/*
 * Mutable value holder for a tournament's int id, name and event count. It has no validation, so
 * negative counts or a null name are stored as given.
 */
package com.dalmenia.betdroid_lib.search;

public class Tournament
{

    private int countOfEvents;
    private int id;
    private String name;

    public Tournament()
    {
    }

    public Tournament(int id, String name, int countOfEvents)
    {
        this.id = id;
        this.name = name;
        this.countOfEvents = countOfEvents;
    }

    public int getCountOfEvents()
    {
        return countOfEvents;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setCountOfEvents(int countOfEvents)
    {
        this.countOfEvents = countOfEvents;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
