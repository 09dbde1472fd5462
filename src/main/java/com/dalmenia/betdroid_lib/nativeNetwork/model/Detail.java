/*
 * Holds one wager detail, read by Gson from JSON keys such as "Play", "Graded" and the two scores,
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same fields in the same order. Each nullable Integer is stored as a one-byte presence
 * flag followed by its value. totalScoreTiebreaker turns a CorrectTotalScore detail into a short
 * pending or final-score label.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GamePlay;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Detail implements Parcelable {

    /**
     * Kept exactly as the JSON "$type" string and carried through the parcel like the other
     * strings.
     */
    @SerializedName("$type")
    @Expose
    private String $type;
    @SerializedName("Sport")
    @Expose
    private String sport;
    @SerializedName("GameNumber")
    @Expose
    private long gameNumber;
    @SerializedName("Play")
    @Expose
    private String play;
    @SerializedName("Points")
    @Expose
    private double points;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("DescriptionEx")
    @Expose
    private String descriptionEx;
    @SerializedName("Graded")
    @Expose
    private boolean graded;
    @SerializedName("Result")
    @Expose
    private int result;
    /**
     * Boxed Integer rather than int, so a score missing from the JSON stays null instead of
     * becoming 0; the parcel keeps that difference through a flag byte.
     */
    @SerializedName("VScore")
    @Expose
    private Integer vScore;
    @SerializedName("HScore")
    @Expose
    private Integer hScore;
    @SerializedName("Id")
    @Expose
    private long id;

    @SerializedName("WagerId")
    @Expose
    private long wagerId;

    /**
     * Nullable like the scores, and parcelled with the same flag-byte scheme.
     */
    @SerializedName("Odds")
    @Expose
    private Integer odds;
    /**
     * Only filled from JSON or through the setter; it is not written to the parcel.
     */
    @SerializedName("Errors")
    @Expose
    private List<ApiFaultException2> errors;

    public Detail() {
    }

    /**
     * Builds a display label from the given detail rather than from this instance. It yields an
     * empty string unless the play is CorrectTotalScore, and "Pending" while ungraded. Once graded
     * it yields e.g. "Final Score 21 - 17(38)" for scores 21 and 17.
     */
    public String totalScoreTiebreaker(Detail detail) {
        String tiebreaker = "";
        // Calling equals on the enum constant's name means a null play simply fails the test and
        // the method returns "".
        if (GamePlay.CorrectTotalScore.name().equals(detail.getPlay())) {
            if (detail.isGraded()) {
                // Both scores must be non-null once graded, because adding them unboxes each
                // Integer. Example: VScore 21 and HScore 17 give 38.
                int score = detail.getVScore() + detail.getHScore();
                tiebreaker = "Final Score " + detail.getVScore() + " - " +  detail.getHScore() + "(" + score+ ")";
            } else {
                tiebreaker = "Pending";
            }
        }
        return tiebreaker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.$type);
        out.writeString(this.sport);
        out.writeLong(this.gameNumber);
        out.writeString(this.play);
        out.writeDouble(this.points);
        out.writeString(this.description);
        out.writeString(this.descriptionEx);
        // Parcel gets no boolean here, so graded travels as byte 1 or 0, and the reader treats any
        // nonzero byte as true.
        out.writeByte((byte) (graded ? 1 : 0));
        out.writeInt(this.result);
        // Flag 0 means null and nothing follows; flag 1 is followed by the int. Example: vScore 21
        // writes 1 then 21, while a null vScore writes only 0.
        if (this.vScore == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(this.vScore);
        }
        if (this.hScore == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(this.hScore);
        }
        // Fields must be written in exactly the order the Parcel constructor reads them. Errors
        // are never written, so they are null after a round trip.
        out.writeLong(this.id);
        out.writeLong(this.wagerId);
        if (this.odds == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(this.odds);
        }
    }

    /**
     * The Android Parcelable mechanism uses this static CREATOR to rebuild Detail objects and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    /**
     * Reads must mirror writeToParcel one for one. Reading one field out of order shifts every
     * later value, so a change to one method needs the same change in the other.
     */
    public Detail(Parcel in) {
        this.$type = in.readString();
        this.sport = in.readString();
        this.gameNumber = in.readLong();
        this.play = in.readString();
        this.points = in.readDouble();
        this.description = in.readString();
        this.descriptionEx = in.readString();
        // Matches the 1/0 byte written for graded.
        this.graded = in.readByte() != 0;
        this.result = in.readInt();
        // A zero flag restores null without reading an int. Otherwise the next int is the score,
        // as written by writeToParcel.
        if (in.readByte() == 0) {
            this.vScore = null;
        } else {
            this.vScore = in.readInt();
        }
        if (in.readByte() == 0) {
            this.hScore = null;
        } else {
            this.hScore = in.readInt();
        }
        this.id = in.readLong();
        this.wagerId = in.readLong();
        if (in.readByte() == 0) {
            this.odds = null;
        } else {
            this.odds = in.readInt();
        }
    }

    public String get$type() {
        return $type;
    }

    public void set$type(String $type) {
        this.$type = $type;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public long getGameNumber() {
        return gameNumber;
    }

    public void setGameNumber(long gameNumber) {
        this.gameNumber = gameNumber;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionEx() {
        return descriptionEx;
    }

    public void setDescriptionEx(String descriptionEx) {
        this.descriptionEx = descriptionEx;
    }

    public boolean isGraded() {
        return graded;
    }

    public void setGraded(boolean graded) {
        this.graded = graded;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Integer getVScore() {
        return vScore;
    }

    public void setVScore(Integer vScore) {
        this.vScore = vScore;
    }

    public Integer getHScore() {
        return hScore;
    }

    public void setHScore(Integer hScore) {
        this.hScore = hScore;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWagerId() {
        return wagerId;
    }

    public void setWagerId(long wagerId) {
        this.wagerId = wagerId;
    }

    public Object getOdds() {
        return odds;
    }

    public void setOdds(Integer odds) {
        this.odds = odds;
    }

    public List<ApiFaultException2> getErrors() {
        return errors;
    }

    public void setErrors(List<ApiFaultException2> errors) {
        this.errors = errors;
    }

}
