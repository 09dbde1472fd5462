/*
 * Turns one entry-details response into a list of EntryLeg rows: one per previous leg, then the
 * current leg if there is one. Each leg gets only the wagers whose leg number matches its own. The
 * contest and the entry sequence are passed to every leg.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.nativeNetwork.model.CurrentLeg;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetEntryDetails;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Wager;

import java.util.ArrayList;
import java.util.List;

public class EntryDetailsViewModel {
    public List<EntryLeg> entryLegs= new ArrayList<EntryLeg>();

    public List<EntryLeg> getEntryLegs() {
        return entryLegs;
    }

    public void setEntryLegs(List<EntryLeg> entryLegs) {
        this.entryLegs = entryLegs;
    }

    private int entryId;
    private int entrySeq;
    private GetEntryDetails getEntryDetails;
    public EntryDetailsViewModel(GetEntryDetails getEntryDetails,int entrySeq)
    {
        this.getEntryDetails=getEntryDetails;
        this.entrySeq=entrySeq;
        // Legs are built during construction, so the list is filled as soon as the object exists.
        getEntryDetails();
    }

    /**
     * Scans every wager once per leg; a leg with no wagers gets an empty list, never null.
     */
    private List<Wager> getWagerList(GetEntryDetails getEntryDetails,int legId)
    {
        List<Wager> list = new ArrayList<Wager>();

        for (Wager wager:getEntryDetails.getWagers()){
            if (wager.getLeg()==legId)
                list.add(wager);}

      return list;
    }
    /**
     * Appends rather than replaces, so calling it again after construction adds each leg a second
     * time.
     */
    public void getEntryDetails()
    {
        for (CurrentLeg leg:getEntryDetails.getPreviousLegs())
        {
            entryLegs.add(new EntryLeg(getEntryDetails.getContest(),leg,false,entrySeq,getWagerList(getEntryDetails,leg.getLeg())));
        }
        // A null current leg adds nothing; previous legs are added in the order the response lists
        // them.
        if (getEntryDetails.getCurrentLeg()!=null)
            entryLegs.add(new EntryLeg(getEntryDetails.getContest(),getEntryDetails.getCurrentLeg(),true,entrySeq,getWagerList(getEntryDetails,getEntryDetails.getCurrentLeg().getLeg())));
    }

    /**
     * Keeps only the ids; no response is stored and the leg list stays empty.
     */
    public EntryDetailsViewModel(int entryId,int entrySeq)
    {
        this.entryId=entryId;
        this.entrySeq=entrySeq;

    }
}
