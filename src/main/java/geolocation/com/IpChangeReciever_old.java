/*
 * Decides on each connectivity change whether to restart geolocation and request a new location.
 * When connected, the app is in the foreground and the broadcast is not flagged as just after
 * login, there are three possible triggers. A detected VPN triggers a request if logged in. A
 * change in the local IP from the stored one also triggers a request. When no IP comparison is
 * possible, a one-shot request is made, guarded by the static geoCheckArmed flag. isVpnCheck keeps
 * the later branches from requesting a second time in the same broadcast. Disconnecting re-arms
 * the flag, and the from-login flag is cleared at the end.
 */
package geolocation.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.InterceptorLoginHandler;

import logging.AppLogger;

public class IpChangeReciever_old extends BroadcastReceiver {

    /**
     * Static, so it is shared by every instance. It is re-armed only on disconnect and disarmed
     * after the fallback request, giving at most one fallback request per connection.
     */
    public static boolean geoCheckArmed = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            try {
                boolean isVpnCheck = false;
                // The VPN check needs a logged-in user, a foreground app and a broadcast not
                // flagged as from login.
                if (!BetdroidApplication.instance().isFromLogin() && InterceptorLoginHandler.isLoggedIn && !BetdroidApplication.instance().isAppisInBackground()) {
                    AppLogger.report(AppLogger.ReportCategory.vpn_check,"checked_login");
                    // Either the platform API check or the SystemHelper check is enough to count
                    // as a VPN.
                    if ((SystemHelper.vpnCheckAndroidApi(cm) || SystemHelper.checkVpn())) {
                        AppLogger.report(AppLogger.ReportCategory.IPAddress,"vpn-initilize velvetec");
                        BetdroidApplication.instance().getGeoLocationManager().setStopped(false);
                        // Both calls use getVelveTecClient() only when it is not null, so they do
                        // nothing when it returns null.
                        if (BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient() != null) {
                            BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient().requestGeolocation();
                        }
                        // Marks that a request was already made, so the IP-change and fallback
                        // branches below skip theirs.
                        isVpnCheck = true;
                    }
                }

                if (!BetdroidApplication.instance().isFromLogin() && !BetdroidApplication.instance().isAppisInBackground()) {
                    String ipAddress = SystemHelper.getLocalIpAddress(context);
                    String lastIP = Prefs.getIpAddress(context);
                    AppLogger.report(AppLogger.ReportCategory.IPAddress,"ipAddress:-"+ipAddress+":--lastIP:-"+lastIP);
                    // The comparison runs only when both the current IP and a stored IP exist.
                    // Otherwise control goes to the one-shot fallback below.
                    if (ipAddress != null & Prefs.getIpAddress(context) != null) {
                        if (!ipAddress.equalsIgnoreCase(lastIP)) {
                            // Saved before the login check, so the new IP is stored even when no
                            // request follows.
                            Prefs.setIpAddress(context, ipAddress);
                            if (InterceptorLoginHandler.isLoggedIn) {
                                if (!isVpnCheck) {
                                    AppLogger.report(AppLogger.ReportCategory.IPAddress,"if-initilize velvetec");
                                    BetdroidApplication.instance().getGeoLocationManager().setStopped(false);
                                    if (BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient() != null) {
                                        BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient().requestGeolocation();
                                    }
                                }                            }
                        }
                    } else {
                        AppLogger.report(AppLogger.ReportCategory.IPAddress,"connected-"+geoCheckArmed+"-"+ Authorize.instance().isLoggedIn());
                        // geoCheckArmed is cleared right after, so a later broadcast on the same
                        // connection cannot repeat this request.
                        if (InterceptorLoginHandler.isLoggedIn &&!BetdroidApplication.instance().isAppisInBackground() && geoCheckArmed && !BetdroidApplication.instance().isFromLogin() && !isVpnCheck) {
                            geoCheckArmed = false;
                            AppLogger.report(AppLogger.ReportCategory.IPAddress,"last-else-initilize velvetec");
                            BetdroidApplication.instance().getGeoLocationManager().setStopped(false);
                            if (BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient() != null) {
                                BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient().requestGeolocation();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            geoCheckArmed = true;
            AppLogger.report(AppLogger.ReportCategory.IPAddress,"Disconnected");
        }
        BetdroidApplication.instance().setFromLogin(false);

    }
}
