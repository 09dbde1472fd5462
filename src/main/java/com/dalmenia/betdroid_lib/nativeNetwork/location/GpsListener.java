/*
 * Runs one GPS acquisition. call() registers this object for GPS updates delivered on a new
 * handler thread, then blocks the calling thread on a latch. onLocationChanged turns each update
 * into a LocationFix and compares its accuracy radius with a kept baseline. After three updates in
 * a row without a significant gain, it stores a Success result, stops updates and releases the
 * latch. call() returns that result, or TimedOut after cancel() if the wait expires. The latch,
 * the result and the listening flag are shared between the caller's thread and the handler thread.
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

/**
 * Collects GPS fixes on its own handler thread until the accuracy settles. call() blocks until
 * that happens, or until the timeout passes.
 */
public class GpsListener implements LocationListener, Callable<FixAcquisitionCompletedParams> {

    /**
     * Starts true and is cleared by cancel(), by the final fix or through seIsListening; while
     * false, any update only unregisters this listener.
     */
    private boolean _isListening;
    public static final String TAG = "Location@@ GpsListener";
    /**
     * Seconds, passed straight to the latch wait in call().
     */
    private int requestTimeOut;
    private LocationManager lm;
    /**
     * The fix that ended acquisition; set only when the third non-improving update arrives.
     */
    private LocationFix accurateLocationFix;

    /**
     * call() waits at most the timeout for the final fix.
     */
    public GpsListener(int requestTimeOutInSeconds, LocationManager lm){

        this.lm=lm;
        this.requestTimeOut=requestTimeOutInSeconds;
        _isListening=true;

    }

    /**
     * Stamps the fix with the wall-clock time at creation, not the Location's own time. Speed is
     * copied only when the location reports accuracy; otherwise it is 0. The provider match
     * ignores case. Any other provider throws NotImplementedException out of onLocationChanged,
     * and a null provider throws NullPointerException.
     */
    private static LocationFix CreateLocationFix(Location location)
    {
        LocationFix thisFix = new LocationFix();
        thisFix.setAcquired(System.currentTimeMillis());
        thisFix.setLatitude(location.getLatitude());
        thisFix.setLongitude(location.getLongitude());
        thisFix.setAccuracy(location.getAccuracy());

        double speed = 0;
        if (location.hasAccuracy())
            speed = location.getSpeed();
        thisFix.setSpeed(speed);

        if (location.getProvider().equalsIgnoreCase("network"))
            thisFix.setLocationSource(LocationSource.Network);
        else if (location.getProvider().equalsIgnoreCase("gps"))
            thisFix.setLocationSource(LocationSource.Gps);
        else
        {
            //lets not swallow this
            throw new NotImplementedException("Unexpected Android location provider: {location.Provider}");
        }
        return thisFix;
    }

    /**
     * Baseline for accuracy comparisons; null until the first update arrives.
     */
    private LocationFix _lastGpsFix;
    /**
     * Reset to 0 on each significant improvement; the third consecutive update without one ends
     * acquisition.
     */
    private int _consecutiveGpsFixesWithoutSignificantImprovement;
    /**
     * Created in call(); cancel() checks for null because it may run before call().
     */
    private CountDownLatch countDownLatch;
    /**
     * Written on the handler thread before the latch is released and read by call() after await
     * returns.
     */
    private FixAcquisitionCompletedParams fixAcquisitionCompletedParams;
    private HandlerThread handlerThread;

    /**
     * Stops updates and releases a call() that is still waiting.
     */
    @SuppressLint("MissingPermission")
    public void cancel() {

        // Clearing the flag first means an update already queued on the handler thread only
        // unregisters. Releasing the latch wakes call(). If call() is still within its timeout, it
        // returns the stored result, which is null if no final fix was reached.
        _isListening=false;
        lm.removeUpdates(this);
        if (countDownLatch != null)
            countDownLatch.countDown();
    }

