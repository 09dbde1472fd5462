/*
 * Holds one country code in a public field set by the constructor.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

public class DialogListItem {
    public String countryCode;

    public DialogListItem(String countryCode) {
        this.countryCode = countryCode;
    }
}
