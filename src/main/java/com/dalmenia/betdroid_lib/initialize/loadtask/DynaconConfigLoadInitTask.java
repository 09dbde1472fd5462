package com.dalmenia.betdroid_lib.initialize.loadtask;

import android.util.Log;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.RSADecrypt;
import com.dalmenia.betdroid_lib.data.background_job.BackgroundJob;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;
import com.dalmenia.betdroid_lib.hard_crypt.HardCrypt;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.pos.PosImpl;
import com.dalmenia.betdroid_lib.tracking.FabricLogger;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.kibana.model.KibanaAPIDetailsEvent;
import com.dalmenia.kibana.model.KibanaEnumType;
import com.dalmenia.kibana.model.KibanaEventTracker;

import stateswitch.StateSwitchStore;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import params.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background job that posts the init batch request to one host after another until a response
 * parses, then returns it. It never gives up: failures only lead to the next host or a pause.
 */
public class DynaconConfigLoadInitTask extends BackgroundJob<DynaconConfigInitInfo> {

    private static final String TAG = "APP_BLOCKING";
    private boolean isFirstRun;

    private BetdroidApplication application;

    private int currentHostIndex;

    private String lastAvailableConfigHost;

    private List<String> dynamicConfigHosts;

    private List<String> hostnamesList;

    private boolean hasFallbackDomain;

    /**
     * Set from any thread through setSuccessEvasionDomainAndHosts. They are volatile so the worker
     * loop and sleep() see new values without locking. checkEvasionDomain consumes both and clears
     * them, so each handoff is applied once.
     */
    private static volatile String successEvasionDomain;
    private static volatile List<String> successDynamicConfigHosts;

    /**
     * Static, so isRunning() reports across every instance. It is set false only when requestData
     * returns a config.
     */
    private static AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * sleep() waits this many one-second steps. A pause lasts at most about 20 seconds and ends
     * early when an evasion domain arrives.
     */
    private static final long REQUEST_RETRY_INTERVAL_SECONDS = 20;

    public DynaconConfigLoadInitTask(boolean isFirstRun) {
        this.isFirstRun = isFirstRun;
        application = BetdroidApplication.instance();
        dynamicConfigHosts = Prefs.getDynamicConfigInitHosts(application);
        lastAvailableConfigHost = Prefs.getLastAvailableInitConfigHost(application);
    }

    /**
     * Stored hosts come first, then the "dns_hosts" entries from the decrypted asset, so stored
     * hosts are tried first. Duplicates are kept. On a JSON error, including a missing key, the
     * hosts collected so far are returned, so the result is never null.
     */
    private List<String> buildHostList(List<String> dynamicConfigHosts) {
        List<String> hosts = new ArrayList<String>();
        hosts.addAll(dynamicConfigHosts);
        String jsonStr = HardCrypt.decryptFromAssets(application.getApplicationContext(), "additional-info.txt");
        Logger.i(Logger.Type.AntiBlocking, "DynaconConfigLoadTask.buildHostList jsonStr="+ jsonStr);
        JSONObject jObject  = null;
        try {
            jObject = new JSONObject(jsonStr);
            JSONArray arr = null;
            arr = jObject.getJSONArray("dns_hosts");
            for (int i = 0; i < arr.length(); i++) {
                hosts.add(arr.getString(i));
            }
        } catch (JSONException e) {
            Logger.e(e);
            Logger.e(Logger.Type.AntiBlocking, "DynaconConfigLoadTask.buildHostList Error");
        }
        return hosts;
    }


    /**
     * Each pair is an endpoint name and a relative path. The config path carries the env and label
     * query parameters from getParametersMap.
     */
    public static List<Tuple.AB> buildInitRequestEndPointsUrl() {
        List<Tuple.AB> endPoints = new ArrayList<>();
        endPoints.add(Tuple.of("DYNACON_CONFIG", PosImpl.getStringUrlWithParams(PosImpl.DYNACON_INIT_CONFIG_PATH, getParametersMap())));
        endPoints.add(Tuple.of("GEOLOCATION_DATA", "GeoLocation.svc/IP/"));
        return endPoints;
    }

    private static List<Tuple.AB> buildRequestEndPointsUrl() {
        List<Tuple.AB> endPoints = new ArrayList<>();
        endPoints.add(Tuple.of("DYNACON_CONFIG", PosImpl.getStringUrlWithParams(PosImpl.DYNACON_INIT_CONFIG_PATH, getParametersMap())));
        endPoints.add(Tuple.of("GEOLOCATION_DATA", "GeoLocation.svc/IP/"));
        return endPoints;
    }

