package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestSubmitSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;

/**
 * Shows the picks as the server took them, under the contest, entry and leg they were made for;
 * OK returns to the entry.
 */
public class ContestSubmitPicksFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_confirm_picks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.submitted_picks));
        ContestSubmitSportsBetRes submitResponse = getArguments().getParcelable("SUBMIT_RESPONSE");
        Leg leg = getArguments().getParcelable("CONTEST_LEG");

        ((TextView) view.findViewById(R.id.contest_confirm_picks_contest_title)).setText("Contest");
        ((TextView) view.findViewById(R.id.contest_confirm_picks_contest_value)).setText(getArguments().getString("CONTEST_NAME"));
        ((TextView) view.findViewById(R.id.contest_confirm_picks_entry_title)).setText("Entry");
        ((TextView) view.findViewById(R.id.contest_confirm_picks_entry_value)).setText("Entry #" + getArguments().getLong("ENTRY_SEQ"));
        ((TextView) view.findViewById(R.id.contest_confirm_picks_leg_title)).setText("Leg");
        ((TextView) view.findViewById(R.id.contest_confirm_picks_leg_value)).setText(leg.getLegDesc());
        ((TextView) view.findViewById(R.id.contest_confirm_picks_picks_title)).setText("Picks");

        RecyclerView recyclerView = view.findViewById(R.id.contest_confirm_picks_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ContestConfirmPicksAdapter(getActivity(), submitResponse.getWager().getDetails()));

        Button ok = view.findViewById(R.id.contest_submit_OK_button);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).popBackStack(R.id.contestEntryDetailsFragment, false);
            }
        });
    }
}
