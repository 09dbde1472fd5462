/*
 * Reads app, device and OS facts from the stored context and from android.os.Build, mostly turning
 * missing data into the text "unknown" instead of failing. One lazily created instance is shared,
 * and it keeps the context from the first getInstance call. getManufacturer feeds getOsName, which
 * is the only method here that derives a value from another. The two version getters differ on
 * failure: one falls back to "1.0", the other throws. getAppCleanInstallTime passes its checked
 * exception to the caller.
 */
package com.zenvatix.playermetrics.android.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvatix.playermetrics.android.sdk.log.Logger;

import java.util.TimeZone;

public class Utils {
    private Context context;
    /**
     * volatile so the unlocked check in getInstance never sees a partly built object.
     */
    private static volatile Utils instance;

    private static final String ANDROID_PLATFORM = "android";
    private static final String KINDLE_PLATFORM = "kindle";
    private static final String AMAZON_MANUFACTURER = "amazon";
    /**
     * Fallback returned when a lookup fails or yields an empty value. It also makes getOsName
     * answer "android".
     */
    private static final String UNKNOWN = "unknown";

    /**
     * Creates the utility helper
     *
     * @param config application context
     */
    private Utils(Context config) {
        this.context = config;
    }

    /**
     * Gets the shared utility helper instance
     *
     * @param config application context
     * @return Utils instance
     */
    public static Utils getInstance(Context config) {
        // Double-checked creation. The context passed on later calls is ignored, because the first
        // one is kept for the lifetime of the process.
        if (instance != null) {
            return instance;
        }

        synchronized (Utils.class) {
            if (instance != null) {
                return instance;
            }
            instance = new Utils(config);
            return instance;
        }
    }

    /**
     * Gets the app name
     *
     * @return app name
     */
    public String getAppName() {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // If the package is not found, the exception is swallowed and applicationInfo stays
            // null, which makes the result "unknown".
            applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        final String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : UNKNOWN);
        return applicationName;
    }

    /**
     * Gets the app version
     *
     * @return app version
     */
    public String getAppVersion() {
        // Any exception is caught and logged at debug level, and the method returns "1.0" so that
        // callers always get some version text.
        try {
            String version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            return version;
        } catch (Exception e) {
            Logger.d("GVCAndroidLibrary: ###ERROR### - Problems getting App Version Name");
            return "1.0";
        }
    }

    /**
     * Unlike getAppVersion, this method turns a missing package into an unchecked RuntimeException
     * instead of returning a fallback.
     */
    public String getAppVersionName() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //Should not happen if the package is installed and the context is valid
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Gets the device type
     *
     * @return device type
     */
    public String getDeviceType() {
        String deviceType = UNKNOWN;
        try {
            // Build.MODEL is returned as is, with no null, empty or case handling, unlike
            // getManufacturer.
            deviceType = android.os.Build.MODEL;
        } catch (Exception e) {
            Logger.e("GVCAndroidLibrary: ###ERROR### - Exception Getting Device Type: ", e);
        }
        return deviceType;
    }

    /**
     * Gets the device version
     *
     * @return device version
     */
    public String getDeviceVersion() {
        String deviceVersion = UNKNOWN;
        try {
            deviceVersion = android.os.Build.PRODUCT;
        } catch (Exception e) {
            Logger.e("GVCAndroidLibrary: ###ERROR### - Exception Getting Device Version: ", e);
        }
        return deviceVersion;
    }

    /**
     * Gets the device manufacturer
     *
     * @return device manufacturer
     */
    public String getManufacturer() {
        String manufacturer = UNKNOWN;
        try {
            manufacturer = android.os.Build.MANUFACTURER;
            // Null and empty both collapse to "unknown" before lowercasing. Example: "Amazon"
            // becomes "amazon" and "" becomes "unknown".
            if (manufacturer == null) manufacturer = UNKNOWN;
            if (manufacturer.length() == 0) manufacturer = UNKNOWN;
            manufacturer = manufacturer.toLowerCase();
        } catch (Exception e) {
            Logger.e("GVCAndroidLibrary: ###ERROR### - Exception Getting Device Manufacturer: ", e);
        }
        return manufacturer;
    }

    /**
     * Gets the OS version
     *
     * @return OS version
     */
    public String getOsVersion() {
        String value = UNKNOWN;
        try {
            value = Build.VERSION.RELEASE;
            if (value == null) value = UNKNOWN;
            if (value.length() == 0) value = UNKNOWN;
            // Lowercases the value and turns underscores into dots. Example: "7_1" becomes "7.1".
            value = value.toLowerCase().replace("_", ".");
        } catch (Exception e) {
            Logger.e("GVCAndroidLibrary: ###ERROR### - Exception Getting OS Version: ", e);
        }
        return value;
    }

    /**
     * Gets the OS timezone
     *
     * @return timezone offset
     */
    public static int getTimeZoneOffset() {
        // The raw offset is in milliseconds and ignores daylight saving. Example: UTC+05:30 gives
        // 19800000 whatever the date.
        int offsetInMillis = TimeZone.getDefault().getRawOffset();
        return offsetInMillis;
    }


    public long getAppCleanInstallTime() throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        // Milliseconds since the epoch when the package was first installed. App updates do not
        // change this value.
        return packageInfo.firstInstallTime;

    }

    public String getOsName() {
        // Returns "kindle" only when the manufacturer is "amazon" (any case), otherwise "android".
        // This includes the "unknown" fallback.
        return getManufacturer().equalsIgnoreCase(AMAZON_MANUFACTURER) ? KINDLE_PLATFORM : ANDROID_PLATFORM;
    }
}
