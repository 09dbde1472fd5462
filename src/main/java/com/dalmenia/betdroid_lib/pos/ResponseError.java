package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.login.LoginConstants;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error answer of the account services: the HTTP status plus the "code", "message" and
 * "values" of the JSON error body. The no-argument form stands for no error.
 */
public class ResponseError extends Exception {

    private static final long serialVersionUID = 2718245376618043571L;

    public int statusCode;
    public int errorCode;
    public String errorMessage;
    public String values;

    public ResponseError() {
        this(0, 0, null, "");
    }

    public ResponseError(int statusCode, int errorCode, String errorMessage, String values) {
        super(errorMessage);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.values = values;
    }

    /**
     * Reads code, message and values from the response body; a body that is not such JSON keeps
     * only the status, with the body as message.
     */
    public ResponseError(HttpResponse response) {
        this(response.getStatus(), 0, response.getBodyAsString(), "");
        String body = response.getBodyAsString();
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body);
                errorCode = json.optInt("code", 0);
                errorMessage = json.optString("message", null);
                values = json.optString("values", "");
            } catch (JSONException e) {
                // not a JSON error body
            }
        }
    }

    public boolean isOK() {
        return errorCode == 0 && (statusCode == 0 || statusCode == HttpURLConnection.HTTP_OK);
    }

    public boolean isCausedByInvalidSecurityToken() {
        return errorCode == LoginConstants.LoginErrors.INVALID_ACCESS_SECURITY_TOKEN;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ResponseError{status=" + statusCode + ", code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
