/*
 * Holds a volatile on/off flag and a user agent string, each set separately.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class CustomUserAgentConfig {
    private volatile boolean enableUserAgent;
    /**
     * Stays null until setUserAgentValue runs, whatever the enable flag says.
     */
    private volatile  String userAgentValue;

    public String getUserAgentValue() {
        return userAgentValue;
    }

    public boolean isEnableUserAgent() {
        return enableUserAgent;
    }

    public void setEnableUserAgent(boolean enableUserAgent) {
        this.enableUserAgent = enableUserAgent;
    }

    public void setUserAgentValue(String userAgentValue) {
        this.userAgentValue = userAgentValue;
    }

}
