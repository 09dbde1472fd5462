/*
 * Carries a fault decoded from JSON. Gson fills its fields from keys such as Reason and Message,
 * and the object can be passed between Android components as a Parcelable. The Reason string is
 * turned into an ApiFaultReason constant on first request and cached in faultReason, which
 * ApiFaultReason.getErrorMessage then switches on. The parcel is written and read field by field
 * in one fixed order, so both sides must change together.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.api_fault;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Enums;

import com.dalmenia.betdroid_lib.nativeNetwork.model.ValidatePositionResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ApiFaultException2 implements Parcelable
{
    @Expose
    @SerializedName("ExceptionType")
    private String exceptionType;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("Reason")
    private String reason;

    @Expose
    @SerializedName("Rule")
    private Rule rule;

    @SerializedName("Properties")
    private HashMap<String, String> properties;

    @SerializedName("PositionValidation")
    public ValidatePositionResponse positionValidation;

    @SerializedName("RgMaxDeposit")
    public double rgMaxDeposit;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("FirstName")
    private String firstName;

    @Expose
    @SerializedName("LastName")
    private String lastName;

    @Expose
    @SerializedName("AcctNum")
    private String acctNum;

    private ApiFaultReason faultReason;

    public static final Parcelable.Creator<ApiFaultException2> CREATOR = new Parcelable.Creator<ApiFaultException2>()
    {
        @Override
        public ApiFaultException2 createFromParcel(Parcel source)
        {
            return new ApiFaultException2(source);
        }

        @Override
        public ApiFaultException2[] newArray(int size)
        {
            return new ApiFaultException2[size];
        }
    };

    public ApiFaultException2()
    {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Swapping any two reads would
     * load data into the wrong fields or fail on a type mismatch.
     */
    public ApiFaultException2(Parcel source)
    {
        message = source.readString();
        exceptionType = source.readString();
        reason = source.readString();
        rule = source.readParcelable(Rule.class.getClassLoader());
        // This is an unchecked cast. It holds because writeToParcel writes this same
        // HashMap<String, String>, as long as the two methods stay paired.
        properties = (HashMap<String, String>) source.readSerializable();
        email = source.readString();
        firstName = source.readString();
        acctNum = source.readString();
        lastName = source.readString();
        positionValidation = source.readParcelable(ValidatePositionResponse.class.getClassLoader());
        rgMaxDeposit = source.readDouble();
        int tmpFaultReason = source.readInt();
        // -1 marks a null fault reason, and any other value is an ordinal. For example, 2 gives
        // ServiceFault, so reordering or inserting ApiFaultReason constants changes what a stored
        // parcel decodes to.
        faultReason = tmpFaultReason == -1 ? null : ApiFaultReason.values()[tmpFaultReason];
    }

    /**
     * Resolves the constant from the reason string on the first call and caches it. Later calls
     * return the cached value even if setReason has changed reason since. A null result is not
     * cached, so lookup runs again on the next call.
     */
    public ApiFaultReason getFaultReason()
    {
        if (faultReason == null)
        {
            faultReason = getFaultReason(reason);
        }
        return faultReason;
    }

    public ApiFaultReason getFaultReason(String reason)
    {
        // Guava's Enums.getIfPresent matches the constant name exactly and case-sensitively. "NSF"
        // gives NSF, while "nsf" or an unknown name gives null.
        return reason == null ? null : Enums.getIfPresent(ApiFaultReason.class, reason).orNull();
    }

    public static Parcelable.Creator<ApiFaultException2> getCREATOR()
    {
        return CREATOR;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(message);
        dest.writeString(exceptionType);
        dest.writeString(reason);
        dest.writeParcelable(rule, flags);
        dest.writeSerializable(properties);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(acctNum);
        dest.writeString(lastName);
        dest.writeParcelable(positionValidation, flags);
        dest.writeDouble(rgMaxDeposit);
        // Stores the ordinal, not the name. The Parcel constructor pairs with this through its -1
        // check.
        dest.writeInt(faultReason == null ? -1 : faultReason.ordinal());
    }

    /**
     * Getters
     */

    public String getAcctNum()
    {
        return acctNum;
    }

    public String getEmail()
    {
        return email;
    }

    public String getExceptionType()
    {
        return exceptionType;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getMessage()
    {
        return message;
    }

    public ValidatePositionResponse getPositionValidation()
    {
        return positionValidation;
    }

    public HashMap<String, String> getProperties()
    {
        return properties;
    }

    public String getReason()
    {
        return reason;
    }

    public double getRgMaxDeposit()
    {
        return rgMaxDeposit;
    }

    public Rule getRule()
    {
        return rule;
    }

    /**
     * Setters
     */

    public void setAcctNum(String acctNum)
    {
        this.acctNum = acctNum;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setExceptionType(String exceptionType)
    {
        this.exceptionType = exceptionType;
    }

    public void setFaultReason(ApiFaultReason faultReason)
    {
        this.faultReason = faultReason;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setPositionValidation(ValidatePositionResponse positionValidation)
    {
        this.positionValidation = positionValidation;
    }

    public void setProperties(HashMap<String, String> properties)
    {
        this.properties = properties;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public void setRgMaxDeposit(double rgMaxDeposit)
    {
        this.rgMaxDeposit = rgMaxDeposit;
    }

    public void setRule(Rule rule)
    {
        this.rule = rule;
    }
}
