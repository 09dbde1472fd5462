/*
 * Holds account details that Gson reads from JSON and lets them pass between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel is read back by position rather than by name. CREATOR rebuilds instances
 * through that Parcel constructor.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaypalAccountInfo
    implements Parcelable {
    @SerializedName("AvailableAmount")
    @Expose
    private double availableAmount;
    @SerializedName("EmailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("PaymentAccountId")
    @Expose
    private String paymentAccountId;
    @SerializedName("PaypalPlayerId")
    @Expose
    private String paypalPlayerId;
    @SerializedName("RequestTimeout")
    @Expose
    private String requestTimeout;
    @SerializedName("UserId")
    @Expose
    private String userId;

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * no-argument one is written out for Gson and for plain construction.
     */
    public PaypalAccountInfo() {

    }

    @Override
    public int describeContents() {
        // Returning 0 means the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(paypalPlayerId);
        parcel.writeString(emailAddress);
        parcel.writeString(paymentAccountId);
        parcel.writeDouble(availableAmount);
        parcel.writeString(userId);
        parcel.writeString(requestTimeout);
    }

    /**
     * Reads the fields in the same order they were written. A new field must be added at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    public PaypalAccountInfo(Parcel parcel) {
        paypalPlayerId = parcel.readString();
        emailAddress = parcel.readString();

        paymentAccountId = parcel.readString();
        availableAmount = parcel.readDouble();
        userId = parcel.readString();
        requestTimeout = parcel.readString();
    }

    public static final Creator<PaypalAccountInfo> CREATOR = new Creator<PaypalAccountInfo>() {

        @Override
        public PaypalAccountInfo createFromParcel(Parcel parcel) {

            return new PaypalAccountInfo(parcel);
        }

        @Override
        public PaypalAccountInfo[] newArray(int i) {

            // This returns an array of i null slots, which the Parcel machinery fills itself.
            return new PaypalAccountInfo[i];
        }
    };

    /**
     * The primitive double is autoboxed, so this never returns null, and an absent
     * "AvailableAmount" shows up as 0.0.
     */
    public Double getAvailableAmount() {
        return availableAmount;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPaymentAccountId() {
        return paymentAccountId;
    }

    public String getPaypalPlayerId() {
        return paypalPlayerId;
    }

    public String getRequestTimeout() {
        return requestTimeout;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The Double argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setAvailableAmount(Double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPaymentAccountId(String paymentAccountId) {
        this.paymentAccountId = paymentAccountId;
    }

    public void setPaypalPlayerId(String paypalPlayerId) {
        this.paypalPlayerId = paypalPlayerId;
    }

    public void setRequestTimeout(String requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
