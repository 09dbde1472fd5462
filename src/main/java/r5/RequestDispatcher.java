package r5;

import android.os.Handler;
import android.os.Looper;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.pos.PosImpl;

import org.json.JSONException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o5.GeoRequest;

/**
 * Sends geolocation calls one at a time off the main thread and hands each answer to the call's
 * listener on the main thread.
 */
public final class RequestDispatcher {

    private final AppConfig appConfig;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestDispatcher(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * The POS address is read when the call is sent, so a later config change applies to it.
     */
    public void dispatch(final GeoRequest.Call call) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final GeoRequest request = new GeoRequest(appConfig.getPosApiUrl() + PosImpl.API_VERSION,
                        appConfig.getPosApiAccessId(), call);
                int status;
                try {
                    status = request.send();
                } catch (IOException | JSONException e) {
                    status = 0;
                }
                final int result = status;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(call, result, request);
                    }
                });
            }
        });
    }

    private static void deliver(GeoRequest.Call call, int status, GeoRequest request) {
        if (status == HttpURLConnection.HTTP_OK) {
            try {
                call.listener.onRequestSuccess(call.getEndPoint(), request.getResponse());
                return;
            } catch (JSONException e) {
                // An answer without the expected fields counts as a failed call.
            }
        }
        // 403: play with real money is not allowed.
        call.listener.onRequestFailure(call.getEndPoint(), status, status == HttpURLConnection.HTTP_FORBIDDEN);
    }
}
