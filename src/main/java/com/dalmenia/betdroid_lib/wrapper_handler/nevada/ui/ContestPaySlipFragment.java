/*
 * Shows the play slip for one contest entry and leg and submits the player's picks as a sports
 * bet. On view creation it reads the entry id, leg and contest name from the arguments and
 * requests the slip from NetWorkService. A successful response builds a SportsPlaySlipViewModel
 * and a ContestSlipAdapter over its game groups. Pick and tiebreaker changes reach the view model
 * through the public callbacks, each followed by updateUI, which swaps the picks summary for the
 * continue button once the model reports valid. Pressing continue posts the selections and, on a
 * successful response, navigates to the confirm-picks screen with the contest name, leg, entry
 * sequence and returned wager.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.SportsPlaySlipViewModel;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CreateSportsBetReq;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CreateSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetSportsPlaySlip;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * Keeps both the raw slip, used for header text and navigation arguments, and a view model over
 * it, used for selection state and validation; the two are assigned together in the load callback,
 * so either both are set or neither is.
 */
public class ContestPaySlipFragment extends Fragment {

    /**
     * Arguments copied by getDataFromBundle; a missing key leaves contestName null and entryId or
     * leg at 0, and that 0 is still sent in the load request.
     */
    private String contestName;
    private long entryId;
    private long leg;

    private ExpandableListView expandableListView = null;
    /**
     * Stays null until the slip loads successfully; every method that reads it (createSportsBet,
     * the callbacks, canSelect, updateUI) depends on that load having finished.
     */
    private SportsPlaySlipViewModel sportsPlaySlipViewModel = null;
    public TextView title;
    public TextView description;
    public TextView pickCutOff;

