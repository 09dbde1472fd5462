/*
 * Holds a volatile shake-gesture flag with sender, recipient list and recipient string values,
 * each set and read independently.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class EnableShakeGestureUUID {
    private volatile boolean enableShakeGesture;
    private volatile FromEMailObject fromEMail;
    /**
     * Null until setToEMail runs; the getter returns the stored list itself, not a copy.
     */
    private volatile ArrayList<String> toEMail;

    public FromEMailObject getFromEMail() {
        return fromEMail;
    }

    public ArrayList<String> getToEMail() {
        return toEMail;
    }

    public boolean isEnableShakeGesture() {
        return enableShakeGesture;
    }

    public void setEnableShakeGesture(boolean enableShakeGesture) {
        this.enableShakeGesture = enableShakeGesture;
    }

    public void setFromEMail(FromEMailObject fromEMail) {
        this.fromEMail = fromEMail;
    }

    public void setToEMail(ArrayList<String> toEMail) {
        this.toEMail = toEMail;
    }

    /**
     * Kept separately from toEMail: setting either one never updates the other.
     */
    public String getToEmailString() {
        return toEmailString;
    }

    public void setToEmailString(String toEmailString) {
        this.toEmailString = toEmailString;
    }

    private volatile String toEmailString;

}
