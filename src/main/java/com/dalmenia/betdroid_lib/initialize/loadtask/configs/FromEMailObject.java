/*
 * Holds a mail id and its token as a pair of volatile strings, both null until set, with no checks
 * on either value.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class FromEMailObject {
    private volatile String mailId;
    private volatile String mailToken;

    public String getMailId() {
        return mailId;
    }

    public String getMailToken() {
        return mailToken;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public void setMailToken(String mailToken) {
        this.mailToken = mailToken;
    }
}
