/*
 * Runs a one-shot Wi-Fi scan and hands the access points found to a WifiScanResults callback,
 * flagging the one whose BSSID matches the current connection. GetWifiMacAddress registers a
 * broadcast receiver for scan results and only then starts the scan. The receiver builds
 * WifiMacAddressDetailsModel entries and calls onSucess. getCurrentWifiIno returns the current
 * connection info without scanning.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiUtil {

    /**
     * Does nothing and calls neither callback method when Wi-Fi is off. Results arrive later
     * through the receiver, so this method returns before onSucess runs.
     */
    public static void GetWifiMacAddress(final Context pContext, final WifiScanResults wifiScanResults) {
        final ArrayList<WifiMacAddressDetailsModel> wifiDetailsModels;
        final WifiManager wifi = (WifiManager) pContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()) {
            wifiDetailsModels = new ArrayList<>();
            // The receiver unregisters itself on the first scan broadcast, so it answers only once.
            pContext.registerReceiver(new BroadcastReceiver() {
                                          @Override
                                          public void onReceive(Context c, Intent intent) {
                                              // Unregisters on pContext, the same context that
                                              // registered the receiver, so the call matches the
                                              // earlier registration.
                                              pContext.unregisterReceiver(this);
                                              List<ScanResult> scanResults = wifi.getScanResults();
                                              for (ScanResult result : scanResults) {
                                                  //get the wifi details for the connected wifi, and mark the state of the same.
                                                  if (result.BSSID.equalsIgnoreCase(wifi.getConnectionInfo().getBSSID())) {
                                                      wifiDetailsModels.add(new WifiMacAddressDetailsModel(result.SSID, result.BSSID, true));
                                                  } else {
                                                      wifiDetailsModels.add(new WifiMacAddressDetailsModel(result.SSID, result.BSSID, false));
                                                  }
                                              }
                                              wifiScanResults.onSucess(wifiDetailsModels);
                                          }
                                      }
                    , new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            // Runs after registerReceiver so the results broadcast cannot arrive before a receiver
            // is listening.
            wifi.startScan();
        }

    }

    /**
     * Reads the connection info from the application-context WifiManager, with no scan.
     */
    public static WifiInfo getCurrentWifiIno(Context pContext) {
        WifiManager wifi = (WifiManager) pContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo();
    }

    public interface WifiScanResults {
        void onSucess(ArrayList<WifiMacAddressDetailsModel> results);

        void onFailure(String msg);
    }
}
