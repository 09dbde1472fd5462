package s5;

import org.json.JSONException;
import org.json.JSONObject;

import o5.GeoRequest;
import p5.GeoLocationListener;

/**
 * Tells the server that the client could not produce a geolocation, and why.
 */
public final class NotifyErrorRequest extends GeoRequest.Call {

    private final int errorCode;
    private final String errorMessage;
    private final String tokenId;

    public NotifyErrorRequest(String sessionToken, String userToken, int errorCode, String errorMessage,
                              String tokenId, GeoLocationListener listener) {
        super(sessionToken, userToken, listener);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.tokenId = tokenId;
    }

    @Override
    public String getEndPoint() {
        return "GeoLocation.svc/NotifyError";
    }

    @Override
    public JSONObject getBody() throws JSONException {
        return new JSONObject().put("tokenId", tokenId).put("errorCode", errorCode).put("errorMessage", errorMessage);
    }
}
