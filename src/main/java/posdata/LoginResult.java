package posdata;

import org.json.JSONObject;

/**
 * The answer to a login request. errorCode is 0 for a successful login; otherwise it is the GVC
 * error code the server sent.
 */
public class LoginResult {

    public String sessionToken;
    public String userToken;
    public String ssoToken;
    public String accountName;
    public String accountId;
    public String currency;
    public String language;
    public String lastLoginUTC;
    public int errorCode;

    public static LoginResult fromJson(JSONObject json) {
        LoginResult result = new LoginResult();
        result.sessionToken = json.optString("sessionToken", null);
        result.userToken = json.optString("userToken", null);
        result.ssoToken = json.optString("ssoToken", null);
        result.accountName = json.optString("userName", null);
        result.accountId = json.optString("accountId", null);
        result.currency = json.optString("accountCurrency", null);
        result.language = json.optString("language", null);
        result.lastLoginUTC = json.optString("lastLoginUTC", null);
        result.errorCode = json.optInt("errorCode", 0);
        return result;
    }
}
