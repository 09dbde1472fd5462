/*
 * Holds deposit limits and a nested info object from the server, checks user input against them,
 * and can be passed between Android components as a Parcelable. The two field validators return an
 * error message or null, and isValidDeposit combines them with non-empty checks and an external
 * SSN flag. The parcel constructor reads values in the same order that writeToParcel writes them.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlineInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

public class SightlineDepositInfoResponse implements Parcelable {

    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("SightlineInfo")
    private SightlineInfo sightlineInfo;
    @Expose
    @SerializedName("MinDeposit")
    private Double minDeposit;
    @Expose
    @SerializedName("MaxDeposit")
    private Double maxDeposit;
    @Expose
    @SerializedName("MaxDepositRg")
    private Double maxDepositRg;

    public SightlineDepositInfoResponse() {
    }

    public Double getMaxDeposit() {
        return maxDeposit;
    }

    /**
     * Unlike the other getters, a missing limit comes back as 0.0 instead of null.
     */
    public Double getMaxDepositRg() {
        if (maxDepositRg != null) {
            return maxDepositRg;
        }
        return 0.0;
    }

    public Double getMinDeposit() {
        return minDeposit;
    }

    public SightlineInfo getSightlineInfo() {
        return sightlineInfo;
    }

    /**
     * True only when both strings are non-empty, isSsnOk holds and both validators return null;
     * e.g. ssn "1234" and amount "50" with minDeposit 10 and maxAmount 100 pass. The length checks
     * matter because each validator accepts an empty field.
     */
    public boolean isValidDeposit(boolean isSsnOk, String ssn, String amount, double maxAmount) {
        return !(ssn.length() <= 0 ||
                amount.length() <= 0 ||
                !isSsnOk || ssnFieldValidation(ssn) != null ||
                depositFieldValidation(amount, maxAmount) != null);
    }

    /**
     * Null or empty input gives null; otherwise only the length is checked, so "123" gives the
     * message and "1234" gives null.
     */
    public String ssnFieldValidation(String text) {

        if ((text != null && text.length() != 0) && text.length() != 4) {
            return "Last four digits of SSN are required.";
        }
        return null;
    }

    /**
     * Parses the text as a double, so non-numeric input throws NumberFormatException. With
     * minDeposit 10 and maxAmount 500, "5" gives "Minimum deposit amount is 10.00", "600" gives
     * "Maximum deposit amount is 500.00" and "50" gives null.
     */
    public String depositFieldValidation(String value, double maxAmount) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Empty input and a lone dot count as not yet entered and produce no message.
        if (value == null || value.length() == 0 || (value.length() == 1 && value.startsWith("."))) {
            return null;
        }

        final Double amount = Double.parseDouble(value);

        if (amount < minDeposit) {
            return String.format("Minimum deposit amount is %s", df.format(minDeposit));
        }

        if (amount > maxAmount) {
            return String.format("Maximum deposit amount is %s", df.format(maxAmount));
        }
        return null;
    }

    public void setMaxDeposit(Double maxDeposit) {
        this.maxDeposit = maxDeposit;
    }

    public void setMaxDepositRg(Double maxDepositRg) {
        this.maxDepositRg = maxDepositRg;
    }

    public void setMinDeposit(Double minDeposit) {
        this.minDeposit = minDeposit;
    }

    public void setSightlineInfo(SightlineInfo sightlineInfo) {
        this.sightlineInfo = sightlineInfo;
    }

    // --------------- PARCELABLE METHODS
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcel constructor must read the fields in this order. The type field is not
        // written, so a copy rebuilt from a parcel has it null. writeValue records a null Double,
        // and readValue returns it as null.
        out.writeParcelable(this.sightlineInfo, flags);
        out.writeValue(this.minDeposit);
        out.writeValue(this.maxDeposit);
        out.writeValue(this.maxDepositRg);
    }

    public static final Creator<SightlineDepositInfoResponse> CREATOR = new Creator<SightlineDepositInfoResponse>() {
        @Override
        public SightlineDepositInfoResponse createFromParcel(Parcel in) {
            return new SightlineDepositInfoResponse(in);
        }

        @Override
        public SightlineDepositInfoResponse[] newArray(int size) {
            return new SightlineDepositInfoResponse[size];
        }
    };

    public SightlineDepositInfoResponse(Parcel in) {
        this.sightlineInfo = in.readParcelable(SightlineInfo.class.getClassLoader());
        this.minDeposit = (Double) in.readValue(Double.class.getClassLoader());
        this.maxDeposit = (Double) in.readValue(Double.class.getClassLoader());
        this.maxDepositRg = (Double) in.readValue(Double.class.getClassLoader());
    }
}
