package com.velvetec.internal;

public final class LogEntryTag
{
    public String name;
    public String value;

    private LogEntryTag()
    {
    }

    /**
     * The byte argument is unused; this only delegates to the private constructor, leaving both
     * fields null.
     */
    public LogEntryTag(byte ignored)
    {
        this();
    }
}
