package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

/**
 * What the app may do with the location for one boundary result; the value is what Prefs stores.
 */
public enum LocationPrefOption {
    Unknown("Unknown"),
    NoTracking("NoTracking"),
    OnDemand("OnDemand"),
    Track("Track"),
    NotSpecified("NotSpecified");

    private final String value;

    LocationPrefOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * A value that matches no option, or null, gives Unknown.
     */
    public static LocationPrefOption valueOfString(String value) {
        for (LocationPrefOption option : values()) {
            if (option.value.equals(value)) {
                return option;
            }
        }
        return Unknown;
    }
}
