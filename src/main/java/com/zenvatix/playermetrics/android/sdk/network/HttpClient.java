/*
 * Sends GET requests and JSON POST requests through one shared OkHttp client and hands every
 * asynchronous result back on the app's main thread. getInstance creates a single instance lazily
 * and keeps the context it was first given; callbacks are posted to that context's main looper.
 * Both request paths add a fresh random uuid header, enqueue the call and route the outcome
 * through buildCallbackWrapper. The wrapper sorts each outcome into a transport failure, a non-2xx
 * error or a success, and picks the handler method by the handler's interface. loadBitMap is the
 * one blocking call and runs on the caller's thread.
 */
package com.zenvatix.playermetrics.android.sdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.google.gson.Gson;
import com.zenvatix.playermetrics.android.sdk.beans.AppEvent;
import com.zenvatix.playermetrics.android.sdk.log.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton HTTP client built on OkHttp; responses are delivered on the main thread
 */
public class HttpClient {
    /**
     * Used only as the action label inside log lines built by the callback wrapper.
     */
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    /**
     * Only the read timeout is set here, so connect and write timeouts keep OkHttp's defaults.
     */
    private static final long READ_TIMEOUT = 10;   // in seconds
    private static final MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient httpClient;
    /**
     * Kept for its main looper: the callback wrapper builds a Handler on it for every result.
     */
    private Context context;

    /**
     * volatile, so a thread that sees a non-null reference in getInstance's unlocked check also
     * sees a fully built client.
     */
    private static volatile HttpClient instance = null;

    private HttpClient(Context context) {
        this.context = context;
        // retryOnConnectionFailure lets OkHttp retry some connectivity problems itself before
        // onFailure is ever reached.
        this.httpClient = new OkHttpClient().newBuilder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    private String addQueryStringToUrlString(String urlString, Map<Object, Object> params) throws UnsupportedEncodingException {
        if (params == null) {
            return urlString;
        }

        Iterator<Map.Entry<Object, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, Object> pair = iterator.next();
            String encodedKey = URLEncoder.encode(pair.getKey().toString(), "UTF-8");
            String encodedValue = URLEncoder.encode(pair.getValue().toString(), "UTF-8");
            if (!urlString.contains("?")) {
                urlString += "?" + encodedKey + "=" + encodedValue;
            } else {
                urlString += "&" + encodedKey + "=" + encodedValue;
            }
        }

        return urlString;
    }

    /**
     * Double-checked lazy creation. The first call's context is stored for good, and the context
     * passed on any later call is ignored.
     */
    public static HttpClient getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        // The second check inside the lock stops two threads that both passed the first check from
        // building two clients.
        synchronized (HttpClient.class) {
            if (instance != null) {
                return instance;
            }

            instance = new HttpClient(context);
            return instance;
        }
    }

    /**
     * Serialises the event to JSON with Gson and posts it asynchronously. Nothing is returned;
     * results reach responseHandler on the main thread only if it is not null.
     */
    private void httpPost(String url, AppEvent payload, HttpResponseHandler responseHandler) {
        String postData = new Gson().toJson(payload);

        RequestBody body = RequestBody.create(APPLICATION_JSON, postData);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("uuid", UUID.randomUUID().toString())
                .build();

        Callback callback = buildCallbackWrapper(METHOD_POST, url, responseHandler);

        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Logs the request with its raw parameters, then delegates to the two-argument httpGet with
     * the query string appended. Only the encoding step can throw, and it does so before any
     * request is made.
     */
    public void httpGet(String urlString, Map<Object, Object> params, final HttpClientHandler responseHandler) throws UnsupportedEncodingException {
        String paramString = params != null ? ", Parameters: " + params.toString() : "";
        Logger.d("HTTP GET request [URL: " + urlString + paramString + "]");

        httpGet(addQueryStringToUrlString(urlString, params), responseHandler);
    }

    /**
     * Uses execute rather than enqueue, so it blocks the caller and cannot run on Android's main
     * thread. BitmapFactory returns null when the bytes do not decode as an image.
     */
    public Bitmap loadBitMap(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return BitmapFactory.decodeStream(httpClient.newCall(request).execute().body().byteStream());
    }

    /**
     * The URL is used exactly as given, so any query string in it must already be encoded.
     */
    public void httpGet(String url, final HttpClientHandler responseHandler) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("uuid", UUID.randomUUID().toString())
                .build();

        Callback callback = buildCallbackWrapper(METHOD_GET, url, responseHandler);

        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * action and url only feed log messages. responseHandler may be null, in which case outcomes
     * are logged and dropped.
     */
    private Callback buildCallbackWrapper(final String action, final String url, final HttpClientHandler responseHandler) {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // OkHttp calls back on a background thread, so the handler call is posted to the
                // main looper.
                Handler h = new Handler(context.getMainLooper());
                h.post(new Runnable() {
                    public void run() {
                        Logger.e("HTTP response failure [URL: " + url + "] Error: + " + e.getMessage());

                        if (responseHandler != null) {
                            responseHandler.onFailure(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the background thread, where blocking I/O is allowed,
                // and it can be read only once. The posted Runnable uses this string.
                final String responseBody = response.body().string();

                Handler h = new Handler(context.getMainLooper());
                h.post(new Runnable() {
                    public void run() {
                        // Any code outside 200–299 goes to onError with the body and the code.
                        // Example: a 404 logs an error and calls onError(body, 404). A 304 is
                        // logged as a warning instead of an error but otherwise takes the same
                        // path.
                        if (!response.isSuccessful()) {
                            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                                Logger.w("HTTP " + action + " unexpected response [Code: " + response.code() + ", URL: " + url + ", Response: " + responseBody + "]");
                            } else {
                                Logger.e("HTTP " + action + " unexpected response [Code: " + response.code() + ", URL: " + url + ", Response: " + responseBody + "]");
                            }

                            if (responseHandler != null) {
                                responseHandler.onError(responseBody, response.code());
                            }

                            return;
                        }

                        Logger.d("HTTP " + action + " response success [URL: " + url + ", Response: " + responseBody + "]");

                        if (responseHandler != null) {
                            // The JSON interface is checked first, so a handler implementing both
                            // interfaces receives only the parsed JSONObject. A body that is not a
                            // JSON object goes to onJsonException instead.
                            if (responseHandler instanceof HttpJSONResponseHandler) {
                                JSONObject json;
                                try {
                                    json = new JSONObject(responseBody);
                                    ((HttpJSONResponseHandler) responseHandler).onResponse(json);
                                } catch (JSONException e) {
                                    Logger.e("HTTP " + action + " malformed JSON [Code: " + response.code() + ", URL: " + url + ", Response: " + responseBody + "]");
                                    ((HttpJSONResponseHandler) responseHandler).onJsonException(e);
                                }

                            } else if (responseHandler instanceof HttpResponseHandler) {
                                ((HttpResponseHandler) responseHandler).onResponse(responseBody);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Passes no handler, so the outcome of this post is only logged.
     */
    public void httpPostWithPayload(AppEvent event, String url) {
        httpPost(url, event, null);
    }
}
