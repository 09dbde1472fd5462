package com.dalmenia.betdroid_lib.tracking;

import android.content.Context;

import com.dalmenia.betdroid_lib.util.Logger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds one Google Analytics tracker built from the tracking id stored statically, so the id has
 * to be set through init before the first getInstance call.
 */
public class GoogleAnalyticsTracker {

    /**
     * Google Analytics Tracking Id.
     */
    private static String mGoogle_analytics_tracking_id_test;

    private final Tracker tracker;

    private static GoogleAnalyticsTracker instance = null;

    private GoogleAnalyticsTracker(final Context context) {
        // The tracking id is read only here, once per process; changing it later through init has
        // no effect once the instance exists.
        tracker = GoogleAnalytics.getInstance(context).newTracker(mGoogle_analytics_tracking_id_test);
        Logger.e(Logger.Type.Tracker, "mGoogle_analytics_tracking_id_test"
                + mGoogle_analytics_tracking_id_test);
        // Exception reporting is switched on as soon as the tracker is created.
        tracker.enableExceptionReporting(true);
    }

    /**
     * Get an instance of {@code GoogleAnalyticsTracker}
     *
     * @param context - the application context.
     * @return the {@code GoogleAnalyticsTracker} instance.
     */
    public static GoogleAnalyticsTracker getInstance(final Context context) {
        // Create a new instance
        if (instance == null) {
            // No synchronization here: two threads racing on the first call could each build a
            // tracker.
            instance = new GoogleAnalyticsTracker(context);
        }

        return instance;
    }

    /**
     * Initialize Google analytics.
     *
     * @param mContext   - the context to be used.
     * @param trackingId - the Google Analytics tracking id.
     */
    public static void init(final Context mContext, final String trackingId) {
        // The tracking id must be set before the tracker is created
        mGoogle_analytics_tracking_id_test = trackingId;
        getInstance(mContext);
    }

    public void trackPageName(String pageName) {

        // The screen name stays set on the tracker, so later hits also carry it until it is
        // changed.
        tracker.setScreenName(pageName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

}
