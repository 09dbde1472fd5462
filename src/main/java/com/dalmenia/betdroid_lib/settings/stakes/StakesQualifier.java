/*
 * Clamps stake strings into the allowed range and checks whether a value lies within it, using
 * 9999999.99 as the upper limit throughout.
 */
package com.dalmenia.betdroid_lib.settings.stakes;

import com.dalmenia.betdroid_lib.settings.Constants;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StakesQualifier implements Constants {

    /**
     * Minimum stake per currency code, with an "n/a" entry; unmodifiable once the static block has
     * run.
     */
    private static final Map<String, Double> MINIMAL_STAKES;
    static {
        Map<String, Double> minStakesForCurrencyMap = new HashMap<String, Double>();
        minStakesForCurrencyMap.put("EUR", 0.5);
        minStakesForCurrencyMap.put("HUF", 200.0);
        minStakesForCurrencyMap.put("MXN", 20.0);
        minStakesForCurrencyMap.put("CZK", 15.0);
        minStakesForCurrencyMap.put("RUB", 15.0);
        minStakesForCurrencyMap.put("EEK", 8.0);
        minStakesForCurrencyMap.put("NOK", 5.0);
        minStakesForCurrencyMap.put("SEK", 5.0);
        minStakesForCurrencyMap.put("SKK", 5.0);
        minStakesForCurrencyMap.put("DKK", 1.0);
        minStakesForCurrencyMap.put("PLN", 5.0);
        minStakesForCurrencyMap.put("ARS", 5.0);
        minStakesForCurrencyMap.put("RON", 5.0);
        minStakesForCurrencyMap.put("HRK", 4.0);
        minStakesForCurrencyMap.put("LTL", 2.0);
        minStakesForCurrencyMap.put("CHF", 1.0);
        minStakesForCurrencyMap.put("USD", 1.0);
        minStakesForCurrencyMap.put("GBP", 1.0);
        minStakesForCurrencyMap.put("BGN", 1.0);
        minStakesForCurrencyMap.put("TRY", 1.0);
        minStakesForCurrencyMap.put("YTL", 1.0);
        minStakesForCurrencyMap.put("n/a", 1.0);
        minStakesForCurrencyMap.put("LVL", 0.3);
        MINIMAL_STAKES = Collections.unmodifiableMap(minStakesForCurrencyMap);
    }

    /**
     * Parses the string, raises it to the minimum (a negative minimum counts as 0) and caps it at
     * 9999999.99 before formatting. With a minimum of 0.5, "0.2" becomes 0.5, "3" stays 3, and
     * "20000000" becomes 9999999.99.
     */
    public static String getFiltratedValueOf(String str, double customMinStake) {
        double value = StringHelper.safeConvertToDouble(str);
        customMinStake = Math.max(customMinStake, 0.0);
        value = value < customMinStake ? Math.max(customMinStake, 0.0) : value;
        value = Math.min(value, 9.99999999E06);
        return UiHelper.DOUBLE_HALF_FORMATTER.format(value);
    }

    public static boolean inAllowableRange(double value) {
        // Both bounds are inclusive, so 0.0 and 9999999.99 pass while -0.01 fails.
        return !(value < 0.0) && !(9.99999999E06 < value);
    }
}
