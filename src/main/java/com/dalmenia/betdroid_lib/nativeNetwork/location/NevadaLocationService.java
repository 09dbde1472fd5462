package com.dalmenia.betdroid_lib.nativeNetwork.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.ApiUtils;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.BeaconServiceBase;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.BeaconServiceDroid;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.LicenseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.RequestBeaconResp;
import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.LocationAddress;
import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.ValidateLocationCheckType;
import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.WifiUtil;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Position;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ValidatePositionResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Validation;
import com.dalmenia.betdroid_lib.nativeNetwork.request.ValidPositionReq;
import com.dalmenia.betdroid_lib.nativeNetwork.response.CheckTypeDetailsResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.ValidateLocationAddressResponse;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.BoundaryResultDetails;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LocationPrefOption;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LocationSettingsActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import collections.CollectionUtils;
import android.text.TextUtils;
import logging.AppLogger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One instance is shared through locationService, and state and currentBestFix are static, so
 * every instance and every callback reads and writes the same values. Acquisition results and
 * server answers move the state between InitialFix, PreemptiveFix, RequiredFix, Tracking,
 * NotTracking, Paused and the failure states. appStart, appSleep, appResume,
 * locationStrategyChanged and positionRequired each check that state first and return or throw
 * when it does not allow them.
 */
public class NevadaLocationService {
    /**
     * Held weakly so this long-lived shared object does not keep the activity alive. Every method
     * that shows UI, reads permissions or fetches a system service calls get(), so it expects that
     * activity still to exist.
     */
    private final WeakReference<Activity> mActivity;
    private final StringResourcesService stringResourcesService;
    /**
     * Read once from the configuration. When true, onBeforeWebSellBet answers by beacon scan only
     * and skips the GPS and Wi-Fi checks, and the constructor fetches the beacon service.
     */
    private final boolean IsBeaconEnabled;
    /**
     * True until the first appResume. While it is true, clenUp and appSleep do nothing, and that
     * first appResume only clears it, so the start-up sequence is neither paused nor torn down
     * before the app has resumed once.
     */
    public static boolean isAppInitialLaunch = true;
    public static NevadaLocationService locationService;
    /**
     * Starts as Stopped, the only state from which appStart proceeds. performAppStart returns it
     * to Stopped when the start-up validation request fails, so appStart can run again.
     */
    public static LocationProviderState state = LocationProviderState.Stopped;
    /**
     * The fix whose server Validation decides whether positionRequired can answer
     * ValidPositionOnFile without acquiring again. It is cleared after failed acquisitions and
     * after the start-up validation.
     */
    public static LocationFix currentBestFix;
    /**
     * Set by acquirePreemptiveFix to the callback of the current preemptive acquisition; each
     * newer call replaces it.
     */
    public FixedParamsCallback fixedParamsCallback;
    /**
     * Comma-separated order of checks, such as "GPS,MacAddress". The wrapper methods turn a
     * missing or empty value into "GPS", and they can move one entry to the front based on the
     * check type returned by getPlayerLastBetCheckTypeInfo.
     */
    private String locationValidationPrecedence;
    public LocationListener locationListener;
    /**
     * Result of the last server validation, Unknown until one arrives or after a failure. It is
     * the key Prefs uses to look up the user's tracking preference, and it is also what the
     * NotAllowedByPreference dialog describes.
     */
    private BoundaryResult boundaryResult = BoundaryResult.Unknown;
    /**
     * True when the precedence holds more than one check. For
     * CustomMessageForLocationFetchingFailure it chooses the time-out text over the Wi-Fi network
     * text.
     */
    private boolean isFeatureWithCommaSeparated = false;
    private LocationManager locationManager;
    /**
     * True while updates are requested through locationListener or a request time-out is armed;
     * getRegionData starts updates only when it is false.
     */
    private boolean isListening = false;
    /**
     * Counts GPS fixes in a row that did not lower the accuracy value enough; the third one ends
     * listening and reports a fix.
     */
    private int consecutiveFixesWithoutSignificantImprovement = 0;
    /**
     * Best GPS fix of the current listening session. It is cleared whenever updates are requested
     * again, so fixes are never compared with an earlier session's fix.
     */
    private LocationFix lastGpsFix = null;
    private String userName;
    /**
     * When true, a network-provider fix in locationManager(Location, ...) ends the acquisition as
     * TimedOut with the Wi-Fi flag. getFix(boolean, boolean, ...) refreshes it before each
     * asynchronous acquisition and forces it false for GPS-only ones.
     */
    public boolean isWifiEnabled = ApiUtils.checkWfiEnabled(BetdroidApplication.instance());
    /**
     * Set only by positionRequired from preferGpsCount. When true, locationManager(Location, ...)
     * ignores network-provider fixes and waits for GPS.
     */
    private boolean preferGps = false;
    /**
     * Number of upcoming acquisitions that use GPS. invalidPosition sets it to 5, and
     * acquirePreemptiveFix and positionRequired each take one, so after five acquisitions the
     * network provider is allowed again.
     */
    private int preferGpsCount = 0;
    /**
     * Pool running the GpsListener and NetworkListener tasks. Each acquisition replaces it with a
     * new two-thread pool, and the request time-out and shutDownLocationExecutorService shut down
     * whichever pool is current.
     */
    private ExecutorService locationFixExecutorService;
    private BeaconServiceDroid _beaconService;
    /**
     * Single-thread scheduler holding the next preemptive fix while Tracking.
     * stopCancellationTimer shuts it down so the pending fix never runs.
     */
    private ScheduledExecutorService fixSchedulerService;
    private LocationHelperCallback locationHelperCallBack;
    /**
     * Set to true by getInitialFix and to false by the wrapper entry points. When the request
     * time-out fires, it chooses between shutting down the fix pool and sending a time-out
     * broadcast.
     */
    private boolean isInitialFix;
    /**
     * Limit in seconds. It is given to each listener and used by the blocking getFix as the
     * invokeAny limit.
     */
    private int locationRequestTimeOut;
    private PositionOnFileRequiredCallback positionOnFileRequiredCallback;
    /**
     * Scheduler of the one-shot request time-out; each runLocationRequestTimeOutTimer call
     * replaces it.
     */
    private ScheduledExecutorService locationRequestTimeOutService;
    private Runnable runnableToacquireFix;
    /**
     * Request code passed with the runtime permission request in requestLocation.
     */
    public static final int LOCATION_REQUEST_PERMISSIONS = 2222;
    /**
     * Request code of the location-settings resolution dialog. The activity has to hand its result
     * to onActivityResult so that updates can start after the user agrees.
     */
    public static final int REQUEST_CHECK_SETTINGS = 8888;
    /**
     * Built by getRegionData. startLocationUpdates reads both this and the settings client, so
     * getRegionData has to run before it.
     */
    private LocationSettingsRequest mLocationSettingsRequest;
    private SettingsClient mSettingsClient;

    /**
     * Needs a live activity and an initialised SingleInitConfig, both read here. Callers obtain
     * the shared instance through getInstance.
     */
    public NevadaLocationService(Activity mActivity) {
        this.mActivity = new WeakReference<>(mActivity);
        stringResourcesService = StringResourcesService.getInstance();
        locationValidationPrecedence = SingleInitConfig.instance().getConfigSettings().getLocationValidationPrecedence();
        // stopLocationUpdates can set this field to null; getFix and getBestLastKnownLocation
        // fetch it again when that has happened.
        locationManager = (LocationManager) this.mActivity.get().getSystemService(Context.LOCATION_SERVICE);
        String timeOut = stringResourcesService.getString("Network.LocationTimeOut");
        // A missing or empty setting gives 60 seconds, and "45" gives 45. Text that is not a whole
        // number throws NumberFormatException out of the constructor.
        if (timeOut != null && timeOut.length() > 0)
            locationRequestTimeOut = Integer.parseInt(timeOut);
        else
            locationRequestTimeOut = 60;
        // The beacon service is fetched only when enabled. It is used only on the beacon branch of
        // onBeforeWebSellBet, which is the branch that runs in that case.
        IsBeaconEnabled = SingleInitConfig.getInstance().getConfigSettings().isMobileServiceAppIsBeaconEnabled();
        if (IsBeaconEnabled) {
            _beaconService = BeaconServiceDroid.getInstance();
        }
    }

    /**
     * Creates the shared instance on the first call. Later calls return it and ignore their
     * activity argument, so the instance stays bound to the first activity passed.
     */
    public static NevadaLocationService getInstance(Activity mActivity) {
        if (locationService == null)
            locationService = new NevadaLocationService(mActivity);
        return locationService;
    }

    /**
     * Reads the configuration switch that turns location off. "true" in any case gives false. Null
     * or empty gives true, and any other text parses as false, so location stays required.
     * onBeforeWebSellBet reports success at once when this returns false.
     */
    public boolean isLocationRequired() {
        String disableLocation = SingleInitConfig.instance().getConfigSettings().getMobileServiceAppDisableLocation();
        if (disableLocation != null && disableLocation.length() > 0)
            return !Boolean.parseBoolean(disableLocation);
        else
            return true;
    }

