package r5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import geolocation.PosServer;
import p5.GeoLocationListener;
import s5.CheckLocationRequest;
import s5.InitializeLocationRequest;
import s5.NotifyErrorRequest;
import s5.UpdateLocationRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

    private final List<String> answers = new CopyOnWriteArrayList<>();
    private PosServer pos;
    private RequestDispatcher dispatcher;

    /** Reads the command as GeoLocationManager does; answers arrive on the main thread. */
    private final GeoLocationListener listener = new GeoLocationListener() {
        @Override
        public void onRequestSuccess(String endPoint, JSONObject jsonResponse) throws JSONException {
            answers.add(endPoint + " " + jsonResponse.getString("command") + main());
        }

        @Override
        public void onRequestFailure(String endPoint, int errorCode, boolean showDialog) {
            answers.add(endPoint + " failed " + errorCode + " " + showDialog + main());
        }

        private String main() {
            return Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread";
        }
    };

    @Before
    public void setUp() throws Exception {
        pos = new PosServer();
        AppConfig.instance().setPosApiUrl(pos.url());
        AppConfig.instance().setPosApiAccessId("access-7");
        dispatcher = new RequestDispatcher(AppConfig.instance());
    }

    @After
    public void tearDown() {
        pos.close();
    }

    @Test
    public void callsGoOutOneAtATimeInOrderAndTheirAnswersComeBackOnTheMainThread() throws Exception {
        CountDownLatch firstAnswer = new CountDownLatch(1);
        pos.answer("GeoLocation.svc/CheckLocation", 200, "{\"command\":\"WaitAndCheck\"}", firstAnswer);
        pos.answer("GeoLocation.svc/UpdateLocation", 200, "{\"command\":\"Kill\"}");

        dispatcher.dispatch(new CheckLocationRequest("s", "u", listener, "t1", null));
        dispatcher.dispatch(new UpdateLocationRequest("s", "u", listener, "geo-package", "t1"));

        PosServer.Request first = pos.requests.poll(5, TimeUnit.SECONDS);
        assertEquals("/V3/GeoLocation.svc/CheckLocation", first.path);
        assertEquals("{\"tokenId\":\"t1\"}", first.body);
        assertNull("the second call went out before the first was answered",
                pos.requests.poll(300, TimeUnit.MILLISECONDS));
        firstAnswer.countDown();
        PosServer.Request second = pos.requests.poll(5, TimeUnit.SECONDS);
        assertEquals("/V3/GeoLocation.svc/UpdateLocation", second.path);
        assertEquals("geo-package", new JSONObject(second.body).getString("geoPacket"));

        PosServer.runUntil(() -> answers.size() == 2);
        assertEquals(List.of("GeoLocation.svc/CheckLocation WaitAndCheck", "GeoLocation.svc/UpdateLocation Kill"),
                answers);
    }

    @Test
    public void anythingButAUsableAnswerIsAFailureAndOnly403EndsPlay() throws Exception {
        pos.answer("GeoLocation.svc/NotifyError", 403, "");
        pos.answer("GeoLocation.svc/CheckLocation", 500, "{\"message\":\"down\"}");
        pos.answer("GeoLocation.svc/UpdateLocation", 200, "not json");
        pos.answer("GeoLocation.svc/InitializeLocation", 200, "{\"Attributes\":{}}");

        dispatcher.dispatch(new NotifyErrorRequest("s", "u", 603, "refused", "t1", listener));
        dispatcher.dispatch(new CheckLocationRequest("s", "u", listener, "t1", "1"));
        dispatcher.dispatch(new UpdateLocationRequest("s", "u", listener, "geo-package", "t1"));
        dispatcher.dispatch(new InitializeLocationRequest("s", "u", listener));
        PosServer.runUntil(() -> answers.size() == 4);
        // The POS address is read when a call is sent: nothing answers there now.
        pos.close();
        dispatcher.dispatch(new InitializeLocationRequest("s", "u", listener));
        PosServer.runUntil(() -> answers.size() == 5);

        assertEquals(List.of(
                "GeoLocation.svc/NotifyError failed 403 true",
                "GeoLocation.svc/CheckLocation failed 500 false",
                "GeoLocation.svc/UpdateLocation failed 0 false",
                "GeoLocation.svc/InitializeLocation failed 200 false",
                "GeoLocation.svc/InitializeLocation failed 0 false"), answers);
    }
}
