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
import java.net.HttpURLConnection;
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

public class DynaconConfigLoadTask extends BackgroundJob<DynaconConfigInfo> {
    private final static String TAG = "BWIN_BLOCKING";

    private static volatile String successEvasionDomain;
    private static volatile List<String> successDynamicConfigHosts;
    private static AtomicBoolean isRunning = new AtomicBoolean(false);

    private BetdroidApplication application;
    private String lastAvailableConfigHost;
    private List<String> hostnamesList;
    private int currentHostIndex;

    private boolean isFirstRun;
    private boolean hasFallbackDomain;

    private static final long REQUEST_RETRY_INTERVAL_SECONDS = 30;
    private List<String> dynamicConfigHosts;


    public DynaconConfigLoadTask(boolean isFirstRun) {
        this.isFirstRun = isFirstRun;
        application = BetdroidApplication.instance();
        dynamicConfigHosts = Prefs.getDynamicConfigHosts(application);
        lastAvailableConfigHost = Prefs.getLastAvailableConfigHost(application);
    }

    @Override
    public DynaconConfigInfo requestData() {

        isRunning.set(true);

        lastAvailableConfigHost = Prefs.getLastAvailableConfigHost(application);

        dynamicConfigHosts = Prefs.getDynamicConfigHosts(application);
        hostnamesList = buildHostList(dynamicConfigHosts);

        currentHostIndex = 0;

        while (true) {
            if (!isFirstRun) {
                if (!AppState.appHasActiveActivity.get()) {
                    sleep();
                    continue;
                }
            }

            checkEvasionDomain();

            Logger.e(Logger.Type.Request,"lastAvailableConfigHost-"+lastAvailableConfigHost);
            DynaconConfigInfo configInfo = loadConfigFile(buildConfigUrl(lastAvailableConfigHost));

            if (configInfo == null && !hasFallbackDomain) {
                checkFallbackDomain();
            }

            if (configInfo != null && configInfo.servicesConfig != null) {
                Logger.e(Logger.Type.Batch_request, "configInfo.servicesConfig.getPosApiUrl()-117" + configInfo.servicesConfig.getPosApiUrl());

                saveDynamicConfigHosts(configInfo.servicesConfig.getPosApiUrl());
            }

            if (configInfo != null) {
                checkEvasionDomain();

                if (hasFallbackDomain) {
                    hasFallbackDomain = false;
                }

                Logger.i(Logger.Type.AntiBlocking, "Config is valid - task is finished");
                isRunning.set(false);
                return configInfo;
            }
            if(hostnamesList.size() == 0){
                currentHostIndex = 0;
                sleep();
            } else {

                if (currentHostIndex < hostnamesList.size()) {
                    lastAvailableConfigHost = hostnamesList.get(currentHostIndex);
                    currentHostIndex += 1;

                    if (currentHostIndex == hostnamesList.size()) {
                        currentHostIndex = 0;
                        sleep();
                    }
                } else {
                    currentHostIndex = 0;
                    sleep();
                }
            }
            Logger.e(Logger.Type.Batch_request,"136-lastAvailableConfigHost-"+lastAvailableConfigHost);
            Prefs.setLastAvailableConfigHost(application, lastAvailableConfigHost);

            Logger.i(Logger.Type.AntiBlocking, "Saved new last successful host from hostslist: " + lastAvailableConfigHost);
        }
    }

    private void checkEvasionDomain() {
        if (successEvasionDomain != null) {
            Logger.i(Logger.Type.AntiBlocking, "ExternalConfigLoadTask checkEvasionDomain. Hosts will be overwritten to envasion hosts");
            lastAvailableConfigHost = successEvasionDomain;
            Logger.e(Logger.Type.Batch_request,"136-lastAvailableConfigHost-"+successEvasionDomain);
            Prefs.setLastAvailableConfigHost(application, lastAvailableConfigHost);
            Logger.i(Logger.Type.AntiBlocking, "Saved last successful host " + lastAvailableConfigHost);

            Logger.e(Logger.Type.Batch_request,"successDynamicConfigHosts-169"+successDynamicConfigHosts);
            currentHostIndex = 0;

            successEvasionDomain = null;
            successDynamicConfigHosts = null;
        }
    }

    private void saveDynamicConfigHosts(final List<String> hosts) {
        dynamicConfigHosts = hosts;
        Prefs.setLastDnsFileLoadTime(application, System.currentTimeMillis());
        Prefs.setDynamicConfigHosts(application, dynamicConfigHosts);
    }