    /**
     * Moves the loop onto a domain received from outside. It persists the domain, rebuilds the
     * host list from the received hosts and restarts rotation at index 0.
     */
    private void checkEvasionDomain() {
        if (successEvasionDomain != null) {
            Logger.i(Logger.Type.AntiBlocking, "ExternalConfigLoadTask checkEvasionDomain. Hosts will be overwritten to envasion hosts");
            lastAvailableConfigHost = successEvasionDomain;
            Logger.i(Logger.Type.Batch_request, "163-successEvasionDomain-" + successEvasionDomain);
            Prefs.setLastAvailableInitConfigHost(application, lastAvailableConfigHost);
            Logger.i(Logger.Type.AntiBlocking, "Saved last successful host " + lastAvailableConfigHost);

            hostnamesList = buildHostList(successDynamicConfigHosts);
            saveDynamicConfigHosts(successDynamicConfigHosts);
            currentHostIndex = 0;
            successEvasionDomain = null;
            successDynamicConfigHosts = null;
        }
    }

    /**
     * The flag is set before the request, so a failed or throwing fetch is not repeated until a
     * successful config resets it. Only a 200 body is passed on, together with the current host
     * list; other statuses and exceptions leave hosts as they are.
     */
    private void checkFallbackDomain() {
        try {
            hasFallbackDomain = true;
            HttpResponse resp = HttpHelper.instance().performGet(buildAWSUrl(),
                    null, null, null, true);
            if (resp.getStatus() == 200) {
                RSADecrypt.updateDomainHosts(resp.getBodyAsString(), hostnamesList);

            }
        } catch (Exception e) {
            Logger.e(Logger.Type.Exception, e.getMessage());
        }
    }

    private static Map<String, String> getHeadersMap() {
        Map<String, String> headersMap = new HashMap<String, String>();
        headersMap.put("Accept", "application/json");
        headersMap.put("x-bwin-accessId", EnvironmentManager.getPosPartnerId());
        Logger.e(Logger.Type.Batch_request, "header-"+EnvironmentManager.getPosPartnerId());
        headersMap.put("Accept-Language", BwinLanguage.getLanguagePrefix());
        headersMap.put("User-Agent", ActivityHelper.agentString(BetdroidApplication.instance()));
        headersMap.put("Content-Type", "application/json");
        headersMap.put("Accept-Encoding", "gzip");

        return headersMap;
    }

