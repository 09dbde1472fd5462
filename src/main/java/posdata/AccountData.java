package posdata;

import org.json.JSONObject;

/**
 * The account information fetched after login.
 */
public class AccountData {

    public String balance;
    public String accountCategory;
    public String accountStatus;

    public static AccountData fromJson(JSONObject json) {
        AccountData data = new AccountData();
        data.balance = json.optString("balance", null);
        data.accountCategory = json.optString("accountCategory", null);
        data.accountStatus = json.optString("accountStatus", null);
        return data;
    }
}
