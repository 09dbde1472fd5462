package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.cas_wrapper_partycasino_nj.BetdroidApplicationWrapper;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import backend.BrandBackend;
import webcontainer.WebContainer;

/**
 * The home screen as the app starts it, with the device online through the backend stand-in until
 * it loads the site, and the page's side of its web
 * container: messages posted through the bridge object, and the messages the container sends into
 * the page (tests that read them run with @Config(shadows = HomeScreen.Page.class)). The clock is
 * not moved on, so the messages reach the home screen while its splash shows. What start-up itself
 * opened is set aside: a test sees only what its own steps open. Tests that start it run with
 * @Config(application = HomeScreen.App.class).
 */
public final class HomeScreen {

    private static BrandBackend backend;

    private static final String TO_PAGE = "window.messageFromNative && window.messageFromNative(";

    private HomeScreen() {
    }

    public static HomeActivityCWPCNJ start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), HomeActivityCWPCNJ.class)).get();
    }

    /**
     * A test class shares one process; what a new process starts without (nobody logged in, no
     * credentials in memory, no first data preloaded) is set so here, as each test starts the app anew.
     */
    public static ActivityController<HomeActivityCWPCNJ> start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), HomeActivityCWPCNJ.class);
        InterceptorLoginHandler.isLoggedIn = false;
        AutoLoginHelper.getInstance().setInMemoryCredentials(null, null);
        AutoLoginHelper.getInstance().setUserCredentials(null, null, false, false);
        ReflectionHelpers.setStaticField(DataPreloader.class, "mInstance", null);
        BetdroidApplication.instance().setSiteCoreData(null);
        connectNetwork();
        ActivityController<HomeActivityCWPCNJ> controller = Robolectric.buildActivity(HomeActivityCWPCNJ.class, intent).setup();
        String site = backend().url() + BrandBackend.SITE_PATH;
        // until the site loads and the site's texts (Sitecore) are in, on which start-up asks for its permission
        for (int i = 0; i < 600 && (!String.valueOf(shadowOf(controller.get().webContainer.getWebView()).getLastLoadedUrl()).startsWith(site)
                || BetdroidApplication.instance().getSiteCoreData() == null); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // what start-up itself opened (its permission request, code 87, made once the site's texts are in)
        while (shadowOf(controller.get()).getNextStartedActivity() != null) {
        }
        while (shadowOf(controller.get()).getNextStartedActivityForResult() != null) {
        }
        return controller;
    }

    /** The backend stand-in of this test process, the app's stored config host: start-up goes online through it. */
    public static synchronized BrandBackend backend() {
        if (backend == null) {
            try {
                backend = new BrandBackend(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** The device's network is up and reaches the internet, and says so as Android does. */
    public static void connectNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Posts a message as the page does: window.messageToNative(message) calls the bridge object. */
    public static void post(HomeActivityCWPCNJ home, String eventName, String parameters) {
        post(home, "{\"eventName\":\"" + eventName + "\",\"parameters\":" + parameters + "}");
    }

    static void post(HomeActivityCWPCNJ home, String message) {
        WebContainer.JsNativeBridge bridge = (WebContainer.JsNativeBridge)
                shadowOf(home.webContainer.getWebView()).getJavascriptInterface(WebContainer.BRIDGE_NAME);
        bridge.sendMessageToNative(message);
        idle();
    }

    /** The messages the container sent into the page, oldest first. */
    static List<JSONObject> sentToPage(HomeActivityCWPCNJ home) throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        for (String script : ((Page) Shadow.extract(home.webContainer.getWebView())).scripts) {
            if (script.startsWith(TO_PAGE)) {
                messages.add(new JSONObject(script.substring(TO_PAGE.length(), script.length() - 2)));
            }
        }
        return messages;
    }

    /** The last message of that name sent into the page, or null. */
    static JSONObject lastSentToPage(HomeActivityCWPCNJ home, String eventName) throws JSONException {
        JSONObject found = null;
        for (JSONObject message : sentToPage(home)) {
            if (eventName.equals(message.optString("eventName"))) {
                found = message;
            }
        }
        return found;
    }

    /** The page logs the user in: PRE_LOGIN with the typed credentials, then POST_LOGIN with the user's data. */
    public static void logIn(HomeActivityCWPCNJ home) {
        post(home, "PRE_LOGIN", "{\"userName\":\"jane\",\"password\":\"s3cret\"}");
        post(home, "POST_LOGIN", "{\"userName\":\"jane\",\"nameIdentifier\":\"n-7\",\"accountId\":\"42\","
                + "\"accountBalance\":\"10.5\",\"accountCurrency\":\"USD\",\"countryCode\":\"US\",\"screenName\":\"Jane\","
                + "\"ssoToken\":\"sso\",\"sessionToken\":\"st\",\"userToken\":\"ut\"}");
    }

    /** The side menu's row of the item, or null while the menu doesn't show it. */
    public static View menuRow(HomeActivityCWPCNJ home, String item) {
        ListView menu = home.findViewById(R.id.app_menu_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View label = menu.getChildAt(i).findViewById(R.id.label);
            if (label != null && item.contentEquals(label.getContentDescription())) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    /** The message the container sends into the page, once the app's background work has sent it (at most 10 s). */
    static JSONObject awaitSentToPage(HomeActivityCWPCNJ home, String eventName) throws Exception {
        JSONObject sent = null;
        for (int i = 0; i < 1000 && sent == null; i++) {
            Thread.sleep(10);
            idle();
            sent = lastSentToPage(home, eventName);
        }
        return sent;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app on a device that reached the stand-in before: its config hosts are stored before
     * start-up's config task reads them, which it may do as soon as the application is created.
     */
    public static class App extends BetdroidApplicationWrapper {
        @Override
        public void onCreate() {
            Prefs.setLastAvailableInitConfigHost(this, backend().url());
            Prefs.setLastAvailableConfigHost(this, backend().url());
            super.onCreate();
        }
    }

    /** The web view as the page sees it: every script run in it is kept. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }
}
