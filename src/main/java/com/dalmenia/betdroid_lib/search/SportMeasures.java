/*
 * Fixed set of seven measure kinds, each pairing an icon string with five Android string resource
 * ids for section, name, more, less and all-events alert texts. The constructor stores all six
 * values in final fields and the getters return them unchanged, so a constant's values never
 * change after the enum is loaded.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.R;

public enum SportMeasures {

    /**
     * Every constant passes the same resource id in all five text slots. Several constants also
     * share an icon string, so leagues, tennisTournaments, esportTournaments and races return
     * identical values from every getter, and getIconID alone cannot tell these constants apart.
     */
    leagues("\uE977", R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty),

    tournaments("\uE999", R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty),

    tennisTournaments("\uE977", R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty),

    esportTournaments("\uE977", R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty),

    races("\uE977", R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty),

    competitions("\uE962", R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty),

    events("\uE999", R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty, R.string.string_empty);

    private final String mIconID;

    private final int mSectionStringID;
    private final int mNameStringID;
    private final int mMoreMeasuresStringID;
    private final int mLessMeasuresStringID;
    private final int mAlertsAllEventsStringID;

    /**
     * Argument order must match the constant declarations above: the icon first, then the section,
     * name, more, less and alerts ids. Swapping two ints would compile and silently mislabel
     * texts.
     */
    SportMeasures(final String iconID, final int sectionStringID, final int nameStringID, final int moreMeasuresStringID, final int lessMeasuresStringID, final int alertsAllEventsStringID) {
        mIconID = iconID;
        mSectionStringID = sectionStringID;
        mNameStringID = nameStringID;
        mMoreMeasuresStringID = moreMeasuresStringID;
        mLessMeasuresStringID = lessMeasuresStringID;
        mAlertsAllEventsStringID = alertsAllEventsStringID;
    }

    public int getAlertsAllEventsStringId() {
        return mAlertsAllEventsStringID;
    }

    public String getIconID() {
        return mIconID;
    }

    public int getLessStringID() {
        return mLessMeasuresStringID;
    }

    public int getMoreStringID() {
        return mMoreMeasuresStringID;
    }

    public int getNameStringID() {
        return mNameStringID;
    }

    public int getSectionStringID() {
        return mSectionStringID;
    }

}
