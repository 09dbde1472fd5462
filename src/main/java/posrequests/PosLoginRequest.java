package posrequests;

import com.pos.gvc.gvclibrary.PosApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import posdata.LoginResult;
import posdata.PosDataStore;

/**
 * A login request. A successful result (error code 0) is kept in the PosDataStore and goes to the
 * listener as complete; an error payload (a 403 counts as an answer) goes to it as failed.
 */
public abstract class PosLoginRequest extends PosApiRequest {

    public interface Listener {
        void onRequestFailed(PosLoginRequest posApiRequest, Integer gvcErrorCode);

        void onRequestComplete(PosLoginRequest posApiRequest, LoginResult responseObject);
    }

    private final Listener listener;

    protected PosLoginRequest(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonData) {
        LoginResult result;
        try {
            result = LoginResult.fromJson(new JSONObject(jsonData));
        } catch (JSONException e) {
            listener.onRequestFailed(this, -1);
            return;
        }
        if (result.errorCode != 0) {
            listener.onRequestFailed(this, result.errorCode);
            return;
        }
        PosDataStore.getInstance().setLoginResult(result);
        listener.onRequestComplete(this, result);
    }

    @Override
    public void onFailure(int httpStatusCode, String responseNotOk) {
        listener.onRequestFailed(this, PosErrors.errorCode(httpStatusCode, responseNotOk));
    }
}
