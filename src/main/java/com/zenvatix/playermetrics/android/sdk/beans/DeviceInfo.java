package com.zenvatix.playermetrics.android.sdk.beans;

import java.io.Serializable;

/**
 * Plain bean nested inside AppEvent. Gson serializes it as a JSON object, and null fields are left
 * out under Gson defaults.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceType;
    private String deviceVersion;
    private String manufacturer;
    private String osName;
    private String osVersion;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