    public String payslip ="{\n" +
            "\t\"Entry\": {\n" +
            "\t\t\"Id\": 163,\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"EntrySeq\": 1,\n" +
            "\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t},\n" +
            "\t\"Leg\": {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"LegDesc\": \"WEEK2\",\n" +
            "\t\t\"PickCutoff\": \"2020-11-21T02:21:51Z\",\n" +
            "\t\t\"LegStatus\": \"Active\",\n" +
            "\t\t\"NumPicks\": 3,\n" +
            "\t\t\"NumPicks2X\": 0\n" +
            "\t},\n" +
            "\t\"Games\": [{\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"SpreadMandatory\": false,\n" +
            "\t\t\"TotalMandatory\": false,\n" +
            "\t\t\"MoneylineMandatory\": false,\n" +
            "\t\t\"TotalScoreMandatory\": true,\n" +
            "\t\t\"GameId\": 5028,\n" +
            "\t\t\"LeagueName\": \"PRO FB QUARTERS\",\n" +
            "\t\t\"Sport\": \"NFL\",\n" +
            "\t\t\"GameStat\": \"Open\",\n" +
            "\t\t\"GameDt\": \"2020-09-11T21:42:34Z\",\n" +
            "\t\t\"Heading\": \"\",\n" +
            "\t\t\"VTeam\": \"1H BUCCS\",\n" +
            "\t\t\"HTeam\": \"1H COWBOYS\",\n" +
            "\t\t\"Lines\": [{\n" +
            "\t\t\t\"GameNumber\": 1,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -30.0,\n" +
            "\t\t\t\"Odds\": -120.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 1,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -30.0,\n" +
            "\t\t\t\"Odds\": -120.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 2,\n" +
            "\t\t\t\"Play\": \"HSpread\",\n" +
            "\t\t\t\"Points\": 30.0,\n" +
            "\t\t\t\"Odds\": 100.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 2,\n" +
            "\t\t\t\"Play\": \"HSpread\",\n" +
            "\t\t\t\"Points\": 30.0,\n" +
            "\t\t\t\"Odds\": 100.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}]\n" +
            "\t}, {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"SpreadMandatory\": true,\n" +
            "\t\t\"TotalMandatory\": false,\n" +
            "\t\t\"MoneylineMandatory\": false,\n" +
            "\t\t\"TotalScoreMandatory\": false,\n" +
            "\t\t\"GameId\": 5048,\n" +
            "\t\t\"LeagueName\": \"COLL BK 1ST HALF\",\n" +
            "\t\t\"Sport\": \"CBB\",\n" +
            "\t\t\"GameStat\": \"Open\",\n" +
            "\t\t\"GameDt\": \"2020-09-12T00:17:49Z\",\n" +
            "\t\t\"Heading\": \"\",\n" +
            "\t\t\"VTeam\": \"APPALACHIAN ST\",\n" +
            "\t\t\"HTeam\": \"ALCORN STATE\",\n" +
            "\t\t\"Lines\": [{\n" +
            "\t\t\t\"GameNumber\": 9,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -5.0,\n" +
            "\t\t\t\"Odds\": -340.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 10,\n" +
            "\t\t\t\"Play\": \"HSpread\",\n" +
            "\t\t\t\"Points\": 5.0,\n" +
            "\t\t\t\"Odds\": 320.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 11,\n" +
            "\t\t\t\"Play\": \"Over\",\n" +
            "\t\t\t\"Points\": 14.0,\n" +
            "\t\t\t\"Odds\": -450.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 12,\n" +
            "\t\t\t\"Play\": \"Under\",\n" +
            "\t\t\t\"Points\": 14.0,\n" +
            "\t\t\t\"Odds\": 430.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}]\n" +
            "\t}, {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"SpreadMandatory\": false,\n" +
            "\t\t\"TotalMandatory\": false,\n" +
            "\t\t\"MoneylineMandatory\": false,\n" +
            "\t\t\"TotalScoreMandatory\": false,\n" +
            "\t\t\"GameId\": 5066,\n" +
            "\t\t\"LeagueName\": \"PRO FB TEAM TOTALS\",\n" +
            "\t\t\"Sport\": \"NFL\",\n" +
            "\t\t\"GameStat\": \"Open\",\n" +
            "\t\t\"GameDt\": \"2020-09-11T21:53:32Z\",\n" +
            "\t\t\"Heading\": \"BEARS-LIONS TOTAL PTS SCORED BY\",\n" +
            "\t\t\"VTeam\": \"BEARS\",\n" +
            "\t\t\"HTeam\": \"BEARS\",\n" +
            "\t\t\"Lines\": [{\n" +
            "\t\t\t\"GameNumber\": 3,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -3.0,\n" +
            "\t\t\t\"Odds\": 999999.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 4,\n" +
            "\t\t\t\"Play\": \"HSpread\",\n" +
            "\t\t\t\"Points\": 3.0,\n" +
            "\t\t\t\"Odds\": 999999.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}]\n" +
            "\t}, {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"SpreadMandatory\": false,\n" +
            "\t\t\"TotalMandatory\": false,\n" +
            "\t\t\"MoneylineMandatory\": false,\n" +
            "\t\t\"TotalScoreMandatory\": false,\n" +
            "\t\t\"GameId\": 5118,\n" +
            "\t\t\"LeagueName\": \"WBSTL\",\n" +
            "\t\t\"Sport\": \"CBB\",\n" +
            "\t\t\"GameStat\": \"Open\",\n" +
            "\t\t\"GameDt\": \"2020-09-12T00:17:54Z\",\n" +
            "\t\t\"Heading\": \"\",\n" +
            "\t\t\"VTeam\": \"ALASKA ANCHORAGE\",\n" +
            "\t\t\"HTeam\": \"AKRON\",\n" +
            "\t\t\"Lines\": [{\n" +
            "\t\t\t\"GameNumber\": 13,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -10.0,\n" +
            "\t\t\t\"Odds\": 999999.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 14,\n" +
            "\t\t\t\"Play\": \"HSpread\",\n" +
            "\t\t\t\"Points\": 10.0,\n" +
            "\t\t\t\"Odds\": 999999.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 15,\n" +
            "\t\t\t\"Play\": \"Over\",\n" +
            "\t\t\t\"Points\": 67.0,\n" +
            "\t\t\t\"Odds\": 999999.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 16,\n" +
            "\t\t\t\"Play\": \"Under\",\n" +
            "\t\t\t\"Points\": 67.0,\n" +
            "\t\t\t\"Odds\": 999999.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}]\n" +
            "\t}, {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"SpreadMandatory\": false,\n" +
            "\t\t\"TotalMandatory\": false,\n" +
            "\t\t\"MoneylineMandatory\": false,\n" +
            "\t\t\"TotalScoreMandatory\": false,\n" +
            "\t\t\"GameId\": 5128,\n" +
            "\t\t\"LeagueName\": \"PRO FOOTBALL\",\n" +
            "\t\t\"Sport\": \"NFL\",\n" +
            "\t\t\"GameStat\": \"Open\",\n" +
            "\t\t\"GameDt\": \"2020-10-10T00:42:00Z\",\n" +
            "\t\t\"Heading\": \"\",\n" +
            "\t\t\"VTeam\": \"DENVER BRONCOS\",\n" +
            "\t\t\"HTeam\": \"1H CARDS\",\n" +
            "\t\t\"Lines\": [{\n" +
            "\t\t\t\"GameNumber\": 5,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -3.0,\n" +
            "\t\t\t\"Odds\": -120.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 6,\n" +
            "\t\t\t\"Play\": \"HSpread\",\n" +
            "\t\t\t\"Points\": 3.0,\n" +
            "\t\t\t\"Odds\": 100.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 7,\n" +
            "\t\t\t\"Play\": \"Over\",\n" +
            "\t\t\t\"Points\": 35.0,\n" +
            "\t\t\t\"Odds\": -130.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"GameNumber\": 8,\n" +
            "\t\t\t\"Play\": \"Under\",\n" +
            "\t\t\t\"Points\": 35.0,\n" +
            "\t\t\t\"Odds\": 110.0,\n" +
            "\t\t\t\"IsGamePurchased\": false\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";

