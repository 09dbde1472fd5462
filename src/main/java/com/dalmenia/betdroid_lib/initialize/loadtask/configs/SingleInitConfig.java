/*
 * Holds the process-wide initialisation state in one shared instance, filled by setters and read
 * back by getters elsewhere. It stores the unified region config, geo-location data, and the auth,
 * init, login, deposit and locator responses. updateConfigs swaps in a new unified config and geo
 * data, then finds the region entry for the last saved state code and saves its partner id and
 * base account URL to Prefs. getFinalDataTobeLoaded reads that entry from the live config, or
 * rebuilds it from those Prefs values when no config is loaded. The stadium and state checks all
 * key on the state code kept in Prefs.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import android.content.Context;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInitInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppAuthResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppInitResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.LocatorApiResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.pos.GeoLocationData;
import com.dalmenia.betdroid_lib.util.Logger;

import stateswitch.StateSwitchStore;

public class SingleInitConfig {

    /**
     * Created eagerly when the class loads, so getInstance and instance return the same non-null
     * object unless setInstance is given null.
     */
    private static SingleInitConfig instance = new SingleInitConfig();

    public static String LANDING_URL = "";

    private GeoLocationData geoLocationData = new GeoLocationData();
    private UnifiedDataConfig unifiedDataConfig = new UnifiedDataConfig();
    private MgmDataConfig mgmDataConfig = new MgmDataConfig();
    /**
     * Fields marked volatile are written and read on different threads; volatile makes each new
     * reference visible at once but does not make several updates atomic as a group.
     */
    private volatile PlayerLoginBaseResponse playerLoginResponse;
    private volatile String sessionIDNV;
    private GetDepositWithDrawInfo depositInfo;
    private LocatorApiResponse locatorApiResponse;

    private volatile AppAuthResponse appAuthResponse;
    private volatile AppInitResponse appInitResponse;

    private String stateSwitchDomain;

    public static SingleInitConfig getInstance() {
        return instance;
    }

    public static SingleInitConfig instance() {
        return instance;
    }

    public static void setInstance(SingleInitConfig instance) {
        SingleInitConfig.instance = instance;
    }

    public UnifiedDataConfig getUnifiedDataConfig() {
        return unifiedDataConfig;
    }

    public void setUnifiedDataConfig(UnifiedDataConfig unifiedDataConfig) {
        this.unifiedDataConfig = unifiedDataConfig;
    }

    /**
     * Needs setAppAuthResponse to have stored a non-null response first, because getConfigSettings
     * returns null before then and this dereferences it. parseBoolean gives true only for the text
     * "true" in any case, and false for null or any other value.
     */
    public boolean isAppDisableLocation() {
        return Boolean.parseBoolean(getConfigSettings().getMobileServiceAppDisableLocation());
    }

    public boolean isValidState() {
        if (unifiedDataConfig != null) {
            return unifiedDataConfig.isValidState();
        }
        return false;
    }

    /**
     * Only sports products can be in a stadium state. A stadium flag saved in Prefs wins first;
     * otherwise the last saved state code must be a key of the stadium map. unifiedDataConfig is
     * dereferenced here without a null check.
     */
    public boolean checkCurrentStateIsStadium(Context context) {
        if (!BetdroidApplication.instance().isSportsProduct()) {
            return false;
        }

        if (Prefs.isValidStadiumState(context)) {
            return true;
        } else if (unifiedDataConfig.getStadiumStateConfigMap() != null) {
            return unifiedDataConfig.getStadiumStateConfigMap().containsKey(Prefs.getLastStateCode(context));
        }
        return false;

    }

    /**
     * Same check as the Context overload, but against the given code and without consulting the
     * Prefs flag.
     */
    public boolean checkCurrentStateIsStadium(String stateCode) {
        if (!BetdroidApplication.instance().isSportsProduct()) {
            return false;
        }
        if (unifiedDataConfig.getStadiumStateConfigMap() != null) {
            return unifiedDataConfig.getStadiumStateConfigMap().containsKey(stateCode);
        }
        return false;

    }

    /**
     * Returns null when the map is missing or has no entry for the last saved state code.
     */
    public StadiumStateConfig getFinalStadiumStateConfig() {
        if (unifiedDataConfig.getStadiumStateConfigMap() != null) {
            return unifiedDataConfig.getStadiumStateConfigMap().get(Prefs.getLastStateCode(BetdroidApplication.instance()));
        }
        return null;
    }

    public boolean isValidState(String lastSate) {

        if (unifiedDataConfig != null) {
            return unifiedDataConfig.isValidState(lastSate);
        }

        return false;
    }

    /**
     * Any exception, including one from a null unified config or URL, is printed and turned into
     * an empty string.
     */
    public String getStateSwitchDomain() {
        try {
            return AppHelper.getDomainName(unifiedDataConfig.getStateWitchUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * A null argument leaves everything unchanged. Otherwise the unified config and geo data are
     * replaced, even with null members, before the region lookup runs.
     */
    public SingleInitConfig updateConfigs(DynaconConfigInitInfo dynaconConfigInitInfo) {

        Logger.e("unifiedSupportedLang","updateConfigs");
        Logger.e("unifiedSupportedLang","dynaconConfigInitInfo-"+dynaconConfigInitInfo);
        if (dynaconConfigInitInfo == null) {
            return this;
        }

        // initialise dynacon config

        setUnifiedDataConfig(dynaconConfigInitInfo.unifiedDataConfig);
        setGeoLocationData(dynaconConfigInitInfo.geoLocationData);

        // mgm based on state in case available

        try {
            // Throws NullPointerException if the new unified config is null; the catch below
            // swallows this, and the Prefs updates are then skipped.
            MgmDataConfig mgmDataConfig = dynaconConfigInitInfo.unifiedDataConfig.getRegionsMapData() != null
                    ? dynaconConfigInitInfo.unifiedDataConfig.getRegionsMapData().get(Prefs.getLastStateCode(BetdroidApplication.instance()))
                    : null;
            // This local shadows the mgmDataConfig field, which stays unchanged. Saving the
            // partner id and base URL lets getFinalDataTobeLoaded rebuild the region entry from
            // Prefs when no unified config is loaded.
            if (mgmDataConfig != null) {
                Logger.e("unifiedSupportedLang","mgmDataConfig");
                Logger.e(Logger.Type.Update,"mgmDataConfig-------------");
                Logger.i(Logger.Type.Performancre, mgmDataConfig.getPartnerId() + "-&&" + mgmDataConfig.getBaseUrlAccount());
                Prefs.setUnifiedLastStateAccessId(BetdroidApplication.instance(), mgmDataConfig.getPartnerId());
                Prefs.setUnifiedLastStateBaseUrl(BetdroidApplication.instance(), mgmDataConfig.getBaseUrlAccount());
                Logger.e(Logger.Type.Update,"unifiedSupportedLang--"+dynaconConfigInitInfo.unifiedDataConfig.unifiedSupportedLang);
            }

            // Reads through getInstance rather than this, so the saved URL comes from whichever
            // object is the current singleton.
            Prefs.setStateSwitchUrl(BetdroidApplication.instance(), SingleInitConfig.getInstance().getUnifiedDataConfig().getStateWitchUrl());
            StateSwitchStore.homeUrl = SingleInitConfig.getInstance().getUnifiedDataConfig().getStateWitchUrl();
        } catch (Exception e) {
        }

        return this;
    }


    // get final mgm configs
    public MgmDataConfig getFinalDataTobeLoaded() {
        // The live region map takes priority. If the map exists but lacks the saved state code,
        // null is returned and the Prefs fallback is not tried. The fallback runs only when the
        // config or its map is null and Prefs report both saved values present.
        BetdroidApplication app = BetdroidApplication.instance();
        if (unifiedDataConfig != null && unifiedDataConfig.getRegionsMapData() != null) {
            return unifiedDataConfig.getRegionsMapData().get(Prefs.getLastStateCode(app));

        } else if (Prefs.checkForUnifiedLastStateBaseUrlAndAccessID(app)) {
            MgmDataConfig unifiedLastState = new MgmDataConfig();
            unifiedLastState.setBaseUrlAccount(Prefs.getUnifiedLastStateBaseUrl(app));
            unifiedLastState.setPartnerId(Prefs.getUnifiedLastStateAccessId(app));

            return unifiedLastState;
        }

        return null;
    }

    /**
     * Dereferences the result of getFinalDataTobeLoaded directly, so it throws
     * NullPointerException whenever that method returns null.
     */
    public String getCurrentPosApi() {
        return getFinalDataTobeLoaded().getBaseUrlAccount();
    }



    public GeoLocationData getGeoLocationData() {
        return geoLocationData;
    }

    public void setGeoLocationData(GeoLocationData geoLocationData) {
        this.geoLocationData = geoLocationData;
    }

    public MgmDataConfig getMgmDataConfig() {
        return mgmDataConfig;
    }

    public void setMgmDataConfig(MgmDataConfig mgmDataConfig) {
        this.mgmDataConfig = mgmDataConfig;
    }

    public AppAuthResponse getAppAuthResponse() {
        return appAuthResponse;
    }

    public void setAppAuthResponse(AppAuthResponse appAuthResponse) {
        this.appAuthResponse = appAuthResponse;
    }

    public AppInitResponse getAppInitResponse() {
        return appInitResponse;
    }

    public void setAppInitResponse(AppInitResponse appInitResponse) {
        this.appInitResponse = appInitResponse;
    }

    /**
     * Returns null until an auth response has been set.
     */
    public ConfigSettings getConfigSettings() {
       if (appAuthResponse != null) {
           return appAuthResponse.getConfigSettings();
       }
       return null;
    }

    public PlayerLoginBaseResponse getPlayerLoginResponse() {
        return playerLoginResponse;
    }

    public void setPlayerLoginResponse(PlayerLoginBaseResponse playerLoginResponse) {
        this.playerLoginResponse = playerLoginResponse;
    }



    public String getSessionIDNV() {
        return sessionIDNV;
    }

    public void setSessionIDNV(String sessionIDNV) {
        this.sessionIDNV = sessionIDNV;
    }

    /**
     * True only when a login response is stored and its user name is non-empty. Setting the
     * response to null makes this false.
     */
    public boolean isLoggedIn() {
        return playerLoginResponse != null && playerLoginResponse.getUserName() != null && playerLoginResponse.getUserName().length() > 0;
    }

    public GetDepositWithDrawInfo getDepositInfo() {
        return depositInfo;
    }

    public void setDepositInfo(GetDepositWithDrawInfo depositInfo) {
        this.depositInfo = depositInfo;
    }

    public LocatorApiResponse getLocatorApiResponse() {
        return locatorApiResponse;
    }

    public void setLocatorApiResponse(LocatorApiResponse locatorApiResponse) {
        this.locatorApiResponse = locatorApiResponse;
    }
}