    private List<String> buildHostList(List<String> dynamicConfigHosts) {
        List<String> result = new ArrayList<>();

        result.addAll(dynamicConfigHosts);

        String jsonStr = HardCrypt.decryptFromAssets(application.getApplicationContext(), "additional-info.txt");

        Logger.i(Logger.Type.AntiBlocking, "DynaconConfigLoadTask.buildHostList jsonStr=" + jsonStr);

        try {
            JSONObject json = new JSONObject(jsonStr);

            JSONArray jsonArray = json.getJSONArray("dns_hosts");
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            Logger.e(e);
            Logger.e(Logger.Type.AntiBlocking, "DynaconConfigLoadTask.buildHostList Error");
        }

        return result;
    }

    private void checkFallbackDomain() {
        try {
            hasFallbackDomain = true;

            HttpResponse response = HttpHelper.instance().performGet(buildAWSUrl(), null, null, null, true);
            if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                RSADecrypt.updateDomainHosts(response.getBodyAsString(), hostnamesList);
            }
        } catch (Exception ex) {
            Logger.e(Logger.Type.Exception, ex.getMessage());
        }
    }

    private String buildAWSUrl() {
        final String AWS_URL = "https://s3-eu-west-1.amazonaws.com/game-clients/antiblocking";

        if (BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            return AWS_URL + File.separator + BetdroidApplication.instance().getString(R.string.aws_evasion_domain_key) + File.separator + "domain.txt";
        } else {
            return AWS_URL + File.separator + Utility.getAwsDomainKey() + File.separator + "domain.txt";
        }
    }

    public static String buildConfigUrl(String serverName) {
        return serverName + "/V3/Batch.svc/";
    }

    private static UrlParams getParametersMap() {
        UrlParams params = new UrlParams();
        EnvironmentConfigData envData = EnvironmentManager.getCurrentEnvironmentConfig(BetdroidApplication.instance());
        String environment = envData.getName().toLowerCase();
        if (envData.isProduction()) environment = "prod";
        else if(environment.equalsIgnoreCase("staging")) environment = "beta";
        params.add("env", environment);

        String label = BetdroidApplication.instance().getBrandConfig().getLabelNameForBatchCall();
        if (label != null) {
            params.add("label", label.toLowerCase());
        }

        return params;
    }

    private static Map<String, String> getHeadersMap() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        if (BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            headers.put("x-bwin-accessId", EnvironmentManager.getPosPartnerId());
        } else {
            headers.put("x-bwin-accessId", Prefs.getUnifiedLastStateAccessId(BetdroidApplication.instance()));
        }
        headers.put("Accept-Language", BwinLanguage.getLanguagePrefix());
        headers.put("User-Agent", ActivityHelper.agentString(BetdroidApplication.instance()));
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Encoding", "gzip");

        return headers;
    }

    public static List<Tuple.AB> buildRequestEndPointsUrl() {
        List<Tuple.AB> endPontsList = new ArrayList<>();

        String DYNACON_CONFIG_URL = PosImpl.getStringUrlWithParams(PosImpl.DYNACON_CONFIG_PATH, getParametersMap());
        endPontsList.add(Tuple.of("DYNACON_CONFIG", DYNACON_CONFIG_URL));
        endPontsList.add(Tuple.of("GEOLOCATION_DATA", "GeoLocation.svc/IP/"));

        return endPontsList;
    }

    public static DynaconConfigInfo loadConfigFile(String url) {
        long startTime = System.currentTimeMillis();
        final KibanaAPIDetailsEvent dynaconModel = new KibanaAPIDetailsEvent();
        dynaconModel.setRequestType(KibanaEnumType.KibanaAPIRequestType.dynacon.name());
        if (url != null)
            dynaconModel.setRequestUrl(url);
        try {
            Logger.i(Logger.Type.AntiBlocking, "Load config file on " + url);

            if (!StateSwitchStore.batchDoneLogged)
                StateSwitchStore.batchStartTime = System.currentTimeMillis();
            Logger.e(Logger.Type.DynaconInit, "loadUrl-" + url);

            HttpResponse response = HttpHelper.instance().performPost(
                    url, "application/json", PosImpl.buildJsonRequestBody(buildRequestEndPointsUrl()).getBytes(), getHeadersMap(), null);

            if (response != null) {
                if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                    final DynaconConfigInfo configInfo = new DynaconConfigParser().parseDynaconConfigInfo(response.getBodyAsString());
                    Logger.e(Logger.Type.Performancre, "Dynacon response success : " + (configInfo != null));

                    dynaconModel.setResponseCode(String.valueOf(response.getStatus()));
                    dynaconModel.setResponseStatus(String.valueOf(true));
                    dynaconModel.setApiCallDuration(DynaconConfigLoadInitTask.getKibanaApiCallDuration(startTime));
                    KibanaEventTracker.getInstance().sendAPIEvent(dynaconModel);
                    if (!StateSwitchStore.batchDoneLogged) {
                        StateSwitchStore.batchDoneLogged = true;
                        double batchSeconds = Double.valueOf(System.currentTimeMillis() - StateSwitchStore.batchStartTime) / 1000.0;
                        double appInitToBatchSeconds = Double.valueOf(System.currentTimeMillis() - StateSwitchStore.appInitTime) / 1000.0;

                        String batchValue = Utility.formatTime(batchSeconds);
                        String TimeValue = Utility.formatTime(appInitToBatchSeconds);

                        FabricLogger.logOnFabricCustomEventForTimeStats("Batch_Done", batchValue);
                        FabricLogger.logOnFabricCustomEventForTimeStats("AppInit_To_BchDone", TimeValue);

                        Logger.e(Logger.Type.Performancre, "Batch_Done::" + batchValue);
                        Logger.e(Logger.Type.Performancre, "AppInit_To_BchDone::" + TimeValue);
                    }
                    return configInfo;
                } else {
                    dynaconModel.setResponseCode(String.valueOf(response.getStatus()));
                    if (response.getBodyAsString() != null) {
                        dynaconModel.setErrorMsg(response.getBodyAsString());
                    }
                }
            } else {
                dynaconModel.setErrorMsg("Dynacon response failed");
            }

            dynaconModel.setResponseStatus(String.valueOf(false));
            dynaconModel.setApiCallDuration(DynaconConfigLoadInitTask.getKibanaApiCallDuration(startTime));
            KibanaEventTracker.getInstance().sendAPIEvent(dynaconModel);

            Logger.e(Logger.Type.Performancre, "Dynacon response failed");
        } catch (URISyntaxException | MalformedURLException e) {
            dynaconModel.setErrorMsg(e.getMessage());
            dynaconModel.setResponseStatus(String.valueOf(false));
            dynaconModel.setApiCallDuration(DynaconConfigLoadInitTask.getKibanaApiCallDuration(startTime));
            KibanaEventTracker.getInstance().sendAPIEvent(dynaconModel);
            Logger.e(Logger.Type.Performancre, "Dynacon response exception : " + Log.getStackTraceString(e));
            FabricLogger.getInstance().logException(FabricLogger.LOGGER.BATCH_CRASH, url +" ::Exception StackTrace "+Log.getStackTraceString(e));
        } catch (Exception e) {
            dynaconModel.setErrorMsg(e.getMessage());
            dynaconModel.setResponseStatus(String.valueOf(false));
            dynaconModel.setApiCallDuration(DynaconConfigLoadInitTask.getKibanaApiCallDuration(startTime));
            KibanaEventTracker.getInstance().sendAPIEvent(dynaconModel);
            Logger.e(Logger.Type.Performancre, "Dynacon response exception : " + Log.getStackTraceString(e));
            e.printStackTrace();
            Logger.e(Logger.Type.Exception, e.getMessage());
            FabricLogger.getInstance().logException(FabricLogger.LOGGER.BATCH_CRASH, url +" ::Exception StackTrace "+Log.getStackTraceString(e));
        }

        return null;
    }

    private void sleep() {
        try {
            Logger.i(Logger.Type.AntiBlocking, "Start sleeping " + REQUEST_RETRY_INTERVAL_SECONDS + " seconds");

            final long sleepTimeOut = REQUEST_RETRY_INTERVAL_SECONDS;
            for (long i = 0; i < sleepTimeOut; i++) {
                if (successEvasionDomain != null) {
                    Logger.i(Logger.Type.AntiBlocking, "Sleeping interrupted cause new EvasionDomain received: " + successEvasionDomain);

                    break;
                }

                Thread.sleep(TimeUnit.SECONDS.toMillis(1));
            }

            Logger.i(Logger.Type.AntiBlocking, "Stop sleeping!");
        } catch (InterruptedException Ignore) {
        }
    }

    public static void setSuccessEvasionDomainAndHosts(String successEvasionDomain, List<String> successDynaconDomains) {
        DynaconConfigLoadTask.successEvasionDomain = successEvasionDomain;
        DynaconConfigLoadTask.successDynamicConfigHosts = successDynaconDomains;
    }

    private long getDnsUpdatePeriod() {
        return TimeUnit.HOURS.toMillis(1); // hour
    }

    public static boolean isRunning() {
        return isRunning.get();
    }
}