    /**
     * Elapsed milliseconds as text: started at 1000, now 1450 gives "450".
     */
    public static String getKibanaApiCallDuration(long startTime) {
        long stopTime = System.currentTimeMillis();
        long apiCallDuration = 0;

        try {
            apiCallDuration = stopTime - startTime;

            return String.valueOf(apiCallDuration);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Production maps to "prod" and "staging" to "beta". Any other name is just lowercased, so
     * "QA" gives "qa". The label is added only when non-null.
     */
    private static UrlParams getParametersMap() {
        UrlParams parameters = new UrlParams();
        EnvironmentConfigData environmentConfig = EnvironmentManager.getCurrentEnvironmentConfig(BetdroidApplication.instance());
        String env = environmentConfig.getName().toLowerCase();
        if (environmentConfig.isProduction()) {
            env = "prod";
        } else if (env.equalsIgnoreCase("staging")) {
            env = "beta";
        }
        parameters.put("env", env);

        String label = BetdroidApplication.instance().getBrandConfig().getLabelNameForBatchCall();
        if (label != null) {
            parameters.put("label", label.toLowerCase());
        }
        return parameters;
    }

    /**
     * One POST attempt. It returns parsed info on status 200 and null on any other status, on a
     * null response or on an exception. A 200 whose parse yields null also returns null, and
     * requestData treats that as a failure. Exactly one API event is sent on every path.
     */
    public static DynaconConfigInitInfo loadConfigFile(String dynacon) {
        long apiCallStartTIme = System.currentTimeMillis();
        KibanaAPIDetailsEvent kibanaAPIDetailsEvent = new KibanaAPIDetailsEvent();
        kibanaAPIDetailsEvent.setRequestType(KibanaEnumType.KibanaAPIRequestType.dynacon.name());
        if (dynacon != null) {
            kibanaAPIDetailsEvent.setRequestUrl(dynacon);
        }
        try {
            Logger.i(Logger.Type.AntiBlocking, "Load config file on " + dynacon);
            // Until the first success, the start time is reset on every attempt. Batch_Done
            // therefore measures only the attempt that succeeded.
            if (!StateSwitchStore.batchDoneLogged) {
                StateSwitchStore.batchStartTime = System.currentTimeMillis();
            }

            HttpResponse resp = HttpHelper.instance().performPost(dynacon, "application/json",
                    PosImpl.buildJsonRequestBody(buildRequestEndPointsUrl()).getBytes(), getHeadersMap(),null);

            if (resp != null && resp.getStatus() == 200) {
                DynaconConfigInitInfo info =new DynaconConfigInitParser().parseDynaconConfigInfo((resp.getBodyAsString()));
                Logger.e(Logger.Type.Performancre,"Dynacon response success : " + (info!= null));
                kibanaAPIDetailsEvent.setResponseCode(String.valueOf(resp.getStatus()));
                kibanaAPIDetailsEvent.setResponseStatus("true");
                kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(apiCallStartTIme));
                KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
                if (!StateSwitchStore.batchDoneLogged) {
                    StateSwitchStore.batchDoneLogged = true;
                    // Milliseconds divided by 1000.0 give seconds: 2350 ms becomes 2.35.
                    String str02 = Utility.formatTime((System.currentTimeMillis() - StateSwitchStore.batchStartTime) / 1000.0d);
                    String str23 = Utility.formatTime((System.currentTimeMillis() - StateSwitchStore.appInitTime) / 1000.0d);
                    FabricLogger.logOnFabricCustomEventForTimeStats("Batch_Done", str02);
                    FabricLogger.logOnFabricCustomEventForTimeStats("AppInit_To_BchDone", str23);
                    Logger.e(Logger.Type.Performancre, "Batch_Done" + "::" + str02);
                    Logger.e(Logger.Type.Performancre, "AppInit_To_BchDone" + "::" + str23);
                }
                return info;
            } else {
                if (resp != null) {
                    kibanaAPIDetailsEvent.setResponseCode(String.valueOf(resp.getStatus()));
                    if (resp.getBodyAsString() != null) { kibanaAPIDetailsEvent.setErrorMsg(resp.getBodyAsString());}
                } else
                    kibanaAPIDetailsEvent.setErrorMsg("Dynacon response failed");
                kibanaAPIDetailsEvent.setResponseStatus("false");
                kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(apiCallStartTIme));
                KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
                Logger.e(Logger.Type.Performancre,"Dynacon response failed");
                FabricLogger.getInstance().logException(FabricLogger.LOGGER.BATCH_CRASH,dynacon+" batch call not successful status = "+resp);
            }
        } catch (URISyntaxException | MalformedURLException e) {
            kibanaAPIDetailsEvent.setErrorMsg(e.getMessage());
            kibanaAPIDetailsEvent.setResponseStatus("false");
            kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(apiCallStartTIme));
            KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
            Logger.e(Logger.Type.Performancre,"Dynacon response exception : " +(Log.getStackTraceString(e)));

            e.printStackTrace();
            Logger.e(Logger.Type.Exception, e.getMessage() + "SOME URL IN RESPONSE IS INVALID");
            FabricLogger.getInstance().logException(FabricLogger.LOGGER.BATCH_CRASH,dynacon+" ::Exception StackTrace "+Log.getStackTraceString(e));
        } catch (Exception e) {
            kibanaAPIDetailsEvent.setErrorMsg(e.getMessage());
            kibanaAPIDetailsEvent.setResponseStatus("false");
            kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(apiCallStartTIme));
            KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
            Logger.e(Logger.Type.Performancre,"Dynacon response exception : " +(Log.getStackTraceString(e)));
            e.printStackTrace();
            Logger.e(Logger.Type.Exception, e.getMessage());
            FabricLogger.getInstance().logException(FabricLogger.LOGGER.BATCH_CRASH,dynacon+" ::Exception StackTrace "+Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Stores the load time along with the hosts, in both the field and the prefs.
     */
    private void saveDynamicConfigHosts(List<String> dynamicConfigHosts) {
        this.dynamicConfigHosts = dynamicConfigHosts;
        Prefs.setLastDnsFileLoadTime(application, System.currentTimeMillis());
        Prefs.setDynamicConfigInitHosts(application, this.dynamicConfigHosts);
    }

    public static void setSuccessEvasionDomainAndHosts(String evasionDomain, List<String> hosts) {
        DynaconConfigLoadInitTask.successEvasionDomain = evasionDomain;
        DynaconConfigLoadInitTask.successDynamicConfigHosts = hosts;
    }

    private void sleep() {
        try {
            Logger.i(Logger.Type.AntiBlocking, "Start sleeping 30 seconds");
            for (int i = 0; i<REQUEST_RETRY_INTERVAL_SECONDS; i++) {
                if (successEvasionDomain != null) {
                    Logger.i(Logger.Type.AntiBlocking, "Sleeping interrupted cause new EvasionDomain received: " +
                            successEvasionDomain);

                    break;
                }
                Thread.sleep(TimeUnit.SECONDS.toMillis(1));
            }
            Logger.i(Logger.Type.AntiBlocking, "Stop sleeping!");
        } catch (InterruptedException e) {}
    }

    /**
     * While it is not the first run and no activity is active, the loop only sleeps and checks
     * again.
     */
    @Override
    public DynaconConfigInitInfo requestData() {
        isRunning.set(true);
        lastAvailableConfigHost = Prefs.getLastAvailableInitConfigHost(application);
        Logger.Type type = Logger.Type.Request;
        Logger.i(type, "87-lastAvailableConfigHost-"+lastAvailableConfigHost);
        dynamicConfigHosts = Prefs.getDynamicConfigInitHosts(application);
        Logger.i(type, "87-dynamicConfigHosts-"+dynamicConfigHosts.toString());
        hostnamesList = buildHostList(dynamicConfigHosts);
        currentHostIndex = 0;
        while (true) {
            if (isFirstRun || AppState.appHasActiveActivity.get()) {
                checkEvasionDomain();
                Logger.e(Logger.Type.DynaconInit, "dyanconconfigLoadinitiTask-"+lastAvailableConfigHost);
                DynaconConfigInitInfo resp = loadConfigFile(buildConfigUrl(lastAvailableConfigHost));
                if (resp == null && !hasFallbackDomain) {
                    checkFallbackDomain();
                }
                if (resp != null) {
                    // A second check picks up a domain delivered while the request was in flight.
                    // That domain replaces the stored host even though the config came from
                    // another host.
                    checkEvasionDomain();
                    if (hasFallbackDomain) {
                        hasFallbackDomain = false;
                    }
                    Logger.i(Logger.Type.AntiBlocking, "Config is valid - task is finished");
                    isRunning.set(false);
                    return resp;
                }
                // With an empty list, the same host is retried after every pause.
                if (hostnamesList.size() == 0  || currentHostIndex >= hostnamesList.size()) {
                    currentHostIndex = 0;
                    sleep();
                } else {
                    Logger.i(Logger.Type.Batch_request, "134-hostnamesList-"+hostnamesList.toString());
                    // Rotation with three hosts after the stored host fails: h0, then h1. Picking
                    // h2 makes the index equal the size, so it wraps to 0 and the pause comes
                    // before h2 is tried.
                    lastAvailableConfigHost = hostnamesList.get(currentHostIndex);
                    currentHostIndex += 1;
                    if (currentHostIndex == hostnamesList.size()) {
                        currentHostIndex = 0;
                        sleep();
                    }
                }
                Logger.i(Logger.Type.Batch_request, "138-lastAvailableConfigHost-"+lastAvailableConfigHost);
                // The host is persisted before it is tried, so a restart resumes with it even
                // though it has not answered yet.
                Prefs.setLastAvailableInitConfigHost(application, lastAvailableConfigHost);
                Logger.i(Logger.Type.AntiBlocking, "Saved new last successful host from hostslist: " +
                        lastAvailableConfigHost);
            } else {
                sleep();
            }
        }
    }

    private String buildAWSUrl() {
        final String f = File.separator;
        return "https://s3-eu-west-1.amazonaws.com/game-clients/antiblocking" +f +
                BetdroidApplication.instance().getString(R.string.aws_evasion_domain_key) +f+
                "domain.txt";
    }



    /**
     * The domain must include the scheme and have no trailing slash: "X" gives "X/V3/Batch.svc/".
     */
    public static String buildConfigUrl(String domain) {
        return domain + "/V3/Batch.svc/";
    }

    private long getDnsUpdatePeriod() {
        return TimeUnit.HOURS.toMillis(1);
    }

    public static boolean isRunning() {
        return isRunning.get();
    }
}
