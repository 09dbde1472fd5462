/*
 * Requests the device IP on a connectivity change when a VPN is detected, passing itself as the
 * callback. This happens only if the network is connected, the broadcast is not flagged as from
 * login and the user is logged in. onResult reports the result and triggers the geo-IP call. The
 * from-login flag is cleared after every broadcast, connected or not.
 */
package geolocation.com;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import geolocation.GeoLocationCallback;

import logging.AppLogger;

public class VPNchangeReciever extends BroadcastReceiver implements GeoLocationCallback{

    public Activity activity;

    @Override
    public void onResult(String result) {
        AppLogger.report(AppLogger.ReportCategory.IPAddress,"VPNChangeRecieverr*******+"+result);
        SystemHelper.triggetGeoIpcall();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            if(!BetdroidApplication.instance().isFromLogin()) {
                if(Authorize.instance().isLoggedIn()) {
                    // Either the platform API check or the SystemHelper check is enough to count
                    // as a VPN. The activity field is passed as it stands.
                    if (SystemHelper.vpnCheckAndroidApi(cm) || SystemHelper.checkVpn()) {
                        SystemHelper.getIPAddress(this, activity);
                    }
                }
            }
        }
        BetdroidApplication.instance().setFromLogin(false);
    }
}
