/*
 * Shows the standings of one contest pool. newInstance packs the pool id and contest name into the
 * arguments. onViewCreated finds the views and styles a header row, creates the loading dialog and
 * reads the arguments, then calls init. init builds a ContestPoolViewModel for the id, shows the
 * dialog and requests the standings. On success the callback fills the title, description and
 * status and shows the header and list when there are rows; on failure it only hides the dialog.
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
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestPoolViewModel;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PoolResultsItem;

import java.util.List;

import retrofit2.Response;

public class ContestPoolResultsFragment extends Fragment {

    /**
     * Stays 0 when the arguments carry no "ContestPoolId"; init builds the view model from
     * whatever value is here when it runs.
     */
    private long contestPoolId;
    /**
     * poolDesc is read from "POOL_NAME", which newInstance does not store, so it stays null unless
     * the caller adds that key; setText(null) then shows empty text.
     */
    private String contestName,poolDesc;
    private ContestPoolViewModel contestPoolViewModel;
    public List<PoolResultsItem> poolResultsItems;
    private View header;
    private LoadingDialog loadingDialog;
    private TextView title,description,description1;
    private RecyclerView recyclerView;
    public ContestPoolResultsFragment() {

    }

    /**
     * Both parameters are stored in the bundle under the keys that getDataFromBundle reads.
     */
    public static ContestPoolResultsFragment newInstance(String contestPoolId,String contestName) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id such as "12a",
        // so the id string must be a plain decimal number such as "42".
        ContestPoolResultsFragment fragment = new ContestPoolResultsFragment();
        Bundle args = new Bundle();
        args.putLong("ContestPoolId", Long.parseLong(contestPoolId));
        args.putString("CONTEST_NAME", contestName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_pool_results,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.pool_results));
        title = view.findViewById(R.id.contest_pool_results_title);
        description = view.findViewById(R.id.contest_pool_results_description);
        description1 = view.findViewById(R.id.contest_pool_results_description1);
        header = view.findViewById(R.id.contest_pool_results_header);
        // The header reuses the list item's view IDs so its three labels line up with the columns
        // of the rows below, and its black background with white text matches the own-entry row
        // style.
        header.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        TextView headerPlace = header.findViewById(R.id.contest_pool_results_list_item_place);
        headerPlace.setTextColor(getActivity().getResources().getColor(R.color.white));
        headerPlace.setText("Place");
        TextView headerEntry = header.findViewById(R.id.contest_pool_results_list_item_entry);
        headerEntry.setTextColor(getActivity().getResources().getColor(R.color.white));
        headerEntry.setText("Entry");
        TextView headerPoints = header.findViewById(R.id.contest_pool_results_list_item_points);
        headerPoints.setTextColor(getActivity().getResources().getColor(R.color.white));
        headerPoints.setText("Points");
        recyclerView = view.findViewById(R.id.contest_pool_results_recyclerView);
        // Created before init, which shows the dialog at once and relies on both callbacks to hide
        // it.
        loadingDialog = new LoadingDialog(getActivity());
        // Must run before init, because init builds the view model from contestPoolId.
        getDataFromBundle();
        init();
    }
    private void getDataFromBundle(){
        // Each key is read only if present, so a missing key leaves its field at 0 or null instead
        // of failing.
        if(getArguments() != null){
            if(getArguments().containsKey("ContestPoolId")) {
                contestPoolId = getArguments().getLong("ContestPoolId");
            }
            if(getArguments().containsKey("CONTEST_NAME")) {
                contestName = getArguments().getString("CONTEST_NAME");
            }
            if(getArguments().containsKey("POOL_NAME")) {
                poolDesc = getArguments().getString("POOL_NAME");
            }
        }
    }

    private void init(){
        // A new view model is made on every call, and its results are read back through
        // getPoolResultsItems and getPoolStatus once GetStandings reports success.
        contestPoolViewModel = new ContestPoolViewModel(contestPoolId);
        loadingDialog.showDialog();
        contestPoolViewModel.GetStandings(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                // The title, description and status are set only in this callback, so they stay as
                // the layout defines them until the standings request succeeds.
                poolResultsItems = contestPoolViewModel.getPoolResultsItems();
                loadingDialog.hideDialog();
                title.setText(contestName);
                description.setText(poolDesc);
                description1.setText("Status: "+contestPoolViewModel.getPoolStatus());
                // With a null or empty list the header is hidden and no adapter is set, so only
                // the title lines and the status remain visible.
                if(poolResultsItems != null && poolResultsItems.size() > 0) {
                    header.setVisibility(View.VISIBLE);
                    ContestPoolResultsAdapter mAdapter = new ContestPoolResultsAdapter(getActivity(), poolResultsItems);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(mAdapter);
                }else {
                    header.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Object code) {
                // Failure only dismisses the dialog, leaving the text views unfilled and the
                // header and list in their layout state.
                loadingDialog.hideDialog();
            }
        });
    }
}
