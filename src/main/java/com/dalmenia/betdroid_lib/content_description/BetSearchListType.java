/*
 * Names the kinds of list a bet search can show, plus None.
 */
package com.dalmenia.betdroid_lib.content_description;

public enum BetSearchListType {
    Sports, Sport, Regions, Tournaments, Leagues, Events, None;
}
