/*
 * Holds a Sightline account snapshot read from JSON: enrollment status text, balance, the time the
 * balance was taken, and a funding status. It can travel between Android components as a
 * Parcelable. getStatus turns the status text into an EnrollmentStatus constant, and
 * getBalanceAsOfDisplayString turns the balance time into a relative phrase plus a refresh delay.
 * Two nested enums list reasons a deposit or withdrawal is refused, each tied to a key string.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.dalmenia.betdroid_lib.nativeNetwork.cashier.EnrollmentStatus;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SightlineInfo implements Parcelable{

    /**
     * Every constant except None carries a key string; None has a null reasonString. Enum
     * constants are shared singletons, so setReasonString changes the value for every user of that
     * constant.
     */
    public enum SightlineCannotDepositReason {
        None,
        NotEnrolled ("SightlineDeposit.CantDeposit.NotEnrolled"),
        SightlineBalanceBelowMinDeposit ("SightlineDeposit.CantDeposit.SightlineBalanceBelowMin"),
        RgLimitBelowMinDeposit ("SightlineDeposit.CantDeposit.RgLimitBelowMin");
        

        private String reasonString;

        SightlineCannotDepositReason() {
            
        }
        
        SightlineCannotDepositReason(String st) {
            reasonString = st;
        }

        public String getReasonString() {
            return reasonString;
        }

        public void setReasonString(String reasonString) {
            this.reasonString = reasonString;
        }
    }

    @SerializedName("EnrollmentStatus")
    @Expose
    private String enrollmentStatus;
    @SerializedName("Balance")
    @Expose
    private double balance = 0;
    @SerializedName("BalanceAsOf")
    @Expose
    private String balanceAsOf;
    @SerializedName("EnrollFundStatus")
    @Expose
    private String enrollFundStatus;

    /**
     * 
     * @return
     *     The enrollmentStatus
     */
    public EnrollmentStatus getStatus() {
        // Compares the stored text with constant names ignoring case, so text that differs from a
        // name only in letter case still matches. Null text, or a name with no matching constant,
        // yields null.
        for(EnrollmentStatus status:EnrollmentStatus.values()) {
            if(status.name().equalsIgnoreCase(enrollmentStatus)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Returns the relative age of balanceAsOf as the Pair's first item and refreshSec as the
     * second. Text that fails to parse also gives null and 0, after the stack trace is printed.
     */
    public Pair<String,Integer> getBalanceAsOfDisplayString() {
        String timeAgoStr = null;
        int refreshSec = 0;
        DateFormat utcDF = TimeHelper.getUtcDateFormatter();
        try {
            long now = System.currentTimeMillis();
            // A null balanceAsOf gives a null text with a zero delay.
            if (balanceAsOf == null) {
                return new Pair<String,Integer>(timeAgoStr,refreshSec);
            }
            long target = utcDF.parse(balanceAsOf).getTime();
            
            // The unit values below are truncated totals of the same span, not parts of it. For
            // example, 90 minutes gives days 0, hours 1 and minutes 90; the hours branch then wins
            // with "about an hour ago" and 1800.
            long timeAgo = now - target;
            long days = TimeUnit.MILLISECONDS.toDays(timeAgo);
            long hours = TimeUnit.MILLISECONDS.toHours(timeAgo);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(timeAgo);;
            long sec = TimeUnit.MILLISECONDS.toSeconds(timeAgo);;

            String fmt = "about %d days ago";
            // Picks the coarsest unit that is at least one: 3 days gives "about 3 days ago", 5
            // hours gives "about 5 hours ago", and 7 minutes gives "about 7 minutes ago".
            if(days < 1) {
                fmt = "about %d hours ago";
                if(hours < 1) {
                  fmt = "about %d minutes ago";
                  if(minutes < 1) {
                      // Under a minute, below 20 seconds gives "just now" with refreshSec left at
                      // 0, and 20 to 59 seconds gives "less than a minute ago" with 20. A balance
                      // time in the future makes every unit zero or negative, so it also lands on
                      // "just now".
                      if(sec < 20) {
                          timeAgoStr = "just now";
                      } else if(sec < 60) {
                          timeAgoStr = "less than a minute ago";
                          refreshSec = 20;
                      }
                  } else {
                      timeAgoStr = minutes == 1?"about a minute ago":String.format(fmt, minutes);
                      refreshSec = 30;
                  }
                } else {
                    timeAgoStr = hours == 1?"about an hour ago":String.format(fmt, hours);
                    refreshSec = 30*60;
                }
            } else {
                timeAgoStr = days == 1?"a day ago":String.format(fmt, days);
                // Twelve hours, 43200, applies to any age of one day or more.
                refreshSec = 12*60*60;
            }
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        return new Pair<String,Integer>(timeAgoStr,refreshSec);
    }
    
    /**
     * 
     * @return
     *     The balance
     */
    public double getBalance() {
        return balance;
    }

    /**
     * 
     * @return
     *     The balanceAsOf
     */
    public String getBalanceAsOf() {
        return balanceAsOf;
    }
    
    /**
     * 
     * @return
     *     The enrollFundStatus
     */
    public String getEnrollFundStatus() {
        return enrollFundStatus;
    }
    
    public String getEnrollmentStatus() {
        return enrollmentStatus;
    }
    /**
     * 
     * @param balance
     *     The Balance
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }
    
    /**
     * 
     * @param balanceAsOf
     *     The BalanceAsOf
     */
    public void setBalanceAsOf(String balanceAsOf) {
        this.balanceAsOf = balanceAsOf;
    }
    
    /**
     * 
     * @param enrollFundStatus
     *     The EnrollFundStatus
     */
    public void setEnrollFundStatus(String enrollFundStatus) {
        this.enrollFundStatus = enrollFundStatus;
    }
    
    public void setEnrollmentStatus(String enrollmentStatus) {
       this.enrollmentStatus = enrollmentStatus;
    }

    /**
     * Same shape as SightlineCannotDepositReason: None has no key, the other constants carry one,
     * and the shared constants can be changed through setReasonString.
     */
    public static enum SightlineCannotWithDrawReason {
        None,
        NotEnrolled ("SightlineWithdrawal.CantWithdraw.NotEnrolled"),
        AccountBalanceBelowMinDeposit ("SightlineWithdrawal.CantWithdraw.AccountBalanceBelowMin");
        
        SightlineCannotWithDrawReason() {
            
        }
        
        SightlineCannotWithDrawReason(String st) {
            reasonString = st;
        }

        private String reasonString;

        public String getReasonString() {
            return reasonString;
        }

        public void setReasonString(String reasonString) {
            this.reasonString = reasonString;
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (status, balance, balance time, fund status) must equal the read
        // order in SightlineInfo(Parcel).
        dest.writeString(this.enrollmentStatus);
        // writeValue boxes the double and records a type tag, which readValue uses on the reading
        // side.
        dest.writeValue(this.balance);
        dest.writeString(this.balanceAsOf);
        dest.writeString(this.enrollFundStatus);
    }

    public SightlineInfo() {
    }

    public SightlineInfo(Parcel in) {
        this.enrollmentStatus = in.readString();
        // The cast and unboxing need a non-null Double, and writeValue of the primitive balance
        // always provides one.
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.balanceAsOf = in.readString();
        this.enrollFundStatus = in.readString();
    }

    public static final Parcelable.Creator<SightlineInfo> CREATOR = new Parcelable.Creator<SightlineInfo>() {
        @Override
        public SightlineInfo createFromParcel(Parcel source) {
            return new SightlineInfo(source);
        }

        @Override
        public SightlineInfo[] newArray(int size) {
            return new SightlineInfo[size];
        }
    };
}
