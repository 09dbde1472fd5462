/*
 * Drives location polling through the fused location provider and forwards accepted fixes to the
 * web container as a GEO_LOCATION_POSITION JSON event. getRegionData, also reached through
 * startLocationPool, builds the request from the configured polling interval, wraps it in a
 * settings check, installs a callback and calls requestLocation, which either starts updates or
 * asks for permission. Each fix is screened by speed and accuracy: a poor fix schedules a
 * stop-and-restart of updates after the configured pool time, and a good one is turned into JSON.
 * One instance is shared, and the activity, last fix and one-time Play services flag are static,
 * so every caller works on the same state.
 */
package com.dalmenia.betdroid_lib.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnablePlayServicesUpdate;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.PlayservicesUpdateHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocationHelper {

    final private int UPDATE_INTERVAL = 5000;
    private String locationAddress;
    /**
     * The last fix taken from a location result. It is static, so it outlives any one activity and
     * is what the address service is handed.
     */
    private static Location currentLocation;
    private AddressResultReceiver addressResultReceiver;

    private FusedLocationProviderClient locationProviderClient;
    public LocationCallback locationCallback;

    /**
     * Request code passed to the settings resolution dialog in startLocationUpdates.
     */
    public static final int NEW_REQUEST_CHECK_SETTINGS = 88888;
    /**
     * The only request code that onActivityResult acts on.
     */
    public static final int REQUEST_CHECK_SETTINGS = 8888;
    final private String ADDRESS_REQUEST_KEY = "address-request";
    final private String LOCATION_ADDRESS_KEY = "location-address";
    private boolean isAddressRequested;
    /**
     * Overwritten by every getInstance call; the settings listeners, the Play services check and
     * the web send all use whichever activity came last.
     */
    private static Activity mActivity;

    public LocationRequest locationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private SettingsClient mSettingsClient;
    private SettingsClient settingsClient;
    private JsonObject mainJson;
    public static final int LOCATION_REQUEST_PERMISSIONS = 2222;
    private static LocationHelper instance;

    /**
     * The latest caller's activity is kept, so a recreated activity replaces the destroyed one;
     * every call returns the same instance.
     */
    public static LocationHelper getInstance(Activity activity) {
        mActivity = activity;
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Reads the two saved keys only when they are present, so a Bundle that lacks one leaves that
     * field unchanged.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore the address-request flag from the Bundle.
            if (savedInstanceState.keySet().contains(ADDRESS_REQUEST_KEY)) {
                isAddressRequested = savedInstanceState.getBoolean(ADDRESS_REQUEST_KEY);
            }

            // Check savedInstanceState to see if the location-address is previously set or not.
            // If yes, then log it.
            if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
                locationAddress = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
                Logger.i(Logger.Type.DynaconInit, "Address: " + locationAddress);
            }
        }
    }

    /**
     * The Toast uses the application context because it may show with no activity in front. The
     * address service starts only once a fix exists and an address was requested.
     */
    private void getAddress(Location location) {
        if (!Geocoder.isPresent()) {
            Toast.makeText(BetdroidApplication.instance(), "Geocoder not present", Toast.LENGTH_LONG).show();
        } else if (isAddressRequested && (currentLocation != null)) {
            // Start service to resolve the address of the current location
            startAddressFetcherService(mActivity);
        }
    }

    /**
     * Builds a new receiver for each start, seeded with the current isAddressRequested, and sends
     * currentLocation as it stands at this moment.
     */
    private void startAddressFetcherService(Context context) {
        Intent intent = new Intent(context, LocationFetchService.class);
        addressResultReceiver = new AddressResultReceiver(new Handler(), isAddressRequested);
        intent.putExtra("com.norvomex.RECEIVER", addressResultReceiver);
        intent.putExtra("com.norvomex.LOCATION_DATA_EXTRA", currentLocation);
        context.startService(intent);
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app's process see
     * it.
     */
    private void notifyLocationAvailability(Context context) {
        Intent intent = new Intent("start_intialization");
        intent.putExtra("extra", "location_fetch_done");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void getRegionData() {
        // The old callback is removed before a new one replaces the field; otherwise the earlier
        // registration would keep delivering fixes.
        if (locationCallback != null) {
            locationProviderClient.removeLocationUpdates(locationCallback);
        }
        // The client must be set before createLocationRequest, whose zero-interval branch calls
        // removeLocationUpdates on it.
        locationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
        createLocationRequest();
        // Must follow createLocationRequest, because the builder reads locationRequest.
        buildLocationSettingsRequest();
        isAddressRequested = true;
        // startLocationUpdates runs its settings check through this client, so it has to be set
        // before requestLocation.
        mSettingsClient = LocationServices.getSettingsClient(mActivity);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                if (locationAvailability.isLocationAvailable()) {
                    Logger.i(Logger.Type.DynaconInit, "Location is available");
                } else {
                    Logger.i(Logger.Type.DynaconInit, "Location is unavailable");
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                EnablePlayServicesUpdate enablePlayServicesUpdate = null;
                try {
                    if (AppConfig.instance().getFeaturesConfig() != null) {
                        enablePlayServicesUpdate = AppConfig.instance().getFeaturesConfig().getEnablePlayServicesUpdate();

                    }
                    // The static isShown lets the Play services update check fire at most once per
                    // process, and only for a result with no locations while the config marks
                    // geolocation errors.
                    if (!isShown && ((locationResult == null || locationResult.getLocations() == null) && enablePlayServicesUpdate != null && enablePlayServicesUpdate.isGeoLocationError())) {
                        isShown = true;
                        initPlayServicesUpdateTask(enablePlayServicesUpdate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Logger.i(Logger.Type.DynaconInit, "Location result is available");
                    if (locationResult != null) {
                        // Takes the first entry of the delivered batch as the current fix.
                        currentLocation = locationResult.getLocations().get(0);
                        Logger.i(Logger.Type.DynaconInit, currentLocation.toString());

                        // A fix is rejected when it is moving with accuracy worse than 200 m, or
                        // when its accuracy is worse than 400 m at any speed. For example, speed 3
                        // with accuracy 250 is rejected, speed 0 with accuracy 350 is accepted,
                        // and accuracy 450 is always rejected.
                        boolean isGpsValid = (currentLocation.getSpeed() > 0 && currentLocation.getAccuracy() > 200.0F) || (currentLocation.getAccuracy() > 400.0F) ? false : true;
                        if (!isGpsValid) {

                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    stopAndRequestLocationUpdates();
                                }
                            };

                            // postDelayed takes milliseconds, so the configured pool time is read
                            // as milliseconds. Updates then restart through
                            // stopAndRequestLocationUpdates, and a later fix gets the same
                            // screening.
                            handler.postDelayed(r, AppConfig.instance().getFeaturesConfig().getLocationGpsPoolTime());
                        } else {
                            sendLocationInfo(currentLocation);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        Logger.i(Logger.Type.DynaconInit, "before fetching addressLocation");
        requestLocation();

    }

    /**
     * Static and never reset here, so it holds for the life of the process.
     */
    public static boolean isShown = false;

    /**
     * Runs the Play services version check only when both the enable-Play-services and
     * FCM-ID-error flags are set in the config.
     */
    private void initPlayServicesUpdateTask(EnablePlayServicesUpdate enablePlayServicesUpdate) {
        if (enablePlayServicesUpdate != null && enablePlayServicesUpdate.isEnablePlayServices() &&
                enablePlayServicesUpdate.isFcmIdError()) {
            PlayservicesUpdateHelper playservicesUpdate = PlayservicesUpdateHelper.getInstance(mActivity);
            playservicesUpdate.checkPlayServicesVersion(enablePlayServicesUpdate, mActivity);
        }
    }

    /**
     * Always rebuilds mainJson, even when the event is not sent, so getMainJson reflects the
     * latest accepted fix.
     */
    private void sendLocationInfo(Location mCurrentLocation) {

        mainJson = new JsonObject();
        mainJson.addProperty("eventName", "GEO_LOCATION_POSITION");

        //parameters
        JsonObject parameters = new JsonObject();
        parameters.addProperty("latitude", mCurrentLocation.getLatitude());
        parameters.addProperty("longitude", mCurrentLocation.getLongitude());
        parameters.addProperty("altitude", mCurrentLocation.getAltitude());
        parameters.addProperty("accuracy", mCurrentLocation.getAccuracy());
        parameters.addProperty("heading", mCurrentLocation.getBearing());
        parameters.addProperty("speed", mCurrentLocation.getSpeed());
        // Location time is in milliseconds, and integer division turns it into whole seconds; for
        // example 1234567 becomes 1234.
        parameters.addProperty("time", mCurrentLocation.getTime() / 1000);


        // The vertical, bearing and speed accuracy getters exist from API 26 (O). On older devices
        // the three fields are sent as 0.0, so the JSON always has the same keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            parameters.addProperty("altitudeAccuracy", mCurrentLocation.getVerticalAccuracyMeters());
            parameters.addProperty("headingAccuracy", mCurrentLocation.getBearingAccuracyDegrees());
            parameters.addProperty("speedAccuracy", mCurrentLocation.getSpeedAccuracyMetersPerSecond());
        } else {
            parameters.addProperty("altitudeAccuracy", 0.00);
            parameters.addProperty("headingAccuracy", 0.00);
            parameters.addProperty("speedAccuracy", 0.00);
        }

        mainJson.add("parameters", parameters);

        int time = AppConfig.instance().getFeaturesConfig().getLocationPollingUpdateInterval();

        // Sent only when polling is enabled and the app reports itself initialized. The cast
        // requires mActivity to be a HomeActivityWrapper.
        if (time > 0 && BetdroidApplication.instance().isCCBInitilized()) {
            ((HomeActivityWrapper) mActivity).webContainer.sendToWeb(mainJson.toString());


        }

    }

    /**
     * The configured interval is in seconds and setInterval takes milliseconds, so 30 becomes
     * 30000. With an interval of 0 or less no interval is set, and updates on the current callback
     * are removed instead.
     */
    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (AppConfig.instance().getFeaturesConfig().getLocationPollingUpdateInterval() > 0) {
            locationRequest.setInterval(AppConfig.instance().getFeaturesConfig().getLocationPollingUpdateInterval() * 1000);
        } else {
            locationProviderClient.removeLocationUpdates(locationCallback);
        }

    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Without permission it only triggers the permission request; nothing here starts updates once
     * permission is granted.
     */
    public void requestLocation() {
        if (Utility.checkLocationPermission(mActivity)) {
            startLocationUpdates();
        } else {
            Utility.checkAndRequestLocationPermission(mActivity);
        }
    }

    /**
     * Updates are requested only after the settings check succeeds. They are delivered on the
     * looper of the thread running the success listener, which Task runs on the main thread when
     * it is tied to an activity.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(mActivity, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        locationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(mActivity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The cast assumes every settings failure is an ApiException.
                        int statusCode = ((ApiException) e).getStatusCode();

                        switch (statusCode) {
                            // Shows the system dialog that lets the user change location settings;
                            // the answer comes back to the activity under
                            // NEW_REQUEST_CHECK_SETTINGS.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Logger.e(Logger.Type.Applanguage, "Location settings are not satisfied. Attempting to upgrade location settings ");
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(mActivity, NEW_REQUEST_CHECK_SETTINGS);
                                } catch (Exception sie) {

                                    Logger.e(Logger.Type.Applanguage, "PendingIntent unable to execute request.");
                                }
                                break;
                            // The settings cannot be fixed by a dialog, so the system location
                            // settings screen is opened and a toast explains why. Other status
                            // codes fall through with no action.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Logger.e(Logger.Type.Applanguage, errorMessage);
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mActivity.startActivity(intent);
                                Toast.makeText(mActivity, errorMessage, Toast.LENGTH_LONG).show();

                        }
                    }
                });
    }

    /**
     * Only REQUEST_CHECK_SETTINGS is handled. RESULT_OK restarts the settings check and updates,
     * and a cancel is just logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handle the result of the location settings request.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.e(Logger.Type.Applanguage, "User agreed to make required location settings changes.");
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.e(Logger.Type.Applanguage, "User chose not to make required location settings changes.");
                        break;
                }
                break;
        }
    }

    /**
     * requestLocation runs only after removal completes, so the old and new registrations never
     * overlap. The listener is tied to mActivity, so it does not run once that activity is
     * stopped.
     */
    public void stopAndRequestLocationUpdates() {
        locationProviderClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Logger.e(Logger.Type.DynaconInit, "Location updates stop");
                        requestLocation();
                    }
                });
    }

    /**
     * Removes updates with no restart; a later getRegionData or requestLocation is needed to
     * resume.
     */
    public void stopLocationUpdates() {
        locationProviderClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Logger.e(Logger.Type.DynaconInit, "Location updates stop");
                    }
                });
    }


    /**
     * Rebuilds the request and callback from the current config each time, dropping any earlier
     * registration first.
     */
    public void startLocationPool() {
        getRegionData();
    }

    /**
     * Returns the last payload built by sendLocationInfo, or null before any fix has passed the
     * screening.
     */
    public JsonObject getMainJson() {
        return mainJson;
    }
}
