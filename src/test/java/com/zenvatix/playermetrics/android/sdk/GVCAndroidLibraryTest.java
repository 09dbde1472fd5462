package com.zenvatix.playermetrics.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.zenvatix.playermetrics.android.sdk.beans.AppEvent;
import com.zenvatix.playermetrics.android.sdk.beans.DeviceInfo;
import com.zenvatix.playermetrics.android.sdk.exception.InvalidOptionsException;
import com.zenvatix.playermetrics.android.sdk.utils.Utils;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GVCAndroidLibraryTest {

    @Test
    public void registerAppEventPostsTheEventJsonToTheMetricsServer() throws Exception {
        BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String[]{exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("uuid"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            Application application = RuntimeEnvironment.getApplication();
            GVCAndroidLibrary.init(application);
            AppEvent event = new AppEvent("player1", "CASINO", "INIT", "device-1", "fcm-1", "frontend");
            event.setCountry("US");
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setOsName(Utils.getInstance(application).getOsName());
            event.setDeviceInfo(deviceInfo);

            GVCAndroidLibrary.getInstance(application).registerAppEvent(event,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/events");
            String[] request = requests.poll(5, TimeUnit.SECONDS);

            assertNotNull("the event did not reach the server", request);
            assertEquals("POST /events", request[0]);
            assertTrue(request[1].startsWith("application/json"));
            assertFalse(request[2].isEmpty());
            JSONObject body = new JSONObject(request[3]);
            assertEquals("player1", body.getString("accountName"));
            assertEquals("INIT", body.getString("eventType"));
            assertEquals("frontend", body.getString("frontEnd"));
            assertEquals("US", body.getString("country"));
            assertEquals("android", body.getJSONObject("deviceInfo").getString("osName"));
            assertFalse(body.has("state"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void initRejectsANullApplication() {
        try {
            GVCAndroidLibrary.init(null);
            fail("a null application was taken");
        } catch (InvalidOptionsException expected) {
        }
    }

    @Test
    public void osNameAndVersionFollowTheDevice() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("Amazon");
        assertEquals("kindle", Utils.getInstance(context).getOsName());
        ShadowBuild.setManufacturer("");
        assertEquals("unknown", Utils.getInstance(context).getManufacturer());
        assertEquals("android", Utils.getInstance(context).getOsName());
        ShadowBuild.setVersionRelease("8_1");
        assertEquals("8.1", Utils.getInstance(context).getOsVersion());
    }
}
