/*
 * Gson model of one log record: timestamp, user name, SDK version, device fingerprint and event
 * details, each written under the JSON name in its SerializedName annotation. KinesisLogger keeps
 * one instance and overwrites its timestamp, and for events its details, before each send. It
 * serializes with a plain Gson, which ignores Expose, so every non-null field is written and null
 * ones are omitted.
 */
package com.dalmenia.kibana;

import com.dalmenia.kibana.model.KibanaDeviceFingerPrint;
import com.dalmenia.kibana.model.KibanaEventDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaMessage {

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("userName")
    private String userName;

    /**
     * Written to JSON as kibana_sdkVersion, not sdkVersion.
     */
    @Expose
    @SerializedName("kibana_sdkVersion")
    private String sdkVersion;

    @Expose
    @SerializedName("deviceFingerPrint")
    private KibanaDeviceFingerPrint deviceFingerPrint;

    /**
     * Written as eventDetails. A plain Gson leaves it out while it is null.
     */
    @Expose
    @SerializedName("eventDetails")
    private KibanaEventDetails kibanaEventDetails;

    public KibanaMessage() {
        // Empty constructor
    }

    /**
     * Leaves timestamp and userName null. The logger fills the timestamp at send time.
     */
    public KibanaMessage(String sdkVersion, KibanaDeviceFingerPrint deviceFingerPrint, KibanaEventDetails kibanaEventDetails) {
        this.sdkVersion = sdkVersion;
        this.deviceFingerPrint = deviceFingerPrint;
        this.kibanaEventDetails = kibanaEventDetails;
    }

    /**
     * KinesisLogger dereferences the fingerprint and its device on every send, so a message
     * without them fails there.
     */
    public KibanaDeviceFingerPrint getDeviceFingerPrint() {
        return deviceFingerPrint;
    }

    public KibanaEventDetails getKibanaEventDetails() {
        return kibanaEventDetails;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeviceFingerPrint(KibanaDeviceFingerPrint deviceFingerPrint) {
        this.deviceFingerPrint = deviceFingerPrint;
    }

    public void setKibanaEventDetails(KibanaEventDetails kibanaEventDetails) {
        this.kibanaEventDetails = kibanaEventDetails;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * userName is not included in this text.
     */
    @Override
    public String toString() {
        return "KibanaMessage{" +
                "timestamp=" + timestamp +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", deviceFingerPrint=" + deviceFingerPrint +
                ", kibanaEventDetails=" + kibanaEventDetails +
                '}';
    }
}
