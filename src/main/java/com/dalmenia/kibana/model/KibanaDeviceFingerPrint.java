/*
 * Bundles the app, device, network and web-view descriptions into one Gson-mapped object. Its JSON
 * nests them under the keys app, device, network and webViewInfo. Instances come from the
 * four-argument constructor or from the Builder, and toString concatenates the nested objects' own
 * toString output.
 */
package com.dalmenia.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaDeviceFingerPrint {
    @SerializedName("app")
    @Expose
    private KibanaApp app;
    @SerializedName("device")
    @Expose
    private KibanaDevice device;
    @SerializedName("network")
    @Expose
    private KibanaNetwork network;

    /**
     * The Java field is kibanaWebView but the JSON key is webViewInfo, the same key that
     * KibanaEventDetails uses for its web-view field.
     */
    @SerializedName("webViewInfo")
    @Expose
    private KibanaWebView kibanaWebView;

    public KibanaDeviceFingerPrint(KibanaApp app, KibanaDevice device, KibanaNetwork network, KibanaWebView kibanaWebView) {
        this.app = app;
        this.device = device;
        this.network = network;
        this.kibanaWebView = kibanaWebView;
    }

    public KibanaApp getApp() {
        return app;
    }

    public KibanaDevice getDevice() {
        return device;
    }

    public KibanaWebView getKibanaWebView() {
        return kibanaWebView;
    }

    public KibanaNetwork getNetwork() {
        return network;
    }

    public void setApp(KibanaApp app) {
        this.app = app;
    }

    public void setDevice(KibanaDevice device) {
        this.device = device;
    }

    public void setKibanaWebView(KibanaWebView kibanaWebViewInfo) {
        this.kibanaWebView = kibanaWebViewInfo;
    }

    public void setNetwork(KibanaNetwork network) {
        this.network = network;
    }

    @Override
    public String toString() {
        // A null part prints as the word null, because string concatenation converts null that
        // way.
        return "KibanaDeviceFingerPrint{" +
                "app=" + app +
                ", device=" + device +
                ", network=" + network +
                ", kibanaWebView=" + kibanaWebView +
                '}';
    }

    /**
     * Offers setters for app, device and network only, so build() always passes null for
     * kibanaWebView. Call setKibanaWebView on the result if it is needed.
     */
    public static class Builder {
        private KibanaApp app;
        private KibanaDevice device;
        private KibanaNetwork network;
        private KibanaWebView kibanaWebView;

        public KibanaDeviceFingerPrint build() {
            return new KibanaDeviceFingerPrint(app, device, network,kibanaWebView);
        }

        public Builder setApp(KibanaApp app) {
            this.app = app;
            return this;
        }

        public Builder setDevice(KibanaDevice device) {
            this.device = device;
            return this;
        }

        public Builder setNetwork(KibanaNetwork network) {
            this.network = network;
            return this;
        }
    }

}
