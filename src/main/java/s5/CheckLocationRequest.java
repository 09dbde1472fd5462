package s5;

import org.json.JSONException;
import org.json.JSONObject;

import o5.GeoRequest;
import p5.GeoLocationListener;

/**
 * Asks the server what to do next for the token of its last answer.
 */
public final class CheckLocationRequest extends GeoRequest.Call {

    private final String tokenId;
    private final String minLocationFlag;

    public CheckLocationRequest(String sessionToken, String userToken, GeoLocationListener listener,
                                String tokenId, String minLocationFlag) {
        super(sessionToken, userToken, listener);
        this.tokenId = tokenId;
        this.minLocationFlag = minLocationFlag;
    }

    @Override
    public String getEndPoint() {
        return "GeoLocation.svc/CheckLocation";
    }

    /**
     * A null minLocFlag, as before the server sent one, is left out.
     */
    @Override
    public JSONObject getBody() throws JSONException {
        return new JSONObject().put("tokenId", tokenId).putOpt("minLocFlag", minLocationFlag);
    }
}
