/*
 * Shows the Play+ not-enrolled message and join button caption, taken from StringResourcesService.
 * The transaction type is fixed to Deposit when the view is built, so the action bar always shows
 * the SightlineDeposit page title. Arguments from newInstance are restored into fields in
 * onCreate. onCreateView also registers a fragment result listener for "requestKey" on the parent
 * manager.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;

public class SightLineEnrollmenttFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private SightlineEnrollmentFragmentBinding binding;
    private GetDepositWithDrawInfo.TransactionType transactionType;
    public Communicator communicator;
    private StringResourcesService stringResources;
    private LoadingDialog loadingDialog;

    private void getDataFromBundle() {

    }

    /**
     * Requires both binding and stringResources to be set first, which is why onCreateView calls
     * it only after assigning them.
     */
    private void updateUI() {
        binding.sightlineNotEnrolledText.setText(stringResources.getString("Sightline.NotEnrolledText"));
        binding.payplusJoinButton.setText(stringResources.getString("Sightline.EnrollButtonCaption"));
    }

    /**
     * The two strings are stored in the arguments Bundle and read back by onCreate after
     * recreation.
     */
    public static SightLineEnrollmenttFragment newInstance(String param1, String param2) {
        SightLineEnrollmenttFragment fragment = new SightLineEnrollmenttFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SightLineEnrollmenttFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.sightline_enrollment_fragment, container, false);
        stringResources = StringResourcesService.getInstance();
        // Fixed here, so the title choice below always takes the deposit branch.
        transactionType = GetDepositWithDrawInfo.TransactionType.Deposit;
        getDataFromBundle();
        updateUI();
        loadingDialog = new LoadingDialog(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                transactionType == GetDepositWithDrawInfo.TransactionType.Deposit ? stringResources.getString("SightlineDeposit.PageTitle") : "SightlineWithdrawal.PageTitle");
        // A FragmentManager holds one listener per request key, so this empty one replaces any
        // listener another fragment registered for "requestKey" on the same manager, and results
        // sent there are consumed with no effect.
        getParentFragmentManager().setFragmentResultListener("requestKey", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {

            }
        });
        return binding.getRoot();
    }
}
