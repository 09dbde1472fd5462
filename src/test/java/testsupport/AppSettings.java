package testsupport;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadTask;

/**
 * The app's remote settings (the Dynacon batch answer) with every service address on a local
 * server, applied as the app applies a loaded config.
 */
public class AppSettings {

    private static String key(String name, String value) {
        return "{\"name\":\"" + name + "\",\"values\":[{\"value\":" + value + "}]}";
    }

    /** features: extra "BWFeatures" keys as name, JSON value, name, JSON value ... */
    public static String dynaconBody(String serverUrl, String... features) {
        StringBuilder featureKeys = new StringBuilder(key("supportedLanguages", "\"[\\\"en\\\"]\""));
        for (int i = 0; i + 1 < features.length; i += 2) {
            featureKeys.append(",").append(key(features[i], features[i + 1]));
        }
        return "{\"Entries\":["
                + "{\"id\":\"DYNACON_CONFIG\",\"Configuration\":{\"features\":["
                + "{\"name\":\"BWServices\",\"keys\":["
                + key("betSearchUrl", "\"" + serverUrl + "/search/XX/api\"") + ","
                + key("bettingApiUrl", "\"" + serverUrl + "/bets\"") + ","
                + key("posApiUrl", "\"[\\\"" + serverUrl + "\\\"]\"") + "]},"
                + "{\"name\":\"BWGeneral\",\"keys\":[" + key("latestVersion", "\"42\"") + "]},"
                + "{\"name\":\"BWSiteCore\",\"keys\":[" + key("endpoint", "\"Sitecore.svc/\"") + ","
                + key("environment", "\"test\"") + "]},"
                + "{\"name\":\"BWPortal\",\"keys\":[" + key("enabled", "\"false\"") + "]},"
                + "{\"name\":\"BWSiblings\",\"keys\":[" + key("siblingData", "\"{}\"") + "]},"
                + "{\"name\":\"BWFeatures\",\"keys\":[" + featureKeys + "]}"
                + "]}},"
                + "{\"id\":\"GEOLOCATION_DATA\",\"GeoLocation\":{\"countryCode\":\"AT\",\"resolvedIP\":\"127.0.0.1\"}}"
                + "]}";
    }

    /**
     * The server is the stored config host (also the account API's host); it answers the config
     * batch, which the app loads and applies.
     */
    public static void pointAt(LocalServer server, String... features) {
        BetdroidApplication app = BetdroidApplication.instance();
        Prefs.setLastAvailableInitConfigHost(app, server.url());
        Prefs.setLastAvailableConfigHost(app, server.url());
        server.reply("/V3/Batch.svc/", 200, dynaconBody(server.url(), features));
        AppConfig.instance().updateConfigs(DynaconConfigLoadTask.loadConfigFile(
                DynaconConfigLoadTask.buildConfigUrl(Prefs.getLastAvailableConfigHost(app))));
    }
}
