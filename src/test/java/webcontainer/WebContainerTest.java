package webcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.wrapper_handler.webview.ParentWebChromeClient;
import com.dalmenia.betdroid_lib.wrapper_handler.webview.ParentWebViewClient;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import testsupport.AppSettings;
import testsupport.LocalServer;

/**
 * The web container of the running home screen: messages posted by the page through the bridge
 * object reach the registered handlers, and native replies go back into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private static final String SITE = "https://site.example/";

    private HomeActivityCWPCNJ home;
    private WebContainer container;
    private ShadowWebView page;

    @Before
    public void startHomeScreen() {
        home = Robolectric.buildActivity(HomeActivityCWPCNJ.class).setup().get();
        idle();
        container = home.webContainer;
        page = shadowOf(container.getWebView());
        // Start-up's own screens (the network is down here) are not the messages' doing.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drained
        }
    }

    @After
    public void clearHomeUrls() {
        WebContainer.homeUrls.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the page's window.messageToNative does: through the object the container added. */
    private void postFromPage(String message) {
        ((WebContainer.JsNativeBridge) page.getJavascriptInterface(WebContainer.BRIDGE_NAME)).sendMessageToNative(message);
    }

    /** The message sent into the page with the last script, or null. */
    private JSONObject lastMessageToPage() throws Exception {
        String script = page.getLastEvaluatedJavascript();
        String call = "window.messageFromNative(";
        if (script == null || !script.contains(call)) {
            return null;
        }
        return new JSONObject(script.substring(script.indexOf(call) + call.length(), script.lastIndexOf(')')));
    }

    private static class Recorder extends MessageHandler {
        final List<String> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Override
        public void messageFromWeb(JSONObject message) {
            events.add(message.optString("eventName"));
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void pageMessageReachesItsHandlerAndTheReplyGoesBackIntoThePage() throws Exception {
        postFromPage("{\"eventName\":\"GET_APPLICATION_SETTINGS\",\"parameters\":{}}");
        idle();

        JSONObject reply = lastMessageToPage();
        assertNotNull(page.getLastEvaluatedJavascript(), reply);
        assertEquals("SET_APPLICATION_SETTINGS", reply.getString("eventName"));
        assertNotNull(reply.getJSONObject("parameters"));
    }

    @Test
    public void unknownEventsAndBadMessagesBreakNothing() throws Exception {
        Recorder recorder = new Recorder();
        container.addHandler(recorder, false);

        for (String message : new String[]{null, "", "not json", "[1,2]", "{\"eventName\":",
                "{\"eventName\":\"NO_SUCH_EVENT\",\"parameters\":{\"x\":1}}", "{\"parameters\":{}}"}) {
            postFromPage(message);
            idle();
        }
        container.sendToWeb("");
        idle();

        assertEquals(Arrays.asList("NO_SUCH_EVENT", ""), recorder.events);
        assertNull(page.getLastEvaluatedJavascript());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        postFromPage("{\"eventName\":\"GET_APPLICATION_SETTINGS\",\"parameters\":{}}");
        idle();
        assertEquals("SET_APPLICATION_SETTINGS", lastMessageToPage().getString("eventName"));
    }

    @Test
    public void aHandlerThatFailsOrRemovesItselfDoesNotKeepTheMessageFromTheOthers() {
        // SplashDismissHandler removes itself when the page says the loader may go.
        Prefs.setEnableSplashDismissCCB(home, true);
        Prefs.setRemoveLoaderEventName(home, "LOADER_DONE");
        container.addHandler(new MessageHandler() {
            @Override
            public void messageFromWeb(JSONObject message) {
                throw new IllegalStateException("handler fault");
            }
        }, false);
        Recorder recorder = new Recorder();
        container.addHandler(recorder, false);
        container.setLobbyLoaded(false);

        postFromPage("{\"eventName\":\"LOADER_DONE\"}");
        idle();
        assertTrue(container.isLobbyLoaded());

        container.setLobbyLoaded(false);
        postFromPage("{\"eventName\":\"LOADER_DONE\"}");
        idle();
        assertFalse(container.isLobbyLoaded());
        assertEquals(Arrays.asList("LOADER_DONE", "LOADER_DONE"), recorder.events);
    }

    @Test
    public void messagesFromTheBridgeThreadAreDeliveredOnTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        container.addHandler(recorder, false);

        Thread bridgeThread = new Thread(() -> postFromPage("{\"eventName\":\"GET_APPLICATION_SETTINGS\",\"parameters\":{}}"));
        bridgeThread.start();
        bridgeThread.join(5000);
        assertTrue(recorder.events.isEmpty());

        idle();
        assertEquals(Collections.singletonList("GET_APPLICATION_SETTINGS"), recorder.events);
        assertSame(Looper.getMainLooper().getThread(), recorder.threads.get(0));
        assertEquals("SET_APPLICATION_SETTINGS", lastMessageToPage().getString("eventName"));
    }

    @Test
    public void backGoesThroughTheWebHistoryExceptOnHomePages() {
        assertFalse(container.handleBack());

        WebContainer.homeUrls.add(SITE + "lobby");
        page.pushEntryToHistory(SITE + "welcome");
        page.pushEntryToHistory(SITE + "lobby?tab=slots#top");
        page.pushEntryToHistory(SITE + "game?id=7");
        assertTrue(container.handleBack());
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(SITE + "lobby?tab=slots#top", container.getWebView().getUrl());

        // On a home page back leaves the web history alone, so the home screen handles it.
        assertFalse(container.handleBack());
        assertEquals(1, page.getGoBackInvocations());
    }

    @Test
    public void theBridgeScriptCallsTheObjectTheContainerAddsToThePage() throws Exception {
        container.setCcbInjectionEnabled(true);
        WebResourceResponse response = ParentWebViewClient.getInstance()
                .shouldInterceptRequest(container.getWebView(), request(SITE + "static/ccb.js?v=3"));
        assertNotNull(response);
        assertNull(ParentWebViewClient.getInstance()
                .shouldInterceptRequest(container.getWebView(), request(SITE + "static/app.js")));

        String script = read(response.getData());
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(JSON\\.stringify\\(message\\)\\)").matcher(script);
        assertTrue(script, script.contains("window.messageToNative") && call.find());
        Object bridge = page.getJavascriptInterface(call.group(1));
        assertNotNull(call.group(1), bridge);
        assertNotNull(bridge.getClass().getMethod(call.group(2), String.class).getAnnotation(JavascriptInterface.class));
    }

    @Test
    public void aRefreshTheConfigAsksForReloadsThePageUnderAProgressDialogUntilItHasLoaded() throws Exception {
        String refresh = "{\"refreshLevel\":1,\"count\":1,\"enableProgressDialog\":true,"
                + "\"resetUserLevelData\":{\"userList\":[],\"enable\":false},\"refreshWebView\":{\"osVersions\":[],\"enable\":true}}";
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server, "refreshWebView", JSONObject.quote(refresh));
            idle();
            assertEquals(1, page.getReloadInvocations());
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            ParentWebChromeClient.getInstance().onProgressChanged(container.getWebView(), 60);
            assertTrue(progress.isShowing());
            ParentWebChromeClient.getInstance().onProgressChanged(container.getWebView(), 100);
            assertFalse(progress.isShowing());

            // The configured number of refreshes is used up.
            AppSettings.pointAt(server, "refreshWebView", JSONObject.quote(refresh));
            idle();
            assertEquals(1, page.getReloadInvocations());
        }
    }

    @Test
    public void aCrashedRendererSendsTheUserToUpdateTheWebView() {
        Prefs.setEnableRenderProcess(home, true);
        Prefs.setUpdateWebviewUrl(home, "market://details?id=com.google.android.webview");

        assertTrue(ParentWebViewClient.getInstance().onRenderProcessGone(container.getWebView(), renderProcessGone(false)));
        assertNull("a renderer the system stopped needs no update", shadowOf(home).getNextStartedActivity());

        assertTrue(ParentWebViewClient.getInstance().onRenderProcessGone(container.getWebView(), renderProcessGone(true)));
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("market://details?id=com.google.android.webview", update.getDataString());
    }

    @Test
    public void aMailLinkOnADeviceWithoutAMailAppIsTakenAndNothingOpens() {
        shadowOf(home.getApplication()).checkActivities(true);

        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(container.getWebView(), "mailto:support@site.example"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static RenderProcessGoneDetail renderProcessGone(boolean crashed) {
        return new RenderProcessGoneDetail() {
            @Override public boolean didCrash() { return crashed; }
            @Override public int rendererPriorityAtExit() { return 0; }
        };
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
