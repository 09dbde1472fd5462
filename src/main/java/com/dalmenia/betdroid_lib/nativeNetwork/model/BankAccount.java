/*
 * Gson model for a bank account that can also be passed between Android components as a
 * Parcelable, and that masks its account number when turned into a string. Its JSON fields mirror
 * AccountInfo. writeToParcel and the Parcel constructor copy the same seven fields in the same
 * order, and CREATOR wires that constructor into the framework. toString relies on
 * generateHiddenAccountNumber to hide all but the last two characters.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccount implements Parcelable {

    @SerializedName("AvailableAmount")
    @Expose
    private double availableAmount;
    @SerializedName("CheckAccountNumber")
    @Expose
    private String checkAccountNumber;
    @SerializedName("CheckBankName")
    @Expose
    private String checkBankName;
    @SerializedName("CheckRoutingNumber")
    @Expose
    private String checkRoutingNumber;
    @SerializedName("RequestTimeout")
    @Expose
    private String requestTimeout;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("VIPPreferredAccountNumber")
    @Expose
    private String vIPPreferredAccountNumber;

    /**
     * Required by the Parcelable contract. The framework calls createFromParcel to rebuild an
     * instance and newArray to size typed arrays.
     */
    public static final Parcelable.Creator<BankAccount> CREATOR = new Parcelable.Creator<BankAccount>() {
        @Override
        public BankAccount createFromParcel(Parcel source) {
            return new BankAccount(source);
        }

        @Override
        public BankAccount[] newArray(int size) {
            return new BankAccount[size];
        }
    };

    /**
     * No-argument constructor, kept alongside the Parcel one so callers can create an empty
     * instance and fill it through setters.
     */
    public BankAccount() {
    }

    /**
     * Replaces every character except the last two with X, so "12345678" becomes "XXXXXX78". A
     * string of two characters or fewer comes back unchanged, because the loop bound length - 2 is
     * then zero or negative. It assumes a non-null account number, which toString checks first.
     */
    private String generateHiddenAccountNumber() {
        char[] num = getCheckAccountNumber().toCharArray();
        for (int counter = 0; counter < num.length - 2; ++counter) {
            num[counter] = 'X';
        }
        return String.valueOf(num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order the Parcel constructor reads. Reordering one side
        // without the other would swap values between fields of the same type.
        dest.writeString(this.vIPPreferredAccountNumber);
        dest.writeDouble(this.availableAmount);
        dest.writeString(this.checkRoutingNumber);
        dest.writeString(this.checkAccountNumber);
        dest.writeString(this.checkBankName);
        dest.writeString(this.userId);
        dest.writeString(this.requestTimeout);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: preferred number, amount,
     * routing number, account number, bank name, user id, timeout.
     */
    public BankAccount(Parcel in) {
        this.vIPPreferredAccountNumber = in.readString();
        this.availableAmount = in.readDouble();
        this.checkRoutingNumber = in.readString();
        this.checkAccountNumber = in.readString();
        this.checkBankName = in.readString();
        this.userId = in.readString();
        this.requestTimeout = in.readString();
    }

    /**
     * @return The availableAmount
     */
    public double getAvailableAmount() {
        return availableAmount;
    }

    /**
     * @return The checkAccountNumber
     */
    public String getCheckAccountNumber() {
        return checkAccountNumber;
    }

    /**
     * @return The checkBankName
     */
    public String getCheckBankName() {
        return checkBankName;
    }

    /**
     * @return The checkRoutingNumber
     */
    public String getCheckRoutingNumber() {
        return checkRoutingNumber;
    }

    /**
     * @return The requestTimeout
     */
    public String getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return The vIPPreferredAccountNumber
     */
    public String getVIPPreferredAccountNumber() {
        return vIPPreferredAccountNumber;
    }

    /**
     * @param availableAmount The AvailableAmount
     */
    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    /**
     * @param checkAccountNumber The CheckAccountNumber
     */
    public void setCheckAccountNumber(String checkAccountNumber) {
        this.checkAccountNumber = checkAccountNumber;
    }

    /**
     * @param checkBankName The CheckBankName
     */
    public void setCheckBankName(String checkBankName) {
        this.checkBankName = checkBankName;
    }

    /**
     * @param checkRoutingNumber The CheckRoutingNumber
     */
    public void setCheckRoutingNumber(String checkRoutingNumber) {
        this.checkRoutingNumber = checkRoutingNumber;
    }

    /**
     * @param requestTimeout The RequestTimeout
     */
    public void setRequestTimeout(String requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    /**
     * @param userId The UserId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param vIPPreferredAccountNumber The VIPPreferredAccountNumber
     */
    public void setVIPPreferredAccountNumber(String vIPPreferredAccountNumber) {
        this.vIPPreferredAccountNumber = vIPPreferredAccountNumber;
    }

    /**
     * Returns the masked account number, so a list that renders items with toString never shows
     * the full number; an account without one reads as an empty string.
     */
    @Override
    public String toString() {
        return getCheckAccountNumber() == null ? "" : generateHiddenAccountNumber();
    }
}
