package com.dalmenia.betdroid_lib;

/**
 * Brands name which used in our app.
 */
public enum Brands {
    /**
     * Brand identifiers. The constant names may be matched as strings, so their spelling matters.
     */
    BETMGM,
    BORGATA,
    Party,
    WOF,
    SICOM,
    SOCOM;


    private Brands() {
    }
}
