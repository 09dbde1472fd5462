package com.velvetec.internal;

/**
 * The Carbon service a geolocation request goes to: its host and API key.
 */
public final class showAppUsageSettings {

    private final String host;
    private final String apiKey;

    public showAppUsageSettings(String host, String apiKey) {
        this.host = host;
        this.apiKey = apiKey;
    }

    /**
     * @return the host address of the Carbon service
     */
    public final String values() {
        return host;
    }

    /**
     * @return the API key sent with every call
     */
    public final String BuildConfig() {
        return apiKey;
    }
}
