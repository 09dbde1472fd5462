/*
 * Holds an event name, a parameter value and a splash-dismiss flag as plain volatile fields.
 * Nothing here matches events or compares values; it only stores what the setters receive,
 * starting from null and false.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class RemoveLoaderEvents {
    private volatile String eventName;
    private volatile String parameterValue;
    private volatile boolean enableSplashDismissCCB;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public boolean isEnableSplashDismissCCB() {
        return enableSplashDismissCCB;
    }

    public void setEnableSplashDismissCCB(boolean enableSplashDismissCCB) {
        this.enableSplashDismissCCB = enableSplashDismissCCB;
    }
}
