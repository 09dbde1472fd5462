/*
 * Holds one terms-and-conditions entry as an immutable value: whether the user must accept it, its
 * state, name, type and version, all fixed in the constructor and read through getters. The name
 * and int version line up with the tacName and long version taken by Pos.acceptTermsAndConditions,
 * where the int widens to long.
 */
package com.dalmenia.betdroid_lib.pos;

public class AuthorizeTermAndConditions
{

    private final boolean mustAccept;

    private final String state;

    private final String tacName;

    private final int tacType;

    private final int tacVersion;

    public AuthorizeTermAndConditions( boolean mustAccept, String state, String tacName, int tacType, int tacVersion )
    {
        this.mustAccept = mustAccept;
        this.state = state;
        this.tacName = tacName;
        this.tacType = tacType;
        this.tacVersion = tacVersion;
    }

    /**
     * @return the state
     */
    public String getState()
    {
        return state;
    }

    /**
     * @return the tacName
     */
    public String getTacName()
    {
        return tacName;
    }

    /**
     * @return the tacType
     */
    public int getTacType()
    {
        return tacType;
    }

    /**
     * @return the tacVersion
     */
    public int getTacVersion()
    {
        return tacVersion;
    }

    /**
     * @return the mustAccept
     */
    public boolean isMustAccept()
    {
        return mustAccept;
    }
}
