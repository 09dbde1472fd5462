package com.velvetec.core;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.getMessage;
import com.velvetec.client.valueOf;

import java.util.HashMap;
import java.util.Locale;

public final class BuildConfig {
    public static final HashMap<String, getMessage> services;
    public static Locale locale;
    @SuppressLint("UseSparseArrays")
    public static final HashMap<Integer, String> wifiStandards;
    @SuppressLint("UseSparseArrays")
    public static final HashMap<Integer, String> securityTypes;
    @SuppressLint("UseSparseArrays")
    public static final HashMap<Integer, String> connectionStatuses;

    //region Lookup tables
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, String> getWifiStandard() {
        HashMap<Integer, String> wifiStandard = new HashMap<Integer, String>();
        wifiStandard.put(0, "UNKNOWN");
        wifiStandard.put(1, "LEGACY");
        wifiStandard.put(4, "11N");
        wifiStandard.put(5, "11AC");
        wifiStandard.put(6, "11AX");
        wifiStandard.put(7, "11AD");
        wifiStandard.put(8, "11BE");

        return wifiStandard;
    }

    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, String> getSecurityType() {
        HashMap<Integer, String> securityType = new HashMap<Integer, String>();
        securityType.put(-1, "UNKNOWN");
        securityType.put(0, "OPEN");
        securityType.put(1, "WEP");
        securityType.put(2, "PSK");
        securityType.put(3, "EAP");
        securityType.put(4, "SAE");
        securityType.put(5, "EAP_WPA3_ENTERPRISE_192_BIT");
        securityType.put(6, "OWE");
        securityType.put(7, "WAPI_PSK");
        securityType.put(8, "WAPI_CERT");
        securityType.put(9, "EAP_WPA3_ENTERPRISE");
        securityType.put(10, "OSEN");
        securityType.put(11, "PASSPOINT_R1_R2");
        securityType.put(12, "PASSPOINT_R3");
        securityType.put(13, "DPP");

        return securityType;
    }

    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, String> getConnectionStatus() {
        HashMap<Integer, String> connectionStatus = new HashMap<Integer, String>();
        connectionStatus.put(0, "NONE");
        connectionStatus.put(1, "PRIMARY_SERVING");
        connectionStatus.put(2, "SECONDARY_SERVING");
        connectionStatus.put(Integer.MAX_VALUE, "UNKNOWN");

        return connectionStatus;
    }
    //endregion

    //region Static initialization
    static {
        try {
            HashMap<String, getMessage> map;
            try {
                // The map class is resolved at runtime and instantiated reflectively.
                Class<?> mapClass = (Class<?>) valueOf.CancelReason((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        37 - MotionEvent.axisFromString(""), ExpandableListView.getPackedPositionChild(0L) + 1949);
                map = (HashMap<String, getMessage>) mapClass.getDeclaredConstructor().newInstance();
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw t;
            }
            services = map;

            locale = Locale.US;
            wifiStandards = getWifiStandard();
            securityTypes = getSecurityType();
            connectionStatuses = getConnectionStatus();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    //endregion

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
