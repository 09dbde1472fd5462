/*
 * Holds the Firebase Analytics event names and bundle keys that FirebaseEventHelper uses; the
 * private constructor stops instantiation.
 */
package com.dalmenia.betdroid_lib.gcm;

public final class FirebaseConstant {

    public static final String KEY_PARAMETER_USER_ID = "userId";
    public static final String KEY_PARAMETER_CURRANCY = "currency";
    /**
     * Compared against the event query parameter of a deposit URI as a value, not used as a bundle
     * key.
     */
    public static final String KEY_PARAMETER_FIRST_DEPOSIT = "first_deposit";

    public static final String KEY_PARAMETER_AMOUNT = "amount";
    public static final String KEY_PARAMETER_DEPOSIT_REVENUE = "revenue";
    /**
     * Same string as KEY_PARAMETER_CURRANCY, so both fill the same bundle field.
     */
    public static final String KEY_PARAMETER_SUCCESSFULLBET_CURRANCY = "currency";
    public static final String KEY_PARAMETER_APPID = "appID";
    public static final String KEY_PARAMETER_FLAVOUR = "flavour";
    public static final String KEY_PARAMETER_REGION = "region";
    public static final String KEY_PARAMETER_EVENT = "event";


    public static final String EVENT_SUCCESSFUL_BET = "successful_bet";
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_REGISTRATION = "sign_up";
    public static final String EVENT_ALL_DEPOSITS = "all_deposits";
    public static final String EVENT_FIRST_TIME_DEPOSIT = "first_time_deposit";

    private FirebaseConstant() {
    }
}
