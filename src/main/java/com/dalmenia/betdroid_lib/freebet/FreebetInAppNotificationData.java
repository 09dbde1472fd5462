/*
 * Plain mutable holder for one free bet notification's fields, all public and set directly by
 * callers.
 */
package com.dalmenia.betdroid_lib.freebet;

import java.util.EnumSet;

public class FreebetInAppNotificationData {
    public int sportId;
    public String sportName;
    public int regionId;
    public String regionName;
    public int leagueId;
    public String leagueName;
    public String title;
    public String longTitle;
    public String inAppBody;
    public FreeBet.LeaguesType type;
    public double amount;
    public String currency;
    public EnumSet<FreeBet.ChannelType> channels;
    public String rawPayload;
    public String url;
    public String jsonPayload;


    public FreebetInAppNotificationData() {
        reset();
    }

    /**
     * Zero and null are the unset markers that FreebetInAppNotification reads as absent; for
     * example, amount 0 renders blank and a null leagueName skips the league text.
     */
    private void reset() {
        sportId = 0;
        sportName = null;
        regionId = 0;
        regionName = null;
        leagueId = 0;
        leagueName = null;
        title = null;
        longTitle = null;
        type = null;
        amount = 0;
        currency = null;
        channels = null;
        rawPayload = null;
        url = null;
        jsonPayload = null;
        inAppBody = null;
    }
}
