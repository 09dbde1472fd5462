/*
 * Holds a URL and two on/off flags with getters and setters, and renders them for logs through
 * toString.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class FirebaseConfig {

    private boolean enableAll;

    private boolean enableErrors;

    private String url;

    public boolean getEnableErrors() {
        return enableErrors;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnableAll() {
        return enableAll;
    }

    public void setEnableAll(boolean enableAll) {
        this.enableAll = enableAll;
    }

    public void setEnableErrors(boolean enableErrors) {
        this.enableErrors = enableErrors;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the url between single quotes, so a null url shows as 'null'; url x with both
        // flags true gives FirebaseConfig{url='x', enableAll=true, enableErrors=true}.
        return "FirebaseConfig{" +
                "url=" + '\'' + url + '\'' +
                ", enableAll=" + enableAll +
                ", enableErrors=" + enableErrors +
                '}';
    }
}
