/*
 * Mutable pair of verification status and days left, both 0 until set. KYC_STATUS_VERIFIED is an
 * int for comparing with the status, while the suspended account-category value is a String, so
 * compare it with equals rather than with the int.
 */
package com.dalmenia.betdroid_lib.pos;

public class KYCData {
    private int verificationStatus;

    private int verificationDaysLeft;

    public static final String ACCOUNT_CATEGORY_ID_VALUE_SUSPENDED = "3";

    public static final int KYC_STATUS_VERIFIED = 3;

    public KYCData() {
    }

    public int getVerificationDaysLeft() {
        return verificationDaysLeft;
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationDaysLeft( int verificationDaysLeft ) {
        this.verificationDaysLeft = verificationDaysLeft;
    }

    public void setVerificationStatus( int verificationStatus ) {
        this.verificationStatus = verificationStatus;
    }
}
