/*
 * Holds a device's traits (UUID, model, platform, type, version, low-battery flag, display and
 * base OS) as a Gson-mapped model. You create it either with the eight-argument constructor or
 * with the nested Builder, whose build() just passes the collected values to that constructor.
 * Each field's JSON key comes from @SerializedName, so renaming a Java field does not change the
 * wire format. @Expose keeps the field when Gson is set to exclude unexposed fields. toString
 * gives a readable dump for logs.
 */
package com.dalmenia.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaDevice {
    /**
     * Serialized under the upper-case key UUID, not the Java field name.
     */
    @SerializedName("UUID")
    @Expose
    private String uuid;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("isLowBattery")
    @Expose
    private boolean isLowBattery;
    @SerializedName("display")
    @Expose
    private String display;
    /**
     * The JSON key is also BASE_OS; the constructor takes this value as baseOS and the Builder
     * sets it through setBASEOS.
     */
    @SerializedName("BASE_OS")
    @Expose
    private String BASE_OS;

    /**
     * Arguments are assigned by position, and six of them are Strings, so swapping for example
     * model and platform still compiles.
     */
    public KibanaDevice(String uuid, String model, String platform, String type, String version,boolean isLowBattery,String display,String baseOS) {
        this.uuid = uuid;
        this.model = model;
        this.platform = platform;
        this.type = type;
        this.version = version;
        this.isLowBattery = isLowBattery;
        this.display = display;
        this.BASE_OS = baseOS;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();

        // Output looks like com.dalmenia.kibana.model.KibanaDevice@<identity hash in
        // hex>[uuid=<null>,model=...,BASE_OS=...]. Null fields print as <null>, and isLowBattery
        // is not listed.
        buffer.append(KibanaDevice.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        buffer.append("uuid");
        buffer.append('=');
        buffer.append(((this.uuid == null) ? "<null>" : this.uuid));
        buffer.append(',');
        buffer.append("model");
        buffer.append('=');
        buffer.append(((this.model == null) ? "<null>" : this.model));
        buffer.append(',');
        buffer.append("platform");
        buffer.append('=');
        buffer.append(((this.platform == null) ? "<null>" : this.platform));
        buffer.append(',');
        buffer.append("type");
        buffer.append('=');
        buffer.append(((this.type == null) ? "<null>" : this.type));
        buffer.append(',');
        buffer.append("version");
        buffer.append('=');
        buffer.append(((this.version == null) ? "<null>" : this.version));
        buffer.append(',');
        buffer.append("display");
        buffer.append('=');
        buffer.append(((this.display == null) ? "<null>" : this.display));
        buffer.append(',');
        buffer.append("BASE_OS");
        buffer.append('=');
        buffer.append(((this.BASE_OS == null) ? "<null>" : this.BASE_OS));
        buffer.append(',');
        // Each field append above ends with a comma, so this step turns the last comma into the
        // closing bracket.
        if (buffer.charAt((buffer.length() - 1)) == ',') {
            buffer.setCharAt((buffer.length() - 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }
    /**
     * There are getters for every field except display, but setters only for BASE_OS, the battery
     * flag, platform and version. Through this API, uuid, model, type and display stay as they
     * were at construction.
     */
    public String getBASE_OS() {
        return BASE_OS;
    }
    
    public String getModel() {
        return model;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    public boolean isLowBattery() {
        return isLowBattery;
    }

    public void setBASE_OS(String BASE_OS) {
        this.BASE_OS = BASE_OS;
    }

    public void setLowBattery(boolean lowBattery) {
        isLowBattery = lowBattery;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Fields start as null and false. Each build() call makes a new KibanaDevice from the values
     * set so far, so one builder can be reused as a template for several devices.
     */
    public static class Builder {
        private String display;
        private boolean isLowBattery;
        private String uuid;
        private String model;
        private String platform;
        private String type;
        private String version;
        private String BASE_OS;

        public KibanaDevice build() {
            return new KibanaDevice(uuid, model, platform, type, version,isLowBattery,display,BASE_OS);
        }

        public Builder setBASEOS(String BASE_OS) {
            this.BASE_OS = BASE_OS;
            return this;
        }

        public Builder setDisplay(String display) {
            this.display = display;
            return this;
        }

        public Builder setIsLowBattery(boolean isLowBattery) {
            this.isLowBattery = isLowBattery;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
