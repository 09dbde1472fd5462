/*
 * Shows the four boundary zones, each row titled with a fixed label and described with the zone's
 * current preference string from Prefs. Tapping a row maps its layout id to a
 * BoundaryResultDetails value. The fragment then navigates to the options screen with that value
 * under "LocationOption". onViewCreated sets the header texts and then calls initializeUI, which
 * fills the rows and registers this fragment as their click listener.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;

public class LocationSettingsFragment extends Fragment implements View.OnClickListener {

    private void initializeUI(View view){
        // All four rows share the item layout's child ids, so each title and description is looked
        // up within its own row view.
        View outsideLayout = view.findViewById(R.id.location_settings_outside_layout);

        TextView outsideTitle = outsideLayout.findViewById(R.id.location_settings_item_title);
        TextView outsideDesc = outsideLayout.findViewById(R.id.location_settings_item_description);

        outsideTitle.setText("Outside the jurisdiction");

        // The stored value is shown as the raw string and is read from Prefs each time the view is
        // created.
        outsideDesc.setText(Prefs.getLocationOutside(getActivity()));

        View nearLayout = view.findViewById(R.id.location_settings_near_layout);

        TextView nearTitle = nearLayout.findViewById(R.id.location_settings_item_title);
        TextView nearDesc = nearLayout.findViewById(R.id.location_settings_item_description);

        nearTitle.setText("Near the boundary");
        nearDesc.setText(Prefs.getLocationNear(getActivity()));

        View insideNearLayout = view.findViewById(R.id.location_settings_inside_near_layout);

        TextView insideNeartitle = insideNearLayout.findViewById(R.id.location_settings_item_title);
        TextView insideNeardesc = insideNearLayout.findViewById(R.id.location_settings_item_description);

        insideNeartitle.setText("Inside but near the boundary");
        insideNeardesc.setText(Prefs.getLocationInsideNear(getActivity()));

        View insideLayout = view.findViewById(R.id.location_settings_inside_layout);

        TextView insideTitle = insideLayout.findViewById(R.id.location_settings_item_title);
        TextView insideDesc = insideLayout.findViewById(R.id.location_settings_item_description);

        insideTitle.setText("Inside the jurisdiction");
        insideDesc.setText(Prefs.getLocationInside(getActivity()));

        // Listeners sit on the row containers because onClick tells the zones apart by those
        // container ids.
        outsideLayout.setOnClickListener(this);
        nearLayout.setOnClickListener(this);
        insideNearLayout.setOnClickListener(this);
        insideLayout.setOnClickListener(this);


    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_location_settings, container, false);
    }

    @Override
    public void onClick(View view) {

        // Stays null if the tapped view is none of the four rows. The null is still put in the
        // bundle, and navigation still happens.
        BoundaryResultDetails details = null;
        if (view.getId() == R.id.location_settings_outside_layout){
            details = BoundaryResultDetails.Outside;
        }
        else if (view.getId() == R.id.location_settings_near_layout){
            details = BoundaryResultDetails.Near;
        }
        else if (view.getId() == R.id.location_settings_inside_near_layout){
            details = BoundaryResultDetails.InsideNear;
        }
        else if (view.getId() == R.id.location_settings_inside_layout){
            details = BoundaryResultDetails.Inside;
        }

        Bundle bundle = new Bundle();
        // The options screen reads its zone from this key, and the activity uses the same key when
        // it opens that screen directly.
        bundle.putSerializable("LocationOption", details);

        // Goes through the action from the zone list to the options destination, so Back returns
        // to this list.
        Navigation.findNavController(view).navigate(R.id.action_locationSettingsFragment_to_locationSettingOptionsFragment, bundle);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView descriptionText = view.findViewById(R.id.location_settings_description);
        descriptionText.setText("Choose how the application uses your device's location services based on your position relative to the jurisdiction boundary.");

        TextView optionText = view.findViewById(R.id.location_settings_option);
        optionText.setText("Tap an item to set or change your preference");


        initializeUI(view);
    }
}
