/*
 * Runs PosApiRequest objects as blocking HTTP calls on AsyncTask's shared thread pool. It sends
 * JSON to the base URL from PosDataStore, with the stored access id as a header. Each request gets
 * one onSuccess or onFailure call on the pool thread, unless an unchecked exception escapes.
 */
package com.pos.gvc.gvclibrary;

import android.os.AsyncTask;

import posdata.PosDataStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class PosApiClient {
    public final String contentType = "application/json";
    public Executor executor;
    public String baseUrl;
    public String accessId;

    /**
     * Reads the base URL and access id once, so PosDataStore must hold its URLs before a client is
     * created; a null getUrls() throws here.
     */
    public PosApiClient() {
        baseUrl = PosDataStore.getInstance().getBaseUrl();
        accessId = PosDataStore.getInstance().getUrls().posApiAccessId;
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    public final void executeRequest(PosApiRequest request) {
        String tempUrl;
        HttpURLConnection conn = null;

        try {

            String method = request.method;
            String rs_url = request.buildUrl();
            // The request builds only the part after the base URL and the two are joined by plain
            // concatenation, so one side must supply the separating slash.
            tempUrl = baseUrl + rs_url;
            URL url = new URL(tempUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each time out after 20 seconds, which ends in onFailure(-1,
            // null).
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setAllowUserInteraction(false);
            conn.setUseCaches(false);
            conn.setRequestMethod(method);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("x-bwin-accessId", accessId);

            // Each entry of the params map becomes an HTTP header, not a query parameter, and can
            // replace the Accept or access id header set above.
            Map params = request.params;
            if (params != null) {
                for (Map.Entry<String, String> param : ((Set<Map.Entry<String, String>>) params.entrySet())) {
                    conn.setRequestProperty(param.getKey(), param.getValue());
                }
            }

            // A body is sent only for POST or PUT. Its bytes use the platform default charset, and
            // Content-Length counts bytes, not characters.
            if (method.equals("POST") || method.equals("PUT")) {
                if (request.body != null) {
                    conn.setRequestProperty("Content-Type", "application/json");
                    byte[] postBytes = request.body.getBytes();
                    conn.setRequestProperty("Content-Length", String.valueOf(postBytes.length));
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(postBytes);
                }
            }


            int statusCode = conn.getResponseCode();

            // 403 counts as success, so a forbidden response with a JSON body reaches onSuccess.
            boolean success = (statusCode == HttpURLConnection.HTTP_OK)
                    || (statusCode == HttpURLConnection.HTTP_FORBIDDEN);

            boolean validContentType = isJsonContentType(conn.getContentType());

            InputStream instream = null;
            // Any status not listed leaves the stream null, so onFailure gets a null body.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                instream = conn.getInputStream();
            } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN
                    || statusCode == HttpURLConnection.HTTP_BAD_REQUEST
                    || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR
                    || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                instream = conn.getErrorStream();
            }

            byte[] payload = null;
            if (instream != null) {
                payload = Utils.readAllBytes(instream);
            }

            String jsonData = null;
            if (payload != null && payload.length > 0) {
                jsonData = new String(payload);
            }


            // All three checks must hold; an empty body or a non-JSON content type turns even a
            // 200 into onFailure with the real status code.
            if (success && !Utils.isNullOrEmpty(jsonData) && validContentType) {
                request.onSuccess(jsonData);
            } else {
                request.onFailure(statusCode, jsonData);
            }

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            request.onFailure(-1, null);
        } catch (IOException e) {
            e.printStackTrace();
            request.onFailure(-1, null);
        }
    }

    public static void executeRequest(PosApiClient client, PosApiRequest request) {
        client.executeRequest(request);
    }

    /**
     * Returns at once; the request and its callbacks run later on a pool thread, so a callback
     * that touches views must switch to the UI thread.
     */
    public void execute(final PosApiRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                executeRequest(request);
            }
        });
    }

    /**
     * The contains check accepts values with parameters, such as "application/json;
     * charset=utf-8". The second test only adds an exact match in another case, such as
     * "Application/JSON".
     */
    public final boolean isJsonContentType(String contentType) {
        return contentType != null && (contentType.contains("application/json")
                || contentType.equalsIgnoreCase("application/json"));
    }
}
