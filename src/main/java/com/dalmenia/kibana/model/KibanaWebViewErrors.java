/*
 * Holds the URL, error code and error message of a failed web view load.
 * KibanaEventTracker.sendWebViewError builds one through WebViewErrBuilder and nests it in a
 * KibanaWebView.
 */
package com.dalmenia.kibana.model;

public class KibanaWebViewErrors {

    private String url;
    private String errorCode;
    private String errorMsg;

    /**
     * Only WebViewErrBuilder can call this, so every instance starts from builder values.
     */
    private KibanaWebViewErrors(WebViewErrBuilder builder) {

        this.url = builder.url;
        this.errorCode = builder.errorCode;
        this.errorMsg = builder.errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Unlike the builder, these setters change an already built object, and so also change any
     * KibanaWebView that holds it.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, and a null prints as the text null. For
        // example, a null url gives url='null'.
        return "KibanaWebViewErrors{" +
                "url='" + url + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    public static class WebViewErrBuilder {
        private String url;
        private String errorCode;
        private String errorMsg;

        /**
         * Each call returns a new object, so one builder can produce several error records.
         */
        public KibanaWebViewErrors build() {
            return new KibanaWebViewErrors(this);
        }

        public WebViewErrBuilder url(String url) {
            this.url = url;
            return this;
        }
        public WebViewErrBuilder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }
        public WebViewErrBuilder errorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

    }
}
