package s5;

import org.json.JSONException;
import org.json.JSONObject;

import o5.GeoRequest;
import p5.GeoLocationListener;

/**
 * Sends the encrypted geolocation package the client produced.
 */
public final class UpdateLocationRequest extends GeoRequest.Call {

    private final String geolocationPackage;
    private final String tokenId;

    public UpdateLocationRequest(String sessionToken, String userToken, GeoLocationListener listener,
                                 String geolocationPackage, String tokenId) {
        super(sessionToken, userToken, listener);
        this.geolocationPackage = geolocationPackage;
        this.tokenId = tokenId;
    }

    @Override
    public String getEndPoint() {
        return "GeoLocation.svc/UpdateLocation";
    }

    @Override
    public JSONObject getBody() throws JSONException {
        return new JSONObject().put("tokenId", tokenId).put("geoPacket", geolocationPackage);
    }
}
