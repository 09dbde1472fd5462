/*
 * Holds the SMS notification settings (fee, counter and status), which default to 0, 0 and
 * Disabled. It also provides a lookup that maps a result text onto a SetupResult constant.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.R;

public class SMSNotificationData
{
    private double mFee = 0;
    private int mSMSCounter = 0;
    private Status mStatus = Status.Disabled;

    /**
     * @return SetupResult object with value if it's MobilePhone_sms_text_OtpNotification setup result
     * its will return SetupResult.UknownError if fail and text is not valid.
     */
    public static SetupResult getSetupResult(String mobilePhone_sms_text_OtpNotification)
    {
        // Matches against the enum constant name, ignoring case, so "invalidmobilenumber" gives
        // InvalidMobileNumber; no match, or null input, falls through to UknownError.
        for (SetupResult setupResult : SetupResult.values())
            if (setupResult.toString().equalsIgnoreCase(mobilePhone_sms_text_OtpNotification)) return setupResult;

        return SetupResult.UknownError;
    }

    public double getFee()
    {
        return mFee;
    }

    public int getSMSCounter()
    {
        return mSMSCounter;
    }

    public Status getStatus()
    {
        return mStatus;
    }

    public void setFee(double fee)
    {
        mFee = fee;
    }

    public void setSMSCounter(int smsCounter)
    {
        mSMSCounter = smsCounter;
    }

    public void setStatus(int ordinal)
    {
        // Uses the int as an index into Status.values() in declaration order: 0 Disabled, 1 Free,
        // 2 NormalON, 3 NormalOFF. Any other value throws ArrayIndexOutOfBoundsException, and
        // reordering the constants changes the mapping.
        mStatus = Status.values()[ordinal];
    }

    public enum SetupResult
    {
        NoError(R.string.string_empty),
        NotificationAlreadyExists(R.string.string_empty),
        InvalidBetSlipNumber(R.string.string_empty),
        InvalidMobileNumber(R.string.string_empty),
        InvalidPhoneNumberLength(R.string.string_empty),
        InvalidCountryPredial(R.string.string_empty),
        InvalidOperatorPredial(R.string.string_empty),
        UknownError(R.string.string_empty);

        /**
         * The string resource id for this result's message; all eight constants pass the same id.
         */
        public final int mMessageID;

        SetupResult(int messageID)
        {
            mMessageID = messageID;
        }
    }

    public enum Status
    {
        Disabled,
        Free,
        NormalON,
        NormalOFF
    }
}
