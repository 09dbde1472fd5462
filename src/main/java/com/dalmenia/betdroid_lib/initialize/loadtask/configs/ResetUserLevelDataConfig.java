/*
 * Holds an enable flag and a list of user strings, both volatile and both unset (false, null)
 * until their setters run.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.List;

public class ResetUserLevelDataConfig {
    private volatile boolean enable;
    private volatile List<String> userList;

    public List<String> getUserList() {
        return userList;
    }

    public void setUserList(List<String> userList) {
        this.userList = userList;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Prints the list through its own toString, so a null list shows as "userList=null" rather
     * than failing.
     */
    @Override
    public String toString() {
        return "ResetUserLevelDataConfig{" +
                "enable=" + enable +
                ", userList=" + userList +
                '}';
    }
}
