/*
 * Holds three on/off flags, for camera, location and storage, each false until its setter runs.
 * The fields are volatile, so a flag written on one thread is visible to readers on others.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class PrePromptDialogConfig {
    private volatile boolean camera;
    private volatile boolean location;
    private volatile boolean storage;

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public boolean isStorage() {
        return storage;
    }

    public void setStorage(boolean storage) {
        this.storage = storage;
    }
}
