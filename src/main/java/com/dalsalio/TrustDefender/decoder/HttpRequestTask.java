package com.dalsalio.TrustDefender.decoder;

import com.dalsalio.TrustDefender.TMXProfilingConnectionsInterface.HttpMethod;
import com.dalsalio.TrustDefender.TMXProfilingConnectionsInterface.TMXCallback;
import com.dalsalio.TrustDefender.TMXProfilingConnectionsInterface.TMXHttpResponseCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Execute a single HTTP task (GET or POST, depending on the constructor). Calls the specified
 * callback of class TMXCallback once the attempts are finished. If the request is a POST, the
 * body parameter is sent as the body of the request.
 *
 */
public class HttpRequestTask implements Runnable {

    /** Log tag for this class. */
    private static final String logTag = Log.getTag(HttpRequestTask.class);

    /** HTTP connection instance to perform this task. */
    @Nonnull
    private final HttpConnection connection;

    private final byte[] body;
    private final TMXCallback callback;

    /** URL for request. */
    @Nonnull
    private final String url;

    /** HTTP GET or POST. */
    @Nonnull
    private final HttpMethod method;

    /** Maximum number of times to retry the request. */
    private final int maxRetries;

    /**
     * Constructor for an HTTP request.
     *
     * @param connection   HttpConnection instance to use.
     * @param httpMethod   HTTP method (GET or POST).
     * @param url          URL for request.
     * @param headers      Map with headers to set.
     * @param body         Body of the POST request.
     * @param maxRetries   Number of retries if query fails.
     * @param callback     Callback function for caller when request completes.
     */
    public HttpRequestTask(@Nonnull HttpConnection connection, @Nonnull HttpMethod httpMethod, @Nonnull String url, Map<String, String> headers, byte[] body, int maxRetries, TMXCallback callback) {

        this.connection = connection;
        if (headers != null && !headers.isEmpty()) {
            connection.setHeaders(headers);
        }
        this.method = httpMethod;
        this.body = body;
        this.callback = callback;
        this.url = url;
        this.maxRetries = maxRetries <= 0 ? 0 : maxRetries;

    }

    /**
     * Perform an attempted fetch of the specified request.
     *
     * @param isRetry True if this is a retry, false if original request.
     */
    private void performRequest(boolean isRetry) {

        // Set up for code to measure query time.
        long startNs = System.nanoTime();
        String logTag = HttpRequestTask.logTag;
        Log.Log2.debug(logTag, StringHelper2.decodeExtended("", 'L', 'm', '\0') + url, isRetry ? StringHelper2.decode("", '\u00b4', '\0') : StringHelper2.decode("", '\u009f', '\u0003'));

        // Send request. Switch between GET and POST.
        int responseCode = -1;

        if (method == HttpMethod.GET) {
            responseCode = connection.get(url);
        } else if (method == HttpMethod.POST) {
            responseCode = connection.post(url, body);
        }

        // Log some useful information.
        long elapsed = (System.nanoTime() - startNs) / 1000000L;
        if (responseCode < 0) {
            Log.warn(logTag, StringHelper2.decodeExtended("", '\u00e8', 'r', '\u0001') + url + StringHelper2.decode("", '\u00a4', '\u0003') + connection.getResponseCode().toString() + StringHelper2.decodeExtended("", '\u00b4', '\u009b', '\u0001') + elapsed + StringHelper2.decodeExtended("", '\u0090', '\u0004', '\u0003'));
        } else {
            Log.Log2.info(logTag, StringHelper2.decodeExtended("", '\u0090', '=', '\u0003') + connection.describeResponse() + StringHelper2.decode("", ':', '\u0001') + elapsed + StringHelper2.decode("", '\u0087', '\u0005'));
        }

    }

    /**
     * Execute this task and get the response code.
     */
    @Override
    public void run() {

        TMXHttpResponseCode responseCode = connection.getResponseCode();

        for (int iTry = 0; iTry <= maxRetries && !responseCode.succeeded(); ) {

            // Response codes -6 and -5 end the attempts.
            if (responseCode.getHttpResponseCode() == -6 || responseCode.getHttpResponseCode() == -5) {
                break;
            }

            // Keep trying.
            performRequest(iTry != 0);

            ++iTry;
            responseCode = connection.getResponseCode();

            // If it failed, log it before the next attempt.
            if (!responseCode.succeeded()) {

                String logTag = HttpRequestTask.logTag;
                StringBuilder builder = new StringBuilder().append(StringHelper2.decodeExtended("", '+', '\u00a0', '\0')).append(responseCode.getHttpResponseCode()).append(StringHelper2.decode("", '\u00dd', '\u0003')).append(url);
                Log.warn(logTag, builder.toString());
            }
        }

        // We are done, perform callback to report result.
        try {
            if (callback != null) {
                InputStream responseStream = null;
                if (responseCode.getHttpResponseCode() == 200) {
                    responseStream = connection.getResponseStream();
                }
                callback.onComplete(responseCode, responseStream);
            }
        } catch (IOException e) {
            // Reading the response failed; log the details.
            Log.error(logTag, StringHelper2.decode("", '\u00a5', '\0') + responseCode.toString() + StringHelper2.decodeExtended("", '-', 'h', '\0') + connection.getErrorDetail());
        } finally {
            // In all cases, close the connection and release resources.
            connection.release();
        }

    }

}
