/*
 * Shows the legs of one contest entry. The entry id, entry name and contest name are read from the
 * fragment arguments when its view is created. It fills two header text views, then requests the
 * entry's details from the network service while a loading dialog is shown. On a successful reply,
 * it parses a leg index from the entry name, builds an EntryDetailsViewModel from the reply and
 * that index, and lists the view model's legs in a RecyclerView through an EntriesAdapter.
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
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.EntryDetailsViewModel;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetEntryDetails;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class ContestEntryDetailsFragment extends Fragment {
    /**
     * These keys are used only by newInstance and onCreate. They differ from EntryId, ENTRY_NAME
     * and CONTEST_NAME, which getDataFromBundle reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Stays 0 when the arguments lack EntryId, and 0 is then sent in the request.
     */
    private long entryId;
    private String entryName, contestName;
    private LoadingDialog loadingDialog;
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


    public ContestEntryDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * getArguments() must be non-null here. Unlike onCreate, this method does not check, so a
     * fragment with no arguments throws. A missing key leaves entryId at 0 or the name null. A
     * fragment built by newInstance carries only param1 and param2, so all three fields stay at
     * their defaults.
     */
    private void getDataFromBundle() {
        if (getArguments().containsKey("EntryId"))
            entryId = getArguments().getLong("EntryId");
        if (getArguments().containsKey("ENTRY_NAME"))
            entryName = getArguments().getString("ENTRY_NAME");
        if (getArguments().containsKey("CONTEST_NAME"))
            contestName = getArguments().getString("CONTEST_NAME");
    }

    /**
     * A null name leaves its text view empty.
     */
    private void initializeUI(View view) {
        TextView name = view.findViewById(R.id.entry_details_contest_name);
        TextView entry = view.findViewById(R.id.entry_details_entry_name);
        name.setText(contestName);
        entry.setText(entryName);

    }

    /**
     * Shows the loading dialog and sends the entry id as a JSON body of the form {"EntryId": 163}.
     * Both callbacks hide the dialog first, so it is dismissed whether the call succeeds or fails.
     */
    private void loadActiveEntryDetails() {
        loadingDialog.showDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("EntryId", entryId);
        NetWorkService.getInstance(getActivity()).GetEntryDetails(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                // A reply with a non-success HTTP status leaves the list empty and shows no
                // message.
                if (response.isSuccessful()) {
                    GetEntryDetails entryDetails = (GetEntryDetails) response.body();
                    // The leg index is the number after "#" in the entry name
                    int legIndex = 0;
                    if (entryName != null && entryName.contains("#")) {

                        // Only names that split into exactly two parts are used, so "Week #2"
                        // gives 2 and "A#1#2" leaves 0. A non-numeric suffix also leaves 0.
                        if (entryName.split("#").length == 2) {
                            try {
                                // trim removes spaces around the number, so "Week # 3 " still
                                // parses to 3.
                                legIndex = Integer.parseInt((entryName.split("#"))[1].trim());
                            } catch (NumberFormatException e) {
                                legIndex = 0;
                            }
                        }
                    }
                    EntryDetailsViewModel viewModel = new EntryDetailsViewModel(entryDetails,legIndex);
                    EntriesAdapter selectedEntriesAdapter = new EntriesAdapter(entryId, viewModel.getEntryLegs());
                    // A new layout manager and adapter are set on each successful reply, replacing
                    // any earlier ones.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(selectedEntriesAdapter);
                }
            }

            @Override
            public void onFailure(Object error) {
                // On failure, the dialog is dismissed and the list stays empty, with nothing shown
                // to the user.
                loadingDialog.hideDialog();
            }
        });
    }

    /**
     * Puts the two strings under param1 and param2, which onCreate copies into mParam1 and
     * mParam2. None of the keys that getDataFromBundle reads are set here.
     */
    public static ContestEntryDetailsFragment newInstance(String param1, String param2) {
        ContestEntryDetailsFragment fragment = new ContestEntryDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check lets the fragment be created with no arguments at this stage.
        // getDataFromBundle, called later from onViewCreated, has no such check.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_entry_details, container, false);
    }

    /**
     * The order matters. recyclerView and loadingDialog must exist before loadActiveEntryDetails
     * uses them. getDataFromBundle must run before initializeUI shows the names and before the
     * request sends entryId.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.entry_details_recyclerView);
        loadingDialog = new LoadingDialog(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.entry_details));
        getDataFromBundle();
        initializeUI(view);
        loadActiveEntryDetails();
    }

}
