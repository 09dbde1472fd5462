/*
 * Maps integer transaction status codes to enum constants. Three of the constants also carry a
 * title, a colour resource, an icon resource and a message for display. getStatusEnuum scans the
 * constants for a matching code.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.dalmenia.betdroid_lib.R;

public enum TptcTransStatus {
    Pending  (0,"Trasaction Pending",R.color.nv_transaction_pending,R.drawable.info,""),
    Limbo    (2),
    LimboLock   (3),
    Reversed (4),
    Fail     (5,"Error",R.color.nv_transaction_error,R.drawable.alert_white,""),
    Completed(6,"Success",R.color.nv_transaction_sucess,R.drawable.success,"");
    
    /**
     * Runs a linear search over values(). A code with no constant, such as 1, returns null, so
     * callers must handle null.
     */
    public static TptcTransStatus getStatusEnuum(int status) {
        for(TptcTransStatus s:TptcTransStatus.values()) {
            if(s.statusType == status) return s;
        }
        return null;
    }
    
    /**
     * Used by Limbo, LimboLock and Reversed, which therefore have a null title and message and 0
     * for the colour and icon ids.
     */
    TptcTransStatus(int statusType) {
        this.statusType = statusType;
    }
    TptcTransStatus(int statusType,String title,int bgClr,int icon,String message) {
        this.statusType = statusType;
        this.title = title;
        this.backgroundColor = bgClr;
        this.icon = icon;
        this.message = message;
    }
    private int statusType;
    private String title;
    private String message;
    private int backgroundColor;
    private int icon;
    
    public int getBackgroundColor() {
        return backgroundColor;
    }
    public int getIcon() {
        return icon;
    }
    public String getMessage() {
        return message;
    }
    public int getStatusType() {
        return statusType;
    }
    public String getTitle() {
        return title;
    }
    /**
     * The setters change the shared enum constant, so a new value is seen by every later use of
     * that status across the app.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    public void setIcon(int icon) {
        this.icon = icon;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