    /**
     * Pay slip response from API call
     */
    public GetSportsPlaySlip sportsPlaySlip = null;

    /**
     * Footer views: noOfPicks shows what is still missing and continueButton submits; updateUI
     * keeps exactly one of them visible.
     */
    private TextView noOfPicks;
    private Button continueButton;
    private LoadingDialog loadingDialog;

    /**
     * Builds the fragment with an empty argument bundle, so getDataFromBundle finds none of its
     * keys unless arguments are supplied another way.
     */
    public static ContestPaySlipFragment newInstance(String p1, String p2) {
        ContestPaySlipFragment fragment = new ContestPaySlipFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contest_slip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens, so the slip layout
        // keeps its size while a text field has focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        description = view.findViewById(R.id.contest_slip_description);
        pickCutOff = view.findViewById(R.id.contest_slip_pick_cutoff);
        expandableListView = view.findViewById(R.id.contest_slip_expandable_ListView);
        title = view.findViewById(R.id.contest_slip_title);
        // The continue button and the picks label both sit inside this footer container, so they
        // are looked up from it.
        View footer = view.findViewById(R.id.contest_slip_continue);
        continueButton = footer.findViewById(R.id.contest_slip_continue_button);
        noOfPicks = footer.findViewById(R.id.contest_slip_continue_no_of_picks);

        // Requires the hosting activity to be an AppCompatActivity with a support action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.contest_slip));
        // The dialog has to exist before loadSportsPaySlip runs, because that method shows it
        // straight away.
        loadingDialog = new LoadingDialog(getActivity());

        // Has to run before the load, since the request body is built from entryId and leg.
        this.getDataFromBundle();

        // Load Sports Pay slip
        this.loadSportsPaySlip();
        // The button stays hidden until initialize and updateUI run with a valid model, so a click
        // implies the slip has loaded and the view model is non-null.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                createSportsBet(view);

            }
        });
    }

    /**
     * Builds a bet request from the view model's contest id, entry id and selections, posts it,
     * and leaves the screen only when the server answers with a successful response.
     */
    private void createSportsBet(View view) {
        loadingDialog.showDialog();
        CreateSportsBetReq createSportsBetReq = new CreateSportsBetReq();
        createSportsBetReq.setContestId(sportsPlaySlipViewModel.getContestId());
        createSportsBetReq.setEntryId(sportsPlaySlipViewModel.getEntryId());
        createSportsBetReq.setSelections(sportsPlaySlipViewModel.getSelections());
        // Sends the tiebreaker game's total score when the slip has such a game, otherwise 0.0.
        createSportsBetReq.setTieBreakerScore(sportsPlaySlipViewModel.getTotalScoreTiebreakerGame() != null ? sportsPlaySlipViewModel.getTotalScoreTiebreakerGame().getTotalScore() : 0.0);
        Gson gson = new Gson();
        // Round-trips through Gson because the network call takes a JsonObject; the request fields
        // end up under the names Gson gives them when serializing.
        final JsonObject jsonObject = gson.fromJson(gson.toJson(createSportsBetReq), JsonObject.class);

        NetWorkService netWorkService = NetWorkService.getInstance(getActivity());
        // The callbacks hide the loading dialog on every path, so the dialog never stays up after
        // a reply or a failure.
        netWorkService.CreateSportsBet(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onFailure(Object failure) {
                System.out.println(failure);
                loadingDialog.hideDialog();
            }

            @Override
            public void onSuccess(Response successResponse) {
                loadingDialog.hideDialog();
                // A non-successful HTTP response only closes the dialog; the user stays on the
                // slip with no message.
                if (successResponse.isSuccessful()) {
                    CreateSportsBetRes createSportsBetRes = (CreateSportsBetRes) successResponse.body();

                    // Payslip Response Success, Navigate to next fragment
                    Bundle args = new Bundle();
                    args.putString("CONTEST_NAME", contestName);
                    // Leg and entry sequence come from the slip stored by loadSportsPaySlip, while
                    // the wager comes from this bet response.
                    args.putParcelable("CONTEST_LEG", sportsPlaySlip.getLeg());
                    args.putLong("ENTRY_SEQ", sportsPlaySlip.getEntry().getEntrySeq());
                    args.putParcelable("WAGER",createSportsBetRes.getWager());
                    // The clicked view is used to find the NavController that performs the move to
                    // the confirm-picks screen.
                    Navigation.findNavController(view).navigate(R.id.action_contestPaySlipFragment_to_contestConfirmPicksFragment, args);
                }
            }
        });
    }

    /**
     * Public so that ContestSlipAdapter, which is built with this fragment, can pass a selection
     * change in; the footer is refreshed afterwards so the counts and the button follow the new
     * state.
     */
    public void onPairSelected(boolean status) {
        sportsPlaySlipViewModel.onPairSelect(status);
        updateUI();
    }

    /**
     * Stores the typed tiebreaker score on the tiebreaker game, then revalidates; validate has to
     * come after the store so that isValid and isTieBreakerValid in updateUI see the new score.
     */
    public void onTextChanged(int score) {

        sportsPlaySlipViewModel.getTotalScoreTiebreakerGame().setTotalScore(score);
        sportsPlaySlipViewModel.validate();
        updateUI();
    }

    /**
     * Reads each key only if it is present, so a partial bundle fills only the matching fields;
     * with no arguments at all nothing changes.
     */
    private void getDataFromBundle() {
        if (getArguments() != null) {
            if (getArguments().containsKey("EntryId")) {
                entryId = getArguments().getLong("EntryId");
            }
            if (getArguments().containsKey("Leg")) {
                leg = getArguments().getLong("Leg");
            }
            if (getArguments().containsKey("CONTEST_NAME")) {
                contestName = getArguments().getString("CONTEST_NAME");
            }
        }
    }

    /**
     * Fills the header from the loaded slip and then sets the footer; it runs only from the
     * success callback, after the view model exists.
     */
    private void initialize() {
        this.title.setText(contestName);
        // Joins leg description and entry sequence, for example leg "WEEK2" and sequence 1 give
        // "WEEK2 Entry #1".
        description.setText(sportsPlaySlip.getLeg().getLegDesc() + " Entry #" + sportsPlaySlip.getEntry().getEntrySeq());
        // DateUtil turns the leg's pick cutoff into readable text after the "Pick cutoff " prefix.
        pickCutOff.setText("Pick cutoff " + DateUtil.toFriendlyString(sportsPlaySlip.getLeg().getPickCutoff()));
        // Starts from the not-yet-valid state; updateUI right after then shows the button instead
        // if the slip is already complete.
        continueButton.setVisibility(View.GONE);
        noOfPicks.setVisibility(View.VISIBLE);
        updateUI();
    }

    /**
     * Requests the slip for the current entry and leg, then sets up the view model, the list
     * adapter and the header, in that order.
     */
    private void loadSportsPaySlip() {
        loadingDialog.showDialog();
        final JsonObject getSportsPaySlipReq = new JsonObject();
        // Request body is {"EntryId": entryId, "Leg": leg}, both sent as numbers.
        getSportsPaySlipReq.addProperty("EntryId", Long.valueOf(entryId));
        getSportsPaySlipReq.addProperty("Leg", Long.valueOf(leg));

        NetWorkService netWorkService = NetWorkService.getInstance(getActivity());
        netWorkService.GetSportsPlaySlip(getSportsPaySlipReq, new NetWorkCallBacks() {

            @Override
            public void onSuccess(Response successResponse) {
                loadingDialog.hideDialog();
                if (successResponse.isSuccessful()) {
                    sportsPlaySlip = (GetSportsPlaySlip) successResponse.body();
                    // The view model must be built before the adapter, which takes its game group
                    // list, and before initialize, whose updateUI reads it.
                    sportsPlaySlipViewModel = new SportsPlaySlipViewModel(sportsPlaySlip);
                    ContestSlipAdapter expandableListAdapter = new ContestSlipAdapter(ContestPaySlipFragment.this, sportsPlaySlipViewModel.getGameGroupItemList());
                    expandableListView.setAdapter(expandableListAdapter);
                    initialize();
                }
            }

            @Override
            public void onFailure(Object failure) {
                // On failure only the dialog closes; sportsPlaySlip and the view model stay null
                // and the list stays empty.
                loadingDialog.hideDialog();
            }
        });
    }

    /**
     * True while fewer picks than required are selected; once the required count is reached
     * further selections are refused.
     */
    public boolean canSelect() {
        return !sportsPlaySlipViewModel.isRequiredNumPicksSelected();
    }

    /**
     * Sets the footer from the view model: a valid model shows only the continue button, otherwise
     * the label lists what is missing.
     */
    public void updateUI() {
        continueButton.setVisibility(sportsPlaySlipViewModel.isValid() ? View.VISIBLE : View.GONE);
        noOfPicks.setVisibility(sportsPlaySlipViewModel.isValid() ? View.GONE : View.VISIBLE);
        String msg = "";

        /**
         *  board binding for picks count and mandatory games
         */
        msg += sportsPlaySlipViewModel.getSelectedNumPicks() + " of " + sportsPlaySlipViewModel.getRequiredNumPicks() + " required picks\n";
        // Text for mandatory games comes from the view model and is added after the count line.
        msg += sportsPlaySlipViewModel.mandatoryPickMsg();
        // Adds a line only when the tiebreaker is not valid; for example 2 of 3 picks with no
        // tiebreaker score gives "2 of 3 required picks" followed by the mandatory text and "Tie
        // breaker selection is required.".
        msg += sportsPlaySlipViewModel.isTieBreakerValid() ? "" : "Tie breaker selection is required.\n";
        noOfPicks.setText(msg);
    }
}
