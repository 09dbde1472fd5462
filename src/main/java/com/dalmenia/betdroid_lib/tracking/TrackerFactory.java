package com.dalmenia.betdroid_lib.tracking;

/**
 * Singleton class implementing factory pattern to return an implementation of {@link AppTracker}
 * interface based on analytics tracking SDK to be used.
 */
public class TrackerFactory {

    /**
     * Static reference for singleton.
     */
    private static volatile TrackerFactory instance;

    /**
     * Return singleton instance.
     *
     * @return the singleton instance
     */
    public static synchronized TrackerFactory getInstance() {
        // The method is synchronized, so at most one factory is ever created.
        if (instance == null) {
            instance = new TrackerFactory();
        }

        return instance;
    }

    /**
     * Return support analytics tracking vendor.
     *
     * @param type the {@code TrackerType}
     * @return the tracker to be used.
     */
    public AppTracker getTracker(final TrackerType type) {
        // Only BWIN_OTHER_LEVELS maps to an implementation; every other type, including
        // OTHER_LEVELS and null, yields null.
        if (type == TrackerType.BWIN_OTHER_LEVELS) {
            return BwinOtherLevelsTracker.getInstance();
        }
        return null;
    }

    private TrackerFactory() {
        // hidden constructor
    }

}
