package com.dalmenia.betdroid_lib.pos;

/**
 * Where the services place the device by its IP address.
 */
public class GeoLocationData {
    private String areaCode;
    private String city;
    private String countryCode;
    private String countryName;
    private float latitude = Float.NaN;
    private float longitude = Float.NaN;
    private String metroCode;
    private String region;
    private String regionCode;
    private String resolvedIP;
    private String zip;
    private String domain;
    private String isp;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getResolvedIP() {
        return resolvedIP;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMetroCode(String metroCode) {
        this.metroCode = metroCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setResolvedIP(String resolvedIP) {
        this.resolvedIP = resolvedIP;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
}
