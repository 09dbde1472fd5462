package geolocation.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.environments.PosUrls;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.ExecutorServiceHelper;
import com.dalmenia.betdroid_lib.pos.PosImpl;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.wrapper_handler.InterceptorLoginHandler;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import geolocation.GeoLocationManager;
import geolocation.PosServer;

@RunWith(RobolectricTestRunner.class)
public class IpChangeRecieverTest {

    static final String IP = "/V3/GeoLocation.svc/IP/";
    static final String NOTIFY_ERROR = "/V3/GeoLocation.svc/NotifyError";
    static final String NEW_IP = "198.51.100.7";

    private PosServer pos;
    private BetdroidApplication app;
    private GeoLocationManager manager;

    @Before
    public void setUp() throws Exception {
        app = BetdroidApplication.instance();
        pos = new PosServer();
        AppConfig.instance().setPosApiUrl(pos.url());
        PosManager.instance().configure(app, new PosImpl(new PosUrls(pos.url(), pos.url(), "partner"), "test"));
        pos.answer(NOTIFY_ERROR, 200, "{\"command\":\"WaitAndCheck\",\"Attributes\":{\"tokenId\":\"t\",\"timeForNextCall\":600000}}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new GeoLocationManager(home);
        app.setGeoLocationManager(manager);
        app.setAppisInBackground(false);
        app.setFromLogin(false);
        InterceptorLoginHandler.isLoggedIn = true;
        freeTheSharedExecutor();
    }

    /**
     * The app's start-up task holds ExecutorServiceHelper's one thread until a config server
     * answers, and none does here; the IP lookups queue behind it. The test gives them a thread of
     * their own, as they would have once start-up is done.
     */
    private static void freeTheSharedExecutor() throws Exception {
        Field executor = ExecutorServiceHelper.class.getDeclaredField("executor");
        executor.setAccessible(true);
        executor.set(null, Executors.newSingleThreadExecutor());
    }

    @After
    public void tearDown() {
        manager.stopClient();
        pos.close();
        InterceptorLoginHandler.isLoggedIn = false;
        Session.instance().setAuthorized(false);
    }

    private static void connectivityChanged(Context context) {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void aNewAddressAfterReconnectingMakesTheLocationBeCheckedAgain() throws Exception {
        pos.answer(IP, 200, "{\"resolvedIP\":\"" + NEW_IP + "\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered as the login handler registers it.
        app.registerReceiver(app.ipChangeReciever(home), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        connectivityChanged(app);

        assertEquals(IP, pos.next().path);
        PosServer.Request error = pos.next();
        assertEquals(NOTIFY_ERROR, error.path);
        assertEquals(603, new JSONObject(error.body).getInt("errorCode"));
        assertEquals(NEW_IP, Prefs.getIpAddress(app));
    }

    @Test
    public void noLookupRightAfterLoginAndAKnownAddressChecksNothing() throws Exception {
        pos.answer(IP, 200, "{\"message\":\"Your IP: " + NEW_IP + "\"}");
        Prefs.setIpAddress(app, NEW_IP);
        IpChangeReciever receiver = app.ipChangeReciever(Robolectric.buildActivity(Activity.class).setup().get());
        Intent changed = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // Delivered to this receiver alone: the VPN receiver clears the flag too.
        app.setFromLogin(true);
        receiver.onReceive(app, changed);
        assertNull(pos.nextWithin(500));
        assertFalse(app.isFromLogin());

        receiver.onReceive(app, changed);
        assertEquals(IP, pos.next().path);
        PosServer.Request more = pos.nextWithin(1000);
        assertNull(more == null ? null : more.path + " " + more.body, more);
        assertEquals(NEW_IP, Prefs.getIpAddress(app));
    }

    @Test
    public void aVpnFoundOnReconnectWhileLoggedInMakesTheLocationBeCheckedAgain() throws Exception {
        pos.answer(IP, 200, "{\"resolvedIP\":\"" + NEW_IP + "\"}");
        PosSession session = new PosSession();
        session.updateTokens("session-1", "user-1");
        session.setSsoTokenString("sso");
        Session.instance().setPosSession(session);
        Session.instance().setAuthorized(true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getAllNetworks()[0], vpn);

        // VPNchangeReciever is registered in the manifest.
        connectivityChanged(app);

        assertEquals(IP, pos.next().path);
        PosServer.Request error = pos.next();
        assertEquals(NOTIFY_ERROR, error.path);
        assertEquals(603, new JSONObject(error.body).getInt("errorCode"));
    }
}
