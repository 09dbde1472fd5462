/*
 * Describes the running app as sixteen string fields that Gson writes to and reads from JSON under
 * fixed key names. A caller sets values on the nested Builder, which may flavour-map them, and
 * build() then passes all the values positionally to the public constructor. After construction,
 * only frontEndID, releaseType and webViewInfo can still change, through their setters.
 */
package com.dalmenia.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaApp {
    /**
     * No builder field is required: any value that is never set reaches the built object as null.
     * Each setter returns the same Builder so that calls can be chained.
     */
    public static class Builder {
        private String brand;
        private String bundleId;
        private String channel;
        private String cnsSublabel;
        private String dbInfo;
        private String environment;
        private String flavour;
        private String frontEndID;
        private String indigoFrontEndId;
        private String label;
        private String product;
        private String releaseType;
        private String unityBrandName;
        private String version;
        private String versionCode;
        private String webViewInfo;

        /**
         * The arguments are positional and all are Strings, so they must follow the constructor's
         * parameter order, not the order the fields are declared in. For example, dbInfo comes
         * before flavour, and environment comes after versionCode. The compiler cannot catch two
         * swapped arguments.
         */
        public KibanaApp build() {
            return new KibanaApp(this.brand, this.bundleId, this.channel, this.dbInfo, this.flavour, this.frontEndID, this.indigoFrontEndId, this.cnsSublabel, this.unityBrandName, this.label, this.product, this.version, this.versionCode, this.environment, this.releaseType, this.webViewInfo);
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setCNSSublabel(String cnsSublabel) {
            this.cnsSublabel = cnsSublabel;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDbInfo(String dbInfo) {
            this.dbInfo = dbInfo;
            return this;
        }

        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        /**
         * A null flavour throws NullPointerException, because switching on a null String does. For
         * example, "prod" is stored as "MIF", while "beta" matches no case and is stored as
         * "beta".
         */
        public Builder setFlavour(String flavour) {
            // Build flavours are mapped to their distribution channel names; others pass through unchanged
            switch (flavour) {
                case "prod":
                    flavour = "MIF";
                    break;
                case "prodMarket":
                    flavour = "PlayStore";
                    break;
            }
            this.flavour = flavour;
            return this;
        }

        public Builder setFrontEndID(String frontEndID) {
            this.frontEndID = frontEndID;
            return this;
        }

        public Builder setIndigoFrontEndID(String indigoFrontEndId) {
            this.indigoFrontEndId = indigoFrontEndId;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setProduct(String product) {
            this.product = product;
            return this;
        }

        public Builder setUnityBrandName(String unityBrandName) {
            this.unityBrandName = unityBrandName;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setWebViewInfo(String webViewInfo) {
            this.webViewInfo = webViewInfo;
            return this;
        }
    }

    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("bundleId")
    private String bundleId;
    @Expose
    @SerializedName("channel")
    private String channel;
    @Expose
    @SerializedName("cnsSublabel")
    private String cnsSublabel;
    @Expose
    @SerializedName("dbInfo")
    private String dbInfo;
    @Expose
    @SerializedName("environment")
    private String environment;
    @Expose
    @SerializedName("flavour")
    private String flavour;
    @Expose
    @SerializedName("frontEndID")
    private String frontEndID;
    /**
     * The JSON key ends in a capital "ID". The matching Builder field and setter parameter are
     * spelled "Id", but the key is what appears in the serialized output.
     */
    @Expose
    @SerializedName("indigoFrontEndID")
    private String indigoFrontEndID;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("product")
    private String product;
    @Expose
    @SerializedName("releaseType")
    private String releaseType;
    @Expose
    @SerializedName("unityBrandName")
    private String unityBrandName;
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("versionCode")
    private String versionCode;
    @Expose
    @SerializedName("webViewInfo")
    private String webViewInfo;

    /**
     * The constructor copies the values as given and does no checks. A direct call skips the
     * flavour mapping that Builder.setFlavour applies, so "prod" passed here stays "prod".
     */
    public KibanaApp(String brand, String bundleId, String channel, String dbInfo, String flavour, String frontEndID, String indigoFrontEndID, String cnsSublabel, String unityBrandName, String label, String product, String version, String versionCode, String environment, String releaseType, String webViewInfo) {
        this.brand = brand;
        this.bundleId = bundleId;
        this.channel = channel;
        this.dbInfo = dbInfo;
        this.flavour = flavour;
        this.frontEndID = frontEndID;
        this.indigoFrontEndID = indigoFrontEndID;
        this.cnsSublabel = cnsSublabel;
        this.unityBrandName = unityBrandName;
        this.label = label;
        this.product = product;
        this.version = version;
        this.environment = environment;
        this.versionCode = versionCode;
        this.releaseType = releaseType;
        this.webViewInfo = webViewInfo;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDbInfo() {
        return this.dbInfo;
    }

    public String getEnvironment() {
        return this.environment;
    }

    public String getFlavour() {
        return this.flavour;
    }

    public String getFrontEndID() {
        return this.frontEndID;
    }

    public String getLabel() {
        return this.label;
    }

    public String getProduct() {
        return this.product;
    }

    public String getReleaseType() {
        return this.releaseType;
    }

    public String getVersion() {
        return this.version;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public String getWebViewInfo() {
        return this.webViewInfo;
    }

    /**
     * Only this setter and the two after it can change an object after it is built. The other
     * thirteen fields keep their constructed values.
     */
    public void setFrontEndID(String frontEndID) {
        this.frontEndID = frontEndID;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setWebViewInfo(String webViewInfo) {
        this.webViewInfo = webViewInfo;
    }
}
