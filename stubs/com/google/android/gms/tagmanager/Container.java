// Stand-in for Play services tag manager (play-services-tagmanager, not served): a container and its JSON as loaded.
package com.google.android.gms.tagmanager;

public class Container {

    private final String containerId;
    private final String json;

    Container(String containerId, String json) {
        this.containerId = containerId;
        this.json = json;
    }

    public String getContainerId() {
        return containerId;
    }

    /** For tests: the container's JSON as loaded. */
    public String getJson() {
        return json;
    }
}
