/*
 * Holds splash-update settings: a flag, a file path and a version number, all volatile and unset
 * by default, with no check tying the flag to the version.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class LottieSplashUpdateConfiguration {
    private volatile boolean isUpdateRequired;
    private volatile String lottieFilePath;
    private volatile int updateVersion;

    public String getLottieFilePath() {
        return lottieFilePath;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public boolean isUpdateRequired() {
        return isUpdateRequired;
    }

    /**
     * Named setIsUpdateRequired rather than setUpdateRequired, so callers must use this exact name
     * to change the flag.
     */
    public void setIsUpdateRequired(boolean isUpdateRequired) {
        this.isUpdateRequired = isUpdateRequired;
    }

    public void setLottieFilePath(String lottieFilePath) {
        this.lottieFilePath = lottieFilePath;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }
}
