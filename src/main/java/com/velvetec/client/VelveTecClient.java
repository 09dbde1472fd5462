package com.velvetec.client;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velvetec.client.worker.PreScanWifiAPsWorker;
import com.velvetec.internal.CollectRootDataWorker;
import com.velvetec.internal.IpError;
import com.velvetec.internal.LoggerExecutors;
import com.velvetec.internal.NetworkAvailabilityCallback;
import com.velvetec.internal.showAppUsageSettings;
import com.velvetec.provider.base.BaseFinalStageWorker;
import com.velvetec.provider.base.WorkResultCallback;
import com.velvetec.provider.base.WorkTracker;
import com.velvetec.provider.carbon.implworker.worker.RequestGeolocationByCarbonAPIWorker;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;

/**
 * Entry point of the SDK. A geolocation request checks the license first; a licensed request
 * runs the workers that collect the device data, build the Carbon geo package and send it to the
 * Carbon service. Outcomes reach the listeners on the main thread.
 */
public final class VelveTecClient implements IVelveTecClient {

    /**
     * Loaded by name: it hides its strings behind a decoder that is not part of this tree, so the
     * build may leave it out.
     */
    private static final String GEO_PACKAGE_WORKER =
            "com.velvetec.provider.carbon.implworker.worker.CreateCarbonGeoPackageWorker";

    private static VelveTecClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> customFields = new HashMap<>();
    private VelveTecClientListener eventListener;
    private VelveTecClientBluetoothListener bluetoothListener;
    private VelveTecClientStopUpdatingListener stopUpdatingListener;
    private VelveTecClientDeviceConfigListener deviceConfigListener;
    private String license;
    private String userId;
    private String geolocationReason;
    private String userSessionId;
    private boolean inProgress;
    private boolean updating;
    private WorkTracker<WorkInfo> tracker;
    private IpError myIpService;
    private NetworkAvailabilityCallback myIpCallback;

    private VelveTecClient(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        synchronized (VelveTecClient.class) {
            if (instance == null) {
                instance = new VelveTecClient(context.getApplicationContext());
            }
        }
    }

    /**
     * Creates the client on first use if init has not run.
     */
    public static VelveTecClient getInstance(Context context)
            throws DependenciesNotFoundException, PermissionNotGrantedException {
        init(context);
        return instance;
    }

    public void setEventListener(VelveTecClientListener listener) {
        this.eventListener = listener;
    }

    public void setBluetoothListener(VelveTecClientBluetoothListener listener) {
        this.bluetoothListener = listener;
    }

    public void setStopUpdatingListener(VelveTecClientStopUpdatingListener listener) {
        this.stopUpdatingListener = listener;
    }

