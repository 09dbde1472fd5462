/*
 * Static Android helpers in one class: network and VPN probes, device and memory descriptions,
 * deep-link and browser navigation, notification sounds and system notifications, app restart and
 * update, and small hashing and comparison utilities. Most methods stand alone and read from
 * system services or from the BetdroidApplication instance, Prefs and AppConfig. Every
 * send*Notification method picks a title, body, intent extra and rendered icon, then builds the
 * notification through the private makeNotification. The marketing path first loads a picture with
 * Glide on a worker thread and posts through postNotification. Deep links go through
 * getDeepLinkIntent and fall back to an in-app web view for http(s) links. The public IP lookup,
 * Kibana logging and marketing image loading run on their own thread or executor, and the IP
 * result is handed back on the main looper.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.deeplinking.DeepLinkActionActivity;
import com.dalmenia.betdroid_lib.login.PortalKibanaLogInput;
import com.dalmenia.betdroid_lib.pos.ExecutorServiceHelper;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.wrapper_handler.InterceptorLoginHandler;
import com.dalmenia.kibana.model.KibanaAppNotification;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.velvetec.client.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.GeolocationInProgressException;
import com.velvetec.client.InvalidLicenseFormatException;
import com.velvetec.client.IsUpdatingLocationException;
import com.velvetec.client.NetworkConnectionException;
import com.velvetec.client.PermissionNotGrantedException;

import logging.AppLogger;
import background.BackgroundTask;

import geolocation.GeoLocationCallback;
import geolocation.GeoLocationManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds no state of its own; every member is static except the private infoOfTaskWithActivity.
 */
