package com.dalmenia.betdroid_lib.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalmenia.betdroid_lib.search.jackson.ResponseParser;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpHelperTest {

    private final List<String> parsed = new ArrayList<>();

    private final ResponseParser parser = (InputStream in) -> {
        try {
            parsed.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    };

    @Test
    public void getSendsParamsAndHeadersAndReadsAGzipBody() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.replyGzip("/events", 200, "{\"a\":1}", "x-bwin-session-token", "tok");
            Map<String, String> params = new LinkedHashMap<>();
            params.put("q", "real madrid");
            params.put("lang", "en");

            HttpResponse response = HttpHelper.instance().performGet(server.url() + "/events?x=1",
                    Map.of("Accept", "application/json"), params, parser, null);

            assertEquals(200, response.getStatus());
            assertEquals("{\"a\":1}", response.getBodyAsString());
            assertEquals(List.of("tok"), response.getHeaders().get("X-BWIN-SESSION-TOKEN"));
            assertEquals(List.of("{\"a\":1}"), parsed);
            LocalServer.Request request = server.requests.get(0);
            assertEquals("/events?x=1&q=real+madrid&lang=en", request.uri);
            assertEquals("application/json", request.header("Accept"));
        }
    }

    @Test
    public void postSendsBodyAndAnErrorBodyIsKeptButNotParsed() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/login", 403, "{\"code\":105}");

            HttpResponse response = HttpHelper.instance().performPost(server.url() + "/login", "application/json",
                    "{\"u\":\"x\"}".getBytes(StandardCharsets.UTF_8), null, parser);

            assertEquals(403, response.getStatus());
            assertEquals("{\"code\":105}", response.getBodyAsString());
            assertEquals(List.of(), parsed);
            LocalServer.Request request = server.requests.get(0);
            assertEquals("POST", request.method);
            assertEquals("application/json", request.header("Content-Type"));
            assertEquals("{\"u\":\"x\"}", request.body);
        }
    }

    @Test
    public void anUnreachableServerGivesStatusZero() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpResponse response = HttpHelper.instance().performGet("http://127.0.0.1:" + port + "/x", null, null, parser, null);

        assertEquals(0, response.getStatus());
        assertNull(response.getBodyAsString());
    }
}
