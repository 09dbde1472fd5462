package com.zenvatix.playermetrics.android.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.zenvatix.playermetrics.android.sdk.beans.AppEvent;
import com.zenvatix.playermetrics.android.sdk.exception.InvalidOptionsException;
import com.zenvatix.playermetrics.android.sdk.log.Logger;
import com.zenvatix.playermetrics.android.sdk.network.HttpClient;

/**
 * The entry point and public interface for the GVC Android SDK Library.
 */
public class GVCAndroidLibrary {

    private static GVCAndroidLibrary instance;

    private HttpClient httpClient;


    /**
     * Private GVC Android Library constructor.
     *
     * @param context Application context
     */
    private GVCAndroidLibrary(Context context) {
        // Device details are logged once, only when the singleton is created.
        logDeviceInfo();
        httpClient = HttpClient.getInstance(context);
    }

    /**
     * Returns the singleton instance, creating it if needed.
     *
     * @param context Application or Activity context
     * @return Instance of GVCAndroidLibrary
     */
    public static synchronized GVCAndroidLibrary getInstance(final Context context) {
        // Lazily creates the singleton on first call; later calls return the existing instance and
        // ignore the context passed in.
        if (!isInitialised()) {
            // Holds the application context rather than the caller's, so a short-lived Activity
            // passed here is not kept alive by the singleton.
            instance = new GVCAndroidLibrary(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Initialise the GVC Android library.
     *
     * @param application The current Application
     * @throws InvalidOptionsException If the application is null.
     */
    public static void init(Application application) throws InvalidOptionsException {
        Logger.d("GVCAndroidLibrary: Initialising library with options...");

        // Rejecting null here means the library never holds a null context from this path;
        // getInstance() has no such check and would fail on a null context.
        if (application == null) {
            throw new InvalidOptionsException("Application cannot be null.");
        } else {

            Context context = application.getApplicationContext();

            // init() is not synchronized, so a concurrent getInstance() could also see no instance
            // and build a second one; only the last assignment is kept.
            if (!isInitialised()) {
                // A repeated init() keeps the first instance, so a different Application passed
                // later has no effect.
                instance = new GVCAndroidLibrary(context);
            }
            Logger.d("GVCAndroidLibrary: Library has been initialised.");
        }
    }

    /**
     * Logs verbose device information for debugging.
     */
    private void logDeviceInfo() {
        Logger.d("GVCAndroidLibrary: ----------- Device Info -------------");
        Logger.d("GVCAndroidLibrary: Device Board:" + Build.BOARD);
        Logger.d("GVCAndroidLibrary: Device Bootloader:" + Build.BOOTLOADER);
        Logger.d("GVCAndroidLibrary: Device Brand:" + Build.BRAND);
        Logger.d("GVCAndroidLibrary: Device CPU ABI:" + Build.CPU_ABI);
        Logger.d("GVCAndroidLibrary: Device Name:" + Build.DEVICE);
        Logger.d("GVCAndroidLibrary: Device Display:" + Build.DISPLAY);
        Logger.d("GVCAndroidLibrary: Device Fingerprint:" + Build.FINGERPRINT);
        Logger.d("GVCAndroidLibrary: Device Hardware:" + Build.HARDWARE);
        Logger.d("GVCAndroidLibrary: Device HOST:" + Build.HOST);
        Logger.d("GVCAndroidLibrary: Device Build ID:" + Build.ID);
        Logger.d("GVCAndroidLibrary: Device Manufacturer:" + Build.MANUFACTURER);
        Logger.d("GVCAndroidLibrary: Device Model:" + Build.MODEL);
        Logger.d("GVCAndroidLibrary: Device Product:" + Build.PRODUCT);
        Logger.d("GVCAndroidLibrary: Device Tags:" + Build.TAGS);
        Logger.d("GVCAndroidLibrary: Device Type:" + Build.TYPE);
        Logger.d("GVCAndroidLibrary: Device User:" + Build.USER);
        Logger.d("GVCAndroidLibrary: Device Code Name:" + Build.VERSION.CODENAME);
        Logger.d("GVCAndroidLibrary: Device Release:" + Build.VERSION.RELEASE);
        Logger.d("GVCAndroidLibrary: ----------- Device Info -------------");
    }

    /**
     * Posts an event to the reporting server.
     *
     * @param appEvent AppEvent representing the Application's current state
     * @param urlPath Path the event is posted to
     */
    public void registerAppEvent(AppEvent appEvent, String urlPath) {
        Logger.d("AppEvent " + appEvent);
        // Assumes httpClient was set in the constructor; every instance is built through it, so
        // this field is never null here.
        httpClient.httpPostWithPayload(appEvent, urlPath);
    }


    /**
     * Shows if the {@link GVCAndroidLibrary} has been initialised.
     *
     * @return True if the library has been initialised.
     */
    public static boolean isInitialised() {
        // True once either init() or getInstance() has created the instance; it is never reset to
        // null.
        return instance != null;
    }


}
