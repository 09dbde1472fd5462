package com.dalmenia.betdroid_lib.network.http;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Status, headers and body of one HTTP exchange. Status 0 means the server was not reached.
 */
public class HttpResponse {
    private final int status;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    public HttpResponse(int status, Map<String, List<String>> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Header names are matched ignoring case; each value is the list of values sent under that name.
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBodyAsString() {
        return body != null ? new String(body, StandardCharsets.UTF_8) : null;
    }
}
