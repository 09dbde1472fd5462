/*
 * Holds fixed length bounds for three account fields, each stored in one shared map under a dotted
 * string key declared as a constant here.
 */
package com.dalmenia.betdroid_lib.nativeNetwork;

import java.util.HashMap;

public class SettingValidationValues {

    public static final String MOBILEPXPVIPPREFERED_DRIVINGLICENSEMINLENGTH = "MobilePXPVipPrefered.DrivingLicenseMinlength";
    public static final String MOBILEPXPVIPPREFERED_DRIVINGLICENSEMAXLENGTH = "MobilePXPVipPrefered.DrivingLicenseMaxlength";
    public static final String MOBILEPXPVIPPREFERED_ACCOUNTNUMBERMINLENGTH  = "MobilePXPVipPrefered.AccountNumberMinlength";
    public static final String MOBILEPXPVIPPREFERED_ACCOUNTNUMBERMAXLENGTH  = "MobilePXPVipPrefered.AccountNumberMaxlength";
    public static final String MOBILEPXPVIPPREFERED_ROUTINGNUMBERMINLENGTH  = "MobilePXPVipPrefered.RoutingNumberMinlength";
    public static final String MOBILEPXPVIPPREFERED_ROUTINGNUMBERMAXLENGTH  = "MobilePXPVipPrefered.RoutingNumberMaxlength";

    /**
     * Filled by an instance initializer block inside an anonymous HashMap subclass. The field is
     * public, static and not final, so any caller can replace or edit it. Getting a key that was
     * never put returns null, and unboxing that null to int throws NullPointerException.
     */
    public static HashMap<String, Integer> settingValidationValuesMap = new HashMap<String, Integer>()
    {
        {
            put(MOBILEPXPVIPPREFERED_DRIVINGLICENSEMINLENGTH, 6);
            put(MOBILEPXPVIPPREFERED_DRIVINGLICENSEMAXLENGTH, 30);
            put(MOBILEPXPVIPPREFERED_ACCOUNTNUMBERMINLENGTH, 4);
            put(MOBILEPXPVIPPREFERED_ACCOUNTNUMBERMAXLENGTH, 18);
            put(MOBILEPXPVIPPREFERED_ROUTINGNUMBERMINLENGTH, 9);
            // Min and max are both 9, so a routing number is within bounds only at exactly nine
            // characters.
            put(MOBILEPXPVIPPREFERED_ROUTINGNUMBERMAXLENGTH, 9);
        }
    };
}
