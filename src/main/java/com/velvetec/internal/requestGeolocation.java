package com.velvetec.internal;

import com.velvetec.client.Error;
import com.velvetec.client.fromCode;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Observer;

/**
 * Client of the Carbon service: the handshake that returns its public key and the geolocation
 * request. Each call runs on its own thread and hands the answer's body (null when there is none)
 * to the observer; values() and BuildConfig() then give the error code and sub-category of that
 * call. A sub-category other than NONE is the HTTP status the service answered with.
 */
public final class requestGeolocation {

    private static final int TIMEOUT_MS = 30000;

    private final String host;
    private final String apiKey;
    private Object cipher;
    private volatile int errorCode = Error.NONE.getCode();
    private volatile int subCategory = fromCode.NONE.getCode();

    public requestGeolocation(String host, String apiKey) {
        this.host = host;
        this.apiKey = apiKey;
    }

    public final void values$5d66ff8b(Object cipher) {
        this.cipher = cipher;
    }

    /**
     * Handshake: asks the service for its public key.
     */
    public final void CancelReason(Observer observer) {
        call(null, observer);
    }

    /**
     * Sends a geolocation request body.
     */
    public final void BuildConfig(JSONObject body, Observer observer) {
        call(body.toString(), observer);
    }

    public final int values() {
        return errorCode;
    }

    public final int BuildConfig() {
        return subCategory;
    }

    /**
     * Turns an answer into the entries passed on as worker output: a value read from a JSON
     * answer becomes the response, any other answer the error message.
     */
    public final AbstractMap<String, Object> BuildConfig(String response, boolean isJson) {
        HashMap<String, Object> entries = new HashMap<>();
        entries.put(isJson ? "carbon_response" : "carbon_error_message", response);
        return entries;
    }

    private void call(final String body, final Observer observer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                observer.update(null, send(body));
            }
        }).start();
    }

    private String send(String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(host).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("x-api-key", apiKey);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                errorCode = Error.NONE.getCode();
                subCategory = fromCode.NONE.getCode();
                return read(connection.getInputStream());
            }
            errorCode = Error.SERVER_COMMUNICATION.getCode();
            subCategory = status;
            return connection.getErrorStream() != null ? read(connection.getErrorStream()) : null;
        } catch (IOException e) {
            errorCode = Error.SERVER_COMMUNICATION.getCode();
            subCategory = fromCode.SERVER_NOT_RESPONDING.getCode();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
