package o5;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import p5.GeoLocationListener;

/**
 * One POST of a Call to the POS API, with the access id and the session's tokens as headers.
 */
public final class GeoRequest {

    private static final int TIMEOUT_MS = 30000;

    private final String baseUrl;
    private final String accessId;
    private final Call call;
    private JSONObject response;

    public GeoRequest(String baseUrl, String accessId, Call call) {
        this.baseUrl = baseUrl;
        this.accessId = accessId;
        this.call = call;
    }

    /**
     * @return the HTTP status; on 200 the answer is kept for getResponse
     */
    public int send() throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + call.getEndPoint()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-bwin-accessId", accessId);
            connection.setRequestProperty("x-bwin-session-token", call.sessionToken);
            connection.setRequestProperty("x-bwin-user-token", call.userToken);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(call.getBody().toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                response = new JSONObject(read(connection.getInputStream()));
            }
            return status;
        } finally {
            connection.disconnect();
        }
    }

    public JSONObject getResponse() {
        return response;
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * One geolocation call of a POS session: where it goes, what it sends and who gets the answer.
     */
    public abstract static class Call {

        public final String sessionToken;
        public final String userToken;
        public final GeoLocationListener listener;

        protected Call(String sessionToken, String userToken, GeoLocationListener listener) {
            this.sessionToken = sessionToken;
            this.userToken = userToken;
            this.listener = listener;
        }

        /**
         * @return the path below the POS API's base address
         */
        public abstract String getEndPoint();

        public abstract JSONObject getBody() throws JSONException;
    }
}
