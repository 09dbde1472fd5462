package com.dalmenia.betdroid_lib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationFetchServiceTest.AddressBook.class)
public class LocationFetchServiceTest {

    /** The device's geocoder: every Geocoder finds the addresses given here. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    /** The device's fused location service, with location on: it keeps the callbacks registered with it. */
    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocation {
        static final List<LocationCallback> callbacks = new ArrayList<>();

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            callbacks.add(callback);
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            callbacks.remove(callback);
            return Tasks.forResult(null);
        }
    }

    /** The device's location setting: when it is off, the settings check asks for it to be turned on. */
    @Implements(SettingsClient.class)
    public static class LocationSettings {
        static boolean locationOff;

        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            if (locationOff) {
                PendingIntent prompt = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, prompt)));
            }
            return Tasks.forResult(null);
        }
    }

    @After
    public void tearDown() {
        AddressBook.addresses.clear();
        FusedLocation.callbacks.clear();
        LocationSettings.locationOff = false;
        AppConfig.instance().getFeaturesConfig().setLocationPollingUpdateInterval(0);
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
    }

    /** The home screen with location allowed and polling on, as it starts the location pool. */
    private static ActivityController<FragmentActivity> homeWithLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppConfig.instance().getFeaturesConfig().setLocationPollingUpdateInterval(5);
        return Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    private static void startPool(FragmentActivity home) {
        LocationHelper.getInstance(home).startLocationPool();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<String> results = new ArrayList<>();

    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(resultCode + " " + resultData.getString("com.norvomex.RESULT_DATA_KEY"));
        }
    };

    private static Location location() {
        Location location = new Location("gps");
        location.setLatitude(40.2206);
        location.setLongitude(-74.7597);
        return location;
    }

    /** Started as LocationHelper starts it. */
    private void fetch(ResultReceiver receiver, Location location) {
        Intent intent = new Intent(BetdroidApplication.instance(), LocationFetchService.class);
        intent.putExtra("com.norvomex.RECEIVER", receiver);
        intent.putExtra("com.norvomex.LOCATION_DATA_EXTRA", location);
        Robolectric.buildIntentService(LocationFetchService.class, intent).create().handleIntent();
    }

    @Test
    public void theDevicesAddressIsStoredOnTheApplication() {
        Address address = new Address(Locale.US);
        address.setLocality("Trenton");
        address.setAdminArea("New Jersey");
        address.setCountryName("United States");
        address.setPostalCode("08608");
        address.setFeatureName("125 W State St");
        AddressBook.addresses.add(address);

        fetch(receiver, location());

        GpsLocationData data = BetdroidApplication.instance().getGpsLocationData();
        assertEquals("Trenton", data.getCity());
        assertEquals("New Jersey", data.getState());
        assertEquals("United States", data.getCountry());
        assertEquals("08608", data.getPostalCode());
        assertEquals(List.of(), results);
    }

    @Test
    public void withoutALocationOrAnAddressTheReceiverIsTold() {
        fetch(receiver, null);
        fetch(receiver, location());
        fetch(null, location());

        assertEquals(List.of("1 Location not available, can\\'t fetch address", "1 Address not available"), results);
        assertNull(BetdroidApplication.instance().getGpsLocationData());
    }

    @Test
    @Config(shadows = {FusedLocation.class, LocationSettings.class}, instrumentedPackages = "com.google.android.gms.location")
    public void startingThePoolAgainLeavesOneCallbackRegistered() {
        FragmentActivity home = homeWithLocation().get();
        startPool(home);
        // started again, as when location is turned back on
        startPool(home);

        assertEquals(1, FusedLocation.callbacks.size());
    }

    @Test
    @Config(shadows = {FusedLocation.class, LocationSettings.class}, instrumentedPackages = "com.google.android.gms.location")
    public void aRecreatedHomeScreenIsAskedToTurnLocationOn() {
        ActivityController<FragmentActivity> controller = homeWithLocation();
        startPool(controller.get());
        // rotated, then started again with location off
        controller.recreate();
        LocationSettings.locationOff = true;
        startPool(controller.get());

        assertNotNull(shadowOf(controller.get()).getLastIntentSenderRequest());
    }
}
