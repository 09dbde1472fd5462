/*
 * Holds two string lists, regex patterns and full URLs, as ArrayList fields stored and returned by
 * reference. Both are null until set, and nothing here compiles or matches the patterns.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class SensitivePageConfig {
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
