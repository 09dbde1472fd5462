/*
 * Reacts to connectivity-change broadcasts by looking up the device IP after a configurable delay.
 * When beacons are enabled in the feature config, every broadcast is ignored. On a connected or
 * connecting network that is not flagged as just after login, it posts a delayed
 * SystemHelper.getIPAddress call and passes itself as the callback, so onResult then runs
 * SystemHelper.triggetGeoIpcall. On disconnect it sets the static wasDisconnected flag and reports
 * it. The from-login flag is cleared at the end of each broadcast it handles.
 */
package geolocation.com;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import geolocation.GeoLocationCallback;

import logging.AppLogger;

public class IpChangeReciever extends BroadcastReceiver implements GeoLocationCallback{
    public Activity activity;
    public int updateInterval;
    public static  boolean wasDisconnected = true;
    /**
     * The interval is read from config once here, so later config changes do not affect an
     * existing receiver.
     */
    public IpChangeReciever(Activity activity) {
        this.activity=activity;
        updateInterval=AppConfig.instance().getFeaturesConfig().getIpchangeupdateInterval();
    }

    @Override
    public void onResult(String result) {
        AppLogger.i("ipAddress-api","listner*******"+ Thread.currentThread().getName());
        SystemHelper.triggetGeoIpcall();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        // Returning here also skips the setFromLogin(false) reset at the end, so the flag keeps
        // its value while beacons are enabled.
        if (AppConfig.instance().getFeaturesConfig().isEnableBeacons()){
            return;
        } else {
            if (isConnected)  {
                AppLogger.i("ipAddress-api","old-NetworkchangeListner");
                    // The first broadcast after login skips the lookup, because the flag is
                    // cleared right after it.
                    if (!BetdroidApplication.instance().isFromLogin()) {

                        AppLogger.i("ipAddress-api","before"+updateInterval);
                        // look up the IP address once the configured interval has passed
                        Handler mHandler = new Handler();
                        // A Handler built without a Looper uses the looper of the thread running
                        // onReceive, and updateInterval is the delay in milliseconds.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.i("ipAddress-api","before-start"+updateInterval);
                                SystemHelper.getIPAddress(IpChangeReciever.this,activity);
                            }
                        }, updateInterval);
                    }


            }
            else {
                wasDisconnected = true;
                AppLogger.report(AppLogger.ReportCategory.IPAddress, "Disconnected");
            }
        }

        BetdroidApplication.instance().setFromLogin(false);
    }

}
