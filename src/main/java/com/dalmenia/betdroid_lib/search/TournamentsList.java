/*
 * Immutable grouping of today, highlight and special event lists plus a league list, all assigned
 * once in the constructor. isLeaguesContainsEvent reports whether any league holds events.
 */
package com.dalmenia.betdroid_lib.search;

import java.util.List;

public class TournamentsList {
    public final List<Event> today;
    public final List<Event> highlights;
    public final List<Event> special;
    public final List<League> leagues;

    public TournamentsList(final List<Event> today, final List<Event> highlights, final List<Event> special, final List<League> leagues) {
        this.today = today;
        this.highlights = highlights;
        this.special = special;
        this.leagues = leagues;
    }

    /**
     * Returns true at the first league whose isContainEvents() is true, and false for an empty
     * list. A null leagues list throws NullPointerException here.
     */
    public boolean isLeaguesContainsEvent() {
        if (!leagues.isEmpty()) {
            for (League league : leagues) {
                if (league.isContainEvents()) {
                    return true;
                }
            }
        }

        return false;
    }
}
