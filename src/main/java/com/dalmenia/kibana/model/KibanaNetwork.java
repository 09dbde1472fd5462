package com.dalmenia.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaNetwork {

    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("deviceIP")
    @Expose
    private String deviceIP;
    @SerializedName("isVPNConnected")
    @Expose
    private boolean isVPNConnected;
    @SerializedName("isp")
    @Expose
    private String isp;

    public KibanaNetwork(String channel, String deviceIP, boolean isVPNConnected, String isp) {
        this.channel = channel;
        this.deviceIP = deviceIP;
        this.isVPNConnected = isVPNConnected;
        this.isp = isp;
    }

    @Override
    public String toString() {
        // The output looks like the class name, then "@" and the identity hash in hex, then
        // [channel=...,deviceIP=...,isVPNConnected=...,isp=...]. A null string field prints as
        // "<null>".
        StringBuilder sb = new StringBuilder();
        sb.append(KibanaNetwork.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this)));
        sb.append('[');
        sb.append("channel");
        sb.append('=');
        sb.append(((this.channel == null)?"<null>":this.channel));
        sb.append(',');
        sb.append("deviceIP");
        sb.append('=');
        sb.append(((this.deviceIP == null) ? "<null>" : this.deviceIP));
        sb.append(',');
        sb.append("isVPNConnected");
        sb.append('=');
        sb.append(this.isVPNConnected);
        sb.append(',');
        sb.append("isp");
        sb.append('=');
        sb.append(((this.isp == null)?"<null>":this.isp));
        sb.append(',');
        // The last append always leaves a trailing comma, so in practice this branch always runs
        // and swaps that comma for the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * This method is used to set the device IP.
     * @param deviceIP device IP of string type
     */
    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    /**
     * A boolean that is never set defaults to false, so an unset VPN state is reported as not
     * connected.
     */
    public static class Builder {
        private String channel;
        private String deviceIP;
        private boolean isVPNConnected;
        private String isp;

        public KibanaNetwork build() {
            return new KibanaNetwork(this.channel, this.deviceIP, this.isVPNConnected, this.isp);
        }

        /**
         * This method is used to set the device channel.
         * @param channel channel of string type
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * This method is used to set the device IP.
         * @param deviceIP device IP of string type
         */
        public Builder setDeviceIP(String deviceIP) {
            this.deviceIP = deviceIP;
            return this;
        }

        /**
         * This method is used to set the isp.
         * @param isp isp of string type
         */
        public Builder setISP(String isp) {
            this.isp = isp;
            return this;
        }

        /**
         * This method is used to set the isVPNConnected of device.
         * @param is_VPNConnected isVPNConnected is boolean type.
         */
        public Builder setVPNConnected(boolean is_VPNConnected) {
            this.isVPNConnected = is_VPNConnected;
            return this;
        }
    }
}
