/*
 * Currency code strings, a "n/a" placeholder, the limits for typed stake amounts, and the number
 * of predefined stakes.
 */
package com.dalmenia.betdroid_lib.settings;

public interface Constants {

    String ARS = "ARS";
    String BGN = "BGN";
    String CHF = "CHF";
    String CZK = "CZK";
    String DKK = "DKK";
    String EEK = "EEK";
    String EUR = "EUR";
    String GBP = "GBP";
    String HRK = "HRK";
    String HUF = "HUF";
    String LTL = "LTL";
    String LVL = "LVL";
    String MXN = "MXN";
    String NOK = "NOK";
    String PLN = "PLN";
    String RON = "RON";
    String RUB = "RUB";
    String SEK = "SEK";
    String SKK = "SKK";
    String TRY = "TRY";
    String USD = "USD";
    String YTL = "YTL";
    String N_A = "n/a";

    /**
     * The bounds match the digit limits below: 9999999.99 has seven digits before the separator
     * and two after it.
     */
    double MIN_INPUT_VALUE = 0d;
    double MAX_INPUT_VALUE = 9999999.99d;
    int MAX_DIGITS_BEFORE_SEPARATOR  = 7;
    int MAX_DIGITS_AFTER_SEPARATOR = 2;

    int PREDEFINED_STAKES_COUNT = 5;
}
