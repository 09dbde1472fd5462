/*
 * Plain data holder for five string fields of an unregister request; each field has a matching
 * getter and setter, and nothing is validated or defaulted, so fields stay null until set.
 */
package com.dalmenia.betdroid_lib.tracking;

public class UnregisterIndigoModel {
        private String frontEnd;
        private String getGcmDeviceToken;
        private String nameIdentifier;
        private String plaMetricsEndPoint;
        private String stateCode;

        public String getFrontEnd() {
            return frontEnd;
        }
        public void setFrontEnd(String frontEnd) {
            this.frontEnd = frontEnd;
        }
        /**
         * The accessor pair takes its name from the field getGcmDeviceToken, which is why it
         * carries a doubled get prefix.
         */
        public String getGetGcmDeviceToken() {
            return getGcmDeviceToken;
        }
        public void setGetGcmDeviceToken(String getGcmDeviceToken) {
            this.getGcmDeviceToken = getGcmDeviceToken;
        }
        public String getNameIdentifier() {
            return nameIdentifier;
        }
        public void setNameIdentifier(String nameIdentifier) {
            this.nameIdentifier = nameIdentifier;
        }
        public String getPlaMetricsEndPoint() {
            return plaMetricsEndPoint;
        }
        public void setPlaMetricsEndPoint(String plaMetricsEndPoint) {
            this.plaMetricsEndPoint = plaMetricsEndPoint;
        }

        public String getStateCode() {
            return stateCode;
        }

        /**
         * Stores the value as passed, including null or empty, with no normalizing.
         */
        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

}
