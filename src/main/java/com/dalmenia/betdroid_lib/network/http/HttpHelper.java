package com.dalmenia.betdroid_lib.network.http;

import com.dalmenia.betdroid_lib.search.jackson.ResponseParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

/**
 * Sends GET and POST requests over HttpURLConnection. A request that does not reach the server
 * gives a response with status 0 instead of an exception.
 */
public class HttpHelper {
    private static final int TIMEOUT_MS = 30000;
    private static HttpHelper instance;

    public static synchronized HttpHelper instance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public static String getUTF8EncodedURL(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * @param params          query parameters appended to the url, may be null
     * @param parser          when set, a 200 body is also handed to it
     * @param followRedirects null keeps the default
     */
    public HttpResponse performGet(String url, Map<String, String> headers, Map<String, String> params,
                                   ResponseParser parser, Boolean followRedirects) {
        if (params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                try {
                    sb.append(getUTF8EncodedURL(e.getKey())).append('=').append(getUTF8EncodedURL(e.getValue()));
                } catch (UnsupportedEncodingException ex) {
                    throw new IllegalStateException(ex);
                }
            }
            url = sb.toString();
        }
        return perform("GET", url, null, null, headers, parser, followRedirects);
    }

    public HttpResponse performPost(String url, String contentType, byte[] body, Map<String, String> headers,
                                    ResponseParser parser) {
        return perform("POST", url, contentType, body, headers, parser, null);
    }

    private HttpResponse perform(String method, String url, String contentType, byte[] body,
                                 Map<String, String> headers, ResponseParser parser, Boolean followRedirects) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (followRedirects != null) {
                connection.setInstanceFollowRedirects(followRedirects);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();

            Map<String, List<String>> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey(), header.getValue());
                }
            }

            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = null;
            if (in != null) {
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                data = readAll(in);
            }
            if (parser != null && status == HttpURLConnection.HTTP_OK && data != null) {
                parser.parse(new ByteArrayInputStream(data));
            }
            return new HttpResponse(status, Collections.unmodifiableMap(responseHeaders), data);
        } catch (IOException e) {
            return new HttpResponse(0, Collections.<String, List<String>>emptyMap(), null);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
