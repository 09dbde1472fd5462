/*
 * Reverse-geocodes one location on the IntentService worker thread and stores the place details
 * application-wide. The caller passes a result receiver and a Location as intent extras. With no
 * receiver the request ends after a log line. A missing location or an empty geocoder answer is
 * reported back through the receiver with code 1. A successful lookup fills a GpsLocationData from
 * the first address, stores it on the application instance, and then posts a task to the
 * application's handler.
 */
package com.dalmenia.betdroid_lib.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dalmenia.betdroid_lib.BetdroidApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import logging.AppLogger;

public class LocationFetchService extends IntentService {
    private static final String TAG = LocationFetchService.class.getSimpleName();
    private ResultReceiver resultReceiver;
    private Location deviceLocation;

    public LocationFetchService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // Read first because respondWithResult sends through this field, so it must be set before
        // any reply.
        resultReceiver = intent.getParcelableExtra("com.norvomex.RECEIVER");

        if (resultReceiver == null) {
            AppLogger.i(TAG, "ResultReceiver not received");
            return;
        }
        deviceLocation = intent.getParcelableExtra("com.norvomex.LOCATION_DATA_EXTRA");

        if (deviceLocation == null) {
            AppLogger.i(TAG, "Location not available, can't fetch address");
            respondWithResult(1, "Location not available, can\\'t fetch address");
            return;
        }

        // Locale.US asks the geocoder for address fields in US English, whatever the device locale
        // is.
        Geocoder geocoder = new Geocoder(this, Locale.US);
        List<Address> addresses = null;

        try {
            // Asks for at most one match. A network or service failure arrives as IOException, and
            // the request then ends without any reply through the result receiver.
            addresses = geocoder.getFromLocation(deviceLocation.getLatitude(), deviceLocation.getLongitude(), 1);
        } catch (IOException e) {
            triggerLocationFetechReciever();
            AppLogger.i(TAG, "Exception while getting address");
            return;
        }

        if (addresses == null || addresses.size() == 0) {
            AppLogger.i(TAG, "Address not available");
            respondWithResult(1, "Address not available");
        } else {
            Address address = addresses.get(0);

            GpsLocationData gpsLocationData = new GpsLocationData();
            gpsLocationData.setCity(addresses.get(0).getLocality());
            gpsLocationData.setState(addresses.get(0).getAdminArea());
            gpsLocationData.setCountry(addresses.get(0).getCountryName());
            gpsLocationData.setPostalCode(addresses.get(0).getPostalCode());
            gpsLocationData.setKnownName(addresses.get(0).getFeatureName());
            // The county code is filled from the geocoded country code.
            gpsLocationData.setCountyCode(addresses.get(0).getCountryCode());

            // Replaces the application-wide place data. On success nothing is sent to the result
            // receiver; only the handler task below follows.
            BetdroidApplication.instance().setGpsLocationData(gpsLocationData);

            triggerLocationFetechReciever();
        }

    }

    private void triggerLocationFetechReciever() {
        // Posting to the application's handler moves the Runnable off this worker thread onto the
        // thread that handler belongs to.
        BetdroidApplication.instance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("start_intialization").
                        putExtra("extra", "location_fetch_done");
            }
        });
    }

    /**
     * Wraps the message in a Bundle under the same result-data key that AddressResultReceiver
     * reads and logs.
     */
    private void respondWithResult(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.norvomex.RESULT_DATA_KEY", message);
        resultReceiver.send(resultCode, bundle);
    }
}
