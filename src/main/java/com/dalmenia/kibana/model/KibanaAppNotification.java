/*
 * Keeps one lazily created, process-wide notification record with four mutable strings: in-app
 * flag, message, opened state and type. Every caller of getInstance shares that object, so one
 * caller's values are visible to all of them.
 */
package com.dalmenia.kibana.model;

public class KibanaAppNotification {
    private static KibanaAppNotification instance;
    private String inAPP;
    private String message;
    private String opened;
    private String type;

    public static KibanaAppNotification getInstance() {
        if (instance == null) {
            instance = new KibanaAppNotification();
        }
        return instance;
    }

    private KibanaAppNotification() {
    }

    public String getInAPP() {
        return this.inAPP;
    }

    public String getMessage() {
        return this.message;
    }

    public String getOpened() {
        return this.opened;
    }

    public String getType() {
        return this.type;
    }

    public void setInAPP(String inAPP) {
        this.inAPP = inAPP;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The setter is named setOpen, but it writes the field that getOpened returns.
     */
    public void setOpen(String opened) {
        this.opened = opened;
    }

    public void setType(String type) {
        this.type = type;
    }
}
