package posrequests;

import org.json.JSONException;
import org.json.JSONObject;

class PosErrors {

    /**
     * The GVC error code of a failed request: the body's "errorCode" when it has one, else the
     * HTTP status (-1 when there was no answer).
     */
    static int errorCode(int httpStatusCode, String body) {
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.has("errorCode")) {
                    return json.getInt("errorCode");
                }
            } catch (JSONException ignored) {
            }
        }
        return httpStatusCode;
    }
}
