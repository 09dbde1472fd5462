/*
 * Holds an endpoint URL, an on/off flag, a minimum sync count and a headers value with getters,
 * setters and a toString for logs.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class KibanaConfig {
    private boolean enabled;
    /**
     * Typed as Object, so its shape is up to whatever sets it; toString prints it through its own
     * toString, or prints null when it is unset.
     */
    private Object headers;
    private int minSyncCount;
    private String url;

    public Object getHeaders() {
        return headers;
    }

    public int getMinSyncCount() {
        return minSyncCount;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeaders(Object headers) {
        this.headers = headers;
    }

    public void setMinSyncCount(int minSyncCount) {
        this.minSyncCount = minSyncCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "KibanaConfig{" +
                "enabled=" + enabled +
                ", minSyncCount=" + minSyncCount +
                ", headers=" + headers +
                ", url='" + url + '\'' +
                '}';
    }
}
