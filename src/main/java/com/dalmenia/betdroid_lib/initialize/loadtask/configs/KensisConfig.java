/*
 * Holds stream-related settings (two on/off flags, a stream and region name, an identity id, a
 * shared-preferences name and a minimum sync count) with getters, setters and a toString for logs.
 * The fields are not volatile, and nothing here checks ranges, so a minSyncCount of 0 or less is
 * stored as given.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class KensisConfig {

    private boolean CCBEnabled;
    private String amazonSharedPref;
    private boolean enabled;
    private String identityId;
    private int minSyncCount;
    private String regionName;
    private String stream;

    public String getAmazonSharedPref() {
        return amazonSharedPref;
    }

    public String getIdentityId() {
        return identityId;
    }

    public int getMinSyncCount() {
        return minSyncCount;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getStream() {
        return stream;
    }

    public boolean isCCBEnabled() {
        return CCBEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAmazonSharedPref(String amazonSharedPref) {
        this.amazonSharedPref = amazonSharedPref;
    }

    public void setCCBEnabled(boolean CCBEnabled) {
        this.CCBEnabled = CCBEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setMinSyncCount(int minSyncCount) {
        this.minSyncCount = minSyncCount;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    public String toString() {
        // Lists all seven fields and quotes the strings, so nulls print as 'null'; with enabled
        // true and minSyncCount 10 the output starts KensisConfig{enabled=true, minSyncCount=10,
        // and continues with the remaining fields.
        return "KensisConfig{" +
                "enabled=" + enabled +
                ", minSyncCount=" + minSyncCount +
                ", stream='" + stream + '\'' +
                ", identityId='" + identityId + '\'' +
                ", CCBEnabled=" + CCBEnabled +
                ", regionName='" + regionName + '\'' +
                ", amazonSharedPref='" + amazonSharedPref + '\'' +
                '}';
    }
}
