/*
 * A mutable record for one terms-and-conditions entry: its type code, its latest version number,
 * and whether it is mandatory and already accepted. Until set, these default to null, 0, false and
 * false.
 */
package com.dalmenia.betdroid_lib.pos;

public class TermsAndConditionData
{
    /**
     * A type code to compare with getType(); since mType is a String, compare with equals, not ==.
     */
    public static final String CASH_OUT = "5";

    private boolean isMandatory;

    private int mLatestVersion;

    private String mType;

    private boolean isAccepted;

    public int getLatestVersion()
    {
        return mLatestVersion;
    }

    public String getType()
    {
        return mType;
    }

    public boolean isAccepted()
    {
        return isAccepted;
    }

    public boolean isMandatory()
    {
        return isMandatory;
    }

    public void setAccepted(boolean accepted)
    {
        isAccepted = accepted;
    }

    public void setLatestVersion(int latestVersion)
    {
        mLatestVersion = latestVersion;
    }

    public void setMandatory(boolean mandatory)
    {
        isMandatory = mandatory;
    }

    public void setType(String type)
    {
        mType = type;
    }
}
