package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static nativescreens.NativeBackend.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsActivityTest {

    private static Fragment current(LocationSettingsActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.location_fragment_container_view);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int check(View page, int row) {
        return page.findViewById(row).findViewById(R.id.location_settings_item_checkbox).getVisibility();
    }

    /** As the page's location-settings message opens it (NevadaCcbHandler.openLocationSettings). */
    @Test
    public void aChoiceForBeingNearTheBoundaryIsStoredAndShownInTheList() {
        Context app = BetdroidApplication.instance();
        LocationSettingsActivity activity = Robolectric.buildActivity(LocationSettingsActivity.class,
                new Intent(app, LocationSettingsActivity.class)).setup().get();
        await(() -> current(activity) instanceof LocationSettingsFragment);
        View near = activity.findViewById(R.id.location_settings_near_layout);
        assertEquals("Near the boundary", text(near, R.id.location_settings_item_title));
        assertEquals("NotSpecified", text(near, R.id.location_settings_item_description));

        near.performClick();
        await(() -> current(activity) instanceof LocationSettingPrefsEditFragment);
        View page = current(activity).requireView();
        assertEquals("Near the Boundary", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Locate on demand (recommended)",
                text(page.findViewById(R.id.locate_on_demand_layout), R.id.location_settings_item_title));
        assertEquals(View.VISIBLE, check(page, R.id.not_specified_layout));

        page.findViewById(R.id.track_location_layout).performClick();
        assertEquals("Track", Prefs.getLocationNear(app));
        assertEquals(View.VISIBLE, check(page, R.id.track_location_layout));
        assertEquals(View.INVISIBLE, check(page, R.id.not_specified_layout));
        assertEquals("the other results keep theirs", "NotSpecified", Prefs.getLocationOutside(app));

        activity.onBackPressed();
        await(() -> current(activity) instanceof LocationSettingsFragment);
        assertEquals("Track", text(activity.findViewById(R.id.location_settings_near_layout),
                R.id.location_settings_item_description));
    }

    /** As the location check opens it for the player's boundary result (NevadaLocationService). */
    @Test
    public void openedForOneBoundaryResultItGoesStraightToItsChoices() {
        Context app = BetdroidApplication.instance();
        Prefs.setLocationOutside(app, "NoTracking");
        Intent intent = new Intent(app, LocationSettingsActivity.class);
        intent.putExtra("LocationOption", BoundaryResultDetails.Outside);
        LocationSettingsActivity activity = Robolectric.buildActivity(LocationSettingsActivity.class, intent).setup().get();
        await(() -> current(activity) instanceof LocationSettingPrefsEditFragment);
        View page = current(activity).requireView();
        assertEquals("Outside the Jurisdiction", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, check(page, R.id.do_not_locate_layout));
        page.findViewById(R.id.locate_on_demand_layout).performClick();
        assertEquals("OnDemand", Prefs.getLocationOutside(app));
    }
}