    /**
     * Runs on the handler thread's looper, not on the thread blocked in call().
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onLocationChanged(Location location) {

        AppLogger.log(TAG,"onLocationChanged GPS_PROVIDER " + location +" "+_isListening);

        if (!_isListening) {
            lm.removeUpdates(this);
            AppLogger.log(TAG,"No longer listening. Doing nothing.");
            return;
        }

        LocationFix thisFix = CreateLocationFix(location);
        AppLogger.log(TAG,"This fix: {thisFix}");


        if (_lastGpsFix == null) {
            // Anything is better than nothing.
            // Keep the first fix as the baseline.
           this._lastGpsFix = thisFix;
            return;

        }

        // Change in accuracy radius compared to the previous fix. A negative value means this fix is more accurate.
        double improvementInMeters = thisFix.getAccuracy() - _lastGpsFix.getAccuracy();
        // A positive change means the accuracy radius grew, so the fix is less precise.
        boolean seemsToHaveWorsened = improvementInMeters > 0;
        // A drop counts as significant if it exceeds 20 m, or if it is at least 20% of the
        // previous radius. From 50 m, 42 m (change -8, threshold -10) is not significant but 38 m
        // (change -12) is. From 200 m, 175 m (change -25) is significant.
        boolean haveSignificantGpsImprovement = improvementInMeters < 0 && (improvementInMeters < -20 || improvementInMeters <= _lastGpsFix.getAccuracy() * -0.200);

        if (haveSignificantGpsImprovement)
        {
            // Success, save for next batch and start over.
            _lastGpsFix = thisFix;
            _consecutiveGpsFixesWithoutSignificantImprovement = 0;

        }
        else
        {
            // Both slightly better and worse updates count here, and the third one becomes final
            // either way. Example with baseline 30 m: 29 m gives count 1 and becomes the baseline;
            // 31 m gives count 2 and the baseline stays 29; 28 m gives count 3 and is final.
            if (++_consecutiveGpsFixesWithoutSignificantImprovement == 3)
            {
                // We're done asking for GPS coordinates.
                if (seemsToHaveWorsened)
                {
                    lm.removeUpdates(this);
                    _isListening = false;
                    accurateLocationFix = thisFix;

                    AppLogger.log(TAG,"Final fix ==3");
                    fixAcquisitionCompletedParams=new  FixAcquisitionCompletedParams(FixAcquisitionResult.Success, accurateLocationFix);
                    // The result field is written before the countdown, so call() reads a complete
                    // result once await returns.
                    countDownLatch.countDown();

                }
                else {
                    lm.removeUpdates(this);
                    _isListening = false;
                    accurateLocationFix = thisFix;

                    AppLogger.log(TAG,"Final fix ==3");
                    fixAcquisitionCompletedParams=new  FixAcquisitionCompletedParams(FixAcquisitionResult.Success, accurateLocationFix);

                    countDownLatch.countDown();
                }
            }

            if (!seemsToHaveWorsened)
            {
                // Remember this location as the last one we got, unless it worsened.
                _lastGpsFix = thisFix;
            }
        }





    }

    /**
     * A second call on the same instance gets no fix unless seIsListening(true) runs first,
     * because the flag stays false after the first acquisition. The baseline and the counter also
     * carry over from the first call.
     */
    @SuppressLint("MissingPermission")
    @Override
    public FixAcquisitionCompletedParams call() throws Exception {

        // The latch exists before updates are requested, so onLocationChanged never finds it null.
        countDownLatch=new CountDownLatch(1);

         // Callbacks go to this thread's looper, so updates arrive while the calling thread is
         // blocked in await, and call() itself need not run on a looper thread.
         handlerThread=new HandlerThread("gps");
        handlerThread.start();
        Looper looper=handlerThread.getLooper();
        // Zero minimum time and distance ask for every update the GPS provider produces.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0,this,looper);

        AppLogger.log("Location@@", "countdown latcht "+Thread.currentThread().getName());

        // Blocks until onLocationChanged delivers the final fix, or the timeout passes.
        try {
            // await returns false only on timeout. With requestTimeOut 30, the wait lasts at most
            // 30 seconds.
            if (!countDownLatch.await(requestTimeOut, TimeUnit.SECONDS)) {
                cancel();
                return new FixAcquisitionCompletedParams(FixAcquisitionResult.TimedOut);
            }
        } finally {
            // Quits the handler thread on every exit path, including an interrupted wait.
            handlerThread.quit();
        }

        return fixAcquisitionCompletedParams;


    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * A disabled provider is ignored here, so call() waits out the full timeout.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Sets the flag only; it doesn't register, unregister or touch the latch.
     */
    public void seIsListening(boolean b) {
          _isListening=b;
    }
}
