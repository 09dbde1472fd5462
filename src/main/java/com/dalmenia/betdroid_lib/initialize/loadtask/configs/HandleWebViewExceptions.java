/*
 * Holds the settings for reacting to WebView problems: a keyword, an update URL and three on/off
 * flags, all volatile and all false or null until set. The class only stores them; the getters
 * apply no defaults or checks.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class HandleWebViewExceptions {
    private volatile boolean enableRenderProcess;
    /**
     * The field keeps the is prefix while its setter is setEnableWebviewReload, so the accessor
     * names do not mirror the field name.
     */
    private volatile boolean isEnableWebviewReload;
    private volatile String noWebviewKeyword;
    private volatile boolean showWebviewNotfoundDlg;
    private volatile String updateWebviewUrl;

    public String getNoWebviewKeyword() {
        return noWebviewKeyword;
    }

    public String getUpdateWebviewUrl() {
        return updateWebviewUrl;
    }

    public boolean isEnableRenderProcess() {
        return enableRenderProcess;
    }

    public boolean isEnableWebviewReload() {
        return isEnableWebviewReload;
    }

    public boolean isShowWebviewNotfoundDlg() {
        return showWebviewNotfoundDlg;
    }

    public void setEnableRenderProcess(boolean enableRenderProcess) {
        this.enableRenderProcess = enableRenderProcess;
    }

    public void setEnableWebviewReload(boolean enableWebviewReload) {
        isEnableWebviewReload = enableWebviewReload;
    }

    public void setNoWebviewKeyword(String noWebviewKeyword) {
        this.noWebviewKeyword = noWebviewKeyword;
    }

    public void setShowWebviewNotfoundDlg(boolean showWebviewNotfoundDlg) {
        this.showWebviewNotfoundDlg = showWebviewNotfoundDlg;
    }

    public void setUpdateWebviewUrl(String updateWebviewUrl) {
        this.updateWebviewUrl = updateWebviewUrl;
    }
}
