/*
 * String map from claim keys to claim values, with three constant keys given as full identifier
 * strings; put replaces any earlier value stored under the same key.
 */
package com.dalmenia.betdroid_lib.pos;

import java.util.HashMap;

public class ClaimValues
{

    public final static String ACCOUNT_CATEGORY_ID_KEY = "http://api.ralvetro.com/v3/user/accountcategoryId";

    public final static String NAME_IDENTIFIER_KEY = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier";

    public final static String REAL_PLAYER_KEY = "http://api.ralvetro.com/v3/user/realplayer";

    private HashMap<String, String> values = new HashMap<String, String>();

    public boolean containsKey( String key )
    {
        return values.containsKey( key );
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value, so use
     * containsKey to tell the two apart.
     */
    public String getValue( String key )
    {
        return values.get( key );
    }

    public void put( String key, String value )
    {
        values.put( key, value );
    }

}
