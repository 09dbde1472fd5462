/*
 * Parses JSON and keeps expiryDate as a long. An absent key keeps the previous value, 0 at first;
 * malformed JSON throws JSONException.
 */
package com.velvetec.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomFields {

    private long expiryDate = 0;

    public final void parse(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("expiryDate")) {
            expiryDate = jsonObject.getLong("expiryDate");
        }
    }

    public final long getExpiryDate() {
        return this.expiryDate;
    }
}
