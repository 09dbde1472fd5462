package posrequests;

import com.pos.gvc.gvclibrary.PosApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import posdata.AccountData;
import posdata.LoginResult;
import posdata.PosDataStore;

/**
 * Fetches the account data of the logged-in user; the result is kept in the PosDataStore and
 * handed to the listener.
 */
public class PosAccountInfoRequest extends PosApiRequest {

    public interface Listener {
        void onRequestFailed(PosAccountInfoRequest posApiAccountInfoRequest, Integer gvcErrorCode);

        void onRequestComplete(PosAccountInfoRequest posApiAccountInfoRequest, AccountData responseObject);
    }

    private final Listener listener;

    public PosAccountInfoRequest(Listener listener) {
        this.listener = listener;
        method = "GET";
        LoginResult login = PosDataStore.getInstance().getLoginResult();
        if (login != null && login.sessionToken != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("x-bwin-session-token", login.sessionToken);
            params = headers;
        }
    }

    @Override
    public String buildUrl() {
        return "Account.svc/UserData";
    }

    @Override
    public void onSuccess(String jsonData) {
        AccountData data;
        try {
            JSONObject json = new JSONObject(jsonData);
            // A 403 answer with an error body also arrives here.
            int errorCode = json.optInt("errorCode", 0);
            if (errorCode != 0) {
                listener.onRequestFailed(this, errorCode);
                return;
            }
            data = AccountData.fromJson(json);
        } catch (JSONException e) {
            listener.onRequestFailed(this, -1);
            return;
        }
        PosDataStore.getInstance().setAccountData(data);
        listener.onRequestComplete(this, data);
    }

    @Override
    public void onFailure(int httpStatusCode, String responseNotOk) {
        listener.onRequestFailed(this, PosErrors.errorCode(httpStatusCode, responseNotOk));
    }
}
