/*
 * Shows the contest menu with two rows, My Entries and Standing and Results. Both rows use a
 * list-item layout whose title view is filled in here. Tapping a row navigates, through the
 * NavController found from the tapped view, along the matching action id. onViewCreated also sets
 * the action bar title.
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
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;

public class ContestFragment extends Fragment {


    public ContestFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, and the fragment gets an empty argument bundle.
     */
    public static ContestFragment newInstance(String param1, String param2) {
        ContestFragment fragment = new ContestFragment();
        Bundle args = new Bundle();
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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each title is looked up inside its own row view because both rows hold a view with the
        // id content_list_item_title. A lookup on the whole fragment view would return only the
        // first match.
        View my_entries = view.findViewById(R.id.contest_my_entries);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.contests));

        ((TextView) my_entries.findViewById(R.id.content_list_item_title)).setText("My Entries");
        my_entries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findNavController walks up from the tapped view to the nearest NavController, so
                // this fragment must be shown inside a navigation host whose graph defines this
                // action.
                Navigation.findNavController(v)
                        .navigate(R.id.action_contestFragment_to_contestMyEntriesFragment);
            }
        });

        View standings = view.findViewById(R.id.contest_standing_and_results);
        ((TextView) standings.findViewById(R.id.content_list_item_title)).setText("Standing and Results");
        standings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v)
                        .navigate(R.id.action_contestFragment_to_contestStandingResultsFragment2);
            }
        });
    }
}
