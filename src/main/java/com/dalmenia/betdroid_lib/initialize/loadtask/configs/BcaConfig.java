/*
 * Stores a base URL and two enable flags, each volatile so an update is seen by other threads; a
 * static helper answers whether updates apply to an event.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.search.Event;

public class BcaConfig {

    /**
     * Starts as an empty string, so getBaseUrl returns "" rather than null until a setter runs.
     */
    private volatile String baseUrl = "";
    private volatile boolean isEnabledForEventDetails;
    private volatile boolean isEnabledForBetslip;

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public boolean isEnabledForEventDetails() {
        return isEnabledForEventDetails;
    }

    public boolean isEnabledForBetslip() {
        return isEnabledForBetslip;
    }


    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setEnabledForEventDetails(boolean enabledForEventDetails) {
        isEnabledForEventDetails = enabledForEventDetails;
    }

    public void setEnabledForBetslip(boolean enabledForBetslip) {
        isEnabledForBetslip = enabledForBetslip;
    }

    /**
     * Accepts a null event or a null sport id without throwing; the answer never depends on the
     * argument.
     */
    public static boolean isBcaUpdatesAllowedForEvent(Event event) {
        if (event != null && event.getSportId() != null) {
            event.getSportId().intValue();
        }
        // BCA updates are currently disabled for every event
        return false;
    }
}
