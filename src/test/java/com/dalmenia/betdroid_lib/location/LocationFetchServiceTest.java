package com.dalmenia.betdroid_lib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dalmenia.betdroid_lib.BetdroidApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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

    @After
    public void tearDown() {
        AddressBook.addresses.clear();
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
}
