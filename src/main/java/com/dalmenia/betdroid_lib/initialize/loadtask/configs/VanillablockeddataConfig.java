/*
 * Wraps one ArrayList of strings. The field is not volatile and starts as null. The getter hands
 * back the stored list itself, so a caller that edits it changes this object's state.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class VanillablockeddataConfig {

    private ArrayList<String> vanillaAppBlockedUrls;

    public ArrayList<String> getVanillaAppBlockedUrls() {
        return vanillaAppBlockedUrls;
    }

    public void setVanillaAppBlockedUrls(ArrayList<String> vanillaAppBlockedUrls) {
        this.vanillaAppBlockedUrls = vanillaAppBlockedUrls;
    }
}
