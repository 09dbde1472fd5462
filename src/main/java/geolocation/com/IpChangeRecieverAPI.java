/*
 * A receiver that does nothing with broadcasts and only acts as a geolocation callback, reporting
 * the result and triggering the geo-IP call.
 */
package geolocation.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmenia.betdroid_lib.util.SystemHelper;

import geolocation.GeoLocationCallback;

import logging.AppLogger;

public class IpChangeRecieverAPI extends BroadcastReceiver implements GeoLocationCallback{
    @Override
    public void onResult(String result) {
        AppLogger.report(AppLogger.ReportCategory.IPAddress,"listner*******+"+result);
        SystemHelper.triggetGeoIpcall();
    }

    /**
     * Left empty, so registering this receiver has no effect on broadcasts.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
