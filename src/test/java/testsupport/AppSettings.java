package testsupport;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadInitTask;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadTask;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.pos.PosImpl;

import backend.BrandBackend;

/**
 * The app's remote settings (the backend stand-in's Dynacon batch answer) with every service address
 * on a local server, applied as the app applies a loaded config.
 */
public class AppSettings {

    /** features: extra "CWFeatures" keys as name, JSON value, name, JSON value ... */
    public static String dynaconBody(String serverUrl, String... features) {
        return BrandBackend.batch(serverUrl,
                PosImpl.buildJsonRequestBody(DynaconConfigLoadTask.buildRequestEndPointsUrl()), features);
    }

    /**
     * The server is the stored config host (also the account API's host); it answers the config
     * batch, which the app loads and applies. For this brand (not stand-alone) the app's native
     * init waits for the single-init answer: the first time, that answer is loaded and announced
     * as SingleInitializeManager does.
     */
    public static void pointAt(LocalServer server, String... features) {
        BetdroidApplication app = BetdroidApplication.instance();
        Prefs.setLastAvailableInitConfigHost(app, server.url());
        Prefs.setLastAvailableConfigHost(app, server.url());
        server.reply("/V3/Batch.svc/", 200, dynaconBody(server.url(), features));
        if (InitializeManager.mApplication == null) {
            SingleInitConfig.instance().updateConfigs(DynaconConfigLoadInitTask.loadConfigFile(
                    DynaconConfigLoadInitTask.buildConfigUrl(server.url())));
            LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                    new Intent("start_intialization").putExtra("extra", "dynacon_init_completed"));
        }
        AppConfig.instance().updateConfigs(DynaconConfigLoadTask.loadConfigFile(
                DynaconConfigLoadTask.buildConfigUrl(Prefs.getLastAvailableConfigHost(app))));
    }
}
