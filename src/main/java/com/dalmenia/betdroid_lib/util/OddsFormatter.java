/*
 * Converts decimal odds into fractional (UK) and American (US) text, and reads the user's chosen
 * odds format from preferences.
 */
package com.dalmenia.betdroid_lib.util;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class OddsFormatter {

    public static String getFormattedOddsUK(double d) {
        String text = UiHelper.doubleToStringFormatter().format(d);
        // Only one trailing zero is removed.
        if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }

        long num;
        long denom;

        int decPTR = text.indexOf(".");

        // With no decimal point the odds are whole, so 3 becomes 3/1 and, after the stake is taken
        // away, 2/1.
        if (decPTR == -1) {
            num = (int) d;
            denom = 1;
        } else {
            // The denominator is 10 raised to the number of digits after the point: for text
            // "2.5", denom is 10, the numerator is 25, and the pair reduces to 5/2.
            denom = (int) Math.pow(10, text.substring(decPTR + 1).length());
            long numerator = (int) Math.round(d * denom);
            long denominator = denom;

            long gcd = BigInteger.valueOf(numerator).gcd(BigInteger.valueOf(denominator)).intValue();
            num = numerator / gcd;
            denom = denominator / gcd;
        }

        // Subtracting denom takes the stake away, so 5/2 becomes 3/2.
        num = (-1 * denom) + num;

        long gcd = BigInteger.valueOf(num).gcd(BigInteger.valueOf(denom)).intValue();
        denom = denom / gcd;
        num = num / gcd;

        return num + "/" + denom;

    }

    /**
     * Odds of 2 or more give +100*(odds-1), so 2.5 gives +150. Lower odds give -100/(odds-1)
     * rounded to two places, so 1.5 gives -200. Exactly 1 returns "---" because odds-1 would be
     * zero.
     */
    public static String getUSOdds(double odds){

        DecimalFormat sdf = UiHelper.DOUBLE_HALF_FORMATTER;
        double american_odds;

        if(odds == 1){
            return "---";
        }else{
            // Double.toString keeps the short decimal form, such as 1.1, rather than its full
            // binary expansion.
            BigDecimal bOdds = new BigDecimal(Double.toString(odds));
            BigDecimal bOne = new BigDecimal("1");
            BigDecimal result = bOdds.subtract(bOne);

            if(odds >= 2){
                result = (new BigDecimal("100")).multiply(result);
            }else{
                result = (new BigDecimal("-100")).divide(result, 2, RoundingMode.HALF_UP);
            }

            american_odds = result.doubleValue();
        }

        String string_odds = sdf.format(american_odds);

        // Only positive values get a sign added, because negative values already carry the minus.
        if (american_odds > 0) {
            string_odds = "+" + string_odds;
        }

        return  string_odds;
    }

    public static String getCurrentOddsFormatName(){
        return Prefs.getOddsFormat(BetdroidApplication.instance().getApplicationContext());
    }
}
