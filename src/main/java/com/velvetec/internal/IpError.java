package com.velvetec.internal;

import android.os.AsyncTask;

import com.velvetec.client.VelveTecClientIpChangeListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Looks up the device's public IP address at the My IP service and reports it to the listener
 * when it differs from the last acknowledged one.
 */
public final class IpError {

    private final URL serviceUrl;
    private final VelveTecClientIpChangeListener listener;
    private String reportedIp;
    private String acknowledgedIp;

    public IpError(URL serviceUrl, VelveTecClientIpChangeListener listener) {
        this.serviceUrl = serviceUrl;
        this.listener = listener;
    }

    public final void acknowledge() {
        acknowledgedIp = reportedIp;
    }

    /**
     * One lookup: the first item passed to execute selects how the connection is opened. The
     * address is the first line of the answer.
     */
    public abstract class ConnectionTask extends AsyncTask<Object, Void, Object> {

        public abstract URLConnection openConnection(Object token, URL url) throws IOException;

        @Override
        protected final Object doInBackground(Object... tokens) {
            URLConnection connection = null;
            try {
                connection = openConnection(tokens.length > 0 ? tokens[0] : null, serviceUrl);
                int code = connection instanceof HttpURLConnection
                        ? ((HttpURLConnection) connection).getResponseCode() : HttpURLConnection.HTTP_OK;
                if (code != HttpURLConnection.HTTP_OK) {
                    return code;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                try {
                    String line = reader.readLine();
                    return line != null ? line.trim() : "";
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                return e;
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            if (result instanceof String) {
                if (!result.equals(acknowledgedIp)) {
                    reportedIp = (String) result;
                    listener.onMyIpSuccess(reportedIp);
                }
            } else if (result instanceof Integer) {
                listener.onMyIpFailure((Integer) result, "My IP service answered " + result, System.currentTimeMillis());
            } else {
                listener.onMyIpFailure(0, ((IOException) result).getMessage(), System.currentTimeMillis());
            }
        }
    }
}
