/*
 * Decides which URLs the web container should not load itself and sends them somewhere else.
 * handle returns true when it has taken the URL: mailto goes to a view intent, the custom schemes
 * go to web event callbacks, deep-link handling or external apps, and URLs matching configured
 * prefixes open in a custom tab. A false return lets the web view load the URL. A single shared
 * instance holds the activity and callback, both replaced on each call of the two-argument
 * getInstance, so the no-argument getInstance works only after at least one such call.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.text.TextUtils;

import webcontainer.ContainerCallbacks;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.Utility;

import java.util.List;

import androidx.browser.customtabs.CustomTabsIntent;

public class WrapperUrlLoadingHandler implements WebContainer.UrlLoadingListener {

    private static final String TAG = WrapperUrlLoadingHandler.class.getSimpleName();
    private static WrapperUrlLoadingHandler instance;
    public ContainerCallbacks.EventCallback containerCallback;
    private Activity context;

    private WrapperUrlLoadingHandler(Activity context, ContainerCallbacks.EventCallback callback) {
        this.context = context;
        containerCallback = callback;
    }

    /**
     * The activity and callback from the latest call are kept.
     */
    public static WrapperUrlLoadingHandler getInstance(Activity activity, ContainerCallbacks.EventCallback callback) {
        // The first call creates the instance. Later calls rebind the activity and callback, so
        // intents and events go through the caller's current screen.
        if (instance == null) {
            instance = new WrapperUrlLoadingHandler(activity, callback);
        } else {
            instance.context = activity;
            instance.containerCallback = callback;
        }
        return instance;
    }

    /**
     * Throws a plain Exception until the two-argument getInstance has run at least once.
     */
    public static WrapperUrlLoadingHandler getInstance() throws Exception{
        if (instance == null) {
            throw new Exception("Url Handler not attached to Web container");
        }

        return instance;
    }

    /**
     * Checks whether the given package is installed on the device
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // NameNotFoundException is the only failure signal; reaching the next line means the
            // package was found.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Launches the URL in a custom tab, preferring Chrome, with a plain view intent as fallback
     */
    public static void launchUrlInChromeTab(Context context, String urlToHandle) {
        CustomTabsIntent customTabIntent = new CustomTabsIntent.Builder().build();
        // The intent is pinned to the Chrome package only when it is installed; otherwise the
        // system chooses a handler for the custom tab.
        if (isAppInstalled(context, "com.android.chrome")) {
            customTabIntent.intent.setPackage("com.android.chrome");
        }

        try {
            customTabIntent.launchUrl(context, Uri.parse(urlToHandle));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToHandle));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            Logger.e(Logger.Type.Exception, "ANFE customTabs");
        }
    }

    @Override
    public boolean handle(String urlToHandle) {

        Logger.e("showm", "handle-" + urlToHandle);
        Uri pUrl = Uri.parse(urlToHandle);

        // Mailto URLs are taken even when no mail app exists, because onInterceptMailToScheme only
        // logs that failure.
        if (MailTo.isMailTo(urlToHandle)) {
            onInterceptMailToScheme(pUrl);
            return true;
        }

        // Relative URLs skip the scheme checks and go straight to the prefix list. bwinex and
        // bankid compare case-sensitively, while cashierex and bepgenapp ignore case.
        if (pUrl.isAbsolute()) {

            String scheme = pUrl.getScheme();
            if (scheme.equals("bwinex")) {
                onInterceptBwinExUriScheme(urlToHandle);
                return true;
            } else if (scheme.equalsIgnoreCase("cashierex")) {
                Logger.e("showm", "cashierex");
                if (AppConfig.instance().getCustomChromeTabsConfig().isEnableOpenInBrowser()) {
                    Logger.e("showm", "dyanconFlagenabled");
                    onInterceptCashierExUriScheme(urlToHandle);
                }
                // cashierex is taken even when the open-in-browser flag is off, so the web view
                // never loads it.
                return true;
            } else if (urlToHandle.endsWith("atis")) {
                Utility.checkAndRequestPermissions(context);
                return false;


            } else if (scheme.equals("bankid") || scheme.equalsIgnoreCase("bepgenapp")) {
                // Start failures are swallowed and true is still returned, so the web view does
                // not try these schemes itself.
                try {
                    context.startActivity((new Intent(Intent.ACTION_VIEW)).setData(Uri.parse(urlToHandle)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        /*load the url in chrome if url is found in the identified list of urls*/
        if (AppConfig.instance().getCustomChromeTabsConfig() != null &&
                AppConfig.instance().getCustomChromeTabsConfig().getAbsoluteUrls() != null ) {
            List<String> absoluteUrls = AppConfig.instance().getCustomChromeTabsConfig().getAbsoluteUrls();
            for (String absoluteUrl : absoluteUrls) {
                if (!TextUtils.isEmpty(absoluteUrl) && (urlToHandle.equals(absoluteUrl) || urlToHandle.startsWith(absoluteUrl))) {
                    launchUrlInChromeTab(context,urlToHandle);
                    return true;
                }
            }
        }

        return false;
    }

    public void test(String uri, boolean enableCookieManagement) {

    }

    public void error(String uri, String error, boolean enableCookieManagement) {

    }

    public void onInterceptMailToScheme(Uri mailTo) {
        // When no app handles mailto, the error is only logged and nothing else is tried.
        Intent i = new Intent(Intent.ACTION_VIEW, mailTo);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Logger.e(Logger.Type.Exception, "ANFE mailto");
        }
    }

    public void onInterceptBwinExUriScheme(String urlToHandle) {

        Uri bwinExUri = Uri.parse(urlToHandle);
        Logger.i(Logger.Type.Web, "BwinExUriScheme BaseWebViewClient.onInterceptBwinExUriScheme uri = " + bwinExUri);
        try {
            // The event query parameter is looked up ignoring case. upload_doc, deposit and
            // first_deposit forward the full URL inside UPLOAD_DOC or DEPOSIT events, and withdraw
            // sends WITHDRAW with no parameters. Any other non-empty event does nothing, and a
            // missing event hands the URL to push navigation. Exceptions, including those raised
            // while handling the event, are logged and not rethrown.
            final String action = StringHelper.getQueryParameterIgnoreCase(bwinExUri, "event");
            if (!StringHelper.isEmptyString(action)) {
                if (action.equalsIgnoreCase("upload_doc")) {

                    String uploadUrl = "{\"eventName\": \"UPLOAD_DOC\",\"parameters\":{\"URL\":\"" + urlToHandle + "\"}}";
                    containerCallback.onWebEvent(uploadUrl);
                    return;
                } else if (action.equalsIgnoreCase("deposit") || action.equalsIgnoreCase("first_deposit")) {

                    String depositUrl = "{\"eventName\":\"DEPOSIT\",\"parameters\":{\"URL\":\"" + urlToHandle + "\"}}";
                    containerCallback.onWebEvent(depositUrl);
                    return;
                } else if (action.equalsIgnoreCase("withdraw")) {
                    containerCallback.onWebEvent("{\"eventName\":\"WITHDRAW\"}");
                    return;
                }

            } else {
                Logger.i(Logger.Type.showm, "line*-198");
                DeepLinkHandler.getInstance(context).handlePushNavigation(urlToHandle);

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(Logger.Type.Web, "BwinExUriScheme BaseWebViewClient.onInterceptBwinExUriScheme e = " + e.getMessage());
        }
    }

    public void onInterceptCashierExUriScheme(String urlToHandle) {

        Uri bwinExUri = Uri.parse(urlToHandle);
        Logger.i(Logger.Type.Web, "CasierExUriScheme BaseWebViewClient.onInterceptBwinExUriScheme uri = " + bwinExUri);
        try {
            Logger.i(Logger.Type.showm, "line*-216");
            // The whole cashierex URL goes to DeepLinkHandler to open in an external browser, and
            // failures are only logged.
            DeepLinkHandler.getInstance(context).handleOpeningExternalChromeBrowser(urlToHandle);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(Logger.Type.Web, "BwinExUriScheme BaseWebViewClient.onInterceptBwinExUriScheme e = " + e.getMessage());
        }
    }


}
