/*
 * Shows the user's active contest entries grouped by contest in an expandable list. After the view
 * is created, the fragment binds the list and no-data views, sets the action bar title and
 * requests active entries through NetWorkService while a loading dialog is shown. A successful,
 * non-empty response is turned into row items through ContestEntryViewModel and handed to a new
 * ContestMyEntriesAdapter. An empty result shows the no-data text instead. Tapping an entry row
 * navigates to the entry details screen, passing the entry id and the contest and entry names in a
 * bundle.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.ContestEntryViewModel;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryItem;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetActiveEntries;

import androidx.navigation.Navigation;

import retrofit2.Response;

public class ContestMyEntriesFragment extends Fragment {

    /**
     * Bound in onViewCreated and null before that, so the load and its callback depend on
     * onViewCreated having run first.
     */
    private ExpandableListView expandableListView = null;
    private TextView noData = null;
    /**
     * Stays null until the first non-empty load and is replaced on each later one. The child click
     * listener reads it, which works because child rows exist only after this adapter has been set
     * on the list.
     */
    public ContestMyEntriesAdapter contestMyEntriesAdapter = null;
    /**
     * Created in onViewCreated before the load starts, which matters because loadActiveEntriesData
     * shows it at once.
     */
    private LoadingDialog loadingDialog;

    public static ContestMyEntriesFragment newInstance(String param1, String param2) {
        ContestMyEntriesFragment fragment = new ContestMyEntriesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ContestMyEntriesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates, with attachToRoot false because the fragment manager attaches the view
        // itself. View lookups wait for onViewCreated.
        return inflater.inflate(R.layout.fragment_contest_my_entries, container, false);
    }

    // Sample active entries response
    public String test = "{\n" +
            "\t\"EntryGroups\": [{\n" +
            "\t\t\"ContestId\": 17,\n" +
            "\t\t\"ContestName\": \"CNT CONTEST\",\n" +
            "\t\t\"CurrentLeg\": {\n" +
            "\t\t\t\"ContestId\": 17,\n" +
            "\t\t\t\"Leg\": 2,\n" +
            "\t\t\t\"LegDesc\": \"CNT LEG 2\",\n" +
            "\t\t\t\"PickCutoff\": \"2020-09-25T22:59:24Z\",\n" +
            "\t\t\t\"LegStatus\": \"Active\",\n" +
            "\t\t\t\"NumPicks\": 2,\n" +
            "\t\t\t\"NumPicks2X\": 0\n" +
            "\t\t},\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"Id\": 101,\n" +
            "\t\t\t\"ContestId\": 17,\n" +
            "\t\t\t\"EntrySeq\": 1,\n" +
            "\t\t\t\"WagerFormat\": \"MultiWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}]\n" +
            "\t}, {\n" +
            "\t\t\"ContestId\": 18,\n" +
            "\t\t\"ContestName\": \"Survivor contest demo\",\n" +
            "\t\t\"CurrentLeg\": {\n" +
            "\t\t\t\"ContestId\": 18,\n" +
            "\t\t\t\"Leg\": 1,\n" +
            "\t\t\t\"LegDesc\": \"WEEK1\",\n" +
            "\t\t\t\"PickCutoff\": \"2020-08-15T00:43:02Z\",\n" +
            "\t\t\t\"LegStatus\": \"ActiveClosed\",\n" +
            "\t\t\t\"NumPicks\": 2,\n" +
            "\t\t\t\"NumPicks2X\": 0\n" +
            "\t\t},\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"Id\": 102,\n" +
            "\t\t\t\"ContestId\": 18,\n" +
            "\t\t\t\"EntrySeq\": 1,\n" +
            "\t\t\t\"WagerFormat\": \"MultiWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 103,\n" +
            "\t\t\t\"ContestId\": 18,\n" +
            "\t\t\t\"EntrySeq\": 2,\n" +
            "\t\t\t\"WagerFormat\": \"MultiWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 104,\n" +
            "\t\t\t\"ContestId\": 18,\n" +
            "\t\t\t\"EntrySeq\": 3,\n" +
            "\t\t\t\"WagerFormat\": \"MultiWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 105,\n" +
            "\t\t\t\"ContestId\": 18,\n" +
            "\t\t\t\"EntrySeq\": 4,\n" +
            "\t\t\t\"WagerFormat\": \"MultiWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}]\n" +
            "\t}, {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"ContestName\": \"TESTCONTESTS\",\n" +
            "\t\t\"CurrentLeg\": {\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"Leg\": 1,\n" +
            "\t\t\t\"LegDesc\": \"WEEK1\",\n" +
            "\t\t\t\"PickCutoff\": \"2021-01-21T18:11:25Z\",\n" +
            "\t\t\t\"LegStatus\": \"Active\",\n" +
            "\t\t\t\"NumPicks\": 2,\n" +
            "\t\t\t\"NumPicks2X\": 0\n" +
            "\t\t},\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"Id\": 163,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 1,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 1,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 164,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 2,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 165,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 3,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 166,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 4,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 167,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 5,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 168,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 6,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 169,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 7,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"Id\": 170,\n" +
            "\t\t\t\"ContestId\": 26,\n" +
            "\t\t\t\"EntrySeq\": 8,\n" +
            "\t\t\t\"WagerFormat\": \"SingleWager\",\n" +
            "\t\t\t\"ExistingCurrentLegWagers\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers2X\": 0,\n" +
            "\t\t\t\"ExistingCurrentLegWagers1XMand\": 0\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";

    /**
     * Shows the loading dialog, then requests active entries. Both callback paths hide the dialog
     * first, so it comes down on a reply and on a failure alike.
     */
    private void loadActiveEntriesData() {
        loadingDialog.showDialog();


        NetWorkService.getInstance(getActivity()).GetActiveEntries(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();

                // When the response is not successful, nothing else happens: the list and no-data
                // views keep whatever visibility they had.
                if (response.isSuccessful()) {
                    GetActiveEntries data = (GetActiveEntries) response.body();
                    // A null body, a null group list and an empty group list all take the no-data
                    // branch; for example, a body with zero EntryGroups hides the list and shows
                    // the no-data text.
                    if (data != null && data.getEntryGroups() != null && data.getEntryGroups().size() > 0) {

                        // The view model turns the network groups into the row items the adapter
                        // reads. A new adapter is built on each load because the adapter keeps no
                        // observers that could be told about changed data.
                        ContestEntryViewModel contestEntryViewModel = new ContestEntryViewModel(data.getEntryGroups());

                        // The activity serves as the context the adapter uses to inflate its
                        // header and child rows.
                        contestMyEntriesAdapter = new ContestMyEntriesAdapter(getActivity(), contestEntryViewModel.getContestEntryGroupItems());
                        expandableListView.setAdapter(contestMyEntriesAdapter);
                        // Each branch sets both views, so a later load can switch cleanly between
                        // the list and the empty state.
                        expandableListView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    } else {
                        expandableListView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.hideDialog();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        expandableListView = view.findViewById(R.id.expandable_ListView);
        noData = view.findViewById(R.id.contest_my_entries_no_data);
        loadingDialog = new LoadingDialog(getActivity());

        // set toolbar NAME
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.my_contest_entries));

        loadActiveEntriesData();

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks the entry up by position in the adapter field; positions index the same
                // lists the adapter draws, so child 1 of group 0 is the second entry of the first
                // contest.
                ContestEntryItem item = (ContestEntryItem) contestMyEntriesAdapter.getChild(groupPosition, childPosition);

                Bundle bundle = new Bundle();
                // These three values are the only arguments handed to the details destination,
                // under these exact keys.
                bundle.putLong("EntryId", item.getEntryId());
                // The contest name comes from the adapter attached to the clicked list; after
                // setAdapter this is the same adapter as the field.
                bundle.putString("CONTEST_NAME", ((ContestEntryGroupItem) parent.getExpandableListAdapter().getGroup(groupPosition)).getContestName());
                bundle.putString("ENTRY_NAME", item.getEntryName());

                // The NavController is found from the clicked row view, and this screen's action
                // leads to the entry details screen.
                Navigation.findNavController(v).navigate(R.id.action_contestMyEntriesFragment_to_contestEntryDetailsFragment, bundle);

                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves group taps to the list's default handling, which expands
                // or collapses the tapped group and so redraws the arrow in getGroupView.
                return false;
            }
        });
    }

    private void collapseAll() {
        for (int i = 0, count = contestMyEntriesAdapter.getGroupCount(); i < count; i++) {
            expandableListView.collapseGroup(i);
        }
    }

    private void expandAll() {
        for (int i = 0, count = contestMyEntriesAdapter.getGroupCount(); i < count; i++) {
            expandableListView.expandGroup(i);
        }
    }
}
