/*
 * Mutable message with optional header text, the type returned by
 * Pos.getTermsAndConditionsHelpSiteCoreData. Fields not passed to a constructor stay null until
 * their setter runs.
 */
package com.dalmenia.betdroid_lib.pos;

public class HelpData
{

    private String message;

    private String headerText;

    public HelpData()
    {
    }

    public HelpData( String message )
    {
        this.message = message;
    }

    public HelpData( String message, String headerText )
    {
        this.message = message;
        this.headerText = headerText;
    }

    public String getHeaderText()
    {
        return headerText;
    }

    public String getMessage()
    {
        return message;
    }

    public void setHeaderText( String headerText )
    {
        this.headerText = headerText;
    }

    public void setMessage( String message )
    {
        this.message = message;
    }
}
