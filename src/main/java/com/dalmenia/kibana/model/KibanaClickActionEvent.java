/*
 * Pairs a feature name with a user action as two mutable strings. KibanaAppAnalyticsEvent holds
 * one of these as its click-action record.
 */
package com.dalmenia.kibana.model;

public class KibanaClickActionEvent {
    private String feature;
    private String userAction;

    public String getFeature() {
        return this.feature;
    }

    public String getUserAction() {
        return this.userAction;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }
}
