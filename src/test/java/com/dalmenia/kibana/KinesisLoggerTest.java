package com.dalmenia.kibana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Looper;
import android.util.Base64;

import com.dalmenia.kibana.model.KibanaCCBEvent;
import com.dalmenia.kibana.model.KibanaDevice;
import com.dalmenia.kibana.model.KibanaDeviceFingerPrint;
import com.dalmenia.kibana.model.KibanaEventDetails;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KinesisLoggerTest {

    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"FailedRecordCount\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("kinesis.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(KinesisLogger.class, "instance", null);
    }

    @After
    public void tearDown() {
        System.clearProperty("kinesis.endpoint");
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the logger as BetdroidApplication does: init, then the shared message. */
    private KinesisLogger startLogger(boolean enabled) throws InterruptedException {
        KinesisLogger logger = KinesisLogger.getInstance();
        logger.init(context, "us-east-1:pool", "app-stream", enabled, true, true, "us-east-1");
        KibanaDevice device = new KibanaDevice.Builder().setModel("Pixel").setIsLowBattery(false).build();
        logger.setKibanaMessage(new KibanaMessage("1.0.4 (1)",
                new KibanaDeviceFingerPrint.Builder().setDevice(device).build(), null));
        waitFor(() -> KinesisLogger.getKinesisRecorder(logger) != null);
        return logger;
    }

    private static KibanaEventDetails event(String name) {
        return new KibanaEventDetails(new KibanaCCBEvent.CCBBuilder().eventName(name).build());
    }

    private JSONObject nextRecordedMessage(JSONObject body) throws Exception {
        JSONArray records = body.getJSONArray("Records");
        assertEquals(1, records.length());
        return new JSONObject(new String(Base64.decode(records.getJSONObject(0).getString("Data"), Base64.DEFAULT),
                StandardCharsets.UTF_8));
    }

    @Test
    public void aKibanaEventReachesTheStreamAsPutRecordsAndTheSavedRecordIsCleared() throws Exception {
        KinesisLogger logger = startLogger(true);
        shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15);

        logger.logKibanaEvent(event("login"));
        shadowOf(Looper.getMainLooper()).idle();
        String request = requests.poll(5, TimeUnit.SECONDS);

        assertNotNull("no PutRecords request arrived", request);
        JSONObject body = new JSONObject(request);
        assertEquals("app-stream", body.getString("StreamName"));
        JSONObject message = nextRecordedMessage(body);
        assertEquals("login", message.getJSONObject("eventDetails").getJSONObject("ccbEvents").getString("eventName"));
        assertEquals("1.0.4 (1)", message.getString("kibana_sdkVersion"));
        assertTrue(message.getString("timestamp").matches("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{3}"));
        assertTrue(message.getJSONObject("deviceFingerPrint").getJSONObject("device").getBoolean("isLowBattery"));
        File records = new File(context.getCacheDir(), "kinesis_records");
        waitFor(() -> records.list() != null && records.list().length == 0);
    }

    @Test
    public void nothingIsSentWhileKibanaIsOffOrWithoutAnEvent() throws Exception {
        KinesisLogger logger = startLogger(false);
        logger.logKibanaEvent(event("while-off-from-init"));
        logger.logDeviceFingerPrint();

        logger.updateDynaconKibanaLoggerFlag(true);
        logger.logKibanaEvent(null);
        logger.setKibanaMessage(null);
        logger.logKibanaEvent(event("without-message"));
        logger.logDeviceFingerPrint();

        logger.setKibanaMessage(new KibanaMessage("1.0.4 (1)", new KibanaDeviceFingerPrint.Builder()
                .setDevice(new KibanaDevice.Builder().build()).build(), null));
        logger.updateDynaconKibanaLoggerFlag(false);
        logger.logKibanaEvent(event("while-off-from-dynacon"));
        logger.updateDynaconKibanaLoggerFlag(true);
        logger.logDeviceFingerPrint();
        shadowOf(Looper.getMainLooper()).idle();
        String request = requests.poll(5, TimeUnit.SECONDS);

        assertNotNull(request);
        JSONObject message = nextRecordedMessage(new JSONObject(request));
        assertTrue(message.isNull("eventDetails"));
        assertTrue(requests.isEmpty());
    }
}
