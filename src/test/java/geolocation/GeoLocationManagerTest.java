package geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.wrapper_handler.InterceptorLoginHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoLocationManagerTest {

    static final String INITIALIZE = "/V3/GeoLocation.svc/InitializeLocation";
    static final String CHECK = "/V3/GeoLocation.svc/CheckLocation";
    static final String NOTIFY_ERROR = "/V3/GeoLocation.svc/NotifyError";

    private PosServer pos;
    private GeoLocationManager manager;

    static String fetchLocation(String tokenId) {
        return "{\"command\":\"FetchLocation\",\"Attributes\":{\"tokenId\":\"" + tokenId + "\","
                + "\"timeOnServer\":\"/Date(1551046530000)/\",\"otp\":\"otp-1\",\"licenseCode\":\"licence-1\","
                + "\"userId\":\"player-1\"}}";
    }

    static String waitAndCheck(String tokenId, long delayMs) {
        return "{\"command\":\"WaitAndCheck\",\"Attributes\":{\"tokenId\":\"" + tokenId + "\","
                + "\"minLocFlag\":\"1\",\"timeForNextCall\":" + delayMs + "}}";
    }

    static PosSession session() {
        PosSession session = new PosSession();
        session.updateTokens("session-1", "user-1");
        return session;
    }

    @Before
    public void setUp() throws Exception {
        pos = new PosServer();
        AppConfig.instance().setPosApiUrl(pos.url());
        AppConfig.instance().setPosApiAccessId("access-7");
        BetdroidApplication.instance().setAppisInBackground(false);
        InterceptorLoginHandler.isLoggedIn = true;
        manager = new GeoLocationManager(BetdroidApplication.instance());
    }

    @After
    public void tearDown() {
        manager.stopClient();
        pos.close();
        InterceptorLoginHandler.isLoggedIn = false;
        GeoLocationManager.pollDelayMs = 30000;
    }

    @Test
    public void aSessionFollowsTheServersCommandsAndReportsTheRefusedLicenceUntilKilled() throws Exception {
        pos.answer(INITIALIZE, 200, fetchLocation("t1"));
        pos.answer(NOTIFY_ERROR, 200, waitAndCheck("t2", 2000));
        pos.answer(CHECK, 200, "{\"command\":\"Kill\",\"Attributes\":null}");

        manager.initialize(session());

        PosServer.Request initialize = pos.next();
        assertEquals(INITIALIZE, initialize.path);
        assertEquals("POST", initialize.method);
        assertEquals("access-7", initialize.headers.getFirst("x-bwin-accessId"));
        assertEquals("session-1", initialize.headers.getFirst("x-bwin-session-token"));
        assertEquals("user-1", initialize.headers.getFirst("x-bwin-user-token"));

        // FetchLocation: the client is asked with the server's licence, refuses it, and the server is told.
        PosServer.Request error = pos.next();
        assertEquals(NOTIFY_ERROR, error.path);
        JSONObject errorBody = new JSONObject(error.body);
        assertEquals("t1", errorBody.getString("tokenId"));
        assertEquals(603, errorBody.getInt("errorCode"));
        assertEquals("otp-1", manager.velveTecClient.getCustomFields().get("session_key"));

        // WaitAndCheck: the check comes after the given delay, with the new token and flag.
        PosServer.Request check = pos.next();
        assertEquals(CHECK, check.path);
        JSONObject checkBody = new JSONObject(check.body);
        assertEquals("t2", checkBody.getString("tokenId"));
        assertEquals("1", checkBody.getString("minLocFlag"));

        // Kill: the client stops, and no further call goes out.
        PosServer.runUntil(() -> manager.stopped);
        assertTrue(manager.stopped);
        manager.checkLocation("session-1", "user-1", manager, "t2");
        assertNull(pos.nextWithin(500));
    }

    @Test
    public void aFailedCallIsSentAgainAndAFailureWhileLoggedOutIsNotReported() throws Exception {
        GeoLocationManager.pollDelayMs = 1000;
        pos.answer(INITIALIZE, 500, "");
        pos.answer(INITIALIZE, 200, fetchLocation("t5"));
        InterceptorLoginHandler.isLoggedIn = false;

        manager.initialize(session());

        assertEquals(INITIALIZE, pos.next().path);
        PosServer.Request again = pos.next();
        assertEquals(INITIALIZE, again.path);
        assertEquals("session-1", again.headers.getFirst("x-bwin-session-token"));
        assertNull(pos.nextWithin(1000));
        assertEquals("t5", manager.tokenId);
        assertFalse(manager.stopped);
    }

    @Test
    public void anUnknownCommandStopsTheClient() throws Exception {
        pos.answer(INITIALIZE, 200, "{\"command\":\"Pause\",\"Attributes\":null}");

        manager.initialize(session());

        assertEquals(INITIALIZE, pos.next().path);
        PosServer.runUntil(() -> manager.stopped);
        assertTrue(manager.stopped);
    }
}
