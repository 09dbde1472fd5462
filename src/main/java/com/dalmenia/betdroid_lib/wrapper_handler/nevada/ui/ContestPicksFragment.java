/*
 * Shows the picks of one contest entry leg. onViewCreated sets the action bar title, then
 * getDataFromBundle reads the EntryLeg parcelable stored under "ENTRY_LEG". Only after that does
 * initializeUI fill the title with the contest name and write two description lines from the leg
 * and the entry. It also fills a vertical RecyclerView backed by ContestPicksAdapter over the
 * leg's wager details. The order matters because initializeUI dereferences entryLeg, which is null
 * until the bundle has been read.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.EntryLeg;

public class ContestPicksFragment extends Fragment {
    /**
     * Filled from the fragment arguments in getDataFromBundle and otherwise left null, so callers
     * must put the leg under "ENTRY_LEG" before the view is created.
     */
    public EntryLeg entryLeg = null;
    public String makePicks = "{\n" +
            "\t\"Contest\": {\n" +
            "\t\t\"Id\": 26,\n" +
            "\t\t\"Name\": \"TESTCONTESTS\",\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"Status\": \"Active\",\n" +
            "\t\t\"AllowEposPicks\": true,\n" +
            "\t\t\"AllowAwPicks\": true\n" +
            "\t},\n" +
            "\t\"CurrentLeg\": {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"LegDesc\": \"WEEK2\",\n" +
            "\t\t\"PickCutoff\": \"2020-11-21T02:21:51Z\",\n" +
            "\t\t\"LegStatus\": \"Active\",\n" +
            "\t\t\"NumPicks\": 3,\n" +
            "\t\t\"NumPicks2X\": 0\n" +
            "\t},\n" +
            "\t\"PreviousLegs\": [{\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 1,\n" +
            "\t\t\"LegDesc\": \"WEEK1\",\n" +
            "\t\t\"PickCutoff\": \"2021-01-21T18:11:25Z\",\n" +
            "\t\t\"LegStatus\": \"Active\",\n" +
            "\t\t\"NumPicks\": 2,\n" +
            "\t\t\"NumPicks2X\": 0\n" +
            "\t}],\n" +
            "\t\"Wagers\": [{\n" +
            "\t\t\"Id\": 49,\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 1,\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"EntryId\": 163,\n" +
            "\t\t\"Details\": [{\n" +
            "\t\t\t\"$type\": \"PLEE.Model.Contests.ContestWagerDetailSports, PLEE.Model\",\n" +
            "\t\t\t\"Sport\": \"NFL\",\n" +
            "\t\t\t\"GameNumber\": 0,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -3.0,\n" +
            "\t\t\t\"Odds\": null,\n" +
            "\t\t\t\"Description\": \"1. 1H BUCKS -3\",\n" +
            "\t\t\t\"DescriptionEx\": \"1H BUCKS vs 1H CAVS\",\n" +
            "\t\t\t\"Errors\": null,\n" +
            "\t\t\t\"Graded\": false,\n" +
            "\t\t\t\"Result\": 0,\n" +
            "\t\t\t\"VScore\": null,\n" +
            "\t\t\t\"HScore\": null,\n" +
            "\t\t\t\"Id\": 107,\n" +
            "\t\t\t\"WagerId\": 49\n" +
            "\t\t}, {\n" +
            "\t\t\t\"$type\": \"PLEE.Model.Contests.ContestWagerDetailSports, PLEE.Model\",\n" +
            "\t\t\t\"Sport\": \"NFL\",\n" +
            "\t\t\t\"GameNumber\": 0,\n" +
            "\t\t\t\"Play\": \"Over\",\n" +
            "\t\t\t\"Points\": 12.0,\n" +
            "\t\t\t\"Odds\": null,\n" +
            "\t\t\t\"Description\": \"11. CHICAGO SKY OV 12\",\n" +
            "\t\t\t\"DescriptionEx\": \"CHICAGO SKY vs 1H CAVS\",\n" +
            "\t\t\t\"Errors\": null,\n" +
            "\t\t\t\"Graded\": false,\n" +
            "\t\t\t\"Result\": 0,\n" +
            "\t\t\t\"VScore\": null,\n" +
            "\t\t\t\"HScore\": null,\n" +
            "\t\t\t\"Id\": 108,\n" +
            "\t\t\t\"WagerId\": 49\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";
    /**
     * The framework calls this constructor when it restores the fragment, which is why the entry
     * leg comes in through the arguments Bundle rather than a constructor parameter.
     */
    public ContestPicksFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        return inflater.inflate(R.layout.fragment_contest_picks,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.contest_picks));
        getDataFromBundle();
        initializeUI(view);
    }

    /**
     * getArguments() must be non-null here, which holds when the fragment was given a Bundle
     * through setArguments before being shown.
     */
    private void getDataFromBundle(){
        if(getArguments().containsKey("ENTRY_LEG")) {
            entryLeg = getArguments().getParcelable("ENTRY_LEG");
            return;
        }
    }

    /**
     * Builds the second line as "Leg <number> - <desc>", so leg 2 with description WEEK2 gives
     * "Leg 2 - WEEK2" and a null description gives "Leg 2 - ". The third line reads "Entry #3 ("
     * followed by the record text and ")" for entry sequence 3.
     */
    private void initializeUI(View view){
        ((TextView)view.findViewById(R.id.contest_picks_title)).setText(entryLeg.getContest().getName());
        ((TextView)view.findViewById(R.id.contest_picks_description)).setText("Leg "+entryLeg.getLeg().getLeg()+" - "+(entryLeg.getLeg().getLegDesc() != null ? entryLeg.getLeg().getLegDesc() : ""));
        ((TextView)view.findViewById(R.id.contest_picks_description1)).setText("Entry #"+entryLeg.getEntrySeq()+" ("+entryLeg.winLosRecordText()+")");
        RecyclerView recyclerView = view.findViewById(R.id.contest_picks_recyclerView);
        // The adapter gets the Activity as its context and the leg's wager detail list as its
        // data.
        ContestPicksAdapter mAdapter = new ContestPicksAdapter(getActivity(),entryLeg.getContestWagerDetail());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Without a layout manager the RecyclerView lays out no items; LinearLayoutManager stacks
        // them vertically by default.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

}
