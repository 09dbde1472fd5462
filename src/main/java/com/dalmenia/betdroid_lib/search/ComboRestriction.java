package com.dalmenia.betdroid_lib.search;

/**
 * Combo bet prevention of a market: the minimum combo size and the restriction kind.
 */
public class ComboRestriction {

    private final int minimumCombo;
    private final int restriction;

    public ComboRestriction(int minimumCombo, int restriction) {
        this.minimumCombo = minimumCombo;
        this.restriction = restriction;
    }

}
