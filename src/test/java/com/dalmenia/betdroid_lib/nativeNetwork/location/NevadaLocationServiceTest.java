package com.dalmenia.betdroid_lib.nativeNetwork.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.ValidateLocationCheckType;
import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.WifiMacAddressDetailsModel;
import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.WifiUtil;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppAuthResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import nativescreens.NativeBackend;

@RunWith(RobolectricTestRunner.class)
public class NevadaLocationServiceTest {

    private final ExecutorService caller = Executors.newSingleThreadExecutor();
    private Activity activity;
    private ShadowLocationManager locations;
    private NevadaLocationService service;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(BetdroidApplication.instance()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((WifiManager) BetdroidApplication.instance().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // The settings the app's authentication answer brings (all defaults).
        AppAuthResponse authentication = new AppAuthResponse();
        authentication.setConfigSettings(new ConfigSettings());
        SingleInitConfig.instance().setAppAuthResponse(authentication);
        service = new NevadaLocationService(activity);
    }

    @After
    public void tearDown() {
        caller.shutdownNow();
    }

    private void providers(boolean gps, boolean network) {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
    }

    private static Location reading(String provider, double accuracy) {
        Location location = new Location(provider);
        location.setLatitude(40.2206);
        location.setLongitude(-74.7597);
        location.setAccuracy((float) accuracy);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the blocking call as the app does, off the main thread, once the provider listens. */
    private Future<FixAcquisitionCompletedParams> acquire(Callable<FixAcquisitionCompletedParams> call, String provider)
            throws InterruptedException {
        Future<FixAcquisitionCompletedParams> result = caller.submit(call);
        long end = System.currentTimeMillis() + 5000;
        while (locations.getLocationUpdateListeners(provider).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void aFixComesFromTheFirstNetworkReading() throws Exception {
        providers(false, true);

        Future<FixAcquisitionCompletedParams> result = acquire(() -> service.getFix(false), LocationManager.NETWORK_PROVIDER);
        locations.simulateLocation(reading(LocationManager.NETWORK_PROVIDER, 35));

        FixAcquisitionCompletedParams completed = result.get(5, TimeUnit.SECONDS);
        assertEquals(FixAcquisitionResult.Success, completed.getResult());
        assertEquals(LocationSource.Network, completed.getFix().getLocationSource());
        assertEquals(40.2206, completed.getFix().getLatitude(), 1e-9);
        assertEquals(35, completed.getFix().getAccuracy(), 1e-9);
        assertTrue(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void gpsReadingsAreTakenOnceTheyStopImprovingMuch() throws Exception {
        providers(true, true);

        Future<FixAcquisitionCompletedParams> result = acquire(() -> service.getFix(true), LocationManager.GPS_PROVIDER);
        assertTrue("a GPS-only fix listened to the network",
                locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        // 100 -> 50 is a big gain; 45 (10%), 44 and 43 are not: the third of those ends it.
        for (double accuracy : new double[] {100, 50, 45, 44}) {
            locations.simulateLocation(reading(LocationManager.GPS_PROVIDER, accuracy));
            Thread.sleep(50);
            assertFalse(result.isDone());
        }
        locations.simulateLocation(reading(LocationManager.GPS_PROVIDER, 43));

        FixAcquisitionCompletedParams completed = result.get(5, TimeUnit.SECONDS);
        assertEquals(FixAcquisitionResult.Success, completed.getResult());
        assertEquals(LocationSource.Gps, completed.getFix().getLocationSource());
        assertEquals(43, completed.getFix().getAccuracy(), 1e-9);
    }

    @Test
    public void theFirstFixAtStartIsAcquiredLiveWhenNoneIsCached() throws Exception {
        providers(false, true);

        Future<FixAcquisitionCompletedParams> result = acquire(() -> service.getInitialFix(600000, false),
                LocationManager.NETWORK_PROVIDER);
        locations.simulateLocation(reading(LocationManager.NETWORK_PROVIDER, 20));

        FixAcquisitionCompletedParams completed = result.get(5, TimeUnit.SECONDS);
        assertEquals(FixAcquisitionResult.Success, completed.getResult());
        assertEquals(20, completed.getFix().getAccuracy(), 1e-9);
    }

    @Test
    public void aGpsFixThatNeverSettlesTimesOut() throws Exception {
        providers(true, false);

        GpsListener gps = new GpsListener(1, (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        Future<FixAcquisitionCompletedParams> result = acquire(gps, LocationManager.GPS_PROVIDER);
        locations.simulateLocation(reading(LocationManager.GPS_PROVIDER, 100));

        assertEquals(FixAcquisitionResult.TimedOut, result.get(5, TimeUnit.SECONDS).getResult());
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void scannedNetworksKeepTheirNameAndMacAddress() throws Exception {
        WifiManager wifi = (WifiManager) BetdroidApplication.instance().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult scanned = new ScanResult();
        scanned.SSID = "Casino Floor";
        scanned.BSSID = "00:11:22:33:44:55";
        shadowOf(wifi).setScanResults(Collections.singletonList(scanned));
        List<WifiMacAddressDetailsModel> found = new ArrayList<>();

        WifiUtil.GetWifiMacAddress(activity, new WifiUtil.WifiScanResults() {
            @Override
            public void onSucess(ArrayList<WifiMacAddressDetailsModel> results) {
                found.addAll(results);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Casino Floor", found.get(0).getSSID());
        assertEquals("00:11:22:33:44:55", found.get(0).getBSSID());
    }

    @Test
    @Config(instrumentedPackages = "retrofit2")
    public void aPremisesWifiCheckTheServiceFailsKeepsItsOwnResult() throws Exception {
        NativeBackend backend = NativeBackend.start();
        try {
            backend.reply("/api/app/ValidateLocationAddress", 500, "{}");
            providers(false, true);
            ((WifiManager) BetdroidApplication.instance().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
            PositionRequiredResponse[] checked = {null};

            service.validateMACAddressesAtLocation(ValidateLocationCheckType.MACADDRESS, response -> checked[0] = response);
            NativeBackend.await(() -> checked[0] != null);

            assertEquals(PositionOnFileRequiredResult.CustomMessageForMacAddressVerifyFailure,
                    checked[0].getPositionOnFileRequiredResult());
        } finally {
            backend.close();
        }
    }

    @Test
    public void withoutPermissionOrProvidersNoFixIsWaitedFor() {
        providers(false, false);
        assertEquals(FixAcquisitionResult.NoProvidersAvailable, service.getFix(false).getResult());
        assertEquals(FixAcquisitionResult.NoProvidersAvailable, service.getInitialFix(600000, false).getResult());

        shadowOf(BetdroidApplication.instance()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        providers(true, true);
        assertEquals(FixAcquisitionResult.NoPermission, service.getFix(false).getResult());
        assertEquals(FixAcquisitionResult.NoPermission, service.getInitialFix(600000, false).getResult());
    }

    @Test
    public void aFixMoreThanAMinuteNewerWinsOtherwiseTheSmallerRadius() {
        LocationFix reference = fix(0, 30, LocationSource.Gps);
        assertTrue(NevadaLocationService.IsBetterFix(fix(61000, 500, LocationSource.Network), reference));
        assertFalse(NevadaLocationService.IsBetterFix(fix(-61000, 5, LocationSource.Gps), reference));
        assertTrue(NevadaLocationService.IsBetterFix(fix(-1000, 10, LocationSource.Network), reference));
        assertFalse(NevadaLocationService.IsBetterFix(fix(1000, 90, LocationSource.Gps), reference));
    }

    private static LocationFix fix(long acquiredOffset, double accuracy, LocationSource source) {
        LocationFix fix = new LocationFix();
        fix.setAcquired(1_000_000 + acquiredOffset);
        fix.setAccuracy(accuracy);
        fix.setLocationSource(source);
        return fix;
    }
}
