package com.zenvatix.playermetrics.android.sdk.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP Response Handler expecting JSON.
 */
public interface HttpJSONResponseHandler extends HttpClientHandler {
    /**
     * Handles JSON response
     * @param response parsed JSON response body
     */
    void onResponse(JSONObject response);

    /**
     * Called when a 2xx body cannot be parsed as a JSON object.
     */
    void onJsonException(JSONException exception);
}