public class SystemHelper {
    /**
     * Size in dp passed to BigNotificationIconRenderer for the large icon of auto-cash-out,
     * bet-details, live-alert and marketing notifications.
     */
    private static final int NOTIFICATION_ICON_SIZE_DP = 35;
    /**
     * Smaller dp size used only for the free-bet large icon, which is also drawn in its own
     * colours.
     */
    private static final int NOTIFICATION_FREEBET_ICON_SIZE_DP = 30;
    /**
     * Upper-cases the first letter of each whitespace-separated word and keeps every other
     * character as it is, e.g. "google pixel" becomes "Google Pixel".
     */
    private static String capitalize(String s) {
        // Null and empty input are returned unchanged, so Build values can be passed straight
        // through.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // The pending flag is only consumed by a letter, so "3d view" becomes "3D View": '3'
            // is not a letter, and the flag carries on to 'd'.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Two-stage check: the legacy NetworkInfo answer decides first, and on API 23 and up a
     * connected network must also report a usable capability.
     */
    public static boolean checkInternetConnection(Context context){
        boolean isConnected;
        ConnectivityManager conMan;
        // Failing to reach the connectivity service, or any other exception here, counts as
        // offline.
        try {
            conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = conMan.getActiveNetworkInfo();
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
        try {
            // Either VALIDATED or INTERNET is enough, so a network that has INTERNET but is not
            // yet validated still counts as connected.
            if (isConnected && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = conMan.getActiveNetwork();
                NetworkCapabilities caps = conMan.getNetworkCapabilities(activeNetwork);
                boolean hasInternet = caps != null && (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                return hasInternet;
            }
            return isConnected;
        } catch (Exception e) {
            return isConnected;
        }
    }

    /**
     * Walks all network interfaces and reports true as soon as an interface name looks like a
     * tunnel or point-to-point link.
     */
    public static boolean checkVpn() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String ifaceName = "";
            for (NetworkInterface networkInterface : interfaces) {
                // ifaceName is only replaced when the interface is up, so the substring test below
                // runs against the name of the most recent up interface.
                if (networkInterface.isUp())
                    ifaceName = networkInterface.getName();
                AppLogger.debug("DEBUG", "IFACE NAME: " + ifaceName);
                // Substring match: names such as tun0 or ppp0 count, and so does any name that
                // merely contains "tun", "ppp" or "pptp".
                if (ifaceName.contains("tun") || ifaceName.contains("ppp") || ifaceName.contains("pptp")) {
                    return true;
                }
            }

        } catch (SocketException e1) {
            // An enumeration failure is printed and treated as no VPN.
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Cancels every notification this app has shown, including those posted through
     * makeNotification.
     */
    public static void clearNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * The channel id is the package name, which is the same id makeNotification gives the builder.
     * Creating a channel with an id that already exists does not add a second channel.
     */
    private static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string._app_name);
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), name, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * Switches a manifest component on or off at runtime. DONT_KILL_APP keeps the running process
     * alive across the change, and the setting persists until it is set again.
     */
    public static void enableReceiver(Context context, Class<?> receiver, boolean enable) {
        int componentState;
        if (enable) {
            componentState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } else {
            componentState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }
        ComponentName componentName = new ComponentName(context, receiver);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(componentName, componentState, PackageManager.DONT_KILL_APP);
    }


    /**
     * Maps the brand's player-metrics product name, ignoring case, to a two-letter mode: SPORTS
     * gives SW, CASINO gives CW and BINGO gives BW. Any other name gives null.
     */
    public static String getAppMode() {
        if (BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("SPORTS"))
            return "SW";

        else if (BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("CASINO"))
            return "CW";

        else if (BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("BINGO"))
            return "BW";


        return null;
    }

    //get Bitmap image from URL
    public static Bitmap getBitmapFromURL(String src) {
        // Download and decode block the calling thread, so this belongs off the main thread. An
        // I/O failure is reported and gives null, and BitmapFactory also returns null when the
        // bytes are not an image.
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            AppLogger.reportError(AppLogger.ReportCategory.Exception, Log.getStackTraceString(e));
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        // Reads Settings.Secure.ANDROID_ID through the application context's resolver, so any
        // Context may be passed.
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static Uri getCustomNotificationRingtoneUri(Context context, @RawRes int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    /**
     * Returns an ACTION_VIEW intent only when the URI will reach this app's deep-link handling.
     * Otherwise it returns null, and openDeepLinkUri then tries the in-app browser.
     */
    public static Intent getDeepLinkIntent(@NonNull Context context, String deepLinkUri) {
        AppLogger.info("appslyer_test", "getDeepLinkIntent");
        // Empty input and unparseable text both give null.
        if (StringHelper.isEmptyString(deepLinkUri)) return null;

        Uri uri;
        try {
            uri = Uri.parse(deepLinkUri);
        } catch (Exception ex) {
            return null;
        }
        Intent targetIntent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when nothing handles the URI, and the system chooser's
        // component when several apps can.
        ComponentName receivingActivity = targetIntent.resolveActivity(context.getPackageManager());
        if (receivingActivity == null) return null;


        boolean isWebUri = URLUtil.isHttpUrl(deepLinkUri) || URLUtil.isHttpsUrl(deepLinkUri);


        // Only two outcomes yield an intent: DeepLinkActionActivity handles the URI, or the
        // chooser would be shown for a non-web URI. A custom-scheme link resolved to
        // DeepLinkActionActivity is returned, while an https link resolved to a browser gives null
        // and opens in CommonWebViewActivity instead.
        if (receivingActivity.getClassName().equals(DeepLinkActionActivity.class.getName())) {
            return targetIntent;
        } else if (receivingActivity.getClassName().equals("com.android.internal.app.ResolverActivity")
                && !isWebUri) {
            return targetIntent;
        } else {
            return null;
        }
    }

    public static Uri getDefaultNotificationRingtoneUri() {
        // The system's default notification sound. It is the fallback sound for every notification
        // type except live alerts, which pass their own URI.
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Returns the fixed value "NA" on every device.
     */
    public static String getDeviceChannel() {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) BetdroidApplication.instance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return "NA";


    }

    /**
     * SIM operator name from TelephonyManager, or null when the service is not available.
     */
    public static String getDeviceISP() {
        TelephonyManager manager = (TelephonyManager) BetdroidApplication.instance()
                .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getSimOperatorName();
        } else {
            return null;
        }
    }

    /**
     * Builds a readable device label from Build fields for reporting.
     */
    public static String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The prefix test is case-sensitive. Model "Pixel 7" with manufacturer "google" takes
            // the else branch and gives "Google Pixel 7 34", where the trailing part is
            // Build.VERSION.SDK.
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            }
            else
            return capitalize(manufacturer) + " " + model + " " + Build.VERSION.SDK;
        }
        catch(Exception e)
        {
            // Any failure while reading the Build fields yields the marker "eX".
            return "eX";
        }
    }

    /**
     * Looks up the public IP asynchronously and notifies the listener only when the address has
     * changed since the last saved one.
     */
    public static void getIPAddress(final GeoLocationCallback ipChangeListener, Activity activity) {
        // A one-element array lets the anonymous Runnable write the result, because captured
        // locals must be effectively final.
        final String[] ipAddress = {null};
        ExecutorServiceHelper e = new ExecutorServiceHelper(new Runnable() {
            @Override
            public void run() {
                AppLogger.info("ipAddress-api", "ipaddress-start");
                // The public IP lookup runs on the executor's thread, not on the caller's.
                ipAddress[0] = PosManager.instance().getPosPublicIp();
                AppLogger.info("ipAddress-api", ipAddress[0] + "-thread");
                AppLogger.info("ipAddress-api", "setValue-thread");
                if (ipAddress[0] != null) {
                    if (ipChangeListener != null) {
                        String lastip = Prefs.getIpAddress(BetdroidApplication.instance());
                        AppLogger.info("ipAddress-api", lastip + "-lastip:::-" + ipAddress[0] + "-newIP");
                        // The listener fires when no IP is saved yet or when the new one differs
                        // from the saved one, ignoring case. The new value is saved before the
                        // callback, so a later lookup that finds the same IP stays silent.
                        if ((lastip == null) || (!ipAddress[0].equalsIgnoreCase(lastip))) {
                            AppLogger.info("ipAddress-api", "listner");
                            Prefs.setIpAddress(BetdroidApplication.instance(), ipAddress[0]);
                            // onResult is posted to the main looper, so the listener always runs
                            // on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AppLogger.info("ipAddress-api", "start-callback ");
                                    ipChangeListener.onResult(ipAddress[0]);
                                }
                            });
                        }
                    }
                }
            }

        });
        e.executeTask();
    }

    /**
     * Returns null for anything but http or https. Otherwise it targets CommonWebViewActivity with
     * the URL under the same extra key that openUrlInInternalBrowser uses.
     */
    private static Intent getInAppBrowserIntent(@NonNull Context context, String deepLinkUri) {

        boolean isWebUri = URLUtil.isHttpUrl(deepLinkUri) || URLUtil.isHttpsUrl(deepLinkUri);
        if (!isWebUri) return null;

        Intent targetIntent = new Intent(context, CommonWebViewActivity.class);
        targetIntent.putExtra("intent.extra.transferred.url", deepLinkUri);
        return targetIntent;
    }

    /**
     * Returns the part of the stored name identifier before the first underscore, e.g. "A12_B34"
     * gives "A12". An identifier without underscores is returned whole, and a null one gives "".
     */
    public static String getKibanaFrontEndId(Context ctx) {
        String identifierString = "";
        try {
            String identifier = Prefs.getNameIdentifier(ctx);
            if (identifier != null) {
                String[] split = identifier.split("_");
                if (split != null && split.length > 0) {
                    identifierString = split[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return identifierString;
    }

    /**
     * The lookup runs on the calling thread, so the address found is the value returned; "" when
     * there is none.
     */
    public static String getLocalIpAddress(final Context context) {
        final String[] localhost = {""};
        try {
            BackgroundTask<Void, Void, String> backgroundTask = new BackgroundTask<Void, Void, String>() {
                @Override
                public String doInBackground(Void... params) {

                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    try {
                        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                            NetworkInterface intf = en.nextElement();
                            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!inetAddress.isLoopbackAddress()) {
                                    if (inetAddress instanceof Inet4Address) {
                                        return inetAddress.getHostAddress();
                                    }
                                }
                            }
                        }
                    } catch (SocketException ex) {
                        // Rethrown unchecked so that it can leave doInBackground; the outer catch
                        // turns it into "".
                        throw new RuntimeException(ex);
                    }

                    return "";
                }

                @Override
                public void onPostExecute(String result) {
                    localhost[0] = result;
                }
            };
            return backgroundTask.doInBackground();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Picks the first link address whose text has no colon, that is, the first IPv4 address, since
     * IPv6 text always contains ':'. Returns null when there is none.
     */
    public static String getLocalpAddressfromLinkProp(LinkProperties lp) {
        for (LinkAddress addr : lp.getLinkAddresses()) {
            if (!addr.getAddress().getHostAddress().contains(":"))
                return addr.getAddress().getHostAddress();
        }
        return null;
    }

    /**
     * Describes total RAM as a short string with the largest unit that exceeds one, read from
     * /proc/meminfo.
     */
    public static String getMemorySize() {
        String ramInfo = "";
        String load;
        String size;
        double totalSize;
        double mb = 0, gb = 0, tb = 0;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line is read, which in /proc/meminfo is the MemTotal entry.
            load = reader.readLine();
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            size = "";
            // Keeps the last run of digits on the line, so "MemTotal: 3891788 kB" yields size
            // "3891788".
            while (m.find()) {
                size = m.group(1);
            }
            reader.close();
            // /proc/meminfo reports sizes in kB
            totalSize = Double.parseDouble(size);
            mb = totalSize / 1024;
            gb = totalSize / (1024 * 1024);
            tb = totalSize / (1024 * 1024 * 1024);

            // The strict greater-than tests pick the unit. 3891788 kB gives gb ≈ 3.71 and prints
            // "3.71 GB", while exactly 1048576 kB is not above 1 GB and prints "1024 MB".
            if (tb > 1) {
                ramInfo = decimalFormat.format(tb).concat(" TB");
            } else if (gb > 1) {
                ramInfo = decimalFormat.format(gb).concat(" GB");
            } else if (mb > 1) {
                ramInfo = decimalFormat.format(mb).concat(" MB");
            } else {
                ramInfo = decimalFormat.format(totalSize).concat(" KB");
            }

        } catch (IOException ex) {
            // On a read failure the method returns the empty string.
            ex.printStackTrace();
        }

        return ramInfo;

    }

    /**
     * Uses the same unit ladder as getMemorySize, but starts from ActivityManager's totalMem,
     * which is in bytes. For example, 4294967296 bytes gives gb = 4 and "4 GB".
     */
    public static String getMemorySizeHumanizedAbove16() {
        String ramInfo = "";

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) BetdroidApplication.instance().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryInfo fills mi in place; totalMem is available from API 16.
        am.getMemoryInfo(mi);

        long memory = mi.totalMem;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double kb = 0, mb = 0, gb = 0, tb = 0;

        kb = memory / 1024.0;
        mb = memory / (1024.0 * 1024);
        gb = memory / (1024.0 * 1024 * 1024);
        tb = memory / (1024.0 * 1024 * 1024 * 1024);

        // "#.##" keeps at most two decimals and drops trailing zeros, so 3.5 GB prints as "3.5
        // GB".
        if (tb > 1) {
            ramInfo = decimalFormat.format(tb).concat(" TB");
        } else if (gb > 1) {
            ramInfo = decimalFormat.format(gb).concat(" GB");
        } else if (mb > 1) {
            ramInfo = decimalFormat.format(mb).concat(" MB");
        } else if (kb > 1) {
            ramInfo = decimalFormat.format(mb).concat(" KB");
        } else {
            ramInfo = decimalFormat.format(memory).concat(" Bytes");
        }

        return ramInfo;
    }

    /**
     * Returns "wifi" or "mobile" for the active network. It returns null when there is no active
     * network, when that network is not connected, for other types such as Ethernet, or on any
     * exception.
     */
    public static String getNetworkClass(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                if (!info.isConnected())
                    return null; // not connected
                if (info.getType() == ConnectivityManager.TYPE_WIFI)
                    return "wifi";
                if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                    return "mobile";
            }
        }
        catch (Exception error) {
        }
        return null;
    }

    /**
     * Wi-Fi gives the fixed "WIFI:", and other types return NetworkInfo.getExtraInfo, which may be
     * null. With no active network, getTypeName throws and the catch returns "".
     */
    public static String getNetworkName() {
        try {

            NetworkInfo actNetwork = ((ConnectivityManager) BetdroidApplication.instance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (actNetwork.getTypeName().toUpperCase().contains("WIFI")) {

                return "WIFI:";
            } else {
                return actNetwork.getExtraInfo();

            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the type name of the active network as NetworkInfo reports it, e.g. "WIFI" or
     * "MOBILE", or "" when nothing is active.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.getTypeName();
        }
        return "";
    }

    /**
     * Returns the versionName of this package, or "gvex" when the lookup fails.
     */
    public static String getVersionInfo() {
        try {
            Context context = BetdroidApplication.instance();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        }
        catch (Exception e)
        {
            return "gvex";
        }
    }

    /**
     * Scans at most 50 running tasks and returns the first whose base or top activity class name
     * equals the given class's name, ignoring case. Returns null when none matches. Since API 21,
     * getRunningTasks reports only the caller's own tasks.
     */
    private ActivityManager.RunningTaskInfo infoOfTaskWithActivity(Context context, Class<?> activity) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(50);
        for (int i = 0; i < tasks.size(); i++) {
            ActivityManager.RunningTaskInfo info = tasks.get(i);
            String activityToFind = activity.getName();
            String activityToCompare0 = info.baseActivity.getClassName();
            String activityToCompare1 = info.topActivity.getClassName();

            if (StringHelper.isEqualsIgnoreCase(activityToCompare0, activityToFind) ||
                    StringHelper.isEqualsIgnoreCase(activityToCompare1, activityToFind)) {
               return info;
            }
        }

        return null;
    }

    /**
     * Null-safe equality: the same reference or two nulls are equal, a null a with a non-null b is
     * not, and otherwise a.equals(b) decides.
     */
    public static boolean isEquals(Object a, Object b) {
        if (a == b)
            return true;
        if (a == null)
            return false;
        return a.equals(b);
    }

    /**
     * True only when a mobile network is connected and no Wi-Fi network is. Both connected, or
     * neither, gives false.
     */
    public static boolean isMobileOnlyConnected(Context context) {
        boolean wifiConnected = false;
        boolean mobileConnected = false;

        NetworkInfo[] connectivitiesInfoList = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();

        for (NetworkInfo connectivityInfo : connectivitiesInfoList) {
            if (connectivityInfo.getTypeName().equalsIgnoreCase("WIFI") && connectivityInfo.isConnected())
                wifiConnected = true;

            if (connectivityInfo.getTypeName().equalsIgnoreCase("MOBILE") && connectivityInfo.isConnected())
                mobileConnected = true;
        }

        return !wifiConnected && mobileConnected;
    }

    /**
     * Builds and posts one system notification. Every notification in this class ends here, after
     * the overloads that add the default small icon or a loaded picture.
     */
    private static void makeNotification(Context context, CharSequence title, CharSequence message,
                                         @DrawableRes int smallIcon, Bitmap bigIcon, Intent intent,
                                         Uri ringtoneUri, NotificationCompat.Style style) {
        // The ticker reads message, then title, e.g. "Goal! - Live alert".
        String shortInfo = TextUtils.concat(message, " - ", title).toString();
        // Each notification is marked as not in-app and logged as a push message before it is
        // built.
        KibanaAppNotification.getInstance().setInAPP("false");
        KibanaEventTracker.getInstance().logPushNotificationMessage();
        NotificationCompat.Builder builder;
        // From API 26 a channel is required, so it is created, or left as it is, before the
        // builder is given its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);
            builder = new NotificationCompat.Builder(context, context.getPackageName());
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // Auto-cancel removes the notification on tap. When no style is given, BigTextStyle lets a
        // long message expand.
        builder.setColor(context.getResources().getColor(R.color.notification_icon_small_back))
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(shortInfo)
                .setSmallIcon(smallIcon)
                .setStyle(style == null ? new NotificationCompat.BigTextStyle().bigText(message) : style)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        // The large icon is attached only when the product name is SPORTS, ignoring case; other
        // products show just the small icon.
        if ("SPORTS".equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())) {
            builder.setLargeIcon(bigIcon);
        }

        // A null URI leaves the builder's sound unset.
        if (ringtoneUri != null) {
            builder.setSound(ringtoneUri);
        }

        // The same id serves as the PendingIntent request code and as the notification id, so
        // distinct ids from Prefs give each notification its own PendingIntent. FLAG_IMMUTABLE is
        // required for PendingIntents from API 31.
        int id = Prefs.getNextSystemNotificationId(context);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    /**
     * Opens a URI with the app's deep-link handler when one accepts it, otherwise in the in-app
     * browser, and attaches the optional payload.
     */
    public static void openDeepLinkUri(@NonNull Context context, String uri, @Nullable String payload) {
        AppLogger.report(AppLogger.ReportCategory.DeepLink, "SystemHelper openDeepLinkUri() " + uri);
        Intent intent = SystemHelper.getDeepLinkIntent(context, uri);
        if (intent == null) {
            // Only http and https get an in-app browser intent. Anything else leaves intent null,
            // and nothing is started.
            intent = SystemHelper.getInAppBrowserIntent(context, uri);
        }

        if (intent != null) {
            // The payload travels as extra "p" on whichever intent was chosen.
            if (!StringHelper.isEmptyString(payload)) {
                intent.putExtra("p", payload);
            }
            context.startActivity(intent);
        }
    }

    public static void openUrlInExternalBrowser(Context context, String url) {
        // Starts an implicit ACTION_VIEW intent, so the system picks the handling app or shows a
        // chooser.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Uses the same URL extra key as getInAppBrowserIntent plus the header flag, and hands the
     * start to PortalPageStarter.startActivityStackWithHomeAtRoot.
     */
    public static void openUrlInInternalBrowser(Context context, String url, boolean hideHeaderTab) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", url);
        intent.putExtra("hide_header_tag", hideHeaderTab);
        PortalPageStarter.startActivityStackWithHomeAtRoot(context, intent);
    }

    public static void openUrlInInternalBrowser(Context context, String url) {
        // Convenience overload that keeps the header shown.
        openUrlInInternalBrowser(context, url, false);
    }

    public static void playCustomNotificationSound(Context context, @RawRes int resId) {
        // Plays a raw resource through the same ringtone path as the default sound.
        playNotificationRingtoneUri(context, getCustomNotificationRingtoneUri(context, resId));
    }

    public static void playDefaultNotificationSound(Context context) {
        playNotificationRingtoneUri(context, getDefaultNotificationRingtoneUri());
    }

    /**
     * RingtoneManager.getRingtone returns null when the URI cannot be played, and then nothing
     * happens. Otherwise the sound plays once on the notification stream, so the notification
     * volume applies.
     */
    public static void playNotificationRingtoneUri(Context context, Uri uri) {
        Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        if (r != null) {
            r.setStreamType(AudioManager.STREAM_NOTIFICATION);
            r.play();
        }
    }

    /**
     * Sends the log on a new thread for each call, so the network work does not block the caller.
     * Nothing is sent when PosManager.instance() is null.
     */
    public static void postKibanaLog(WebView webView, final Context context, final PortalKibanaLogInput pKibanaLogInput) {

        try {
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    if (PosManager.instance() != null) {
                        PosManager.instance().postKibanaLog(context, pKibanaLogInput);
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printStackTrace() {
        int step = 3; // to skip the outer calls
        StackTraceElement[] e = Thread.currentThread().getStackTrace();
        // Logs each remaining frame at trace level, then a separator line that marks the end of
        // this dump.
        for (int i = step; i < e.length; i++) {
            AppLogger.trace("STRACE", e[i].toString());
        }
        AppLogger.trace("STRACE", "--------------------------------------------------");
    }

    /**
     * Restarts the app by scheduling its launch intent and then ending the current process.
     */
    public static void restartApp() {
        Context ctx = BetdroidApplication.instance();
        // Clears the cached config host and lobby URL before the restart, so the new process
        // starts without them.
        Prefs.setLastAvailableConfigHost(ctx, null);
        Prefs.setLobbyurl(ctx, null);
        Intent mStartActivity = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(ctx, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // The launch is scheduled 250 ms ahead through AlarmManager, which outlives this process.
        // System.exit must come after set, or nothing would relaunch the app.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 250, mPendingIntent);
        System.exit(0);
    }

    /**
     * Keeps a short JSON list in Prefs of the league ids of the most recent bets, newest last.
     */
    public static void saveLastPlaceBetLeagueId (String leagueId, Context context) {

        String leagueIdJSON = Prefs.getLastPlaceBetLeagueIdJSON(context);
        JSONArray jsonArray;
        if (leagueIdJSON != null && !leagueIdJSON.equals("")) {
            LinkedList<String> place_bet_league_id_list = new LinkedList<>();
            try {
                jsonArray = new JSONArray(leagueIdJSON);
                for(int i = 0; i < jsonArray.length(); i++) {
                    place_bet_league_id_list.add(jsonArray.get(i).toString());
                }
                // Keeps a rolling window of three: with three stored, the oldest is dropped before
                // the new id is appended, so [a,b,c] plus d becomes [b,c,d]. Only one entry is
                // removed per call, and duplicates are kept.
                if(place_bet_league_id_list.size() > 2) {
                    place_bet_league_id_list.removeFirst();
                }
                place_bet_league_id_list.addLast(leagueId);
                JSONArray newJSONarray = new JSONArray();
                for(int i = 0; i < place_bet_league_id_list.size(); i++) {
                    newJSONarray.put(place_bet_league_id_list.get(i));
                }
                Prefs.setLastPlaceBetLeagueIdJSON(context, newJSONarray.toString());

            } catch (JSONException e) {
                // Unparseable stored JSON leaves the preference unchanged.
                e.printStackTrace();
            }
        } else {
            // When nothing is stored yet, a one-element array is written, e.g. ["42"].
            JSONArray newJSONarray = new JSONArray();
            newJSONarray.put(leagueId);
            Prefs.setLastPlaceBetLeagueIdJSON(context, newJSONarray.toString());
        }
    }

    /**
     * The message becomes the title, or the app name when it is empty, and autoCashoutData becomes
     * the body. The type travels to the home activity as extra "autoCashoutType".
     */
    public static void sendAutoCashOutNotification(Context context,String message,String autoCashoutData, String aboutAutocashout) {
        Intent intent = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("autoCashoutType", aboutAutocashout);
        // Renders a font glyph in the big-icon colours at NOTIFICATION_ICON_SIZE_DP;
        // makeNotification attaches it only for the SPORTS product.
        Bitmap icon = BigNotificationIconRenderer.render(
                context,
                "\ue973",
                context.getResources().getColor(R.color.notification_icon_big),
                context.getResources().getColor(R.color.notification_icon_big_back),
                NOTIFICATION_ICON_SIZE_DP);
        makeNotification(
                context,
                TextUtils.isEmpty(message) ? context.getString(R.string._app_name) : message,
                autoCashoutData,
                icon,
                intent,
                getDefaultNotificationRingtoneUri(),null);
    }



    /**
     * The title falls back to the app name, and the payload goes to the home activity under
     * "betresult_payload_key".
     */
    public static void sendBetDetailsPageNotification(Context context,String title, String message, String betId,String partnerName, String payload) {
        Intent intent = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("betresult_payload_key", payload);
        Bitmap icon;
            icon = BigNotificationIconRenderer.render(
                    context,
                    "\ue973",
                    context.getResources().getColor(R.color.notification_icon_big),
                    context.getResources().getColor(R.color.notification_icon_big_back),
                    NOTIFICATION_ICON_SIZE_DP);
        makeNotification(
                context,
                TextUtils.isEmpty(title) ? context.getString(R.string._app_name) : title,
                message,
                icon,
                intent,
                getDefaultNotificationRingtoneUri(),null);
    }

    /**
     * Free-bet variant with its own colours and the smaller NOTIFICATION_FREEBET_ICON_SIZE_DP
     * icon. messageData is the body, and payloadData travels as "free_bet_payload_key".
     */
    public static void sendFreebetNotification(Context context,String title, String messageData, String messageBody, String payloadData) {
        Intent intent = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("free_bet_payload_key", payloadData);
        Bitmap icon = BigNotificationIconRenderer.render(
                context,
                "\uea40",
                context.getResources().getColor(R.color.notification_freebet_icon_big),
                context.getResources().getColor(R.color.notification_freebet_icon_big_back),
                NOTIFICATION_FREEBET_ICON_SIZE_DP);
        makeNotification(
                context,
                TextUtils.isEmpty(title) ? context.getString(R.string._app_name) : title,
                messageData,
                icon,
                intent,
                getDefaultNotificationRingtoneUri(),null);
    }

    /**
     * The sport glyph comes from FontIconSelector for partnerId. The caller's soundUri is used
     * instead of the default sound, and a null one leaves the sound unset.
     */
    public static void sendLiveAlertNotification(Context context,String message,String messBody,
                                                 int partnerId,long matchID,Uri soundUri,String params,
                                                 String payloadData) {
        Intent intent = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("live_alert_payload_key", payloadData);
        Bitmap icon;
        icon = BigNotificationIconRenderer.render(
                context,
                FontIconSelector.getSportCharAsString(partnerId),
                context.getResources().getColor(R.color.notification_icon_big),
                context.getResources().getColor(R.color.notification_icon_big_back),
                NOTIFICATION_ICON_SIZE_DP);
        makeNotification(
                context,
                TextUtils.isEmpty(message) ? context.getString(R.string._app_name) : message,
                messBody,
                icon,
                intent,
                soundUri,null);
    }

    public static void sendLoginNotification(Context context,String userName,String lastLoginTime) {
        Intent intent = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
        // The localized title and body templates have their placeholders replaced by the user name
        // and the formatted time.
        String welcomeUserTitile = LocaleHelper.getString(context, R.string.welcome_user).replace("-*username*-",userName);
        // The login time is decoded from a .NET date string to UTC milliseconds. It is printed as
        // MM/dd/yyyy hh:mm:ss with AM/PM, in the device's default time zone and locale.
        String lastLoginTimeDetail = LocaleHelper.getString(context, R.string.logged_in_info).replace("-*time*-", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa").format(new Date(TimeHelper.decodeDotNetDateToUtcMiliseconds(lastLoginTime))));
        // This notification has no large icon, only the default small icon.
        makeNotification(
                context,
                welcomeUserTitile,
                lastLoginTimeDetail,
                R.drawable.notification_small_icon,
                null,
                intent,
                getDefaultNotificationRingtoneUri(),null);
    }

    /**
     * Opens eventUrl through the home activity, and adds the campaign id only when it is not
     * empty.
     */
    public static void sendMarketingNotification(Context context,String title, String message, String eventUrl,String eventSrc, String cpUrl,String trackingID, String campaignID) {
        Intent intent = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("other_level_url_key", eventUrl);
        if(!StringHelper.isEmptyString(campaignID)){
            intent.putExtra("campaignId", campaignID);
        }
        Bitmap icon;
        String  navigationChar = "\ue973";

        icon = BigNotificationIconRenderer.render(
                context,
                navigationChar,
                context.getResources().getColor(R.color.notification_icon_big),
                context.getResources().getColor(R.color.notification_icon_big_back),
                NOTIFICATION_ICON_SIZE_DP);

        // Without a picture URL, the text notification is posted at once. With one, the Glide
        // overload loads cpUrl as a big picture on a worker thread and posts when loading ends.
        if(TextUtils.isEmpty(cpUrl)) {
            makeNotification(
                    context,
                    TextUtils.isEmpty(title) ? context.getString(R.string._app_name) : title,
                    message,
                    icon,
                    intent,
                    getDefaultNotificationRingtoneUri(),null);
        }
        else{
            makeNotification(
                    context,
                    TextUtils.isEmpty(title) ? context.getString(R.string._app_name) : title,
                    message,
                    icon,
                    intent,
                    getDefaultNotificationRingtoneUri(),cpUrl,trackingID);
        }
    }

    /**
     * Hashes the UTF-8 bytes with SHA-512 and returns uppercase hex. Either caught exception
     * yields "".
     */
    public static String sha512Hash(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            // The 64-byte digest becomes 128 hex characters through bytesToHex.
            byte[] hash = digest.digest(data.getBytes("UTF-8"));
            return bytesToHex(hash); // make it printable
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return "";
    }

    /**
     * Two uppercase hex characters per byte, high nibble first, so the output is twice the input
     * length.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking turns the signed byte into 0..255; (byte)0xAB is -85 and becomes 171, whose
            // nibbles 10 and 11 map to "AB".
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static int compareLong(long x, long y) {
        // Returns -1, 0 or 1 in the same way as Long.compare.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    // Cantor pairing of x and y, prefixed with the given number
    public static String compositeHash(int x, int y, int prefix) {
        // Example: x=2, y=3 gives sum 5 and 5*6/2+2 = 17, so prefix 7 yields "717". The int
        // product wraps once sum exceeds 46340.
        int sum = y + x;
        return prefix + String.valueOf(sum * (sum + 1) / 2 + x);
    }

    /**
     * Queues a download with the system DownloadManager and returns whether it was queued.
     */
    public static boolean startDownloadAPK(Activity activity, Uri uri, String url) {
        DownloadManager downloadManager = (DownloadManager) activity.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            String errMsg = "Context.getSystemService(Context.DOWNLOAD_SERVICE) returns null. \n Downloading not started.";
            AppLogger.report(AppLogger.ReportCategory.Exception, errMsg);
            return false;
        }
        
        try {
            // An explicit uri wins; url is parsed only when uri is null.
            if (uri == null) uri = Uri.parse(url);

            // The last path segment serves as both the download title and the file name in the
            // public Downloads folder.
            String filename = uri.getLastPathSegment();

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(filename);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            // true only means the request was queued. Completion is shown by the system
            // notification set above.
            downloadManager.enqueue(request);
            return true;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return false;
    }

    /**
     * Runs only for a logged-in user. In the foreground it asks VelveTec for a new geolocation
     * with reason "IpChange". In the background it only sets the ip-call flag so the check can run
     * later.
     */
    public static void triggetGeoIpcall(){
        if (InterceptorLoginHandler.isLoggedIn) {
            if (!BetdroidApplication.instance().isAppisInBackground()) {
                try {
                    GeoLocationManager geoLocationManager = BetdroidApplication.instance().getGeoLocationManager();
                    AppLogger.info("ipAddress-api","Velvetec-call-SystemHelp-"+Thread.currentThread().getName());
                    // The manager is marked as running again before any request is made.
                    BetdroidApplication.instance().getGeoLocationManager().setStopped(false);
                    // With no VelveTec client, the stopped flag is the only thing that changes.
                    if(geoLocationManager.getVelveTecClient() != null){
                        // The pending-check and ip-call flags are reset before requestGeolocation,
                        // so a flag set while the app was in the background is consumed by this
                        // request.
                        geoLocationManager.setCheckPending(false);
                        geoLocationManager.getVelveTecClient().setGeolocationReason("IpChange");
                        geoLocationManager.setIpCallEnabled(false);
                        geoLocationManager.getVelveTecClient().requestGeolocation();
                    }
                } catch (DependenciesNotFoundException e) {
                    // Every VelveTec failure is printed and dropped; the caller sees no error.
                    e.printStackTrace();
                } catch (NetworkConnectionException e) {
                    e.printStackTrace();
                } catch (InvalidLicenseFormatException e) {
                    e.printStackTrace();
                } catch (ClientDeviceConfigListenerNotFoundException e) {
                    e.printStackTrace();
                } catch (PermissionNotGrantedException e) {
                    e.printStackTrace();
                } catch (IsUpdatingLocationException e) {
                    e.printStackTrace();
                } catch (GeolocationInProgressException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                }
            } else {
                BetdroidApplication.instance().getGeoLocationManager().setIpCallEnabled(true);
            }
        }
    }

    /**
     * Sends the user to an update page when the config asks for a store upgrade; otherwise it
     * downloads the new build directly.
     */
    public static void updateNewVersion(final Activity context, boolean isForced) {
        if (AppConfig.instance().getGeneralConfig().isPlayStoreUpgradeReq()) {
            Context mContext = BetdroidApplication.instance().getApplicationContext();
            InitializeManager.getInstance();
            // Installs from the Play market open the Play update URL, and other installs open the
            // general new-update URL.
            String urlString = InitializeManager.isAppFromPlayMarket(BetdroidApplication.instance())
                    ? AppConfig.instance().getPlayMarketConfig().getUpdateUrl()
                    : AppConfig.instance().getGeneralConfig().getNewUpdateUrl().toString();
            Uri uri = Uri.parse(urlString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            String url = BetdroidApplication.instance().getUpdateUrl();
            // Otherwise the application's update URL is handed to DownloadNewVersion together with
            // the given activity.
            new DownloadNewVersion(context, url);
        }
    }

    public static void vibrate(Context context, int milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, milliseconds}, -1);
    }

    /**
     * Checks every network from getAllNetworks and returns true if any has VPN transport.
     * A network whose getNetworkCapabilities returns null is skipped.
     */
    public static boolean vpnCheckAndroidApi(ConnectivityManager connectivityManager) {
        Network[] networks = connectivityManager.getAllNetworks();
        AppLogger.info("vpn_check", "Network count: " + networks.length);
        for (int i = 0; i < networks.length; i++) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(networks[i]);
            AppLogger.info("vpn_check", "Network " + i + ": " + networks[i].toString());
            if (networkCapabilities == null) continue;
            // Both values are logged for diagnosis, but only TRANSPORT_VPN decides the result.
            AppLogger.info("vpn_check", "VPN transport is: " + networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
            AppLogger.info("vpn_check", "NOT_VPN capability is: " + networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Supplies the default small icon, so callers choose only the large icon and the style.
     */
    private static void makeNotification(Context context, CharSequence title, CharSequence message,
                                         Bitmap bigIcon, Intent intent,
                                         Uri ringtoneUri, @Nullable NotificationCompat.Style style) {
        makeNotification(context, title, message, R.drawable.notification_small_icon, bigIcon, intent, ringtoneUri, style);
    }

    /**
     * Loads mediaURL as a bitmap and posts a big-picture notification, or the plain text version
     * when the load does not succeed.
     */
    private static void makeNotification(Context context, CharSequence title, CharSequence message, Bitmap bigIcon, Intent intent,
                                         Uri ringtoneUri, String mediaURL,String trackingID) {
        // A new thread per call starts the Glide load, and Glide delivers the target callbacks on
        // the main thread.
        Thread mythread = new Thread(new Runnable() {
            public void run() {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.setBigContentTitle(title);
                style.setSummaryText(message);
                Glide.with(context)
                        .asBitmap()
                        .load(mediaURL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed load falls back to a plain text notification with the
                                // default sound and no picture.
                                postNotification(
                                        context,
                                        !TextUtils.isEmpty(title) ? title : context.getString(R.string._app_name),
                                        message,
                                        bigIcon,
                                        intent,
                                        getDefaultNotificationRingtoneUri(),null);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // On success, the picture goes into BigPictureStyle and the given
                                // ringtone is used.
                                style.bigPicture(resource);
                                postNotification(
                                        context,
                                        !TextUtils.isEmpty(title) ? title : context.getString(R.string._app_name),
                                        message,
                                        bigIcon,
                                        intent,
                                        ringtoneUri,style);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Clearing the target also posts the text version with the default
                                // sound.
                                postNotification(
                                        context,
                                        !TextUtils.isEmpty(title) ? title : context.getString(R.string._app_name),
                                        message,
                                        bigIcon,
                                        intent,
                                        getDefaultNotificationRingtoneUri(),null);
                            }
                        });

            }
        });

        mythread.start();

    }


    /**
     * Public entry used by the Glide callbacks to reach the private makeNotification overload that
     * adds the default small icon.
     */
    public static void postNotification(Context context, CharSequence title, CharSequence message, Bitmap bigIcon, Intent intent,
                                        Uri ringtoneUri, NotificationCompat.Style style) {
        SystemHelper.makeNotification(context, title, message, bigIcon, intent, ringtoneUri, style);
    }
}
