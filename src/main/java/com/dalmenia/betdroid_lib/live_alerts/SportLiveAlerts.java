package com.dalmenia.betdroid_lib.live_alerts;

/**
 * Enum containing the available live alerts of each sport
 */
public enum SportLiveAlerts
{
    /** Soccer live alerts */
    SOCCER_ALERTS(LiveAlerts.SOCCER),

    /** Tennis live alerts */
    TENNIS_ALERTS(LiveAlerts.TENNIS),

    /** Basketball live alerts */
    BASKETBALL_ALERTS(LiveAlerts.BASKETBALL),

    /** Volleyball live alerts */
    VOLEYBALL_ALERTS(LiveAlerts.VOLEYBALL),

    /** Ice Hockey live alerts */
    ICE_HOCKEY_ALERTS(LiveAlerts.ICE_HOCKEY),

    /** Beach Volleyball live alerts */
    BEACH_VOLEYBALL_ALERTS(LiveAlerts.BEACH_VOLEYBALL),

    /** Formula 1 live alerts*/
    FORMULA1_ALERTS(LiveAlerts.FORMULA1),

    /** American Football live alerts */
    AMERICAN_FOOTBALL_ALERTS(LiveAlerts.AMERICAN_FOOTBALL),

    /** There no live alerts */
    NONE(LiveAlerts.EMPTY);

    /**
     * Each constant is bound to the alert array given to it, and the getter returns that same
     * array.
     */
    private LiveAlert[] liveAlerts;

    /**
     * NONE uses LiveAlerts.EMPTY, so a sport without alerts still returns an array rather than
     * null.
     */
    SportLiveAlerts(LiveAlert[] liveAlerts)
    {
        this.liveAlerts = liveAlerts;
    }

    public LiveAlert[] getLiveAlerts()
    {
        return liveAlerts;
    }
}
