/*
 * Plain holder of settings read and written through getters and setters, with no validation or
 * thread coordination.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/***
 * Data configuration for OS primers
 */
public class OSPrimersConfig {

    /**
     * Null until set.
     */
    private String displaySettingsPage;
    /**
     * Both attempt durations default to 0 and accept any int, including negative values.
     */
    private int firstAttemptDurationDays;
    private int secondAttemptDurationDays;
    /**
     * isEnableAppOSPrimers reports false until setEnableAppOSPrimers(true) is called.
     */
    private boolean enableAppOSPrimers;

    public String getDisplaySettingsPage() {
        return displaySettingsPage;
    }

    public int getFirstAttemptDurationDays() {
        return firstAttemptDurationDays;
    }

    public int getSecondAttemptDurationDays() {
        return secondAttemptDurationDays;
    }

    public boolean isEnableAppOSPrimers() {
        return enableAppOSPrimers;
    }

    public void setDisplaySettingsPage(String displaySettingsPage) {
        this.displaySettingsPage = displaySettingsPage;
    }

    public void setEnableAppOSPrimers(boolean enableAppOSPrimers) {
        this.enableAppOSPrimers = enableAppOSPrimers;
    }

    public void setFirstAttemptDurationDays(int firstAttemptDurationDays) {
        this.firstAttemptDurationDays = firstAttemptDurationDays;
    }

    public void setSecondAttemptDurationDays(int secondAttemptDurationDays) {
        this.secondAttemptDurationDays = secondAttemptDurationDays;
    }
}
