package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.VMStandingsAndResults;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestPool;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandingsList;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Pool;

import retrofit2.Response;

/**
 * Lists the contests with their pools; a pool opens its results.
 */
public class ContestStandingResultsFragment extends Fragment {

    private ExpandableListView expandableListView;
    public ContestStandingResultsAdapter contestStandingResultsAdapter;
    private LoadingDialog loadingDialog;

    public ContestStandingResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_standing_results, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.standing_and_results));
        expandableListView = view.findViewById(R.id.contest_standing_results_list);
        loadingDialog = new LoadingDialog(getActivity());
        loadStandingsList();

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ContestPool contest = (ContestPool) contestStandingResultsAdapter.getGroup(groupPosition);
                Pool pool = (Pool) contestStandingResultsAdapter.getChild(groupPosition, childPosition);
                Bundle bundle = new Bundle();
                bundle.putLong("ContestPoolId", pool.getId());
                bundle.putString("CONTEST_NAME", contest.getContestName());
                bundle.putString("POOL_NAME", pool.getPoolDesc());
                Navigation.findNavController(v).navigate(R.id.action_contestStandingResultsFragment2_to_contestPoolResultsFragment, bundle);
                return true;
            }
        });
    }

    private void loadStandingsList() {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getActivity()).GetStandingsList(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    GetStandingsList standingsList = (GetStandingsList) response.body();
                    contestStandingResultsAdapter = new ContestStandingResultsAdapter(getActivity(),
                            new VMStandingsAndResults().getDisplayStandingsList(standingsList));
                    expandableListView.setAdapter(contestStandingResultsAdapter);
                }
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.hideDialog();
            }
        });
    }
}
