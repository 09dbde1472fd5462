/*
 * Holds per-product closure entries plus three closure limits in hours and days, all fixed at
 * construction. getDetailsForProduct finds the entry for one product id, and the nested
 * ClosureDetails reports whether that product is blocked, counting both a timed and an indefinite
 * block.
 */
package com.dalmenia.betdroid_lib.pos;

import android.text.format.Time;

import com.dalmenia.betdroid_lib.util.StringHelper;

public class ClosureData
{
    final private ClosureDetails[] closureDetails;

    final private int fixedMinClosureHours;

    final private int minClosureDays;

    final private int maxClosureDays;

    /**
     * Product id strings to pass to getDetailsForProduct.
     */
    public static String PRODUCT_ID_SPORTSBOOK = "SPORTSBOOK";

    public static String PRODUCT_ID_CASINO = "CASINO";

    public static String PRODUCT_ID_POKER = "POKER";

    public static String PRODUCT_ID_BINGO = "BINGO";

    public ClosureData( ClosureDetails[] closureDetails, int fixedMinClosureHours, int minClosureDays,
        int maxClosureDays )
    {
        this.closureDetails = closureDetails;
        this.fixedMinClosureHours = fixedMinClosureHours;
        this.minClosureDays = minClosureDays;
        this.maxClosureDays = maxClosureDays;
    }

    public ClosureDetails getDetailsForProduct( String productId )
    {
        // A missing array gives null, the same result as no match, so callers cannot tell the two
        // cases apart.
        if ( closureDetails == null )
        {
            return null;
        }

        for ( ClosureDetails details : closureDetails )
        {
            // Null entries are skipped so one gap in the array does not end the search.
            if ( details == null )
            {
                continue;
            }

            // Compares through StringHelper.isEqualsIgnoreCase, and if several entries share an id
            // the first one wins.
            if ( StringHelper.isEqualsIgnoreCase( productId, ClosureDetails.getProductId( details ) ) )
            {
                return details;
            }
        }
        return null;
    }

    public static class ClosureDetails
    {
        private final String productId;

        private final boolean isBlocked;

        private final boolean isBlockedIndefinitely;

        private final Time blockedOn;

        private final Time blockedTill;

        public ClosureDetails( String productId, boolean isBlocked, boolean isBlockedIndefinitely, Time blockedOn,
            Time blockedTill )
        {
            this.productId = productId;
            this.isBlocked = isBlocked;
            this.isBlockedIndefinitely = isBlockedIndefinitely;
            this.blockedOn = blockedOn;
            this.blockedTill = blockedTill;
        }

        /**
         * Static accessor that takes the entry as a parameter; getDetailsForProduct uses it to
         * read the private id.
         */
        public static String getProductId( ClosureDetails details )
        {
            return details.productId;
        }

        /**
         * True for either kind of block; for example isBlocked false with isBlockedIndefinitely
         * true still returns true.
         */
        public boolean isBlocked()
        {
            return isBlocked || isBlockedIndefinitely;
        }
    }
}
