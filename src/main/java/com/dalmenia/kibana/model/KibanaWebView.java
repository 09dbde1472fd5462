package com.dalmenia.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The shared getInstance object and the objects made by Builder are separate: KibanaEventTracker
 * builds a new instance for each error, so data set on the singleton is not merged into those
 * events.
 */
public class KibanaWebView {

    @Expose
    @SerializedName("webViewVersion")
    private String webViewVersion;

    @Expose
    @SerializedName("webViewErrors")
    private KibanaWebViewErrors  mWebViewErrors;

    private static KibanaWebView instance;

    /**
     * This method is used to get the single instance of KibanaWebView class
     * @return return singleton instacne of class KibanaWebView
     */
    public static KibanaWebView getInstance () {
        if (instance == null) {
            instance = new KibanaWebView();
        }

        return instance;
    }

    /**
     * Despite the name, this returns the WebView version string.
     */
    public String getWebViewInfo() {
        return webViewVersion;
    }

    /**
     * This metohd is used to set the info of webview Object
     * @param webViewVersion webViewVersion of the type string.
     */
    public void setWebViewInfo(String webViewVersion) {
        this.webViewVersion = webViewVersion;
    }

    @Override
    public String toString() {
        return "KibanaWebView{" +
                "webViewVersion='" + webViewVersion + '\'' +
                ", mWebViewErrors=" + mWebViewErrors +
                '}';
    }

    public static class Builder {

        private String mWebViewVersion;

        private KibanaWebViewErrors mWebViewErrors;

        public Builder setWebViewErrors(KibanaWebViewErrors webViewErrors) {
            this.mWebViewErrors =   webViewErrors;
            return this;
        }

        public Builder setWebViewVersion(String webViewVersion) {
            this.mWebViewVersion =  webViewVersion;
            return this;
        }

        /**
         * Fields not set on the builder stay null in the result, and Gson normally leaves null
         * fields out of the JSON.
         */
        public KibanaWebView build() {
            KibanaWebView instance = new KibanaWebView();
            instance.mWebViewErrors =   mWebViewErrors;
            instance.webViewVersion = mWebViewVersion;
            return instance;
        }
    }



}
