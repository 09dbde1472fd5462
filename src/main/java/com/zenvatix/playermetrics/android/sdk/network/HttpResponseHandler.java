package com.zenvatix.playermetrics.android.sdk.network;

/**
 * Handler for requests whose success body is delivered as plain text.
 */
public interface HttpResponseHandler extends HttpClientHandler {
    /**
     * Handles string response
     *
     * @param response string response
     */
    void onResponse(String response);

}
