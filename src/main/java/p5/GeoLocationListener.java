package p5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the answers of the POS geolocation calls.
 */
public interface GeoLocationListener {

    void onRequestSuccess(String endPoint, JSONObject jsonResponse) throws JSONException;

    /**
     * @param errorCode  the HTTP status of the answer, or 0 when none arrived
     * @param showDialog true when the user may not play on, so the session has to end
     */
    void onRequestFailure(String endPoint, int errorCode, boolean showDialog);
}
