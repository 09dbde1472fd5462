/*
 * Wager model read from JSON by Gson, holding a Detail list together with id, contest, leg and
 * entry values; SubmitSportsBetRequest copies it into its own request form. It is also Parcelable,
 * with writeToParcel and the Parcel constructor keeping one field order.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wager implements Parcelable
{

	/**
	 * Starts as null, so it stays null unless JSON or setDetails supplies a list.
	 */
	@Expose
	@SerializedName("Details")
	private List<Detail> details = null;

	@Expose
	@SerializedName("Id")
	private long id;

	@Expose
	@SerializedName("ContestId")
	private long contestId;

	@Expose
	@SerializedName("Leg")
	private long leg;

	@Expose
	@SerializedName("ContestType")
	private String contestType;

	@Expose
	@SerializedName("EntryId")
	private long entryId;

	public List<Detail> getDetails()
	{
		return details;
	}

	public void setDetails(List<Detail> details)
	{
		this.details = details;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public long getContestId()
	{
		return contestId;
	}

	public void setContestId(long contestId)
	{
		this.contestId = contestId;
	}

	public long getLeg()
	{
		return leg;
	}

	public void setLeg(long leg)
	{
		this.leg = leg;
	}

	public String getContestType()
	{
		return contestType;
	}

	public void setContestType(String contestType)
	{
		this.contestType = contestType;
	}

	public long getEntryId()
	{
		return entryId;
	}

	public void setEntryId(long entryId)
	{
		this.entryId = entryId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Writes long, long, long, string, long. The Parcel constructor must read the same types
		// in the same sequence, or every later value shifts.
		dest.writeLong(id);
		dest.writeLong(contestId);
		dest.writeLong(leg);
		dest.writeString(contestType);
		dest.writeLong(entryId);
	}

	public static final Parcelable.Creator<Wager> CREATOR = new Parcelable.Creator<Wager>() {
		public Wager createFromParcel(Parcel in) {
			return new Wager(in);
		}

		public Wager[] newArray(int size) {
			return new Wager[size];
		}
	};

	public Wager(Parcel parcel){
		id = parcel.readLong();
		contestId  = parcel.readLong();
		leg = parcel.readLong();
		contestType = parcel.readString();
		entryId = parcel.readLong();
	}

}
