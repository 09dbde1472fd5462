/*
 * Holds a device country and an enabled country list for KibanaEventTracker.logGeoRestriction. It
 * has no setters, so its values come only from GeoRestrictionBuilder.
 */
package com.dalmenia.kibana.model;

public class KibanaGeoRestriction {

    private String deviceCountry;
    private String enableCountryList;

    /**
     * Copies the builder's fields, so later changes to that builder do not reach an object already
     * built.
     */
    private KibanaGeoRestriction(GeoRestrictionBuilder geoRestrictionBuilder){
        this.deviceCountry = geoRestrictionBuilder.deviceCountry;
        this.enableCountryList = geoRestrictionBuilder.enableCountryList;
    }

    public static class GeoRestrictionBuilder{

        private String deviceCountry;
        private String enableCountryList;

        /**
         * Fields never set stay null; each call returns a new object.
         */
        public KibanaGeoRestriction build(){
            return new KibanaGeoRestriction(this);
        }
        public GeoRestrictionBuilder deviceCountry (String deviceCountry){
            this.deviceCountry = deviceCountry;
            return this;
        }

        public GeoRestrictionBuilder enableCountryList(String enableCountryList){
            this.enableCountryList = enableCountryList;
            return this;
        }
    }
}
