/*
 * Holds one contest leg of an entry for display, with its wagers, pick counts and text for the
 * status, win/loss record and tiebreaker score. The constructor derives the pick counts and
 * flattens every wager's details into one list, which winLosRecordText later reads. canSubmitPicks
 * combines the current-leg, pick-count and Active-status checks, and both picksDesc and
 * eposPicksRequired build on it. The leg can be written to an Android Parcel, but only its counts,
 * flags, sequence and wagers are carried.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Contest;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CurrentLeg;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Wager;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class EntryLeg implements Parcelable
{
    public int entrySeq;
    private Contest contest;
    private CurrentLeg leg;
    private boolean isCurrentLeg;
    public List<Wager> wagerList;
    public int picksRequired;
    public int picksSubmitted;
    public boolean allPicksSubmitted;
    /**
     * Every detail of every wager in wagerList, in wager order.
     */
    private List<Detail> ContestWagerDetail=new ArrayList<Detail>();

    public EntryLeg(Contest contest, final CurrentLeg leg, boolean isCurrentLeg, int entrySeq, List<Wager> wagerList)
    {
        this.contest=contest;
        this.leg=leg;
         this.isCurrentLeg=isCurrentLeg;
        this.entrySeq=entrySeq;
        this.wagerList=wagerList;
        this.picksRequired=leg.getNumPicks();
        int submitCount=0;
        // Picks are counted only for Sports contests; any other type leaves picksSubmitted at
        // zero. Example: details Over, VSpread and CorrectTotalScore count as 2, because
        // tiebreaker details are not picks.
        if (contest.getContestType().equalsIgnoreCase(ContestType.Sports.name()))
        {for (Wager wager:wagerList)
        {
            for (Detail detail:wager.getDetails())
            {
                if (!GamePlay.CorrectTotalScore.name().equals(detail.getPlay())) submitCount++;
            }
        }}
        this.picksSubmitted=submitCount;
        // True once the count reaches the requirement, so a leg needing 0 picks is complete even
        // outside Sports.
        this.allPicksSubmitted=(submitCount>=this.picksRequired)?true:false;
        // Collects details for every contest type, tiebreaker details included, unlike the count
        // above.
        for (Wager wager:wagerList)
        {
            for (Detail detail:wager.getDetails())
            {
                ContestWagerDetail.add(detail);
            }
        }
    }



    public String getContestLegStatus(CurrentLeg leg) {
        // The leg status must match a ContestLegStatus constant name, ignoring letter case.
        // Unknown or null values throw.
        ContestLegStatus contestLegStatus = null;
        for (ContestLegStatus status : ContestLegStatus.values()) {
            if (status.name().equalsIgnoreCase(leg.getLegStatus())) {
                contestLegStatus = status;
            }
        }
        if (contestLegStatus == null) {
            contestLegStatus = ContestLegStatus.valueOf(leg.getLegStatus());
        }
        switch (contestLegStatus) {
            case New:
                return "Not yet open for picks";
            case Active:
                // An Active leg shows its cutoff only when one is set; otherwise the status text
                // is empty.
                if (leg.getPickCutoff()!=null)
                return "Pick cutoff " + DateUtil.toFriendlyString(leg.getPickCutoff());
                return "";
            case ActiveClosed:
                return "Picks closed";
            case Published:
                return "Published";
            case Graded:
                return "Graded";
            default:
                return "";
        }
    }

    public String legDesc()
    {
        // Example: current leg 2 described as Week 2 gives "Leg 2 - Week 2 (Current)".
        if (isCurrentLeg)
        return "Leg "+leg.getLeg()+" - "+leg.getLegDesc()+" (Current)";
        else
        return "Leg "+leg.getLeg()+" - "+leg.getLegDesc();

    }

    public String picksDesc()
    {
        // The current leg shows its counts first and adds the status on a second line only while
        // picks can still be made. Other legs show the status, then the counts, on one line.
        if (isCurrentLeg)
            {
                String s= picksSubmitted+" of "+picksRequired+" picks submitted";
                if (canSubmitPicks()) return s+"\n"+getContestLegStatus(leg);
                return s;
            }
        else
            return getContestLegStatus(leg)+" , "+picksSubmitted+" of "+picksRequired+" picks submitted" ;

    }

    public String totalScoreTiebreaker(Detail detail)
    {
        // Only the tiebreaker play produces text; any other detail gives an empty string. Example:
        // graded scores 21 and 17 give "Final Score 21 - 17(38)", with the sum in parentheses.
        if(GamePlay.CorrectTotalScore.name().equals(detail.getPlay()))
        {
            if (detail.isGraded())
                return  "Final Score "+detail.getVScore()+" - "+detail.getHScore()+"("+(detail.getVScore().intValue()+detail.getHScore().intValue())+")";

            else   return "Pending";
        }
        return "";
    }

    public String winLosRecordText() {
        int win = 0, lose = 0, pending = 0, tie = 0;
        // Tiebreaker details are skipped, so only real picks enter the record.
        for(Detail detail:ContestWagerDetail)
        {
            if(GamePlay.CorrectTotalScore.name().equals(detail.getPlay()))
                continue;
            // Push and NoBetCanceled both count as ties; a result code outside WagerResult is not
            // counted.
            WagerResult result = WagerResult.valueOf(detail.getResult());
            if (result == null)
                continue;
            switch (result) {
                case Win:
                    win++;
                    break;
                case Lose:
                    lose++;
                    break;
                case Push:
                case NoBetCanceled:
                    tie++;
                    break;
                case Pending:
                    pending++;
                    break;
            }
        }
        // Each nonzero tally becomes a phrase, in the order wins, losses, ties, pending, with
        // singular wording at 1. Example: 2 wins, 1 push and 1 pending give "2 wins, 1 tie, 1
        // pending"; all zeros give an empty string.
        final List<String> stringResults = new ArrayList<String>();

        if (win==1)
            stringResults.add("1 win");
        if (win>1)
            stringResults.add(win+" wins");
        if (lose ==1)
            stringResults.add("1 loss");
        if (lose >1)
            stringResults.add(lose+" losses");
        if (tie ==1)
            stringResults.add("1 tie");
        if (tie >1)
            stringResults.add(tie+" ties");
        if (pending ==1)
            stringResults.add("1 pending");
        if (pending >1)
            stringResults.add(pending+" pending");
        if(stringResults.size() > 0) {
            return TextUtils.join(", ", stringResults);
        } else {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these six values back in exactly this order.
        dest.writeByte((byte) (isCurrentLeg ? 1 : 0));
        dest.writeInt(entrySeq);
        dest.writeTypedList(wagerList);
        dest.writeInt(picksRequired);
        dest.writeInt(picksSubmitted);
        dest.writeByte((byte) (allPicksSubmitted ? 1 : 0));
    }

    public EntryLeg(Parcel dest)
    {
        // Contest and leg are not read, so they stay null, and ContestWagerDetail stays empty.
        // Methods that use them need a leg built by the other constructor.
        isCurrentLeg=(dest.readByte() != 0);
        entrySeq=dest.readInt();
        wagerList=dest.createTypedArrayList(Wager.CREATOR);
        picksRequired=dest.readInt();
        picksSubmitted=dest.readInt();
        allPicksSubmitted=(dest.readByte() != 0);
    }

    public static final Creator<EntryLeg> CREATOR = new Creator<EntryLeg>()
    {
        @Override
        public EntryLeg createFromParcel(Parcel src) {
            return new EntryLeg(src);
        }

        @Override
        public EntryLeg[] newArray(int size) {
            return new EntryLeg[size];
        }
    };

    /**
     * All three must hold: this is the current leg, fewer picks are submitted than required, and
     * the status equals Active ignoring case. A New or ActiveClosed leg returns false.
     */
    public boolean canSubmitPicks() {
        return isCurrentLeg
                && picksSubmitted<picksRequired
                && (leg.getLegStatus().equalsIgnoreCase(ContestLegStatus.Active.name()));
    }

    /**
     * True only when picks can be submitted and the contest allows neither AW picks nor EPOS
     * picks.
     */
    public boolean eposPicksRequired()
    {
        return canSubmitPicks() && !contest.isAllowAwPicks()&& !contest.isAllowEposPicks();
    }

    public Contest getContest() {
        return contest;
    }

    public void setContest(Contest contest) {
        this.contest = contest;
    }

    public CurrentLeg getLeg() {
        return leg;
    }

    public void setLeg(CurrentLeg leg) {
        this.leg = leg;
    }

    public List<Detail> getContestWagerDetail() {
        return ContestWagerDetail;
    }

    public void setContestWagerDetail(List<Detail> contestWagerDetail) {
        ContestWagerDetail = contestWagerDetail;
    }

    public boolean isCurrentLeg() {
        return isCurrentLeg;
    }

    public void setCurrentLeg(boolean currentLeg) {
        isCurrentLeg = currentLeg;
    }

    public int getEntrySeq() {
        return entrySeq;
    }

    /**
     * True once at least one non-tiebreaker pick is counted, so legs built from a non-Sports
     * contest return false.
     */
    public boolean hasPicks() {
        return this.picksSubmitted > 0;
    }

    public void setEntrySeq(int entrySeq) {
        this.entrySeq = entrySeq;
    }
}
