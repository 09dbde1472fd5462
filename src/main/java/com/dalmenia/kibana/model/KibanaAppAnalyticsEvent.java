/*
 * Bundles an app status, one click-action record, a launch time and a screen-views string into an
 * analytics event. The nested Builder collects these values. Its build() creates an empty event
 * and fills every field through the class's static setters, which can write the private fields
 * because they belong to the same class. After building, only clickActions and screenViews have
 * instance setters.
 */
package com.dalmenia.kibana.model;

public class KibanaAppAnalyticsEvent {
    public static class Builder {
        private String appStatus;
        private KibanaClickActionEvent clickActions;
        /**
         * This is a primitive long, so a builder that never calls setLaunchTime yields 0, not
         * null.
         */
        private long launchTime;
        private String screenViews;

        /**
         * The four static calls each write one field of the new event. The event keeps a reference
         * to the builder's KibanaClickActionEvent, so later changes to that object show through
         * the event.
         */
        public KibanaAppAnalyticsEvent build() {
            KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent();
            KibanaAppAnalyticsEvent.setClickActions(kibanaAppAnalyticsEvent, this.clickActions);
            KibanaAppAnalyticsEvent.setScreenViews(kibanaAppAnalyticsEvent, this.screenViews);
            KibanaAppAnalyticsEvent.setAppStatus(kibanaAppAnalyticsEvent, this.appStatus);
            KibanaAppAnalyticsEvent.setLaunchTime(kibanaAppAnalyticsEvent, this.launchTime);
            return kibanaAppAnalyticsEvent;
        }

        public Builder setAppStatus(String appStatus) {
            this.appStatus = appStatus;
            return this;
        }

        public Builder setClickActions(KibanaClickActionEvent clickActions) {
            this.clickActions = clickActions;
            return this;
        }

        public Builder setLaunchTime(long launchTime) {
            this.launchTime = launchTime;
            return this;
        }

        public Builder setScreenViews(String screenViews) {
            this.screenViews = screenViews;
            return this;
        }
    }

    private String appStatus;
    private KibanaClickActionEvent clickActions;
    private long launchTime;
    private String screenViews;

    /**
     * These static setters take the target event as their first argument. They are the only code
     * shown that writes appStatus and launchTime, and build() relies on them.
     */
    public static void setAppStatus(KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent, String appStatus) {
        kibanaAppAnalyticsEvent.appStatus = appStatus;
    }

    public static void setClickActions(KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent, KibanaClickActionEvent clickActions) {
        kibanaAppAnalyticsEvent.clickActions = clickActions;
    }

    public static void setLaunchTime(KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent, long launchTime) {
        kibanaAppAnalyticsEvent.launchTime = launchTime;
    }

    public static void setScreenViews(KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent, String screenViews) {
        kibanaAppAnalyticsEvent.screenViews = screenViews;
    }

    public String getAppStatus() {
        return this.appStatus;
    }

    public KibanaClickActionEvent getClickActions() {
        return this.clickActions;
    }

    public long getLaunchTime() {
        return this.launchTime;
    }

    public String getScreenViews() {
        return this.screenViews;
    }

    /**
     * The click-action record and the screen views can be replaced after building. The status and
     * the launch time have no instance setter.
     */
    public void setClickActions(KibanaClickActionEvent clickActions) {
        this.clickActions = clickActions;
    }

    public void setScreenViews(String screenViews) {
        this.screenViews = screenViews;
    }
}
