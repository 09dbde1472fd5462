package com.dalmenia.betdroid_lib.pos;

/**
 * Unchecked, so callers need not catch it even where declared.
 */
public class NotLoggedInException extends RuntimeException
{

    private static final long serialVersionUID = 4707029071771004092L;

    public NotLoggedInException( String detailMessage )
    {
        super( detailMessage );
    }

    public NotLoggedInException( String detailMessage, Throwable t )
    {
        super( detailMessage, t );
    }

}
