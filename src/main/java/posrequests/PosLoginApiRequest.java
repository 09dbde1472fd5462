package posrequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with the session token a GVC web page handed back.
 */
public class PosLoginApiRequest extends PosLoginRequest {

    public PosLoginApiRequest(String sessionToken, String language, Listener listener) {
        super(listener);
        method = "POST";
        try {
            body = new JSONObject()
                    .put("sessionToken", sessionToken)
                    .put("language", language)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String buildUrl() {
        return "Authentication.svc/AutoLogin";
    }
}
