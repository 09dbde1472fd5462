package com.dalmenia.kibana;

import android.content.Context;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class KibanaUtils {

    /**
     * "sss" gives seconds padded to three digits, so 7 seconds prints as "007".
     */
    public static String KIBANA_LOG_TIME_STAMP_FORMAT = "dd/MM/yyyy HH:mm:sss";

    /**
     * This method returns current time stamp in string format in UTC, or null if formatting fails
     */
    public static String getCurrentTimeStamp() {

        try {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat(KIBANA_LOG_TIME_STAMP_FORMAT);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            return dateFormat.format(new Date()); // Find todays date
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This method will fetch current battery level and return true if device is under low battery
     */
    public static boolean isDeviceBatteryLow(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (bm == null) {
            return false;
        }
        // Capacity is a percentage, so 20% or less counts as low; if the property is unavailable a
        // sentinel comes back, which also counts as low.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return batLevel <= 20;
    }
}
