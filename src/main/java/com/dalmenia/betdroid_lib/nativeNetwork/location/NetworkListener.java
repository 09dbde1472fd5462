/*
 * Gets one network-provider fix. call() registers for network updates delivered on a new handler
 * thread and waits on a latch. The first update that arrives while listening becomes a Success
 * result. If none arrives before the timeout, call() cancels the registration and returns
 * TimedOut. The latch, the listening flag and the result are shared between the caller's thread
 * and the handler thread, as in GpsListener, but there is no accuracy comparison.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.parceler.apache.commons.lang.NotImplementedException;

import logging.AppLogger;

public class NetworkListener implements LocationListener, Callable<FixAcquisitionCompletedParams> {
    /**
     * Cleared by cancel() or by the first fix; once false, later updates only unregister.
     */
    private boolean _isListening;
    /**
     * Fully qualified class name, used as the log tag.
     */
    public static final String TAG = NetworkListener.class.getName();

    private int requestTimeOutInSeconds;
    private LocationManager lm;
    private LocationFix netWorkFix;
    /**
     * Created in call(); cancel() checks for null because it may run before call().
     */
    private CountDownLatch countDownLatch;
    private FixAcquisitionCompletedParams fixAcquisitionCompletedParams;


    /**
     * call() waits at most the timeout for the first fix.
     */
    public NetworkListener(int requestTimeOutInSeconds, LocationManager lm){
        this.requestTimeOutInSeconds=requestTimeOutInSeconds;
        this.lm=lm;
        _isListening=true;
    }

    /**
     * Unlike GpsListener's helper, the provider match is case-sensitive and null-safe, so a null
     * or unknown provider reaches the NotImplementedException. Speed is copied only when accuracy
     * is reported.
     */
    private static LocationFix CreateLocationFix(Location location)
    {
        LocationFix thisFix = new LocationFix();
        thisFix.setAcquired(System.currentTimeMillis());
        thisFix.setLatitude(location.getLatitude());
        thisFix.setLongitude(location.getLongitude());
        thisFix.setAccuracy(location.getAccuracy());
        thisFix.setSpeed(location.hasAccuracy() ? location.getSpeed() : 0);

        if ("network".equals(location.getProvider()))
            thisFix.setLocationSource(LocationSource.Network);

        else if ("gps".equals(location.getProvider()))
            thisFix.setLocationSource(LocationSource.Gps);
        else
        {
            // lets not swallow this
             throw new NotImplementedException("Unexpected Android location provider: {location.Provider}");
        }
        return thisFix;
    }

    @SuppressLint("MissingPermission")
    public void cancel() {
        // Clearing the flag before unregistering makes an already queued update do nothing but
        // unregister.
        _isListening = false;

        lm.removeUpdates(this);
        if (countDownLatch != null)
            countDownLatch.countDown();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onLocationChanged(Location location) {

        AppLogger.log(TAG,"onLocationChanged NETWORK_PROVIDER " + location);

        if (!_isListening)
        {
            lm.removeUpdates(this);
            AppLogger.log(TAG,"No longer listening. Doing nothing.");
            return;
        }

        LocationFix thisFix = CreateLocationFix(location) ;

        AppLogger.log(TAG,"This fix: {thisFix}");

        // The first network fix is accepted right away.
        lm.removeUpdates(this);
        // Any further update already queued returns at the listening check instead of building
        // another result.
        _isListening = false;
        netWorkFix = thisFix;
        // Written before the countdown so that call() sees it once await returns.
        fixAcquisitionCompletedParams=new FixAcquisitionCompletedParams(FixAcquisitionResult.Success, netWorkFix);
        countDownLatch.countDown();


    }

    @SuppressLint("MissingPermission")
    @Override
    public FixAcquisitionCompletedParams call() throws Exception {

        // Set before requesting updates so the first callback always finds a latch.
        countDownLatch=new CountDownLatch(1);

      // Kept in a local only, so call()'s finally block is the only place that quits it.
      HandlerThread handlerThread=new HandlerThread("network");
        handlerThread.start();
        Looper looper=handlerThread.getLooper();
        // Zero minimum time and distance, so the earliest network update is delivered.
        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0,this,looper);

        // Waits until the first network fix arrives, or the timeout passes.
        try {
            // With requestTimeOutInSeconds 10, the wait ends after at most 10 seconds, and the
            // registration is then removed.
            if (!countDownLatch.await(requestTimeOutInSeconds, TimeUnit.SECONDS)) {
                cancel();
                return new FixAcquisitionCompletedParams(FixAcquisitionResult.TimedOut);
            }
        } finally {
            // Quits the thread on success, on timeout and on an interrupted wait alike.
            handlerThread.quit();
        }
        // Null if cancel() from another thread released the latch before any fix arrived.
        return fixAcquisitionCompletedParams;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * A disabled provider is ignored, so call() waits out the full timeout.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }
}
