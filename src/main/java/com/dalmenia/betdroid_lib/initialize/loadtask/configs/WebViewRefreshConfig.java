/*
 * Groups two nested configs with a refresh level, a count and a progress-dialog flag. Every field
 * is volatile and set only through its setter. References are null, ints are 0 and the flag is
 * false until a setter runs. toString joins all five values for logging.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class WebViewRefreshConfig {

    /**
     * Both nested configs are null until set, so callers must check for null before reading
     * through them.
     */
    private volatile ResetUserLevelDataConfig resetUserLevelDataConfig;
    private volatile RefreshWebViewDataConfig refreshWebViewDataConfig;
    /**
     * Defaults to 0, as count does; no range is checked on either.
     */
    private volatile int refreshLevel;
    private volatile int count;
    private volatile boolean enableProgressDialog;

    public int getCount() {
        return count;
    }

    public int getRefreshLevel() {
        return refreshLevel;
    }

    public RefreshWebViewDataConfig getRefreshWebViewDataConfig() {
        return refreshWebViewDataConfig;
    }

    public ResetUserLevelDataConfig getResetUserLevelDataConfig() {
        return resetUserLevelDataConfig;
    }

    public boolean isEnableProgressDialog() {
        return enableProgressDialog;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnableProgressDialog(boolean enableProgressDialog) {
        this.enableProgressDialog = enableProgressDialog;
    }

    public void setRefreshLevel(int refreshLevel) {
        this.refreshLevel = refreshLevel;
    }

    public void setRefreshWebViewDataConfig(RefreshWebViewDataConfig refreshWebViewDataConfig) {
        this.refreshWebViewDataConfig = refreshWebViewDataConfig;
    }

    public void setResetUserLevelDataConfig(ResetUserLevelDataConfig resetUserLevelDataConfig) {
        this.resetUserLevelDataConfig = resetUserLevelDataConfig;
    }

    @Override
    public String toString() {
        // Relies on the nested configs' own toString and prints "null" for one that is unset, for
        // example "WebViewRefreshConfig{resetUserLevelDataConfig=null, ..., refreshLevel=0,
        // count=0, enableProgressDialog=false}".
        return "WebViewRefreshConfig{" +
                "resetUserLevelDataConfig=" + resetUserLevelDataConfig +
                ", refreshWebViewDataConfig=" + refreshWebViewDataConfig +
                ", refreshLevel=" + refreshLevel +
                ", count=" + count +
                ", enableProgressDialog=" + enableProgressDialog +
                '}';
    }
}
