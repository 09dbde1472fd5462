/*
 * Lists five kinds of event filter, ending with NONE.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

public enum FilterEventsType  {

    LIVE_LEAGUE_EVENT,
    LIVE,
    SOON,
    TOP,
    NONE

}
