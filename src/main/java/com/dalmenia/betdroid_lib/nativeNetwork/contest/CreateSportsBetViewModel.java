/*
 * Wraps a caller-supplied list of game groups in a public field, stored by reference without
 * copying.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import java.util.List;

public  class CreateSportsBetViewModel {
    public List<GameGroupItem> gameGroupItems;

    public CreateSportsBetViewModel(List<GameGroupItem> gameGroupItems) {
        this.gameGroupItems = gameGroupItems;
    }
}
