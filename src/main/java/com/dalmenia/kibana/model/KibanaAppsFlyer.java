/*
 * Holds six strings: the organic and non-organic payloads, and the outcomes of registration,
 * login, deposit and bet-placement handling. The values are set through the fluent
 * AppsFlyerBuilder and fixed when build() runs. The class defines no getters or setters, so the
 * values cannot be changed after construction.
 */
package com.dalmenia.kibana.model;

public class KibanaAppsFlyer {
    /**
     * Every method stores its argument as given and returns this builder, so calls can be chained
     * in any order. Calling a method twice keeps the last value.
     */
    public static class AppsFlyerBuilder {
        private String handleSuccessfullBetplacement;
        private String handleSuccessfullDeposit;
        private String handleSuccessfullRegistration;
        private String handleUserLogin;
        /**
         * The payload is kept as one opaque string, so any structure it holds must already be
         * serialized by the caller.
         */
        private String nonOrganicPayLoad;
        private String organic;

        public KibanaAppsFlyer build() {
            return new KibanaAppsFlyer(this);
        }

        public AppsFlyerBuilder handleSuccessfullBetplacement(String handleSuccessfullBetplacement) {
            this.handleSuccessfullBetplacement = handleSuccessfullBetplacement;
            return this;
        }

        public AppsFlyerBuilder handleSuccessfullDeposit(String handleSuccessfullDeposit) {
            this.handleSuccessfullDeposit = handleSuccessfullDeposit;
            return this;
        }

        public AppsFlyerBuilder handleSuccessfullRegistration(String handleSuccessfullRegistration) {
            this.handleSuccessfullRegistration = handleSuccessfullRegistration;
            return this;
        }

        public AppsFlyerBuilder handleUserLogin(String handleUserLogin) {
            this.handleUserLogin = handleUserLogin;
            return this;
        }

        public AppsFlyerBuilder nonOrganicPayLoad(String nonOrganicPayLoad) {
            this.nonOrganicPayLoad = nonOrganicPayLoad;
            return this;
        }

        public AppsFlyerBuilder organic(String organic) {
            this.organic = organic;
            return this;
        }
    }

    private String handleSuccessfullBetplacement;
    private String handleSuccessfullDeposit;
    private String handleSuccessfullRegistration;
    private String handleUserLogin;
    private String nonOrganicPayLoad;
    private String organic;

    /**
     * The private constructor copies all six builder fields. A field the caller never set stays
     * null, and a builder reused after build() does not alter an object that was already built.
     */
    private KibanaAppsFlyer(AppsFlyerBuilder builder) {
        this.organic = builder.organic;
        this.handleSuccessfullRegistration = builder.handleSuccessfullRegistration;
        this.handleSuccessfullBetplacement = builder.handleSuccessfullBetplacement;
        this.handleUserLogin = builder.handleUserLogin;
        this.handleSuccessfullDeposit = builder.handleSuccessfullDeposit;
        this.nonOrganicPayLoad = builder.nonOrganicPayLoad;
    }
}
