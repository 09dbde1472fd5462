/*
 * Analytics event for a newRTA feedback submission. It adds a rating string to the click action
 * and screen view fields inherited from KibanaAppAnalyticsEvent, and is filled through its own
 * Builder.
 */
package com.dalmenia.kibana.model;

public class KibanaNewRTAFeedBackEvent extends KibanaAppAnalyticsEvent {

    private String rating;

    public KibanaNewRTAFeedBackEvent() {
    }

    public static class Builder {
        private KibanaClickActionEvent clickActions;
        private String rating;
        private String screenViews;

        /**
         * Each call creates a new event. Screen view and click action go through the inherited
         * setters, while rating is assigned directly because this nested builder can reach the
         * private field. Any value not set stays null.
         */
        public KibanaNewRTAFeedBackEvent build() {
            KibanaNewRTAFeedBackEvent rateUsEvent = new KibanaNewRTAFeedBackEvent();
            rateUsEvent.setScreenViews(screenViews);
            rateUsEvent.setClickActions(clickActions);
            rateUsEvent.rating = rating;
            return rateUsEvent;
        }

        public Builder setClickActions(KibanaClickActionEvent clickActions) {
            this.clickActions = clickActions;
            return this;
        }

        public Builder setRating(String rating) {
            this.rating = rating;
            return this;
        }

        public Builder setScreenViews(String screenViews) {
            this.screenViews = screenViews;
            return this;
        }
    }
}
