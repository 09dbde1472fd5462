/*
 * Holds string settings, a list of game types and a default game type, exposed through getters
 * only. Instances come only from Builder: the constructor is private, and build copies each
 * builder field into a new object. No method changes a field after build. Fields never given to
 * the builder stay null, and defaultGameType stays 0.
 */
package com.dalmenia.slidergamelib;

public class SliderAuthorize {

    /**
     * Set only inside Builder.build.
     */
    private String accountName;
    private String screenName;
    private String currencyCode;
    private String countryCode;
    private String ipCountryCode;
    private String authToken;
    private String nameIdentifier;
    private String brand;
    private int[] gameTypes;
    private String language;
    private String ipAddress;
    private String baseUrl;
    private int defaultGameType;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private SliderAuthorize() {}

    public String getAccountName() {
        return accountName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBrand() {
        return brand;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getDefaultGameType() {
        return defaultGameType;
    }

    /**
     * Returns the same array the builder was given, not a copy, so a change to it by any holder
     * shows up here.
     */
    public int[] getGameTypes() {
        return gameTypes;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getIpCountryCode() {
        return ipCountryCode;
    }

    public String getLanguage() {
        return language;
    }

    public String getNameIdentifier() {
        return nameIdentifier;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * Each setter stores one value and returns this for chaining; a repeated call for the same
     * field keeps the last value. No field is checked or required.
     */
    public static class Builder {

        private String accountName;
        private String screenName;
        private String currencyCode;
        private String countryCode;
        private String ipCountryCode;
        private String authToken;
        private String nameIdentifier;
        private String brand;
        private int[] gameTypes;
        private String language;
        private String ipAddress;
        private String baseUrl;
        private int defaultGameType;

        /**
         * May be called more than once. Each call returns a new object with the values set so far,
         * and every such object shares the same gameTypes array.
         */
        public SliderAuthorize build() {
            SliderAuthorize authorize = new SliderAuthorize();

            authorize.accountName = accountName;
            authorize.screenName = screenName;
            authorize.currencyCode = currencyCode;
            authorize.countryCode = countryCode;
            authorize.ipCountryCode = ipCountryCode;
            authorize.authToken = authToken;
            authorize.nameIdentifier = nameIdentifier;
            authorize.brand = brand;
            authorize.gameTypes = gameTypes;
            authorize.language = language;
            authorize.ipAddress = ipAddress;
            authorize.baseUrl = baseUrl;
            authorize.defaultGameType = defaultGameType;

            return authorize;
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * If this is never called, the built object reports 0.
         */
        public Builder defaultGameType(int defaultGameType) {
            this.defaultGameType = defaultGameType;
            return this;
        }

        /**
         * Stores the array reference as given.
         */
        public Builder gameTypes(int[] gameTypes) {
            this.gameTypes = gameTypes;
            return this;
        }

        public Builder ipAddress(String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        public Builder ipCountryCode(String ipCountryCode) {
            this.ipCountryCode = ipCountryCode;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder nameIdentifier(String nameIdentifier) {
            this.nameIdentifier = nameIdentifier;
            return this;
        }

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }
    }

}
