/*
 * Answers questions about the selected environment and builds the POS endpoints from it, all
 * through one shared EnvCurrentConfig. That instance is created lazily under a lock and then kept
 * in a static field. The environment getters read tagged values from its EnvironmentConfigData,
 * and saved edits are already merged into that data when it loads. The URL builders pick a host
 * from Prefs or SingleInitConfig state. Outside production they replace it with the first
 * configured POS API URL, then pair it with the betting URL and a partner id.
 */
package com.dalmenia.betdroid_lib.environments;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.environments.config.EnvCurrentConfig;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigManager;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInitInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;

import java.util.ArrayList;

public class EnvironmentManager {

    /**
     * Guards the creation of mCurrentConfig so that concurrent first callers end up sharing one
     * EnvCurrentConfig.
     */
    private static final Object mLock = new Object();
    /**
     * Created on the first getCurrentConfig call and kept for the rest of the process. Every
     * getter in this class reads through it.
     */
    private static EnvCurrentConfig mCurrentConfig = null;

    /**
     * Needs no Context because it uses the application instance. EnvCurrentConfig changes the init
     * config only when saved edits exist for the current environment.
     */
    public static void applyEnvironmentConfigToAppConfig(DynaconConfigInitInfo appInitConfig) {
        EnvCurrentConfig currentConfig = getCurrentConfig(BetdroidApplication.instance().getApplicationContext());
        currentConfig.applySavedEnvironmentData(appInitConfig);
    }

    public static void applyEnvironmentConfigToAppConfig(DynaconConfigInfo appConfig) {
        EnvCurrentConfig currentConfig = getCurrentConfig(BetdroidApplication.instance().getApplicationContext());
        currentConfig.applySavedEnvironmentData(appConfig);
    }

    /**
     * Only the first caller's context is kept, as its application context. Later calls return the
     * same instance and ignore their argument.
     */
    public static EnvCurrentConfig getCurrentConfig(Context context) {
        synchronized (mLock) {
            if (mCurrentConfig == null) {
                // Keeps the application context, so the static instance holds no reference to a
                // short-lived context such as an Activity.
                mCurrentConfig = new EnvCurrentConfig(context.getApplicationContext());
            }
            return mCurrentConfig;
        }
    }

    /**
     * The first call here loads the environment and merges saved edits into it, so the data
     * returned already carries those edits.
     */
    public static EnvironmentConfigData getCurrentEnvironmentConfig(Context context) {
        EnvCurrentConfig currentConfig = getCurrentConfig(context);
        return currentConfig.getEnvironmentConfig();
    }

    public static boolean isProductionEnvironment() {
        return getCurrentEnvironmentConfig(BetdroidApplication.instance()).isProduction();
    }

    /**
     * True only outside production when the lowercased name starts with "win2". For example, a
     * non-production "Win2-QA" gives true, while the same name in production gives false.
     */
    public static boolean isWin2Env() {
        Context context = BetdroidApplication.instance().getApplicationContext();
        EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(context);

        return !environmentConfigData.isProduction() && environmentConfigData.getName().toLowerCase().startsWith("win2");
    }

    public static boolean isOverrideGeoIpAddress() {
        EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(BetdroidApplication.instance().getApplicationContext());
        if (environmentConfigData.isValueEnabled(environmentConfigData.tags.GeoIpOverride.ipAddress)) {
            String ipAddress =
                    environmentConfigData.getValue(environmentConfigData.tags.GeoIpOverride.ipAddress);
            return (ipAddress != null && !ipAddress.trim().isEmpty() && !"0.0.0.0".equals(ipAddress));
        }
        return false;
    }

    /**
     * Unlike the address check, this looks only at the enabled flag and never inspects the country
     * id value.
     */
    public static boolean isOverrideGeoIpCountryId() {
        EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(BetdroidApplication.instance().getApplicationContext());
        return environmentConfigData.isValueEnabled(environmentConfigData.tags.GeoIpOverride.countryId);
    }

    public static String getGcmSenderId(Context context) {
        EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(context);
        return environmentConfigData.getValue(environmentConfigData.tags.GCM.senderId);
    }

    /**
     * Returns the last available config host; outside production the first configured
     * POS API URL takes its place if there is one.
     */
    public static String getPosApiUrl(Context context) {
        String posApiUrl;

        // This Prefs flag picks the unified last-state config host over the init config host.
        // getPosUrls reads the same flag, so the host and the partner id come from the same
        // source.
        boolean checkForUnifiedLastStateBaseUrlAndAccessID = Prefs.checkForUnifiedLastStateBaseUrlAndAccessID(context);

        if (checkForUnifiedLastStateBaseUrlAndAccessID) {
            posApiUrl = Prefs.getLastAvailableConfigHost(context);
        } else {
            posApiUrl = Prefs.getLastAvailableInitConfigHost(context);
        }

        // In production the Prefs host stands. Otherwise a list such as [a, b] yields a, and an
        // empty list keeps the Prefs host.
        if (!getCurrentEnvironmentConfig(context).isProduction()) {
            ArrayList<String> posApiUrls = AppConfig.instance().getServicesConfig().getPosApiUrl();

            if (!posApiUrls.isEmpty()) {
                posApiUrl = posApiUrls.get(0);
            }
        }
        return posApiUrl;
    }

