package posrequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with the user name and password typed into the native login.
 */
public class PosLoginUserRequest extends PosLoginRequest {

    public PosLoginUserRequest(String userName, String password, String language, Listener listener) {
        super(listener);
        method = "POST";
        try {
            body = new JSONObject()
                    .put("username", userName)
                    .put("password", password)
                    .put("language", language)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String buildUrl() {
        return "Authentication.svc/Login";
    }
}
