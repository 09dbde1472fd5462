/*
 * Holds a default stake and five predefined stakes, each both as its string and as a parsed
 * double. The setters keep the pair for one stake in step. The context constructor loads all six
 * values from Prefs, and equals compares only the strings.
 */
package com.dalmenia.betdroid_lib.settings.stakes;

import android.content.Context;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.util.Empty;
import com.dalmenia.betdroid_lib.util.StringHelper;

public class UserStakes {
    private double mDefaultStake;
    private String mStringDefaultStake;

    private double[] mPredefinedStakes;
    private String[] mStringsPredefinedStakes;

    /**
     * Starts with a default stake of 0.0 and an empty string; the predefined slots hold null
     * strings and 0.0 until they are set.
     */
    public UserStakes() {
        mDefaultStake = Empty.ZERO_DOUBLE;
        mStringDefaultStake = "";
        mPredefinedStakes = new double[5];
        mStringsPredefinedStakes = new String[5];
    }

    /**
     * Reads the six stake strings from Prefs first, then parses them.
     */
    public UserStakes(Context context) {
        this();
        mStringDefaultStake = Prefs.getDefaultUserStake(context);
        mStringsPredefinedStakes[0] = Prefs.getPredefinedUserStake(context, 0);
        mStringsPredefinedStakes[1] = Prefs.getPredefinedUserStake(context, 1);
        mStringsPredefinedStakes[2] = Prefs.getPredefinedUserStake(context, 2);
        mStringsPredefinedStakes[3] = Prefs.getPredefinedUserStake(context, 3);
        mStringsPredefinedStakes[4] = Prefs.getPredefinedUserStake(context, 4);

        // Double.parseDouble throws NumberFormatException on a non-numeric string and
        // NullPointerException on null, so each stored stake must already be numeric.
        mDefaultStake = Double.parseDouble(mStringDefaultStake);
        mPredefinedStakes[0] = Double.parseDouble(mStringsPredefinedStakes[0]);
        mPredefinedStakes[1] = Double.parseDouble(mStringsPredefinedStakes[1]);
        mPredefinedStakes[2] = Double.parseDouble(mStringsPredefinedStakes[2]);
        mPredefinedStakes[3] = Double.parseDouble(mStringsPredefinedStakes[3]);
        mPredefinedStakes[4] = Double.parseDouble(mStringsPredefinedStakes[4]);
    }

    public double getDefaultStake() {
        return mDefaultStake;
    }

    public String getDefaultStakeAsString() {
        return mStringDefaultStake;
    }

    public double getPredefinedStake(int i) {
        return mPredefinedStakes[i];
    }

    public String getPredefinedStakeAsString(int i) {
        return mStringsPredefinedStakes[i];
    }

    public String[] getPredefinedStakesAsStrings() {
        // Returns the internal array itself, so writes into it change this object.
        return mStringsPredefinedStakes;
    }

    /**
     * Replaces only the string array; the parsed values returned by getPredefinedStake stay as
     * they were.
     */
    public void setPredefinedStakesAsStrings(String... stakes) {
        mStringsPredefinedStakes = stakes;
    }

    /**
     * Joins the five strings with "|", for example "1|2|5|10|20". A null slot is appended as the
     * text "null", and fewer than five entries throws ArrayIndexOutOfBoundsException.
     */
    public String getPredefinedStakesPosValue() {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 5; i++) {
            sb.append(mStringsPredefinedStakes[i]);
            if(i < 4)
                sb.append("|");
        }
        return sb.toString();
    }

    public void setDefaultStake(String stake) {
        mStringDefaultStake = stake;
        // Uses safeConvertToDouble rather than Double.parseDouble, unlike the context constructor.
        mDefaultStake = StringHelper.safeConvertToDouble(stake);
    }

    public void setPredefinedStake(int i, String stake) {
        mStringsPredefinedStakes[i] = stake;
        mPredefinedStakes[i] = StringHelper.safeConvertToDouble(stake);
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof UserStakes) {
            UserStakes userStakesToCompare = (UserStakes)o;
            for(int i = 0; i < 5; i++) {
                // Comparison is by text, so "5" and "5.00" count as different stakes; a null slot
                // here throws NullPointerException.
                if(!(mStringsPredefinedStakes[i].equals(userStakesToCompare.getPredefinedStakesAsStrings()[i]))) {
                    return false;
                }
            }
            return mStringDefaultStake.equals(userStakesToCompare.getDefaultStakeAsString());
        }
        return false;
    }
}
