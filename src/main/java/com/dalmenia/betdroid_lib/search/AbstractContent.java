package com.dalmenia.betdroid_lib.search;

/**
 * Named navigation content: a sport, league, region or filter page.
 */
public interface AbstractContent {

    String getName();

    void setName(String name);

    Long getId();

    void setId(Long id);

    boolean isLive();

    void setLive(boolean live);

    boolean isToday();

    void setToday(boolean today);

    String getFontIcon();
}