    public void setDeviceConfigEventListener(VelveTecClientDeviceConfigListener listener) {
        this.deviceConfigListener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGeolocationReason(String reason) {
        this.geolocationReason = reason;
    }

    public void setUserSessionID(String sessionId) {
        this.userSessionId = sessionId;
    }

    public void invalidateUserSession() {
        this.userSessionId = null;
    }

    /**
     * Sent with every request until changed.
     */
    public HashMap<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * The license is only stored here; it is checked when a request starts.
     */
    public synchronized void setLicense(String license)
            throws InvalidLicenseFormatException, GeolocationInProgressException, IsUpdatingLocationException {
        if (updating) {
            throw new IsUpdatingLocationException("The license cannot change while updating the location");
        }
        if (inProgress) {
            throw new GeolocationInProgressException("The license cannot change while a geolocation is in progress");
        }
        if (license == null || license.trim().isEmpty()) {
            throw new InvalidLicenseFormatException("The license is empty");
        }
        this.license = license;
    }

    public synchronized boolean isUpdating() {
        return updating;
    }

    public void requestGeolocation() throws DependenciesNotFoundException, NetworkConnectionException,
            InvalidLicenseFormatException, ClientDeviceConfigListenerNotFoundException,
            PermissionNotGrantedException, IsUpdatingLocationException, GeolocationInProgressException {
        start(false);
    }

    /**
     * Like requestGeolocation, but the end of the request is also reported to the stop updating
     * listener, as is a stopUpdating call while it runs.
     */
    public void startUpdating() throws DependenciesNotFoundException, NetworkConnectionException,
            InvalidLicenseFormatException, ClientDeviceConfigListenerNotFoundException,
            PermissionNotGrantedException, IsUpdatingLocationException, GeolocationInProgressException {
        start(true);
    }

    public void stopUpdating() {
        synchronized (this) {
            if (!updating) {
                return;
            }
            updating = false;
            inProgress = false;
        }
        if (tracker != null) {
            tracker.cancelAll();
        }
        notifyStopUpdating(Error.NONE, "Updating stopped");
    }

    public synchronized boolean isMyIpServiceRunning() {
        return myIpCallback != null;
    }

    /**
     * Watches the default network and looks up the public IP address each time it becomes
     * available. The service address comes with the license, so it starts only for a verified
     * license.
     */
    public void startMyIpService(final VelveTecClientIpChangeListener listener) {
        showAppUsageSettings entity = TextUtils.isEmpty(license) ? null : verifyLicense(license);
        String failure = entity == null ? "The license cannot be verified" : null;
        URL serviceUrl = null;
        if (entity != null) {
            try {
                serviceUrl = new URL(entity.values());
            } catch (MalformedURLException e) {
                failure = e.getMessage();
            }
        }
        if (failure != null) {
            final String message = failure;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMyIpFailure(Error.INVALID_LICENSE.getCode(), message, System.currentTimeMillis());
                }
            });
            return;
        }
        synchronized (this) {
            if (myIpCallback != null) {
                return;
            }
            myIpService = new IpError(serviceUrl, listener);
            myIpCallback = new NetworkAvailabilityCallback(myIpService);
        }
        connectivity().registerDefaultNetworkCallback(myIpCallback);
    }

    public void stopMyIpService() {
        NetworkAvailabilityCallback callback;
        synchronized (this) {
            callback = myIpCallback;
            myIpCallback = null;
            myIpService = null;
        }
        if (callback != null) {
            connectivity().unregisterNetworkCallback(callback);
        }
    }

    /**
     * Marks the last reported address as handled, so only a different one is reported next.
     */
    public synchronized void ackMyIpSuccess() {
        if (myIpService != null) {
            myIpService.acknowledge();
        }
    }

    private void start(boolean update) throws DependenciesNotFoundException, NetworkConnectionException,
            ClientDeviceConfigListenerNotFoundException, PermissionNotGrantedException,
            IsUpdatingLocationException, GeolocationInProgressException {
        showAppUsageSettings entity;
        Class<? extends Worker> geoPackageWorker;
        WorkManager workManager;
        synchronized (this) {
            if (updating) {
                throw new IsUpdatingLocationException("The client is updating the location");
            }
            if (inProgress) {
                throw new GeolocationInProgressException("A geolocation is in progress");
            }
            if (deviceConfigListener == null) {
                throw new ClientDeviceConfigListenerNotFoundException("No device config listener is set");
            }
            if (TextUtils.isEmpty(license)) {
                notifyFailed(Error.INVALID_LICENSE, "No license is set");
                return;
            }
            entity = verifyLicense(license);
            if (entity == null) {
                notifyFailed(Error.INVALID_LICENSE, "The license cannot be verified");
                return;
            }
            if (!isConnected()) {
                throw new NetworkConnectionException("No network connection");
            }
            if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    && !isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                throw new PermissionNotGrantedException("Location permission is not granted");
            }
            geoPackageWorker = geoPackageWorker();
            workManager = workManager();
            if (!isLocationEnabled()) {
                // A listener that handles it ends the request here without a failure.
                if (!deviceConfigListener.onLocationServicesDisabled(EnumSet.of(LocationServiceType.LOCATION))) {
                    notifyFailed(Error.LOCATION_SERVICES_DISABLED, "Location services are disabled");
                }
                return;
            }
            if (update && bluetoothListener != null && !checkBluetooth()) {
                return;
            }
            inProgress = true;
            updating = update;
        }

        OneTimeWorkRequest collect = PreScanWifiAPsWorker.buildRequest(mainHandler);
        OneTimeWorkRequest finalStage = BaseFinalStageWorker.buildRequest();
        OneTimeWorkRequest geoPackage = new OneTimeWorkRequest.Builder(geoPackageWorker)
                .addTag(geoPackageWorker.getSimpleName()).setInputData(requestData()).build();
        OneTimeWorkRequest carbon = RequestGeolocationByCarbonAPIWorker.BuildConfig(entity);
        // Tracked before enqueueing, so a fast result is not missed.
        tracker = new WorkTracker<WorkInfo>(context) {
        };
        tracker.track(carbon.getStringId(), new WorkResultCallback<WorkInfo>() {
            @Override
            public void onResult(WorkInfo info) {
                finish(info);
            }
        });
        workManager.beginWith(Collections.singletonList(collect))
                .then(Collections.singletonList(finalStage))
                .then(Collections.singletonList(geoPackage))
                .then(Collections.singletonList(carbon))
                .enqueue();
    }

    /**
     * Returns the Carbon service entity (host and API key) that a license grants once its
     * signature checks out against the SDK's license key. This build holds no license key, so no
     * license verifies.
     */
    private static showAppUsageSettings verifyLicense(String license) {
        return null;
    }

    private void finish(WorkInfo info) {
        boolean update;
        synchronized (this) {
            if (!inProgress) {
                return;
            }
            inProgress = false;
            update = updating;
            updating = false;
        }
        Data output = info.getOutputData();
        String response = output.getString("carbon_response");
        Error error = info.getState() == WorkInfo.State.SUCCEEDED
                ? Error.fromCode(output.getInt("carbon_error_code", Error.NONE.getCode())) : Error.UNEXPECTED;
        if (error == Error.NONE && response == null) {
            error = Error.UNEXPECTED;
        }
        String message = output.getString("carbon_error_message");
        if (message == null) {
            message = error.getMessage();
        }
        if (error == Error.NONE) {
            notifyAvailable(response);
        } else {
            notifyFailed(error, message);
        }
        if (update) {
            notifyStopUpdating(error, message);
        }
    }

    /**
     * Input of the geo package step, named after the package's elements.
     */
    private Data requestData() {
        return new Data.Builder()
                .putString("akey", license)
                .putString("uname", userId)
                .putString("reason", geolocationReason)
                .putString("session_id", userSessionId)
                .put("custom_fields", new HashMap<>(customFields))
                .build();
    }

    private static Class<? extends Worker> geoPackageWorker() throws DependenciesNotFoundException {
        try {
            return Class.forName(GEO_PACKAGE_WORKER).asSubclass(Worker.class);
        } catch (ClassNotFoundException e) {
            throw new DependenciesNotFoundException("The geo package worker is not in this build");
        }
    }

    private WorkManager workManager() throws DependenciesNotFoundException {
        try {
            CollectRootDataWorker.init(context, LoggerExecutors.getInstance());
        } catch (Exception e) {
            throw new DependenciesNotFoundException("The work manager cannot be set up: " + e);
        }
        return WorkManager.getInstance(context);
    }

    /**
     * Reports a disabled adapter or a missing scan permission to the Bluetooth listener.
     *
     * @return true if Bluetooth can be used
     */
    private boolean checkBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isGranted(Manifest.permission.BLUETOOTH_SCAN)) {
            final VelveTecClientBluetoothListener listener = bluetoothListener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBluetoothPermissionNotGranted("Bluetooth scan permission is not granted");
                }
            });
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null || !adapter.isEnabled()) {
            final VelveTecClientBluetoothListener listener = bluetoothListener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBluetoothDisable("Bluetooth is disabled");
                }
            });
            return false;
        }
        return true;
    }

    private boolean isGranted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isConnected() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void notifyAvailable(final String geolocationPackage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VelveTecClientListener listener = eventListener;
                if (listener != null) {
                    listener.onGeolocationAvailable(geolocationPackage);
                }
            }
        });
    }

    private void notifyFailed(final Error error, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VelveTecClientListener listener = eventListener;
                if (listener != null) {
                    listener.onGeolocationFailed(error, message);
                }
            }
        });
    }

    private void notifyStopUpdating(final Error error, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VelveTecClientStopUpdatingListener listener = stopUpdatingListener;
                if (listener != null) {
                    listener.onStopUpdating(error, message);
                }
            }
        });
    }
}
