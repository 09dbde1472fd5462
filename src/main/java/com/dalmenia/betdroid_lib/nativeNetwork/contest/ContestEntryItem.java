/*
 * Carries one contest entry's name, pick status, warning and selection flags and numeric id, and
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR is what Android uses to rebuild an
 * instance from a Parcel.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import android.os.Parcel;
import android.os.Parcelable;

public class ContestEntryItem implements Parcelable {
    /**
     * String fields default to "" so a freshly constructed item has no null text.
     */
    private String entryName = "";
    private String entryPickStatus = "";
    private boolean picksNeededWarning = false;
    private boolean isCurrentLegActive = false;
    private boolean canSelect=false;
    private long entryId;

    public ContestEntryItem() {
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryPickStatus(String entryPickStatus) {
        this.entryPickStatus = entryPickStatus;
    }

    public void setPicksNeededWarning(boolean picksNeededWarning) {
        this.picksNeededWarning = picksNeededWarning;
    }

    public void setCurrentLegActive(boolean currentLegActive) {
        isCurrentLegActive = currentLegActive;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getEntryPickStatus() {
        return entryPickStatus;
    }

    public boolean isPicksNeededWarning() {
        return picksNeededWarning;
    }

    public boolean isCurrentLegActive() {
        return isCurrentLegActive;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings, bytes and a long, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads name, pick status,
        // three flag bytes, then the id in this exact sequence, so any change must be made in both
        // places.
        dest.writeString(this.entryName);
        dest.writeString(this.entryPickStatus);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.picksNeededWarning ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrentLegActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSelect ? (byte) 1 : (byte) 0);
        dest.writeLong(this.entryId);
    }

    public ContestEntryItem(Parcel in) {
        this.entryName = in.readString();
        this.entryPickStatus = in.readString();
        // Any nonzero byte reads back as true, matching the 1/0 encoding used when writing.
        this.picksNeededWarning = in.readByte() != 0;
        this.isCurrentLegActive = in.readByte() != 0;
        this.canSelect = in.readByte() != 0;
        this.entryId = in.readLong();
    }

    public static final Parcelable.Creator<ContestEntryItem> CREATOR = new Parcelable.Creator<ContestEntryItem>() {
        @Override
        public ContestEntryItem createFromParcel(Parcel source) {
            return new ContestEntryItem(source);
        }

        @Override
        public ContestEntryItem[] newArray(int size) {
            return new ContestEntryItem[size];
        }
    };
}
