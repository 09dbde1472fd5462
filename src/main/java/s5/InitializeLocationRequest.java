package s5;

import org.json.JSONObject;

import o5.GeoRequest;
import p5.GeoLocationListener;

/**
 * Starts geolocation for a POS session; the answer holds the first command.
 */
public final class InitializeLocationRequest extends GeoRequest.Call {

    public InitializeLocationRequest(String sessionToken, String userToken, GeoLocationListener listener) {
        super(sessionToken, userToken, listener);
    }

    @Override
    public String getEndPoint() {
        return "GeoLocation.svc/InitializeLocation";
    }

    @Override
    public JSONObject getBody() {
        return new JSONObject();
    }
}
