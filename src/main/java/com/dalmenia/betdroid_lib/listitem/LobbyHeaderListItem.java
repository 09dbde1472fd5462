package com.dalmenia.betdroid_lib.listitem;

/**
 * Section title of the lobby page, drawn like a grid header.
 */
public class LobbyHeaderListItem extends GridHeaderListItem {

    public LobbyHeaderListItem(String title) {
        super(title);
    }
}
