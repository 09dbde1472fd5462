/*
 * Lets the user pick how location is used for one boundary zone, the BoundaryResultDetails value
 * passed under the "LocationOption" argument. onViewCreated first reads that argument. Then
 * initializeUI fills four option rows, caches their check-mark views and sets this fragment as
 * each row's click listener. updateUI reads the zone's stored string from Prefs, maps it to a
 * LocationPrefOption and shows the matching row's mark. A tap writes the chosen option's value to
 * the zone's preference and calls updateUI again, so the mark follows what Prefs holds rather than
 * just what was tapped.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;

public class LocationSettingPrefsEditFragment extends Fragment implements View.OnClickListener {
    /**
     * Zone being edited. It is set by getDataFromBundle and read by initializeUI, updateUI and
     * onClick, so it must be set before initializeUI runs.
     */
    public BoundaryResultDetails selectedOption;
    /**
     * The four check-mark views, one per row, are cached in initializeUI and toggled by updateUI.
     * updateUI needs all four assigned before its first call.
     */
    public ImageView donotLocateCheck;
    public ImageView locateOnDemandCheck;
    public ImageView trackLocationCheck;
    public ImageView notSpecifiedCheck;

    private void getDataFromBundle() {
        // With no arguments or no "LocationOption" key, selectedOption keeps its current value
        // instead of being overwritten.
        if (getArguments() == null || !getArguments().containsKey("LocationOption")) {
            return;
        }

        selectedOption = (BoundaryResultDetails) getArguments().getSerializable("LocationOption");
    }


    /**
     * The host must be an AppCompatActivity with a support action bar, since both the cast and the
     * title call depend on it.
     */
    private void initializeUI(View view) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(selectedOption.getPageTitle());
        ((TextView) view.findViewById(R.id.location_settings_header_text)).setText(selectedOption.getHeadingText());
        ((TextView) view.findViewById(R.id.location_settings_option)).setText("Tap the desired option");

        View doNotLocate = view.findViewById(R.id.do_not_locate_layout);

        // Every row includes the same item layout, so child views are looked up inside the row
        // view. A lookup from the fragment root would return the first matching row's copy.
        TextView donotLocateTitle = doNotLocate.findViewById(R.id.location_settings_item_title);
        TextView donotLocateDesc = doNotLocate.findViewById(R.id.location_settings_item_description);

        donotLocateTitle.setText(selectedOption.getDonotLocateTitle());
        donotLocateDesc.setText(selectedOption.getDoNotLocateDescription());

        donotLocateCheck = doNotLocate.findViewById(R.id.location_settings_item_checkbox);

        View locateOnDemand = view.findViewById(R.id.locate_on_demand_layout);

        TextView onDemandTitle = locateOnDemand.findViewById(R.id.location_settings_item_title);
        TextView onDemandDesc = locateOnDemand.findViewById(R.id.location_settings_item_description);

        onDemandTitle.setText(selectedOption.getOnDemandTitle());
        onDemandDesc.setText(selectedOption.getOnDemandDescription());

        locateOnDemandCheck = locateOnDemand.findViewById(R.id.location_settings_item_checkbox);

        View trackLocation = view.findViewById(R.id.track_location_layout);

        TextView trackTitle = trackLocation.findViewById(R.id.location_settings_item_title);
        TextView trackDesc = trackLocation.findViewById(R.id.location_settings_item_description);

        trackTitle.setText(selectedOption.getTrackTitle());
        trackDesc.setText(selectedOption.getTrackDescription());

        trackLocationCheck = trackLocation.findViewById(R.id.location_settings_item_checkbox);

        View notSpecifiedLayout = view.findViewById(R.id.not_specified_layout);

        TextView tv_notSpecifiedTitle = notSpecifiedLayout.findViewById(R.id.location_settings_item_title);
        TextView tv_notSpecifiedDesc = notSpecifiedLayout.findViewById(R.id.location_settings_item_description);

        // Unlike the other three rows, this row's text is fixed and does not come from
        // selectedOption.
        tv_notSpecifiedTitle.setText("Not Specified");
        tv_notSpecifiedDesc.setText("Ask me when this happens.");

        notSpecifiedCheck = notSpecifiedLayout.findViewById(R.id.location_settings_item_checkbox);

        // Runs only after all four check fields are assigned, because updateCheckMarkVisibilty
        // touches every one of them.
        updateUI();

        // Listeners go on the row containers, whose ids onClick uses to tell which option was
        // tapped.
        doNotLocate.setOnClickListener(this);
        locateOnDemand.setOnClickListener(this);
        trackLocation.setOnClickListener(this);
        notSpecifiedLayout.setOnClickListener(this);
    }

    /**
     * Shows v1 and hides the rest with INVISIBLE, which keeps their space so the rows do not shift
     * when the mark moves. Callers pass the chosen row's mark first.
     */
    private void updateCheckMarkVisibilty(View v1, View v2, View v3, View v4) {
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.INVISIBLE);
        v3.setVisibility(View.INVISIBLE);
        v4.setVisibility(View.INVISIBLE);
    }

    private void updateUI() {
        // Fallback kept if selectedOption matches none of the four cases below.
        String pref = LocationPrefOption.Unknown.getValue();

        switch (selectedOption) {
            case Outside:
                pref = Prefs.getLocationOutside(getActivity());
                break;
            case Near:
                pref = Prefs.getLocationNear(getActivity());
                break;
            case InsideNear:
                pref = Prefs.getLocationInsideNear(getActivity());
                break;
            case Inside:
                pref = Prefs.getLocationInside(getActivity());
                break;
        }

        // An option that is none of the four cases below, such as Unknown, leaves every mark as it
        // was. Example: a stored Track value for the Near zone makes only trackLocationCheck
        // visible.
        LocationPrefOption option = LocationPrefOption.valueOfString(pref);

        switch (option) {
            case NoTracking:
                updateCheckMarkVisibilty(donotLocateCheck, locateOnDemandCheck, trackLocationCheck,
                        notSpecifiedCheck);
                break;
            case OnDemand:
                updateCheckMarkVisibilty(locateOnDemandCheck, donotLocateCheck, trackLocationCheck,
                        notSpecifiedCheck);
                break;
            case Track:
                updateCheckMarkVisibilty(trackLocationCheck, donotLocateCheck, locateOnDemandCheck,
                        notSpecifiedCheck);
                break;
            case NotSpecified:
                updateCheckMarkVisibilty(notSpecifiedCheck, donotLocateCheck, locateOnDemandCheck,
                        trackLocationCheck);
                break;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_location_settings_prefs_edit, container, false);
    }

    @Override
    public void onClick(View view) {
        // A view matching none of the four row ids leaves this as Unknown's value, and that value
        // is still written below.
        String pref = LocationPrefOption.Unknown.getValue();

        if (view.getId() == R.id.do_not_locate_layout) {
            pref = LocationPrefOption.NoTracking.getValue();
        } else if (view.getId() == R.id.locate_on_demand_layout) {
            pref = LocationPrefOption.OnDemand.getValue();
        } else if (view.getId() == R.id.track_location_layout) {
            pref = LocationPrefOption.Track.getValue();
        } else if (view.getId() == R.id.not_specified_layout) {
            pref = LocationPrefOption.NotSpecified.getValue();
        }

        // The write goes to the preference of the zone being edited. For example, tapping the
        // track row while editing Inside stores Track's value through setLocationInside.
        switch (selectedOption) {
            case Outside:
                Prefs.setLocationOutside(getActivity(), pref);
                break;
            case Near:
                Prefs.setLocationNear(getActivity(), pref);
                break;
            case InsideNear:
                Prefs.setLocationInsideNear(getActivity(), pref);
                break;
            case Inside:
                Prefs.setLocationInside(getActivity(), pref);
                break;
        }


        // Rereads the stored value instead of using the tapped view, which moves the check mark to
        // the new choice.
        updateUI();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before initializeUI, which reads selectedOption straight away.
        getDataFromBundle();

        initializeUI(view);
    }


}