    /**
     * Backup API variant of {@link #getPosApiUrl(Context)}, deciding by the unified regions data
     * and state validity.
     */
    public static String getPosApiUrlBackup(Context context) {
        String posApiUrl;

        // If the unified regions map exists, state validity picks the config host or the init
        // host. Without the map, the init host is always used.
        if (SingleInitConfig.instance().getUnifiedDataConfig().getRegionsMapData() != null) {
            if (SingleInitConfig.instance().isValidState()) {
                    posApiUrl = Prefs.getLastAvailableConfigHost(context);
                }
            else {
                posApiUrl = Prefs.getLastAvailableInitConfigHost(context);
            }

        } else  {
            posApiUrl = Prefs.getLastAvailableInitConfigHost(context);
        }

        // Applies the same non-production override as getPosApiUrl, so both variants return the
        // same configured URL outside production.
        if (!getCurrentEnvironmentConfig(context).isProduction()) {
            ArrayList<String> posApiUrls = AppConfig.instance().getServicesConfig().getPosApiUrl();

            if (!posApiUrls.isEmpty()) {
                posApiUrl = posApiUrls.get(0);
            }
        }
        return posApiUrl;
    }

    public static String getPosPartnerId() {
        EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(BetdroidApplication.instance().getApplicationContext());
        return environmentConfigData.getValue(environmentConfigData.tags.POS.partnerId);
    }

    /**
     * The account URL comes from getPosApiUrl and the bets URL from the services config. The
     * partner id is the unified last-state access id when the Prefs flag is set, otherwise the
     * environment's POS partnerId.
     */
    public static PosUrls getPosUrls(Context context) {
        PosUrls posUrls;
        boolean checkForUnifiedLastStateBaseUrlAndAccessID = Prefs.checkForUnifiedLastStateBaseUrlAndAccessID(context);

        if (checkForUnifiedLastStateBaseUrlAndAccessID) {
            getCurrentEnvironmentConfig(context);
            String posApiUrl = getPosApiUrl(context);
            String bettingApiUrl = AppConfig.instance().getServicesConfig().getBettingApiUrl();
            String partnerId = Prefs.getUnifiedLastStateAccessId(context);
            posUrls = new PosUrls(posApiUrl, bettingApiUrl, partnerId);
        } else {
            EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(context);
            String posApiUrl = getPosApiUrl(context);
            String bettingApiUrl = AppConfig.instance().getServicesConfig().getBettingApiUrl();
            String partnerId = environmentConfigData.getValue(environmentConfigData.tags.POS.partnerId);
            posUrls = new PosUrls(posApiUrl, bettingApiUrl, partnerId);
        }

        return posUrls;
    }

    /**
     * When unified regions data exists, the URL comes from getPosApiUrlBackup and the partner id
     * from SingleInitConfig's final data.
     */
    public static PosUrls getPosUrlsBackup(Context context) {
        PosUrls posUrls;

        if (SingleInitConfig.instance().getUnifiedDataConfig() != null && SingleInitConfig.instance().getUnifiedDataConfig().getRegionsMapData() != null) {
            getCurrentEnvironmentConfig(context);
            String posApiUrl = getPosApiUrlBackup(context);
            String bettingApiUrl = AppConfig.instance().getServicesConfig().getBettingApiUrl();
            String partnerId = SingleInitConfig.getInstance().getFinalDataTobeLoaded().getPartnerId();
            posUrls = new PosUrls(posApiUrl, bettingApiUrl, partnerId);
        } else {
            // Without regions data, this branch builds exactly what getPosUrls builds without the
            // Prefs flag. It still calls getPosApiUrl, which checks the Prefs flag itself.
            EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(context);
            String posApiUrl = getPosApiUrl(context);
            String bettingApiUrl = AppConfig.instance().getServicesConfig().getBettingApiUrl();
            String partnerId = environmentConfigData.getValue(environmentConfigData.tags.POS.partnerId);
            posUrls = new PosUrls(posApiUrl, bettingApiUrl, partnerId);
        }

        return posUrls;
    }

    /**
     * Reads the production environment's partner id whatever environment is selected, so saved
     * edits to the current environment do not change it.
     */
    public static String getPosPartnerIdProd() {
        EnvironmentConfigData prodEnvironmentConfig = EnvironmentConfigManager.getProdEnvironmentConfig(BetdroidApplication.instance().getApplicationContext());
        return prodEnvironmentConfig.getValue(prodEnvironmentConfig.tags.POS.partnerId);
    }

    /**
     * Returns the raw value whether or not it is enabled. Callers check isOverrideGeoIpCountryId
     * first.
     */
    public static String getOverrideGeoIpCountryId() {
        EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(BetdroidApplication.instance().getApplicationContext());
        return environmentConfigData.getValue(environmentConfigData.tags.GeoIpOverride.countryId);
    }

    public static String getOverrideGeoIpAddress() {
        EnvironmentConfigData environmentConfigData = getCurrentEnvironmentConfig(BetdroidApplication.instance().getApplicationContext());
        return environmentConfigData.getValue(environmentConfigData.tags.GeoIpOverride.ipAddress);
    }
}
