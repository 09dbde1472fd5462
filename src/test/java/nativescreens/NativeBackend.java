package nativescreens;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppAuthResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.LocatorApiResponse;
import com.dalmenia.betdroid_lib.wrapper_handler.HomeScreen;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Nevada mobile service the native screens talk to, on localhost: answers each path with the
 * reply a test gives and keeps every request. {@link #start} points the app's own settings at it
 * (the stadium state config of the player's state and the locator reply, as the app stores them)
 * and brings the device's network up as Android reports it.
 */
public class NativeBackend implements AutoCloseable {

    public static final class Request {
        public final String path;
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String path, String body, Map<String, List<String>> headers) {
            this.path = path;
            this.body = body;
            this.headers = headers;
        }
    }

    private final HttpServer server;
    private final Map<String, String[]> replies = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    private NativeBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(new Request(path, body, new HashMap<>(exchange.getRequestHeaders())));
            String[] reply = replies.getOrDefault(path, new String[]{"404", "{}"});
            byte[] bytes = reply[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static NativeBackend start() throws Exception {
        retrofitAsOnAndroid();
        NativeBackend backend = new NativeBackend();
        Context app = BetdroidApplication.instance();
        // Android creates the providers of the manifest before the screens run; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        HomeScreen.connectNetwork();
        String url = backend.url();
        Prefs.setLastStateCode(app, "NV");
        SingleInitConfig.instance().getUnifiedDataConfig().setStadiumStateConfigMap(
                "{\"NV\":{\"version\":\"1\",\"env\":\"qa\",\"url\":\"" + url + "\",\"launchApiUrl\":\"" + url
                        + "\",\"enablePublicPinning\":false}}");
        SingleInitConfig.instance().setLocatorApiResponse(
                new Gson().fromJson("{\"MobileServiceUrl\":\"" + url + "\"}", LocatorApiResponse.class));
        NetWorkService.getNewInstance(app, false);
        return backend;
    }

    /**
     * On a device Retrofit hands each reply to the main thread; it picks that from the VM's name when
     * it first loads. It is loaded here as on a device (OkHttp first, which keeps its JVM platform).
     * The test classes have their own sandbox (@Config instrumentedPackages), so no other test has
     * loaded it before.
     */
    static void retrofitAsOnAndroid() throws Exception {
        ClassLoader loader = NativeBackend.class.getClassLoader();
        Class.forName("okhttp3.internal.platform.Platform", true, loader);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class<?> platform;
        try {
            platform = Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Method get = platform.getDeclaredMethod("get");
        get.setAccessible(true);
        if (!get.invoke(null).getClass().getName().endsWith("Android")) {
            throw new AssertionError("Retrofit was loaded in this sandbox before, with its JVM platform");
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public NativeBackend reply(String path, int code, String json) {
        replies.put(path, new String[]{String.valueOf(code), json});
        return this;
    }

    public Request request(String path) {
        await(() -> requests.stream().anyMatch(r -> r.path.equals(path)));
        return requests.stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    /** The config settings of the app's authentication reply, as the service sends them. */
    public static void configSettings(String json) {
        SingleInitConfig.instance().setAppAuthResponse(
                new Gson().fromJson("{\"ConfigSettings\":" + json + "}", AppAuthResponse.class));
    }

    /** The texts of the native screens, as the service sends them. */
    public static void strings(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        StringResourcesService.getInstance().setStringResourcesMapFromServer(map);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen's loading dialog (LoadingDialog) is gone, that is, its reply handled. */
    public static void awaitLoaded() {
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    /** The message of the last alert the app showed (progress dialogs left out), or null. */
    public static String alertMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
            }
        }
        return null;
    }

    /** Presses the button of the last alert that carries this label. */
    public static void pressAlertButton(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && label.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
