/*
 * Same shape as SensitivePageConfig: a regex list and a full-URL list, kept by reference with no
 * copying, validation or matching, and null until their setters run.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class SensitiveSliderGameConfig {
    private volatile ArrayList<String> regex;
    private volatile ArrayList<String> fullUrls;

    public ArrayList<String> getRegexList() {
        return regex;
    }

    public void setRegexList(ArrayList<String> regex) {
        this.regex = regex;
    }

    public ArrayList<String> getFullUrls() {
        return fullUrls;
    }

    public void setFullUrls(ArrayList<String> fullUrls) {
        this.fullUrls = fullUrls;
    }
}