    /**
     * Both fine and coarse permission must be granted. With either one missing, acquisitions
     * return NoPermission and the wrapper paths report NoPermission without running a check.
     */
    public boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(mActivity.get(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mActivity.get(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Stops updates, the request time-out and the tracking timer, but only once the initial launch
     * has ended. Any exception is printed and swallowed, so teardown never throws to the caller.
     */
    public void clenUp() {
        try {
            if (!isAppInitialLaunch) {
                stopLocationUpdates();
                stopLocationTimeOutTimer();
                stopCancellationTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a 24-hour time such as "13:05" and prints both the parsed date and its 0-11 hour
     * form, "1:05", to standard output. Text that does not parse prints a stack trace. Nothing is
     * returned.
     */
    public void getTimefromUntil(String strTime) {
        Date dt;
        try {
            dt = new SimpleDateFormat("H:mm", Locale.getDefault()).parse(strTime);
            System.out.println(dt);
            if (dt != null) {
                System.out.println(new SimpleDateFormat("K:mm", Locale.getDefault()).format(dt));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the position in a ValidPositionReq, then serialises and parses it again to get a Gson
     * JSON tree. That tree is the body given to ValidatePosition.
     */
    private JsonObject getValidPositionPayload(Position position) {
        ValidPositionReq validPositionReq = new ValidPositionReq();
        validPositionReq.setPosition(position);
        Gson gson = new Gson();
        String jsonString = gson.toJson(validPositionReq);
        return gson.fromJson(jsonString, JsonObject.class);
    }

    /**
     * Fetches a fresh LocationManager instead of using the field, which stopLocationUpdates may
     * have set to null.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) mActivity.get().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Starts a background acquisition while tracking. It moves to PreemptiveFix, uses one GPS-only
     * turn if any are left, and acquires a fix asynchronously. The callback sends the fix for
     * validation, makes it currentBestFix and calls processCurrentBestFixValidation, which decides
     * whether another preemptive fix is scheduled.
     */
    private void acquirePreemptiveFix() {
        changeState(LocationProviderState.PreemptiveFix);
        // With preferGpsCount at 3, this run is GPS-only and leaves 2. With 0, both providers are
        // allowed and the count stays at 0.
        boolean acquireGpsOnly = preferGpsCount > 0;
        if (acquireGpsOnly) {
            --preferGpsCount;
        }
        fixedParamsCallback = new FixedParamsCallback() {
            @Override
            public void performAppstartCallback(FixAcquisitionCompletedParams fixAcquisitionCompletedParams) {
                // The state can change during the 200 ms delay and the acquisition, for example
                // when positionRequired or appSleep runs. A result that arrives after such a
                // change is dropped.
                if (NevadaLocationService.state != LocationProviderState.PreemptiveFix) {
                    return;
                }

                // A failed preemptive fix moves the state back to Tracking and stops here, because
                // getFix on a failed result may be null.
                if (fixAcquisitionCompletedParams.getResult() != FixAcquisitionResult.Success) {
                    changeState(LocationProviderState.Tracking);
                    return;
                }
                LocationFix fix = fixAcquisitionCompletedParams.getFix();
                Position position = new Position();
                // The age is sent as the string form of calculateAge.
                position.setAge(String.valueOf(fix.calculateAge()));
                position.setSpeed(fix.getSpeed());
                position.setLongitude(fix.getLongitude());
                position.setLatitude(fix.getLatitude());
                position.setAccuracy(fix.getAccuracy());
                // Cleared so that an earlier server answer is not taken for this fix while the new
                // request is pending.
                fix.setValidation(null);
                JsonObject validPositionPayload = getValidPositionPayload(position);
                // The request runs asynchronously. The statements after this call run before its
                // answer, and that answer later replaces currentBestFix.
                NetWorkService.getInstance(BetdroidApplication.instance()).ValidatePosition(validPositionPayload, new NetWorkCallBacks() {
                    @Override
                    public void onFailure(Object response) {
                        // A failed request falls back to Tracking only if nothing else has changed
                        // the state in the meantime.
                        if (NevadaLocationService.state == LocationProviderState.PreemptiveFix) {
                            changeState(LocationProviderState.Tracking);
                        }
                    }

                    @Override
                    public void onSuccess(Response response) {
                        if (response.isSuccessful()) {
                            ValidatePositionResponse validatePositionResponse = (ValidatePositionResponse) response.body();
                            if (validatePositionResponse.getValidation() != null) {
                                fixAcquisitionCompletedParams.getFix().setValidation(validatePositionResponse.getValidation());
                                long validLockTime = 0;
                                // validUntil is set only when the server stored the validation and
                                // gave a validFor. Otherwise it is 0, which positionRequired
                                // treats as expired because 0 minus the current time is below its
                                // 500 ms margin.
                                if (validatePositionResponse.isValidationStored() && validatePositionResponse.getValidation().getValidFor() != null) {
                                    validLockTime = validatePositionResponse.getValidation().calulateValidUntil();
                                    fixAcquisitionCompletedParams.getFix().getValidation().setValidUntil(validLockTime);
                                } else {
                                    fixAcquisitionCompletedParams.getFix().getValidation().setValidUntil(0);
                                }
                                // The validated fix replaces currentBestFix even if the state has
                                // left PreemptiveFix. This answer does not call
                                // processCurrentBestFixValidation.
                                currentBestFix = fixAcquisitionCompletedParams.getFix();
                            }

                        } else {
                            if (NevadaLocationService.state == LocationProviderState.PreemptiveFix) {
                                changeState(LocationProviderState.Tracking);
                            }
                        }
                    }
                });
                // Checked again because the state may have changed while the request was being
                // sent.
                if (NevadaLocationService.state != LocationProviderState.PreemptiveFix) {
                    return;
                }

                // Unless the answer has already arrived, the fix still has the null validation set
                // above. With null, processCurrentBestFixValidation moves the state to NotTracking
                // and schedules nothing.
                currentBestFix = fix;
                processCurrentBestFixValidation();
            }
        };

        getFix(acquireGpsOnly, acquireGpsOnly, fixedParamsCallback);
    }

    /**
     * Maps the server's Validation to a BoundaryResult and never returns Unknown. A valid position
     * is Inside, or InsideNear when validFor is set and numberOfSecondsValidFor is under 60, so 45
     * gives InsideNear and 120 gives Inside. An invalid position is Outside when its accuracy was
     * accepted and Near when it was not.
     */
    private BoundaryResult calculateBoundaryResult(Validation validation) {
        // The exception is caught right here, so an invalid age only prints a stack trace and the
        // mapping below still runs.
        if (!validation.isIsAgeValid()) {
            try {
                throw new LocationException("Cannot calculate boundary result when position age is invalid.");
            } catch (LocationException e) {
                e.printStackTrace();
            }
        }
        if (validation.isIsValid()) {
            if (validation.getValidFor() != null && (validation.numberOfSecondsValidFor() < (60 * 1))) {
                return BoundaryResult.InsideNear;
            } else {
                return BoundaryResult.Inside;
            }
        } else {
            if (validation.isIsAccuracyValid()) {
                return BoundaryResult.Outside;
            } else {
                return BoundaryResult.Near;
            }
        }
    }

    private void waitForStateChange(LocationProviderState state) {

    }

    /**
     * Picks a cached fix no older than maxAgeMillis from the platform's last known locations, or
     * returns null. The network reading is considered only when GPS is not preferred and Wi-Fi is
     * off. A GPS reading is then taken when it is fresh enough and either no network reading
     * qualified or IsBetterFix prefers it.
     */
    @SuppressLint("MissingPermission")
    private LocationFix getBestLastKnownLocation(long maxAgeMillis, boolean gpsPreferred) {
        Location location = null;
        if (locationManager == null) {
            locationManager = (LocationManager) mActivity.get().getSystemService(Context.LOCATION_SERVICE);
        }
        boolean networkProviderAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean gpsProviderAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // With both providers off, the exception is caught here and only printed. Both lookups
        // below are then skipped and null is returned.
        if (!networkProviderAvailable && !gpsProviderAvailable) {
            try {
                throw new LocationServicesUnavailableException("Both the network and gps providers are disabled.");
            } catch (LocationServicesUnavailableException e) {
                e.printStackTrace();
            }
        }
        LocationFix cachedFix = null;
        boolean isWiFiOn = ApiUtils.checkWfiEnabled(BetdroidApplication.instance());
        // Skipped when Wi-Fi is on, the same rule the blocking getFix applies to its network
        // listener.
        if (networkProviderAvailable && !gpsPreferred && !isWiFiOn) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                LocationFix fix = createLocationFix(location);
                // A cached reading keeps the platform's time, so its real age is checked.
                fix.setAcquired(location.getTime());
                // A cached reading is usable only within maxAgeMillis. getInitialFix passes 10
                // minutes, which is 600,000 ms. calculateAge counts seconds, so the limit is
                // converted to seconds.
                if (fix.calculateAge() <= TimeUnit.MILLISECONDS.toSeconds(maxAgeMillis)) {
                    cachedFix = fix;
                }
            }
        }

        // Example: a network fix 120 s old and a GPS fix 30 s old give an acquired difference of
        // +90,000 ms. That is over IsBetterFix's one-minute mark, so the GPS fix is kept.
        if (gpsProviderAvailable) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                LocationFix fix = createLocationFix(location);
                fix.setAcquired(location.getTime());
                if (fix.calculateAge() <= TimeUnit.MILLISECONDS.toSeconds(maxAgeMillis)) {
                    if (cachedFix == null) {
                        cachedFix = fix;
                    } else if (IsBetterFix(fix, cachedFix)) {
                        cachedFix = fix;
                    }
                }
            }
        }
        return cachedFix;
    }

    /**
     * Copies accuracy, speed and coordinates and stamps the fix with the current time, so its age
     * is 0 unless the caller overwrites that time, as getBestLastKnownLocation does. A provider
     * named "network" in any case gives LocationSource.Network; any other name, or none, gives
     * Gps.
     */
    public LocationFix createLocationFix(Location location) {
        LocationFix fix = new LocationFix();
        fix.setAcquired(System.currentTimeMillis());
        fix.setAccuracy(location.getAccuracy());
        fix.setSpeed(location.getSpeed());
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        Calendar calander = Calendar.getInstance();
        AppLogger.log("Location", "speed " + location.getSpeed() + " " + location.getProvider());
        if (location.getProvider() != null && location.getProvider().length() > 0 && location.getProvider().equalsIgnoreCase("network")) {
            fix.setLocationSource(LocationSource.Network);
        } else {
            fix.setLocationSource(LocationSource.Gps);
        }
        AppLogger.log("Location Fix", "source " + fix.getLocationSource() + " " + location.getProvider());
        return fix;
    }

    /**
     * Runs the blocking getFix(boolean) off the main thread and hands its result to the callback
     * on the main thread once per call, failures included. gpsOnly only affects isWifiEnabled;
     * preferGps is what restricts the providers the blocking acquisition uses.
     */
    public void getFix(boolean gpsOnly, final boolean preferGps, final FixedParamsCallback fixedParamsCallback) {
        // GPS-only runs clear isWifiEnabled, so a network fix reaching locationManager(Location,
        // ...) is not turned into a Wi-Fi time-out.
        isWifiEnabled = !gpsOnly ? ApiUtils.checkWfiEnabled(BetdroidApplication.instance()) : false;
        // Each new acquisition starts counting GPS fixes without improvement from zero.
        consecutiveFixesWithoutSignificantImprovement = 0;
        // The acquisition starts 200 ms later. The blocking getFix(boolean) below runs on a worker
        // thread, and the callback is delivered on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final FixAcquisitionCompletedParams fixAcquisitionCompletedParams = getFix(preferGps);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fixedParamsCallback.performAppstartCallback(fixAcquisitionCompletedParams);
                            }
                        });
                    }
                }).start();
            }
        }, 200);
    }

    /**
     * Races one GPS listener and, when allowed, one network listener, and returns the first
     * successful result. It blocks its thread for up to locationRequestTimeOut seconds, which is
     * why getFix(boolean, boolean, ...) calls it from a worker thread. The outcome is
     * NoPermission, NoProvidersAvailable, TimedOut, Error, or whatever the winning listener
     * returns.
     */
    @SuppressLint("MissingPermission")
    public FixAcquisitionCompletedParams getFix(boolean gpsOnly) {
        FixAcquisitionCompletedParams fixAcquisitionCompletedParams;
        AppLogger.log("Location@@", "GetFix");
        if (!checkLocationPermission()) {
            return new FixAcquisitionCompletedParams(FixAcquisitionResult.NoPermission);
        }
        // stopLocationUpdates may have cleared the field, so it is fetched again before any
        // provider query.
        if (locationManager == null) {
            locationManager = (LocationManager) mActivity.get().getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            List<Callable<FixAcquisitionCompletedParams>> listenerList = new ArrayList<Callable<FixAcquisitionCompletedParams>>();
            boolean isGpsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            GpsListener gpsListener = null;
            NetworkListener networkListener = null;
            if (isGpsAvailable) {
                CountDownLatch gpsFixAcquired = new CountDownLatch(1);
                gpsListener = new GpsListener(locationRequestTimeOut, locationManager);
                listenerList.add(gpsListener);
            }
            boolean isWiFiOn = ApiUtils.checkWfiEnabled(mActivity.get());
            // The network listener joins when GPS is not requested or not available, the network
            // provider is on and Wi-Fi is off. With gpsOnly true and GPS enabled, only the GPS
            // listener runs. With GPS disabled, the network listener is the fallback even for
            // gpsOnly.
            if ((!gpsOnly || !isGpsAvailable) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (!isWiFiOn) {
                    networkListener = new NetworkListener(locationRequestTimeOut, locationManager);
                    listenerList.add(networkListener);
                }
            }
            // No listener means no usable provider; the catch below turns this into
            // NoProvidersAvailable.
            if (CollectionUtils.isEmpty(listenerList)) {
                throw new LocationServicesUnavailableException("Both the network and gps providers are disabled.");
            }
            // Two threads, so both listeners can wait at the same time.
            locationFixExecutorService = Executors.newFixedThreadPool(2);
            try {
                // invokeAny returns the result of the first task that completes without throwing
                // and cancels the others. If none completes within the limit, it throws
                // TimeoutException.
                fixAcquisitionCompletedParams = locationFixExecutorService.invokeAny(listenerList, locationRequestTimeOut, TimeUnit.SECONDS);
                AppLogger.log("Location@@", "locationFixExecutorService shutDown");
                locationFixExecutorService.shutdownNow();
            } catch (TimeoutException e) {
                // The listeners are cancelled explicitly before the pool is shut down, and then
                // the caller gets TimedOut.
                if (gpsListener != null) {
                    gpsListener.cancel();
                }
                if (networkListener != null) {
                    networkListener.cancel();
                }
                locationFixExecutorService.shutdownNow();
                AppLogger.error("Location@@", "locationFixExecutorService shutDown");
                return new FixAcquisitionCompletedParams(FixAcquisitionResult.TimedOut);
            }
            return fixAcquisitionCompletedParams;
        } catch (LocationServicesUnavailableException e) {
            AppLogger.error("Location@@", e.getMessage());
            return new FixAcquisitionCompletedParams(FixAcquisitionResult.NoProvidersAvailable);
        } catch (Exception e) {
            return new FixAcquisitionCompletedParams(FixAcquisitionResult.Error, new LocationException(e.getLocalizedMessage()));
        }
    }

    /**
     * Starts the service once. It proceeds only from Stopped, moves to InitialFix and clears any
     * earlier fix and boundary. performAppStart runs on the calling thread and, when no cached fix
     * qualifies, blocks it until a listener finishes.
     */
    public void appStart() {
        if (state != LocationProviderState.Stopped) {
            return;
        }
        changeState(LocationProviderState.InitialFix);
        currentBestFix = null;
        boundaryResult = BoundaryResult.Unknown;
        performAppStart();
    }

    /**
     * Pauses when the app goes to the background. It is skipped during the initial launch and when
     * already Paused or Stopped. Shutting down the tracking scheduler keeps a pending preemptive
     * fix from running while paused; location updates are left as they are.
     */
    public void appSleep() {
        if (isAppInitialLaunch) {
            return;
        }
        if (state == LocationProviderState.Paused || state == LocationProviderState.Stopped) {
            return;
        }
        changeState(LocationProviderState.Paused);
        stopCancellationTimer();
        AppLogger.log("Location@@", "appSleep");
    }

    /**
     * The static state is written only when it differs, so repeated calls with the same state log
     * nothing.
     */
    public void changeState(LocationProviderState state) {
        if (state != NevadaLocationService.state) {
            NevadaLocationService.state = state;
            AppLogger.log("State", " change " + NevadaLocationService.state.name());
        }
    }

    /**
     * Shuts down the tracking scheduler and drops any pending preemptive fix. runTrackingTimer
     * then sees the scheduler as shut down and creates a new one.
     */
    private void stopCancellationTimer() {
        if (fixSchedulerService != null && !fixSchedulerService.isTerminated()) {
            fixSchedulerService.shutdownNow();
        }
    }

    /**
     * The first call only ends the initial launch. Later calls act only from Paused: they move to
     * NotTracking and re-evaluate the strategy, which starts a preemptive fix when the preference
     * for the last boundary result is Track.
     */
    public void appResume() {
        if (!isAppInitialLaunch) {
            if (state != LocationProviderState.Paused) {
                return;
            }
            changeState(LocationProviderState.NotTracking);
            locationStrategyChanged();
            AppLogger.log("Location@@", "appResume");
        }
        isAppInitialLaunch = false;
    }

    /**
     * Runs only for a logged-in player and then re-evaluates the tracking strategy with the
     * current boundary result.
     */
    public void playerLogin() {
        if (SingleInitConfig.instance().isLoggedIn()) {
            if (userName != null && !userName.equalsIgnoreCase(Prefs.getLastUserIdORMlifeID(BetdroidApplication.instance())))
                userName = Prefs.getLastUserIdORMlifeID(BetdroidApplication.instance());
            locationStrategyChanged();
        }

    }

    /**
     * Acts only when a user name is held: it clears the name and re-evaluates the strategy.
     */
    public void playerLogout() {
        if (userName != null) {
            userName = null;
            locationStrategyChanged();
        }
    }

    /**
     * Looks up the preference for the last boundary result. With Track and NotTracking, a
     * preemptive fix starts. Whenever the state is Tracking, the call stops tracking whatever the
     * preference, so a Tracking service ends at NotTracking with no timer. Any other state is left
     * as it is.
     */
    public void locationStrategyChanged() {
        LocationPrefOption option = Prefs.getLocationPref(BetdroidApplication.instance(), this.boundaryResult);
        if (option == LocationPrefOption.Track && state == LocationProviderState.NotTracking) {
            acquirePreemptiveFix();
        } else if (state == LocationProviderState.Tracking) {
            changeState(LocationProviderState.NotTracking);
            stopCancellationTimer();
        }
    }

    /**
     * Adapts positionRequired to the on-file callback. A position already on file, or any failure,
     * is reported directly. A new position is first sent to ValidatePosition and then reported as
     * ValidPositionOnFile, PositionInvalid, PositionInvalidRetry or Error. A LocationException
     * from positionRequired, thrown in the Stopped, Paused and RequiredFix states, is reported as
     * Error.
     */
    public void positionOnFileRequired(final PositionOnFileRequiredCallback positionOnFileRequiredCallback) {
        AppLogger.log("Location@@", "positionOnFileRequired");
        try {
            positionRequired(new LocationHelperCallback() {
                @Override
                public void locationHelperCallBack(PositionRequiredResponse positionRequiredResponse) {
                    AppLogger.log("Location@@", "positionOnFileRequired locationHelperCallBack");
                    // A null answer, which positionRequired gives in the InitialFix and
                    // PreemptiveFix states, is ignored. The second answer that positionRequired
                    // gives afterwards is the one handled.
                    if (positionRequiredResponse != null) {
                        PositionOnFileRequiredResponse positionOnFileRequiredResponse = null;
                        if (positionRequiredResponse.getResult() == PositionRequiredResult.ValidPositionOnFile) {
                            AppLogger.log("Location@@", "positionOnFileRequired locationHelperCallBack ValidPositionOnFile");
                            positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile);
                            positionOnFileRequiredCallback.positionOnFileRequiredCallback(positionOnFileRequiredResponse);
                            return;
                        }

                        // Each failure maps to the on-file result of the same name with success
                        // false. NewPositionAcquired has no case, so the response stays null and
                        // the position goes to the server below.
                        switch (positionRequiredResponse.getResult()) {
                            case NoProviderAvailable:
                                positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.NoProviderAvailable);
                                break;
                            case ReducedAccuracy:
                                positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.ReducedAccuracy);
                                break;

                            case NoPermission:
                                positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.NoPermission);
                                break;

                            case NotAllowedByPreference:
                                positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.NotAllowedByPreference);
                                break;

                            case TimedOutWifiEnabled:
                                positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.TimedOutWifiEnabled);
                                break;

                            case TimedOut:
                                positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.TimedOut);
                                break;

                            case Canceled:
                                positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Canceled);
                                break;

                            case Error:
                                if (positionRequiredResponse.getLocationException() != null) {
                                    positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Error, positionRequiredResponse.getLocationException(), null, null);
                                } else {
                                    positionOnFileRequiredResponse = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Error);
                                }
                                break;
                            default:
                                break;
                        }
                        if (positionOnFileRequiredResponse != null) {
                            positionOnFileRequiredCallback.positionOnFileRequiredCallback(positionOnFileRequiredResponse);
                        } else {
                            // Without a position, nothing is reported to the callback.
                            if (positionRequiredResponse.getPosition() == null) {
                                return;
                            }
                            // This position was built from the fix that positionRequired just
                            // stored as currentBestFix. positionValidated and invalidPosition
                            // update currentBestFix only when its coordinates and accuracy equal
                            // this position's.
                            final Position position = positionRequiredResponse.getPosition();


                            JsonObject buildJson = getValidPositionPayload(position);
                            NetWorkService.getInstance(BetdroidApplication.instance()).ValidatePosition(buildJson, new NetWorkCallBacks() {

                                @Override
                                public void onSuccess(Response response) {
                                    if (response.isSuccessful()) {
                                        ValidatePositionResponse validatePositionResponse = (ValidatePositionResponse) response.body();
                                        if (validatePositionResponse != null && validatePositionResponse.getValidation() != null) {
                                            // A valid answer is recorded on currentBestFix, which
                                            // can start tracking. An invalid one goes to
                                            // invalidPosition, which decides whether a retry with
                                            // a new position is offered.
                                            if (validatePositionResponse.getValidation().isIsValid()) {
                                                positionValidated(position, validatePositionResponse);
                                                positionOnFileRequiredCallback.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile));
                                            } else {
                                                onPositionFileRequiredFail(position, validatePositionResponse, positionOnFileRequiredCallback);
                                            }
                                        } else {
                                            positionOnFileRequiredCallback.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Error));
                                        }
                                    } else {
                                        positionOnFileRequiredCallback.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Error));
                                    }
                                }

                                @Override
                                public void onFailure(Object response) {
                                    positionOnFileRequiredCallback.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Error));
                                }
                            });
                        }
                    }
                }
            });

        } catch (LocationException e) {
            e.printStackTrace();
            positionOnFileRequiredCallback.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Error));
        }
    }

    /**
     * Only RetryWithNewPosition becomes PositionInvalidRetry; Fail and UserEnableGps both become
     * PositionInvalid.
     */
    public void onPositionFileRequiredFail(Position position, ValidatePositionResponse validatePositionResponse, PositionOnFileRequiredCallback positionOnFileRequiredCallback) {
        InvalidPositionAction action = invalidPosition(position, validatePositionResponse);
        PositionOnFileRequiredResult positionOnFileRequiredResult = PositionOnFileRequiredResult.PositionInvalid;
        if (action == InvalidPositionAction.RetryWithNewPosition) {
            positionOnFileRequiredResult = PositionOnFileRequiredResult.PositionInvalidRetry;
        }
        positionOnFileRequiredCallback.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, positionOnFileRequiredResult));
    }

    /**
     * Decides what to do with a position the server rejected. Nothing changes and Fail is returned
     * when currentBestFix is null or differs from the position. Otherwise the validation is
     * stored. An invalid age clears validUntil and asks for a retry. A valid age recomputes the
     * boundary, and a network fix judged Near for poor accuracy switches the next five
     * acquisitions to GPS and asks for a retry, or for the user to enable GPS when it is off.
     */
    public InvalidPositionAction invalidPosition(Position position, ValidatePositionResponse validatePositionResponse) {
        InvalidPositionAction action = InvalidPositionAction.Fail;
        if (currentBestFix != null) {
            // Exact comparison: if a different fix was acquired after the request was sent, the
            // answer is not applied.
            if (currentBestFix.getLatitude() != position.getLatitude() || currentBestFix.getLongitude() != position.getLongitude() ||
                    currentBestFix.getAccuracy() != position.getAccuracy()) {
                return action;
            }
            currentBestFix.setValidation(validatePositionResponse.getValidation());
            // validUntil 0 makes positionRequired treat the fix as expired, so the retry acquires
            // again.
            if (!currentBestFix.getValidation().isIsAgeValid()) {
                currentBestFix.getValidation().setValidUntil(0);
                action = InvalidPositionAction.RetryWithNewPosition;
            } else {
                Validation validation = validatePositionResponse.getValidation();
                long validLockTime = 0;
                if (validation.getValidFor() != null) {
                    validLockTime = validation.calulateValidUntil();
                    currentBestFix.getValidation().setValidUntil(validLockTime);
                } else {
                    currentBestFix.getValidation().setValidUntil(0);
                }
                boundaryResult = calculateBoundaryResult(validatePositionResponse.getValidation());
                // Tracking is re-evaluated only in this Near-from-network case; other rejected
                // answers leave the state as it is.
                if (boundaryResult == BoundaryResult.Near && currentBestFix.getLocationSource() == LocationSource.Network) {
                    if (validatePositionResponse.getValidation().isIsAccuracyValid() == false) {
                        preferGpsCount = 5;
                        if (isGpsEnabled()) {
                            action = InvalidPositionAction.RetryWithNewPosition;
                        } else {
                            action = InvalidPositionAction.UserEnableGps;
                        }
                    }
                    processCurrentBestFixValidation();
                }
            }
        }
        return action;
    }

    /**
     * Records an accepting server answer on currentBestFix, using the same exact coordinate and
     * accuracy match as invalidPosition. It sets validUntil from validFor, or to 0, and lets
     * processCurrentBestFixValidation decide on tracking.
     */
    public void positionValidated(Position position, ValidatePositionResponse validatePositionResponse) {
        if (currentBestFix != null) {
            if (currentBestFix.getLatitude() != position.getLatitude() || currentBestFix.getLongitude() != position.getLongitude() || currentBestFix.getAccuracy() != position.getAccuracy()) {
                return;

            }
            currentBestFix.setValidation(validatePositionResponse.getValidation());
            if (validatePositionResponse.getValidation().getValidFor() != null) {
                long validUntilTick = validatePositionResponse.getValidation().calulateValidUntil();
                currentBestFix.getValidation().setValidUntil(validUntilTick);
            } else {
                currentBestFix.getValidation().setValidUntil(0);
            }
            processCurrentBestFixValidation();
        }
    }

    /**
     * Needs a non-null currentBestFix. With a validation, the boundary is recomputed, and when the
     * preference for it is Track the state becomes Tracking and the next preemptive fix is
     * scheduled. Any other preference leaves the state and timer alone. No validation means
     * NotTracking.
     */
    private void processCurrentBestFixValidation() {
        if (currentBestFix.getValidation() != null) {
            boundaryResult = calculateBoundaryResult(currentBestFix.getValidation());
            LocationPrefOption option = Prefs.getLocationPref(BetdroidApplication.instance(), boundaryResult);
            if (option == LocationPrefOption.Track) {
                long delaySeconds = Long.MAX_VALUE;
                if (currentBestFix.getValidation().getValidFor() != null) {
                    // validUntil is in milliseconds. 300,000 ms left gives 300 - 20 = 280 s.
                    // 40,000 ms left gives 20 s, which is raised to 30. validUntil 0 gives a large
                    // negative number, which is also raised to 30.
                    delaySeconds = ((currentBestFix.getValidation().getValidUntil() - System.currentTimeMillis()) / 1000) - (10 * 2);
                    if (delaySeconds < (10 * 3)) {
                        delaySeconds = 10 * 3;
                    }
                } else {
                    // Without validFor, the fix is re-acquired every 30 seconds while tracking.
                    delaySeconds = 10 * 3;
                }
                changeState(LocationProviderState.Tracking);
                runTrackingTimer(delaySeconds);
            }

        } else {
            changeState(LocationProviderState.NotTracking);
        }
    }

    /**
     * Produces a position for an action that needs one. Stopped, Paused and RequiredFix throw
     * LocationException. InitialFix and PreemptiveFix first answer null and then continue like the
     * other states, so the callback can be called twice. A fix with more than 500 ms of validity
     * left is answered as ValidPositionOnFile, and a NoTracking preference as
     * NotAllowedByPreference. Otherwise a new fix is acquired asynchronously and answered as
     * NewPositionAcquired or a failure.
     */
    public void positionRequired(final LocationHelperCallback locationHelperCallBack) throws LocationException {
        switch (state) {
            case InitialFix:
                locationHelperCallBack.locationHelperCallBack(null);
                break;
            case PreemptiveFix:
                locationHelperCallBack.locationHelperCallBack(null);
                break;
            case Stopped:
                throw new LocationException("Provider is not started.");
            case Paused:
                throw new LocationException("Provider is not started.");
            case RequiredFix:
                throw new LocationException("Provider is already in the process of acquiring a position.");
            case Disabled:
                break;
            case TimedOut:
                break;
            case Error:
                break;
            case NotTracking:
                break;
            case Tracking:
                break;
            default:
                throw new LocationException("Unsupported state: " + state);
        }
        // Example: validUntil 400 ms from now is not more than 500, so a new fix is acquired;
        // validUntil 2 s from now is answered from the file.
        if (currentBestFix != null && currentBestFix.getValidation() != null) {
            long timeLeftInValidityPeriod = currentBestFix.getValidation().getValidUntil() - System.currentTimeMillis();
            if (timeLeftInValidityPeriod > 500) {
                locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile));
                return;
            }
        }
        LocationPrefOption locationPrefOption = Prefs.getLocationPref(BetdroidApplication.instance(), boundaryResult);
        // A user who chose not to be tracked for the last boundary result gets no acquisition.
        if (locationPrefOption.equals(LocationPrefOption.NoTracking)) {
            locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.NotAllowedByPreference));
            return;
        }
        FixedParamsCallback fixedParamsCallback = new FixedParamsCallback() {
            @Override
            public void performAppstartCallback(FixAcquisitionCompletedParams fixAcquisitionCompletedParams) {
                // Success stores the new fix as currentBestFix and returns to NotTracking; the
                // caller is left to validate that fix. Every failure clears currentBestFix and
                // boundaryResult so that no stale position is answered later. Failures set the
                // state to Error, NotTracking, Disabled or TimedOut.
                switch (fixAcquisitionCompletedParams.getResult()) {
                    case Success:
                        LocationFix locationFix = fixAcquisitionCompletedParams.getFix();
                        Position position = new Position();
                        position.setAge(String.valueOf(locationFix.calculateAge()));
                        position.setSpeed(locationFix.getSpeed());
                        position.setLongitude(locationFix.getLongitude());
                        position.setLatitude(locationFix.getLatitude());
                        position.setAccuracy(locationFix.getAccuracy());
                        changeState(LocationProviderState.NotTracking);
                        currentBestFix = fixAcquisitionCompletedParams.getFix();
                        locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.NewPositionAcquired, position, null));
                        break;
                    case Error:
                        changeState(LocationProviderState.Error);
                        boundaryResult = BoundaryResult.Unknown;
                        currentBestFix = null;
                        if (fixAcquisitionCompletedParams.getLocationException() != null) {
                            locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse((LocationException) fixAcquisitionCompletedParams.getLocationException()));
                        } else {
                            locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.Error));
                        }
                        break;
                    case NoPermission:
                        changeState(LocationProviderState.NotTracking);
                        boundaryResult = BoundaryResult.Unknown;
                        currentBestFix = null;
                        locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.NoPermission));
                        break;
                    case NoProvidersAvailable:
                        changeState(LocationProviderState.Disabled);
                        boundaryResult = BoundaryResult.Unknown;
                        currentBestFix = null;
                        locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.NoProviderAvailable));
                        break;

                    case ReducedAccuracy:
                        changeState(LocationProviderState.NotTracking);
                        boundaryResult = BoundaryResult.Unknown;
                        currentBestFix = null;
                        locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.ReducedAccuracy));
                        break;

                    case TimedOut:
                        changeState(LocationProviderState.TimedOut);
                        boundaryResult = BoundaryResult.Unknown;
                        currentBestFix = null;
                        // The flag is read from the result; when true, the answer is
                        // TimedOutWifiEnabled instead of TimedOut.
                        if (fixAcquisitionCompletedParams.recommendDisableWifi == true) {
                            locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.TimedOutWifiEnabled));
                        } else {
                            locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.TimedOut));
                        }
                        break;
                    default:
                        changeState(LocationProviderState.Error);
                        boundaryResult = BoundaryResult.Unknown;
                        currentBestFix = null;
                        locationHelperCallBack.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.Error));
                        break;
                }
            }
        };
        // RequiredFix makes any further positionRequired call throw until this acquisition's
        // answer changes the state.
        changeState(LocationProviderState.RequiredFix);
        // Uses one GPS turn if any are left; while preferGps is true, locationManager(Location,
        // ...) ignores network fixes.
        preferGps = preferGpsCount > 0;
        if (preferGps) {
            --preferGpsCount;
        }
        AppLogger.log("Location@@", "positionRequired");
        // The tracking scheduler is stopped so that a preemptive fix does not start during this
        // acquisition.
        stopCancellationTimer();
        // gpsOnly false keeps the Wi-Fi check live, while preferGps restricts the providers.
        getFix(false, preferGps, fixedParamsCallback);

    }

    /**
     * Start-up sequence: acquires an initial fix synchronously, then has the server validate it. A
     * failed acquisition sets Error, NotTracking, Disabled or TimedOut and clears the fix. Other
     * results, such as ReducedAccuracy, leave the state at InitialFix. A failed request returns
     * the state to Stopped so that appStart can run again.
     */
    public void performAppStart() {
        getInitialFix(new FixedParamsCallback() {
            @Override
            public void performAppstartCallback(FixAcquisitionCompletedParams fixAcquisitionCompletedParams) {
                if (fixAcquisitionCompletedParams.getResult() != FixAcquisitionResult.Success) {
                    switch (fixAcquisitionCompletedParams.getResult()) {
                        case Error:
                            changeState(LocationProviderState.Error);
                            break;
                        case NoPermission:
                            changeState(LocationProviderState.NotTracking);
                            break;
                        case NoProvidersAvailable:
                            changeState(LocationProviderState.Disabled);
                            break;
                        case TimedOut:
                            changeState(LocationProviderState.TimedOut);
                            break;
                        default:
                            break;
                    }
                    boundaryResult = BoundaryResult.Unknown;
                    currentBestFix = null;
                } else {
                    final LocationFix _locationFix = fixAcquisitionCompletedParams.getFix();
                    Position position = new Position();
                    position.setAge(String.valueOf(_locationFix.calculateAge()));
                    position.setSpeed(_locationFix.getSpeed());
                    position.setLongitude(_locationFix.getLongitude());
                    position.setLatitude(_locationFix.getLatitude());
                    position.setAccuracy(_locationFix.getAccuracy());
                    // Cleared so that only this request's answer is stored on the fix.
                    _locationFix.setValidation(null);
                    JsonObject validPositionPayload = getValidPositionPayload(position);
                    NetWorkService.getInstance(BetdroidApplication.instance()).ValidatePosition(validPositionPayload, new NetWorkCallBacks() {
                        @Override
                        public void onFailure(Object response) {
                            if (NevadaLocationService.state == LocationProviderState.InitialFix) {
                                changeState(LocationProviderState.Stopped);
                                boundaryResult = BoundaryResult.Unknown;
                                currentBestFix = null;
                            }
                        }

                        @Override
                        public void onSuccess(Response response) {
                            if (response.isSuccessful()) {
                                ValidatePositionResponse validatePositionResponse = (ValidatePositionResponse) response.body();
                                Validation validation = validatePositionResponse.getValidation();
                                _locationFix.setValidation(validation);
                                if (validation != null) {
                                    long validLockTime = 0;
                                    if (validation.getValidFor() != null) {
                                        validLockTime = validatePositionResponse.getValidation().calulateValidUntil();
                                        _locationFix.getValidation().setValidUntil(validLockTime);
                                    }
                                    // An answer that arrives after the state has left InitialFix
                                    // is stored on the fix but changes nothing else.
                                    if (NevadaLocationService.state != LocationProviderState.InitialFix) {
                                        return;
                                    }
                                    // An age the server rejects restarts the whole start-up
                                    // sequence, which looks for a cached fix again.
                                    if (!validatePositionResponse.getValidation().isIsAgeValid()) {
                                        AppLogger.log("Location@@", "performAppStart repeat");
                                        performAppStart();
                                        return;
                                    }
                                    // calculateBoundaryResult never returns Unknown, so the state
                                    // always moves to NotTracking here. Only the boundary result
                                    // is kept; currentBestFix is cleared, so the first
                                    // positionRequired acquires a new fix.
                                    boundaryResult = calculateBoundaryResult(validatePositionResponse.getValidation());
                                    if (boundaryResult != BoundaryResult.Unknown) {
                                        NevadaLocationService.this.changeState(LocationProviderState.NotTracking);
                                        NevadaLocationService.this.currentBestFix = null;
                                    }

                                }
                            } else {
                                if (NevadaLocationService.state == LocationProviderState.InitialFix) {
                                    changeState(LocationProviderState.Stopped);
                                    boundaryResult = BoundaryResult.Unknown;
                                    currentBestFix = null;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocking: looks for a cached fix up to 10 minutes old, which is 600,000 ms, with both
     * providers allowed, and otherwise races the listeners. It calls the callback on the calling
     * thread before returning.
     */
    public void getInitialFix(final FixedParamsCallback fixedParamsCallback) {
        isInitialFix = true;
        int numberOfMinutesTillNextPosition = 10;
        FixAcquisitionCompletedParams completedTime = getInitialFix(TimeUnit.MINUTES.toMillis(numberOfMinutesTillNextPosition), false);
        this.isListening = false;
        AppLogger.log("Location@@", "Got Fix");
        fixedParamsCallback.performAppstartCallback(completedTime);
    }

    /**
     * Turns an on-file result into the caller's answer and, on failure, a dialog. Failures are
     * passed on first with success false. A worker thread then fetches the configured Wi-Fi names
     * synchronously, and the main thread shows the dialog for the result. ValidPositionOnFile and
     * NewPositionAcquired are both passed on as ValidPositionOnFile with their position and
     * address info.
     */
    public void handleCallBackPoistionOnFileRequired(final PositionOnFileRequiredResponse positionOnFileRequiredResponse, final PositionOnFileRequiredCallback originalPositionOnFileRequiredCallback) {
        if (positionOnFileRequiredResponse.getResult() != PositionOnFileRequiredResult.NewPositionAcquired && positionOnFileRequiredResponse.getResult() != PositionOnFileRequiredResult.ValidPositionOnFile) {
            originalPositionOnFileRequiredCallback.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, positionOnFileRequiredResponse.getResult()));

            String names = "";
            // A one-element array so the inner runnables can write the text. It stays empty when
            // the call is missing, fails or returns nothing.
            final String[] wiFiNames = {""};
            // The names are fetched on a worker thread and the dialog is shown on the main thread
            // once they arrive.
            new Thread(new Runnable() {
            @Override
            public void run() {
            try {
                Call<ArrayList<String>> responseCallTracker = NetWorkService.getInstance(mActivity.get()).getConfiguredWiFiNames();
                if (responseCallTracker != null) {
                    Future wiFiNamesResponse = NetWorkService.getInstance(mActivity.get()).doSynschrousApi(responseCallTracker);
                    Response<ArrayList<String>> wifiListResponse = (Response<ArrayList<String>>) wiFiNamesResponse.get();
                    if (wifiListResponse.isSuccessful()) {
                        ArrayList<String> wifiList = wifiListResponse.body();
                        if (wifiList != null) {
                            if (wifiList.size() == 0) {
                                wiFiNames[0] = "";
                            } else {
                                // For names A and B this gives "\n Connect To:\nA\nB", so each
                                // name sits on its own line; an empty list gives empty text.
                                wiFiNames[0] = "\n Connect To:\n" + TextUtils.join("\n", wifiList);
                            }
                        }
                    } else {
                        wiFiNames[0] = "";
                    }
                } else {
                    wiFiNames[0] = "";
                }
            } catch (Exception e) {
            }
            // Reached even when the names could not be fetched, because that exception is
            // swallowed. The dialog is posted to the main thread because it touches the UI.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            switch (positionOnFileRequiredResponse.getResult()) {
                // A canceled request shows nothing.
                case Canceled:
                    break;
                case Error:
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.LocationError"), stringResourcesService.getString("GeoLocation.LocationErrorDescription"));
                    break;
                case NoPermission:
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.NoPermission"), stringResourcesService.getString("GeoLocation.NoPermissionDescription"));
                    break;
                case NoProviderAvailable:
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.NoProviderAvailable"), stringResourcesService.getString("GeoLocation.NoProviderAvailableDescription"));
                    break;
                case NotAllowedByPreference:
                    String message = "";
                    // The message describes the last boundary result; Unknown gives an empty
                    // phrase.
                    switch (boundaryResult) {
                        case Outside:
                            message = "outside the jurisdiction";
                            break;
                        case Near:
                            message = "very near the jurisdictional boundary";
                            break;
                        case InsideNear:
                            message = "inside the jurisdiction, but near the boundary";
                            break;
                        case Inside:
                            message = "inside the jurisdiction";
                            break;
                        default:
                            message = "";
                            break;
                    }
                    UiHelper.showDialog(mActivity.get(), "Location Required", String.format("The current request requires a location, but your preferences are set to not locate you when you are %s.", message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button opens LocationSettingsActivity with the details of the
                            // current boundary result, where the preference that blocked the
                            // request can be changed.
                            BoundaryResultDetails boundaryResultDetails = BoundaryResult.geBoundaryResultData(boundaryResult);
                            Intent settingsIntent = new Intent(mActivity.get(), LocationSettingsActivity.class);
                            settingsIntent.putExtra("LocationOption", boundaryResultDetails);
                            mActivity.get().startActivity(settingsIntent);
                        }
                    }, null, "");
                    break;
                case TimedOut:
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.LocationTimeOut"), stringResourcesService.getString("GeoLocation.LocationTimeoutDescription"));
                    break;
                case TimedOutWifiEnabled:
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.LocationTimeOut"), stringResourcesService.getString("GeoLocation.TurnOffWifiRadioDescription"));
                    break;
                case PositionInvalid:
                case PositionInvalidRetry:
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.PositionInvalid"), stringResourcesService.getString("GeoLocation.PositionInvalidDescription"));
                    break;
                case ReducedAccuracy:
                    UiHelper.showDialog(mActivity.get(), "Precise Location Required", "If you want place any bet in your US state High Accuracy Location must be enabled on your device settings.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings page.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            mActivity.get().startActivity(intent);
                        }
                    }, null, "");
                    break;
                case WifiDisabled:
                    String turnOnWiFiMessage = stringResourcesService.getString("GeoLocation.WiFiDisabledDescription");
                    // A text with a "{0}" placeholder gets the Wi-Fi names; a text without one is
                    // shown as it is.
                    if (turnOnWiFiMessage.contains("{0}")) {
                        turnOnWiFiMessage = turnOnWiFiMessage.replace("{0}", wiFiNames[0]);
                    }
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.WiFiDisabled"), turnOnWiFiMessage);
                    break;
                case NotConnectedToPremiseWiFi:
                    String description = stringResourcesService.getString("GeoLocation.NotConnectedToPremiseWiFiDescription");
                    if (description.contains("{0}")) {
                        description = description.replace("{0}", wiFiNames[0]);
                    }
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.NotConnectedToPremiseWiFi"), description);

                    break;
                case CustomMessageForLocationFetchingFailure:
                    // With several checks configured, the time-out text is shown; with one check,
                    // the Wi-Fi network text with the names.
                    if (isFeatureWithCommaSeparated) {
                        UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.LocationTimeOut"), stringResourcesService.getString("GeoLocation.TurnOffWifiRadioDescription"));
                    } else {
                        String wifiNetworkMsg = stringResourcesService.getString("GeoLocation.WiFiNetworkDescription");
                        if (wifiNetworkMsg.contains("{0}")) {
                            wifiNetworkMsg = wifiNetworkMsg.replace("{0}", wiFiNames[0]);
                        }
                        UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.WiFiNetwork"), wifiNetworkMsg);

                    }
                    break;
                case CustomMessageForMacAddressVerifyFailure:
                    String wifiNetworkMsg = stringResourcesService.getString("GeoLocation.WiFiNetworkDescription");
                    if (wifiNetworkMsg.contains("{0}")) {
                        wifiNetworkMsg = wifiNetworkMsg.replace("{0}", wiFiNames[0]);
                    }
                    UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.WiFiNetwork"), wifiNetworkMsg);
                    break;


                // Any result without its own case gets a generic failure dialog.
                default:
                    UiHelper.showDialog(mActivity.get(), "Location Failed", "Failed to acquire a location fix. TODO Need to be more specific.");
                    break;
            }
            }
            });
            }
            }).start();
        } else {
            if (positionOnFileRequiredResponse.getResult() == PositionOnFileRequiredResult.ValidPositionOnFile || positionOnFileRequiredResponse.getResult() == PositionOnFileRequiredResult.NewPositionAcquired) {
                PositionOnFileRequiredResponse onFileRequiredResponse = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile, null, positionOnFileRequiredResponse.getPositionInfo(), positionOnFileRequiredResponse.getAddressInfo());
                originalPositionOnFileRequiredCallback.positionOnFileRequiredCallback(onFileRequiredResponse);
            }
        }
    }

    /**
     * Tags the answer with the current boundary result. It reports success to the caller only for
     * ValidPositionOnFile and NewPositionAcquired.
     */
    public void handleCallBackPoistionRequired(final PositionRequiredResponse positionRequiredResponse, final PositionHandlerCallback originalPositionHandlerCallback) {
        positionRequiredResponse.setBoundaryResult(boundaryResult);
        if (positionRequiredResponse.getResult() != PositionRequiredResult.ValidPositionOnFile && positionRequiredResponse.getResult() != PositionRequiredResult.NewPositionAcquired) {
            originalPositionHandlerCallback.positionHandler(positionRequiredResponse, false);
        } else {
            originalPositionHandlerCallback.positionHandler(positionRequiredResponse, true);
        }
    }

    /**
     * Blocking: returns a cached fix when getBestLastKnownLocation finds one. Otherwise it races a
     * GPS listener and, unless GPS is preferred, a network listener, and waits until one
     * completes. NoPermission, NoProvidersAvailable, TimedOut or Error describe the other
     * outcomes.
     */
    @SuppressLint("MissingPermission")
    public FixAcquisitionCompletedParams getInitialFix(long maxAgeMillis, boolean gpsPreferred) {
        AppLogger.log("Location@@", "Checking for location permission...");
        boolean hasPermission = checkLocationPermission();
        AppLogger.log("Location@@", "hasPermission={hasPermission}");

        if (!hasPermission) {
            return new FixAcquisitionCompletedParams(FixAcquisitionResult.NoPermission);
        }
        try {
            LocationFix fix = getBestLastKnownLocation(maxAgeMillis, gpsPreferred);
            if (fix != null) {
                AppLogger.log("Location@@", "Using last known location: {fix}" + fix.toString());
                return new FixAcquisitionCompletedParams(FixAcquisitionResult.Success, fix);
            }
        } catch (Exception e) {
            return new FixAcquisitionCompletedParams(FixAcquisitionResult.Error, e);
        }
        AppLogger.log("Location@@", "A usable cached fix was not available.");
        try {
            List<Callable<FixAcquisitionCompletedParams>> fixAcquisitionCompletedParamsList = new ArrayList<Callable<FixAcquisitionCompletedParams>>();
            // getBestLastKnownLocation has just set this field again if it was null.
            boolean isGpsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGpsAvailable) {
                GpsListener gpsListener = new GpsListener(locationRequestTimeOut, locationManager);
                fixAcquisitionCompletedParamsList.add(gpsListener);
            }
            // Unlike getFix(boolean), this path adds the network listener whatever the Wi-Fi
            // state.
            if (!gpsPreferred) {
                boolean isNetworkProviderAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (isNetworkProviderAvailable) {
                    NetworkListener networkListener = new NetworkListener(locationRequestTimeOut, locationManager);
                    fixAcquisitionCompletedParamsList.add(networkListener);
                }
            }
            if (fixAcquisitionCompletedParamsList.size() == 0) {
                throw new LocationServicesUnavailableException("Both the network and gps providers are disabled.");
            }
            // Blocks until one of the listeners delivers a fix or times out
            locationFixExecutorService = Executors.newFixedThreadPool(2);
            FixAcquisitionCompletedParams initialFix = locationFixExecutorService.invokeAny(fixAcquisitionCompletedParamsList);
            // A null result from the winning listener is treated as a time-out.
            if (initialFix != null) {
                AppLogger.log("Location@@", "Initial fix acquired: {fix}");
                isListening = false;
                AppLogger.log("Location@@", "Executor ShutDown " + locationFixExecutorService.isTerminated() + " " + locationFixExecutorService.isShutdown());
                return initialFix;
            } else {
                AppLogger.log("Location@@", "Failed to acquire a fix.");
                locationFixExecutorService.shutdownNow();
                return new FixAcquisitionCompletedParams(FixAcquisitionResult.TimedOut);
            }
        } catch (LocationServicesUnavailableException e) {
            return new FixAcquisitionCompletedParams(FixAcquisitionResult.NoProvidersAvailable);
        } catch (Exception e) {
            return new FixAcquisitionCompletedParams(FixAcquisitionResult.Error, e);
        }
    }

    /**
     * Decides whether newFix should replace referenceFix. A fix acquired more than a minute later
     * always wins, and one acquired more than a minute earlier never does. Within that window, a
     * smaller accuracy value wins. Otherwise a newer fix wins when its accuracy value is equal, or
     * when it comes from the same source and its value is at most 50 larger.
     */
    public static boolean IsBetterFix(LocationFix newFix, LocationFix referenceFix) {

        if (newFix == null) {
            try {
                throw new ArgumentNullException(newFix.getClass().getName());
            } catch (ArgumentNullException e) {
                e.printStackTrace();
            }
        }

        if (referenceFix == null) {
            try {
                throw new ArgumentNullException(referenceFix.getClass().getName());
            } catch (ArgumentNullException e) {
                e.printStackTrace();
            }
        }

        // Check whether the new location fix is newer or older
        long ageDiff = newFix.getAcquired() - referenceFix.getAcquired();
        // The mark is exclusive: exactly 60,000 ms later is not significant and falls through to
        // the accuracy rules.
        boolean isDiffSignificant = ageDiff > TimeUnit.MINUTES.toMillis(1);
        boolean isOlder = ageDiff < TimeUnit.MINUTES.toMillis(-1);
        boolean isNewer = ageDiff > 0;


        // If it's substantially newer, return true
        if (isDiffSignificant) {
            return true;
        }
        // If it's substantially older, return false
        if (isOlder) {
            return false;
        }

        // Check whether the location fix is more or less accurate
        int accuracyDelta = (int) (newFix.getAccuracy() - referenceFix.getAccuracy());
        boolean isMoreAccurate = accuracyDelta > 0;
        boolean isLessAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 50;

        // Check if the old and new location are from the same provider
        boolean isFromSameLocationSource = newFix.getLocationSource() == referenceFix.getLocationSource();

        // Example with a new fix 30 s newer: values 15 against 40 give delta -25, and the new fix
        // wins. Values 40 against 15 give delta 25, which wins by the third rule only from the
        // same source. A delta of 60 loses.
        if (isLessAccurate) {
            return true;
        } else if (isNewer && !isMoreAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameLocationSource) {
            return true;
        }
        return false;
    }

    /**
     * Handles each update from locationListener. GPS fixes are kept while each one lowers the
     * accuracy value enough; after three in a row that do not, updates stop and the better of the
     * new fix and the kept one is reported as Success. A network fix ends the acquisition at once:
     * as a Wi-Fi time-out when isWifiEnabled, as Success when GPS is not preferred, and otherwise
     * it is ignored.
     */
    @SuppressLint("MissingPermission")
    public void locationManager(Location location, FixedParamsCallback fixedParamsCallback) {
        if (location == null) {
            return;
        }
        LocationFix locationFix = createLocationFix(location);
        if (locationFix.calculateAge() > 5) {
            AppLogger.log("Location@@", "Fix Age >5");
            return;
        }
        if (locationFix.getLocationSource() == LocationSource.Gps) {
            if (lastGpsFix == null) {
                lastGpsFix = locationFix;
                AppLogger.log("Location@@", "lastGpsFix null " + lastGpsFix.toString());
            } else {
                double accuracy = locationFix.getAccuracy() - lastGpsFix.getAccuracy();
                boolean isImprovement = accuracy < 0;
                // An improvement counts when the value drops by more than 20 or by at least a
                // fifth. Last 50, new 38: a drop of 12 is at least 10, so it counts and the
                // counter resets. Last 50, new 45: a drop of 5 raises the counter, but the better
                // fix is still kept.
                if (isImprovement && (accuracy < -20 || accuracy <= lastGpsFix.getAccuracy() * -0.2)) {
                    lastGpsFix = locationFix;
                    consecutiveFixesWithoutSignificantImprovement = 0;
                } else {
                    AppLogger.log("Location@@", "consecutiveFixesWithoutSignificantImprovement " + consecutiveFixesWithoutSignificantImprovement);
                    consecutiveFixesWithoutSignificantImprovement++;
                    // Exactly the third fix in a row without a significant drop ends listening.
                    // stopLocationUpdates also removes locationListener, so no later updates
                    // arrive.
                    if (consecutiveFixesWithoutSignificantImprovement == 3) {
                        stopLocationUpdates();
                        AppLogger.log("Location@@", "callback " + consecutiveFixesWithoutSignificantImprovement);
                        AppLogger.log("Location@@", "callback " + isImprovement + " " + locationFix.calculateAge() + "  " + lastGpsFix.calculateAge());
                        fixedParamsCallback.performAppstartCallback(new FixAcquisitionCompletedParams(FixAcquisitionResult.Success, isImprovement ? locationFix : lastGpsFix));
                    } else {
                        if (isImprovement) {
                            lastGpsFix = locationFix;
                        }
                    }
                }
            }
        } else {
            if (isWifiEnabled) {
                AppLogger.log("Location@@", "isWifiEnabled ");
                AppLogger.debug("Applanguage", "Failed to acquire a fix. Network provider was not used because wifi is enabled.");
                stopLocationUpdates();
                fixedParamsCallback.performAppstartCallback(new FixAcquisitionCompletedParams(FixAcquisitionResult.TimedOut, true));
            } else {
                // With GPS preferred, network fixes are ignored and the wait continues for GPS.
                if (!preferGps) {
                    stopLocationUpdates();
                    lastGpsFix = locationFix;
                    fixedParamsCallback.performAppstartCallback(new FixAcquisitionCompletedParams(FixAcquisitionResult.Success, locationFix));
                }

            }
        }
    }

    /**
     * Needs a previous acquisition, because the pool is created there.
     */
    public void shutDownLocationExecutorService() {
        locationFixExecutorService.shutdownNow();
        AppLogger.log("Locarion@@", "locationFixExecutorService shutdown");
    }

    /**
     * Stops running updates first, then arms a new time-out.
     */
    public void startLocationRequestTimeOutTimer() {
        if (isListening) {
            stopLocationUpdates();
        }
        runLocationRequestTimeOutTimer();
    }

    /**
     * Arms a one-shot check 1 second later. If updates are still being listened for when it fires,
     * the main thread stops them. It then shuts down the fix pool during the initial fix, and
     * otherwise sends the local broadcast LOCATION_REQUEST_TIMEOUT_ACTION.
     */
    private void runLocationRequestTimeOutTimer() {
        // Set before scheduling so the check sees a pending request. If stopLocationUpdates
        // removes a listener first, it clears this flag and the check does nothing.
        isListening = true;
        int number = 1;
        String strTime = stringResourcesService.getString("Network.LocationTimeOut");
        AppLogger.log("Location@@", "LocationRequestTimeOutTimer " + number);
        locationRequestTimeOutService = Executors.newScheduledThreadPool(1);
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (isListening) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopLocationUpdates();
                            if (!isInitialFix) {
                                Intent intent = new Intent("LOCATION_REQUEST_TIMEOUT_ACTION");
                                LocalBroadcastManager.getInstance(mActivity.get()).sendBroadcast(intent);
                            } else {
                                // Shutting the pool down interrupts the listeners that are racing
                                // for the initial fix.
                                if (!locationFixExecutorService.isShutdown()) {
                                    AppLogger.log("Location@@", "ShutDown");
                                    locationFixExecutorService.shutdownNow();
                                }
                                AppLogger.log("Location@@", "ShutDown " + locationFixExecutorService.isShutdown());
                            }
                            AppLogger.log("Location@@", "TimeOutTimer DOne But " + isListening + " " + isInitialFix);

                        }
                    });
                }
                AppLogger.log("Location@@", "LocationRequestTimeOutTimer " + isListening);
            }
        };
        locationRequestTimeOutService.schedule(timerRunnable, number, TimeUnit.SECONDS);
    }

    /**
     * Cancels a pending time-out check; shutting the scheduler down drops the scheduled run.
     */
    public void stopLocationTimeOutTimer() {
        AppLogger.log("Location@@", "stopLocationTimeOutTimer ");
        if (locationRequestTimeOutService != null) {
            locationRequestTimeOutService.shutdownNow();
        }
    }


    private void runTrackingTimer(long delaySeconds) {
        // A scheduler is created when none is running and schedules one run. A later call while
        // one is running shuts it down and schedules again on a new one.
        if (fixSchedulerService == null || fixSchedulerService.isShutdown()) {
            fixSchedulerService = Executors.newScheduledThreadPool(1);
            runnableToacquireFix = new Runnable() {
                @Override
                public void run() {
                    // Acts only if the state is still Tracking when the delay ends.
                    if (state == LocationProviderState.Tracking)
                        acquirePreemptiveFix();
                }
            };
            fixSchedulerService.schedule(runnableToacquireFix, delaySeconds, TimeUnit.SECONDS);
        } else {
            // After the shutdown, the recursive call takes the first branch, so at most one
            // preemptive fix is ever pending.
            stopCancellationTimer();
            runTrackingTimer(delaySeconds);
        }
    }

    /**
     * Receives an acquisition result. getFix(boolean, boolean, ...) calls it on the main thread,
     * getInitialFix(callback) on the calling thread, and locationManager(Location, ...) on the
     * thread that delivers location updates.
     */
    public interface FixedParamsCallback {
        void performAppstartCallback(FixAcquisitionCompletedParams fixAcquisitionCompletedParams);
    }

    /**
     * The flag is true only for ValidPositionOnFile and NewPositionAcquired.
     */
    public interface PositionHandlerCallback {
        void positionHandler(PositionRequiredResponse positionRequiredResponse, boolean positionRequiredState);
    }

    /**
     * One request can produce more than one answer here, for example a beacon failure followed by
     * the success of a renewed scan.
     */
    public interface PositionOnFileRequiredCallback {
        void positionOnFileRequiredCallback(PositionOnFileRequiredResponse positionOnFileRequiredResponse);
    }

    /**
     * Can receive null from positionRequired in the InitialFix and PreemptiveFix states, followed
     * by a second, real answer.
     */
    public interface LocationHelperCallback {
        void locationHelperCallBack(PositionRequiredResponse positionRequiredResponse);
    }

    public LocationProviderState getLocationState() {
        return state;
    }

    /**
     * Starts updates when both permissions are granted. If the user denied them before, only a
     * toast is shown. Otherwise the system dialog asks for both with code 2222; its answer goes to
     * the activity, and nothing here starts updates afterwards.
     */
    public void requestLocation() {
        if (ContextCompat.checkSelfPermission(mActivity.get(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity.get(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity.get(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            // The permission was denied before; tell the user it is needed
            Toast.makeText(mActivity.get(), "Permission needed", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(mActivity.get(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_REQUEST_PERMISSIONS);
        }
    }

    /**
     * Prepares the settings check, the settings client and a listener that passes each update to
     * locationManager(Location, ...) with the given callback. It then requests updates unless
     * already listening. It has to run before startLocationUpdates, which uses what it builds.
     */
    public void getRegionData(final FixedParamsCallback fixedParamsCallback) {
        buildLocationSettingsRequest();
        mSettingsClient = LocationServices.getSettingsClient(mActivity.get());
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                AppLogger.log("Location@@", "onLocationChanged " + location.toString());
                locationManager(location, fixedParamsCallback);
            }

            @Override
            public void onProviderDisabled(String s) {
                AppLogger.log("Location", "onProviderDisabled");
            }

            @Override
            public void onProviderEnabled(String s) {
                AppLogger.log("Location", "onProviderEnabled");
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                AppLogger.log("Location", "onStatusChanged " + i + " " + bundle.toString());
            }
        };
        AppLogger.log("Location@@", "requestlocation");
        if (!isListening) {
            requestLocation();
        }
    }

    private void buildLocationSettingsRequest() {
        // High accuracy with a 5-minute interval, 300,000 ms. This request is only used to check
        // the device settings; the updates themselves come from LocationManager with no minimum
        // time or distance.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000 * 60 * 5);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Asks Play services whether the settings meet the high-accuracy request. On success, GPS
     * updates start on the main looper with no minimum time or distance. A resolvable failure
     * shows the system dialog, whose answer comes back through onActivityResult. When the settings
     * cannot be changed, network updates start instead and a toast is shown.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        AppLogger.log("Location@@", "startLocationUpdates"+isListening);
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest).addOnSuccessListener(mActivity.get(), new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // If stopLocationUpdates has cleared the manager, or location is off, no updates
                // are requested and isListening keeps its value.
                if (locationManager != null) {
                    if (LocationManagerCompat.isLocationEnabled(locationManager)) {
                        lastGpsFix = null;
                        AppLogger.log("Location@@", "startLocationUpdates");
                        isListening = true;
                        // A null listener means getRegionData has not run since the last
                        // stopLocationUpdates.
                        if (locationListener != null)
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.myLooper());
                    }
                }
            }
        }).addOnFailureListener(mActivity.get(), new OnFailureListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onFailure(Exception e) {
                // Settings failures from this API arrive as ApiException. Status codes other than
                // the two below fall through without action.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        AppLogger.info("Applanguage", "Location settings are not satisfied. Attempting to upgrade location settings ");
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(mActivity.get(), REQUEST_CHECK_SETTINGS);
                        } catch (Exception sie) {
                            AppLogger.info("Applanguage", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        AppLogger.debug("Applanguage", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
                            lastGpsFix = null;
                            isListening = true;
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                                    locationListener, Looper.myLooper());
                        }
                        Toast.makeText(mActivity.get(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Removes the listener and clears both it and the manager, but only when a listener is set.
     * After this, getRegionData has to run again before updates can restart. getFix and
     * getBestLastKnownLocation fetch the manager again, but startLocationUpdates requests nothing
     * until one of them has.
     */
    @SuppressLint("MissingPermission")
    public void stopLocationUpdates() {
        AppLogger.log("Location@@", "stopLocationUpdates "+mActivity.get().getLocalClassName());
        if (locationListener != null) {
            isListening = false;
            locationManager.removeUpdates(locationListener);
            locationListener = null;
            locationManager = null;
        }
    }

    /**
     * Call back result from settings changed
     */
    @SuppressLint("MissingPermission")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings-resolution code is handled. Agreement retries startLocationUpdates;
        // refusal falls back to network updates with the existing listener when the manager is
        // still set.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        AppLogger.info("Applanguage", "User agreed to make required location settings changes.");
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        AppLogger.info("Applanguage", "User chose not to make required location settings changes.");
                        if (locationManager != null) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                                    locationListener, Looper.myLooper());
                            lastGpsFix = null;
                            isListening = true;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Runs the configured checks for an action that needs a position and reports through
     * handleCallBackPoistionRequired. With an ordered pair, a failed first check falls back to the
     * second; a single check runs alone. A LocationException thrown by positionRequired on the
     * GPS-first path reaches the caller.
     */
    public void locationRequiredWrapper(final PositionHandlerCallback positionHandlerCallback) throws LocationException {
        this.isInitialFix = false;
        final PositionRequiredResponse[] positionRequiredResponses = {null};

        // An empty or missing precedence means GPS only, and no server lookup is made.
        if (this.locationValidationPrecedence == null || (this.locationValidationPrecedence != null && this.locationValidationPrecedence.isEmpty())) {
            this.locationValidationPrecedence = "GPS";
        } else {
            try {
                // Fetched synchronously: Future.get blocks the calling thread until the check type
                // arrives.
                Call<CheckTypeDetailsResponse> responseCallTracker = NetWorkService.getInstance(mActivity.get()).getPlayerLastBetCheckTypeInfo();
                Future checkTypeDetailsResponse = NetWorkService.getInstance(mActivity.get()).doSynschrousApi(responseCallTracker);
                try {
                    Response<CheckTypeDetailsResponse> checkTypeDetResp = (Response<CheckTypeDetailsResponse>) checkTypeDetailsResponse.get();
                    AppLogger.log("Execcutor", "afteerr response");
                    if (checkTypeDetResp.isSuccessful()) {
                        CheckTypeDetailsResponse checkTypeDetailsResponseObject = checkTypeDetResp.body();
                        if (checkTypeDetailsResponseObject != null && checkTypeDetailsResponseObject.getCheckType() != null) {
                            String lastBetsCheckType = checkTypeDetailsResponseObject.getCheckType().toLowerCase();
                            // The order changes only when the server's current check order equals
                            // the configured one, ignoring case. Example: "GPS,MacAddress" with
                            // check type "macaddress" finds index 1 and becomes "MacAddress,GPS".
                            // A type not in the list leaves the order unchanged.
                            if (this.locationValidationPrecedence.equalsIgnoreCase(checkTypeDetailsResponseObject.getCurrentcheckOrder())) {
                                // The entries keep their configured case, which the checks
                                // below compare against.
                                List<String> listArr = new ArrayList<String>(Arrays.asList(this.locationValidationPrecedence.split(",")));
                                int index = Arrays.asList(this.locationValidationPrecedence.toLowerCase().split(",")).indexOf(lastBetsCheckType);
                                if (index >= 0) {
                                    listArr.add(0, listArr.remove(index));
                                    this.locationValidationPrecedence = TextUtils.join(",", listArr);
                                }
                            }
                        }
                    }
                    AppLogger.log("Execcutor", "afteerr");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                try {
                    AppLogger.log("Async", "Exception");
                } catch (Exception ignored) {
                }
            }
        }
        this.isFeatureWithCommaSeparated = this.locationValidationPrecedence.contains(",");
        if (this.isFeatureWithCommaSeparated) {
            final List<String> listArr = Arrays.asList(this.locationValidationPrecedence.split(","));
            // GPS first. A failed GPS answer falls back to the Wi-Fi access-point check when
            // permission is granted. A successful one is reported as ValidPositionOnFile with the
            // position.
            if (listArr.get(0).equalsIgnoreCase("GPS")) {
                positionRequired(new LocationHelperCallback() {
                    @Override
                    public void locationHelperCallBack(PositionRequiredResponse requiredResponse) {
                        if (requiredResponse == null) {
                            return;
                        }
                        positionRequiredResponses[0] = requiredResponse;
                        if (requiredResponse.getResult() != PositionRequiredResult.ValidPositionOnFile && requiredResponse.getResult() != PositionRequiredResult.NewPositionAcquired) {
                            if (checkLocationPermission()) {
                                validateMACAddressesAtLocation(ValidateLocationCheckType.MACADDRESS, new LocationHelperCallback() {
                                    @Override
                                    public void locationHelperCallBack(PositionRequiredResponse addressResponse) {
                                        positionRequiredResponses[0] = addressResponse;
                                        if (addressResponse.getResult() == PositionRequiredResult.ValidPositionOnFile || addressResponse.getResult() == PositionRequiredResult.NewPositionAcquired) {
                                            positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile, addressResponse.getPosition(), addressResponse.getValidationTypeDetails());
                                        }
                                        handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                                    }
                                });
                            } else {
                                positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.NoPermission);
                                handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                            }
                        } else {
                            positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile, requiredResponse.getPosition(), null);
                            handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                        }
                    }
                });
            } else if (checkLocationPermission()) {
                validateMACAddressesAtLocation(ValidateLocationCheckType.MACADDRESS, new LocationHelperCallback() {
                    @Override
                    public void locationHelperCallBack(PositionRequiredResponse addressResponse) {
                        positionRequiredResponses[0] = addressResponse;
                        if (addressResponse.getResult() != PositionRequiredResult.ValidPositionOnFile && addressResponse.getResult() != PositionRequiredResult.NewPositionAcquired) {
                            if (listArr.contains("GPS")) {
                                try {
                                    positionRequired(new LocationHelperCallback() {
                                        @Override
                                        public void locationHelperCallBack(PositionRequiredResponse requiredResponse) {
                                            if (requiredResponse == null) {
                                                return;
                                            }
                                            positionRequiredResponses[0] = requiredResponse;
                                            if (requiredResponse.getResult() == PositionRequiredResult.ValidPositionOnFile || requiredResponse.getResult() == PositionRequiredResult.NewPositionAcquired) {
                                                positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile, requiredResponse.getPosition(), requiredResponse.getValidationTypeDetails());
                                            }
                                            handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                                        }
                                    });
                                } catch (LocationException ex) {
                                    positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.CustomMessageForLocationFetchingFailure);
                                    handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile, addressResponse.getPosition(), addressResponse.getValidationTypeDetails());
                            handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                        }
                    }
                });
            } else {
                positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.NoPermission);
                handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
            }
        } else {
            // Single check, matched ignoring case. A value that is neither "GPS" nor "MacAddress"
            // runs no check.
            if (this.locationValidationPrecedence.equalsIgnoreCase("GPS")) {
                try {
                    positionRequired(new LocationHelperCallback() {
                        @Override
                        public void locationHelperCallBack(PositionRequiredResponse requiredResponse) {
                            if (requiredResponse == null) {
                                return;
                            }
                            positionRequiredResponses[0] = requiredResponse;
                            if (requiredResponse.getResult() == PositionRequiredResult.ValidPositionOnFile || requiredResponse.getResult() == PositionRequiredResult.NewPositionAcquired) {
                                positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile, requiredResponse.getPosition(), requiredResponse.getValidationTypeDetails());
                            }
                            handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                        }
                    });
                } catch (LocationException ex) {
                    ex.printStackTrace();
                    handleCallBackPoistionRequired(new PositionRequiredResponse(PositionRequiredResult.CustomMessageForLocationFetchingFailure), positionHandlerCallback);
                }
            }
            if (this.locationValidationPrecedence.equalsIgnoreCase("MacAddress")) {
                if (checkLocationPermission()) {
                    validateMACAddressesAtLocation(ValidateLocationCheckType.MACADDRESS, new LocationHelperCallback() {
                        @Override
                        public void locationHelperCallBack(PositionRequiredResponse addressResponse) {
                            positionRequiredResponses[0] = addressResponse;
                            if (addressResponse.getResult() == PositionRequiredResult.ValidPositionOnFile || addressResponse.getResult() == PositionRequiredResult.NewPositionAcquired) {
                                positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile, addressResponse.getPosition(), addressResponse.getValidationTypeDetails());
                            }
                            handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                        }
                    });
                } else {
                    positionRequiredResponses[0] = new PositionRequiredResponse(PositionRequiredResult.NoPermission);
                    handleCallBackPoistionRequired(positionRequiredResponses[0], positionHandlerCallback);
                }
            }
        }
    }

    /**
     * Gate before an action that needs location, answering through the given callback. With
     * beacons enabled, a beacon scan decides. Otherwise, when location is required, the precedence
     * order runs as in locationRequiredWrapper, but through positionOnFileRequired, so new GPS
     * positions are validated by the server and failures show their dialog through
     * handleCallBackPoistionOnFileRequired.
     */
    public void onBeforeWebSellBet(PositionOnFileRequiredCallback positionOnFileRequiredCallbackFromCCB) {
        if (IsBeaconEnabled) {
            if (!isLocationServiceEnabledInDevice()) {
                UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.NoProviderAvailable"), stringResourcesService.getString("GeoLocation.NoProviderAvailableDescription"));
                positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.BeaconPackageFailed));
                return;
            }
            if (!Utility.checkLocationPermission(mActivity.get())) {
                UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("GeoLocation.NoPermission"), stringResourcesService.getString("GeoLocation.NoPermissionDescription"));
                positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.BeaconPackageFailed));
                return;
            }
            // The scan result is null, a success carrying the beacon data, or a failure with an
            // error code.
            _beaconService.findBeacons(new BeaconServiceBase.RequestLocationCompletion() {
                @Override
                public void requestLocationCompletionSource(final RequestBeaconResp beaconPackageData) {
                    if (beaconPackageData == null) {
                        UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("VelveTec.Error"), stringResourcesService.getString("VelveTec.ErrorDescription"));
                        positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.BeaconPackageFailed));
                        return;
                    }
                    if (beaconPackageData.Success) {
                        positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.BeaconPackageSuccess, null, null, null, beaconPackageData.Data));
                    } else {
                        // For error code 608, the license string is sent for validation and, on
                        // success, stored and the scan repeated. The repeat calls back only on
                        // success and shows a dialog on failure, because BeaconPackageFailed is
                        // sent below for the first attempt right away.
                        switch (beaconPackageData.ErrorCode) {
                            case 608:
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("License", _beaconService.getLicenseString());
                                NetWorkService.getInstance(mActivity.get()).validateVelveTecLicense(jsonObject, new NetWorkCallBacks() {
                                    @Override
                                    public void onSuccess(Response response) {
                                        if (response.isSuccessful()) {
                                            LicenseResponse licenseResponse = (LicenseResponse) response.body();
                                            _beaconService.setLicenseString(licenseResponse.License);
                                            _beaconService.findBeacons(new BeaconServiceBase.RequestLocationCompletion() {
                                                @Override
                                                public void requestLocationCompletionSource(final RequestBeaconResp renewedBeaconData) {
                                                    if (renewedBeaconData != null && renewedBeaconData.Success) {
                                                        positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.BeaconPackageSuccess, null, null, null, renewedBeaconData.Data));
                                                    } else {
                                                        // ErrorCode 0 shows the beacon service's own message
                                                        // under the Bluetooth title. Other codes, or no result,
                                                        // show the generic error text.
                                                        if (renewedBeaconData != null && renewedBeaconData.ErrorCode == 0) {
                                                            UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("VelveTec.BluetoothError"), renewedBeaconData.ErrorMessage);
                                                        } else {
                                                            UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("VelveTec.Error"), stringResourcesService.getString("VelveTec.ErrorDescription"));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(Object response) {

                                    }
                                });
                                break;
                        }
                        // Error code 0 shows the beacon service's own message. Every failure, 608
                        // included, is then reported as BeaconPackageFailed.
                        if (beaconPackageData.ErrorCode == 0) {
                            UiHelper.showDialog(mActivity.get(), stringResourcesService.getString("VelveTec.BluetoothError"), beaconPackageData.ErrorMessage);
                        }
                        positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.BeaconPackageFailed));
                    }
                }
            });
        } else {
            try {
                // When the configuration turns location off, the request is answered as valid at
                // once.
                if (isLocationRequired()) {
                    this.isInitialFix = false;
                    final PositionOnFileRequiredResponse[] positionOnFileRequiredResponse = {null};

                    // Same ordering as in locationRequiredWrapper: empty means GPS only; otherwise
                    // the synchronously fetched check type can move to the front.
                    if (this.locationValidationPrecedence == null || (this.locationValidationPrecedence != null && this.locationValidationPrecedence.isEmpty())) {
                        this.locationValidationPrecedence = "GPS";
                    } else {
                        try {
                            Call<CheckTypeDetailsResponse> responseCallTracker = NetWorkService.getInstance(mActivity.get()).getPlayerLastBetCheckTypeInfo();
                            Future checkTypeDetailsResponse = NetWorkService.getInstance(mActivity.get()).doSynschrousApi(responseCallTracker);
                            try {
                                Response<CheckTypeDetailsResponse> checkTypeDetResp = (Response<CheckTypeDetailsResponse>) checkTypeDetailsResponse.get();
                                AppLogger.log("Execcutor", "afteerr response");
                                if (checkTypeDetResp.isSuccessful()) {
                                    CheckTypeDetailsResponse checkTypeDetailsResponseObject = checkTypeDetResp.body();
                                    if (checkTypeDetailsResponseObject != null && checkTypeDetailsResponseObject.getCheckType() != null) {
                                        String lastBetsCheckType = checkTypeDetailsResponseObject.getCheckType().toLowerCase();
                                        if (this.locationValidationPrecedence.equalsIgnoreCase(checkTypeDetailsResponseObject.getCurrentcheckOrder())) {
                                            List<String> listArr = new ArrayList<String>(Arrays.asList(this.locationValidationPrecedence.split(",")));
                                            int index = Arrays.asList(this.locationValidationPrecedence.toLowerCase().split(",")).indexOf(lastBetsCheckType);
                                            if (index >= 0) {
                                                listArr.add(0, listArr.remove(index));
                                                this.locationValidationPrecedence = TextUtils.join(",", listArr);
                                            }
                                        }
                                    }
                                }
                                AppLogger.log("Execcutor", "afteerr");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception ex) {
                            AppLogger.log("Async", "Exception");
                        }
                    }
                    this.isFeatureWithCommaSeparated = this.locationValidationPrecedence.contains(",");
                    if (this.isFeatureWithCommaSeparated) {
                        final List<String> listArr = java.util.Arrays.asList(this.locationValidationPrecedence.split(","));
                        if (listArr.get(0).equalsIgnoreCase("GPS")) {
                            // positionOnFileRequired turns a LocationException into Error itself,
                            // so a GPS check in the Stopped or Paused state still falls back to
                            // the Wi-Fi access-point check.
                            positionOnFileRequired(new PositionOnFileRequiredCallback() {
                                @Override
                                public void positionOnFileRequiredCallback(PositionOnFileRequiredResponse onFileResponse) {
                                    if (onFileResponse == null) {
                                        return;
                                    }
                                    positionOnFileRequiredResponse[0] = onFileResponse;
                                    if (onFileResponse.getResult() != PositionOnFileRequiredResult.ValidPositionOnFile && onFileResponse.getResult() != PositionOnFileRequiredResult.NewPositionAcquired) {
                                        if (checkLocationPermission()) {
                                            validateMACAddressesAtLocation(ValidateLocationCheckType.MACADDRESS, new LocationHelperCallback() {
                                                @Override
                                                public void locationHelperCallBack(PositionRequiredResponse positionRequiredResponse) {
                                                    // Starts from the access-point result converted by
                                                    // getPositionOnFileRequiredResult, which is replaced
                                                    // by ValidPositionOnFile on success.
                                                    positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(false, positionRequiredResponse.getPositionOnFileRequiredResult(), null, positionRequiredResponse.getPosition(), positionRequiredResponse.getValidationTypeDetails());
                                                    if (positionRequiredResponse.getResult() == PositionRequiredResult.ValidPositionOnFile || positionRequiredResponse.getResult() == PositionRequiredResult.NewPositionAcquired) {
                                                        positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile, null, positionRequiredResponse.getPosition(), positionRequiredResponse.getValidationTypeDetails());
                                                    }
                                                    handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                                }
                                            });
                                        } else {
                                            positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.NoPermission);
                                            handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                        }
                                    } else {
                                        positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile);
                                        handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                    }
                                }
                            });
                        } else {
                            if (checkLocationPermission()) {
                                if (!checkLocationPermission()) {
                                    positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.NoPermission);
                                    handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                } else {
                                    validateMACAddressesAtLocation(ValidateLocationCheckType.MACADDRESS, new LocationHelperCallback() {
                                        @Override
                                        public void locationHelperCallBack(PositionRequiredResponse positionRequiredResponse) {
                                            positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(false, positionRequiredResponse.getPositionOnFileRequiredResult(), null, positionRequiredResponse.getPosition(), positionRequiredResponse.getValidationTypeDetails());
                                            if (positionRequiredResponse.getResult() == PositionRequiredResult.ValidPositionOnFile || positionRequiredResponse.getResult() == PositionRequiredResult.NewPositionAcquired) {
                                                positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile, null, positionRequiredResponse.getPosition(), positionRequiredResponse.getValidationTypeDetails());
                                                handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                            } else {
                                                // GPS is the fallback only when one entry is exactly
                                                // "GPS".
                                                if (listArr.contains("GPS")) {
                                                    try {
                                                        positionOnFileRequired(new PositionOnFileRequiredCallback() {
                                                            @Override
                                                            public void positionOnFileRequiredCallback(PositionOnFileRequiredResponse onFileResponse) {
                                                                if (onFileResponse == null) {
                                                                    return;
                                                                }
                                                                positionOnFileRequiredResponse[0] = onFileResponse;
                                                                if (onFileResponse.getResult() == PositionOnFileRequiredResult.ValidPositionOnFile || onFileResponse.getResult() == PositionOnFileRequiredResult.NewPositionAcquired) {
                                                                    positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile);
                                                                    handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                                                } else {
                                                                    handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                                                }
                                                            }
                                                        });
                                                    } catch (Exception ex) {
                                                        positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.CustomMessageForLocationFetchingFailure);
                                                        handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // Single check, matched ignoring case.
                        if (this.locationValidationPrecedence.equalsIgnoreCase("GPS")) {
                            try {
                                positionOnFileRequired(new PositionOnFileRequiredCallback() {
                                    @Override
                                    public void positionOnFileRequiredCallback(PositionOnFileRequiredResponse onFileResponse) {
                                        if (onFileResponse == null) {
                                            return;
                                        }
                                        positionOnFileRequiredResponse[0] = onFileResponse;
                                        if (onFileResponse.getResult() == PositionOnFileRequiredResult.ValidPositionOnFile || onFileResponse.getResult() == PositionOnFileRequiredResult.NewPositionAcquired) {
                                            positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile, null, onFileResponse.getPositionInfo(), onFileResponse.getAddressInfo());
                                        }
                                        handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                    }
                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The access-point check runs alone when the precedence is "MacAddress" in
                        // any case.
                        if (this.locationValidationPrecedence.equalsIgnoreCase("MacAddress"))
                            if (checkLocationPermission()) {
                                validateMACAddressesAtLocation(ValidateLocationCheckType.MACADDRESS, new LocationHelperCallback() {
                                    @Override
                                    public void locationHelperCallBack(PositionRequiredResponse positionRequiredResponse) {
                                        positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(false, positionRequiredResponse.getPositionOnFileRequiredResult(), null, positionRequiredResponse.getPosition(), positionRequiredResponse.getValidationTypeDetails());
                                        if (positionRequiredResponse.getResult() == PositionRequiredResult.ValidPositionOnFile || positionRequiredResponse.getResult() == PositionRequiredResult.NewPositionAcquired) {
                                            positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile, null, positionRequiredResponse.getPosition(), positionRequiredResponse.getValidationTypeDetails());
                                            handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                        } else {
                                            handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                                        }
                                    }
                                });
                            } else {
                                positionOnFileRequiredResponse[0] = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.NoPermission);
                                handleCallBackPoistionOnFileRequired(positionOnFileRequiredResponse[0], positionOnFileRequiredCallbackFromCCB);
                            }
                    }
                } else {
                    positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(true, PositionOnFileRequiredResult.ValidPositionOnFile));
                }
            } catch (Exception ex) {
                // Any exception thrown on the non-beacon path shows a time-out dialog and reports
                // Error.
                UiHelper.showDialog(mActivity.get(), "Locations Timeout", "The application was not able to acquire a location. Turning off your device's wifi radio may improve location performance.");
                positionOnFileRequiredCallbackFromCCB.positionOnFileRequiredCallback(new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.Error));
            }
        }
    }

    /**
     * True when either GPS or the network provider is on.
     */
    public boolean isLocationServiceEnabledInDevice() {
        LocationManager locationManagerProvider = (LocationManager) mActivity.get().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManagerProvider.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManagerProvider.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    /**
     * Checks the connected Wi-Fi access point against the server. Providers off give
     * NoProviderAvailable, and Wi-Fi off gives WifiDisabled, without a request. Otherwise the
     * access point's BSSID is sent, and an accepted address gives ValidPositionOnFile with the
     * server's position and a LocationAddress. A rejected address gives NotConnectedToPremiseWiFi,
     * an HTTP error or failed call gives CustomMessageForMacAddressVerifyFailure, and any
     * exception gives Error.
     */
    public void validateMACAddressesAtLocation(final ValidateLocationCheckType checkType, final LocationHelperCallback locationHelperCallback) {
        try {
            if (!isLocationServiceEnabledInDevice()) {//Location provider is not on
                locationHelperCallback.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.NoProviderAvailable));
            } else {
                boolean isWiFiOn = ApiUtils.checkWfiEnabled(mActivity.get());
                if (isWiFiOn) {
                    WifiInfo wifiInfo = WifiUtil.getCurrentWifiIno(mActivity.get());
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Address", wifiInfo.getBSSID());
                    NetWorkService.getInstance(mActivity.get()).validateLocationAddress(jsonObject, new NetWorkCallBacks() {
                        @Override
                        public void onSuccess(Response response) {
                            if (response.isSuccessful()) {
                                ValidateLocationAddressResponse validateLocationAddressResponse = (ValidateLocationAddressResponse) response.body();
                                if (validateLocationAddressResponse != null && validateLocationAddressResponse.getIsValid()) {
                                    LocationAddress locationAddress = new LocationAddress();
                                    locationAddress.setAddress(validateLocationAddressResponse.getAddress());
                                    locationAddress.setCheckType(validateLocationAddressResponse.getCheckType());
                                    locationHelperCallback.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.ValidPositionOnFile, validateLocationAddressResponse.getPosition(), locationAddress));

                                } else {
                                    locationHelperCallback.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.NotConnectedToPremiseWiFi));
                                }
                            } else {
                                locationHelperCallback.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.CustomMessageForMacAddressVerifyFailure));
                            }
                        }

                        @Override
                        public void onFailure(Object response) {
                            locationHelperCallback.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.CustomMessageForMacAddressVerifyFailure));
                        }
                    });
                } else {
                    locationHelperCallback.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.WifiDisabled));
                }
            }
        } catch (Exception ex) {
            AppLogger.debug("MACAddressLocation", ex.getLocalizedMessage());
            locationHelperCallback.locationHelperCallBack(new PositionRequiredResponse(PositionRequiredResult.Error));
        }
    }
}
