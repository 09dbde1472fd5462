/*
 * Kinds of click that open a bet search, each flagged with whether it leads to live-only content;
 * stored by ordinal, so the order of constants matters for saved data.
 */
package com.dalmenia.betdroid_lib.content_description;

public enum BetSearchTypeClick {

    AZSpotrs(false),
    Sport(false),
    Live(true),
    Today(false),
    Sports(false),
    Tournaments(false),
    Regions(false),
    Leagues(false),
    Events(false),
    FilterTopEvents(false),
    FilterAZCountries(false),
    FilterTournaments(false),
    FilterSoon(false),
    FilterLive(true),
    FilterLiveNow(true),
    FilterToday(false),
    LiveNowLeague(true),
    LiveVideo(true),
    TournamentLeagues(false);

    public final boolean hasLiveOnlyContent;

    BetSearchTypeClick(boolean hasLiveOnlyContent) {
        this.hasLiveOnlyContent = hasLiveOnlyContent;
    }
}
