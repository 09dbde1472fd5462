/*
 * Abstract base for AppTracker implementations that supplies a two-decimal number formatter, a
 * default bet-array builder and exception logging.
 */
package com.dalmenia.betdroid_lib.tracking;

import com.zenvatix.playermetrics.android.sdk.log.Logger;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base class for trackers with shared helper methods.
 */
public abstract class BaseTracker implements AppTracker {

    private static final String TAG = BaseTracker.class.getCanonicalName();

    /**
     * Builds a new formatter on each call with UK symbols, exactly two decimals and no grouping,
     * so 1234.5 becomes "1234.50".
     */
    public DecimalFormat decimalFormat() {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getIntegerInstance(Locale.UK);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setGroupingUsed(false);

        return decimalFormat;
    }

    public JSONArray buildBetsInfoArray(final List<?> betsData) throws JSONException {
        return null;
    }

    /**
     * Exceptions are only logged under this class's canonical name, not rethrown.
     */
    public void handleInnerException(final Exception e){
        Logger.e(TAG, e);
    }
}
