/*
 * Holds the app's remote configuration as one eagerly created singleton, split into typed sections
 * that the rest of the app reads through getters. updateConfigs is the entry point. It copies
 * sections from a DynaconConfigInfo, applies parsed sibling data and passes the geo data to the
 * region update. It then branches on the general section's maintenance flag. Outside maintenance
 * it configures SearchManager and PosManager from the services section and environment, then
 * notifies config listeners. In maintenance only language listeners are notified. Listeners are
 * kept in copy-on-write lists filled through the add and remove methods.
 */
package com.dalmenia.betdroid_lib.brandconfig;

import android.webkit.URLUtil;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.PosUrls;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BcaConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BetSlipConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CashierConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CrossSaleConfigData;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CustomChromeTabsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableWebViewDebugFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ForceHeaderConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GeneralConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.LiveCasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.OfferConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PortalConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitivePageConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitiveSliderGameConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ServicesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiblingsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.TrackerConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UpdateSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VanillablockeddataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificUrlConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VirtualTennisConfig;
import com.dalmenia.betdroid_lib.pos.GeoLocationData;
import com.dalmenia.betdroid_lib.pos.PosImpl;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.search.Search;
import com.dalmenia.betdroid_lib.search.SearchImpl;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.slidergame.SliderGameConfigData;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppConfig {

    /**
     * Created eagerly when the class loads. The constructor is private, so this is the only
     * instance, and instance() returns it.
     */
    private static  AppConfig instance = new AppConfig();

    /**
     * Because this is a CopyOnWriteArrayList, the loop in notifyConfigListeners iterates a
     * snapshot. A listener may remove itself inside onConfigObtained without a
     * ConcurrentModificationException, and a listener added during a notification is not called in
     * that pass.
     */
    public List<ConfigListener> mConfigListeners;

    private TrackerConfig trackerConfig ;
    private CashierConfig cashierConfig;
    private FeaturesConfig featuresConfig;
    private FeedbackConfig feedbackConfig;
    private GeneralConfig generalConfig;
    private SiblingsConfig siblingsConfig;
    /**
     * Shares its type with noMobileSiteButtonConfig but is a separate section, each filled from
     * its own field of DynaconConfigInfo.
     */
    private VersionSpecificFeatureConfig noGeoblockConfig;
    private UpdateSpecificFeatureConfig updateSpecificFeatureConfig;
    private VersionSpecificFeatureConfig noMobileSiteButtonConfig;
    private EnableWebViewDebugFeatureConfig enableWebViewDebugFeatureConfig;
    public PortalConfig portalConfig;
    private ServicesConfig servicesConfig;
    private SiteCoreConfig siteCoreConfig;
    private GeoLocationData geoLocationData;
    private SensitivePageConfig sensitivePageConfig;
    private SensitiveSliderGameConfig sensitiveSliderGameConfig;
    private ForceHeaderConfig forceHeaderConfig;
    private PlayMarketConfig playMarketConfig;
    private CustomChromeTabsConfig mCustomChromeTabsConfig;
    private VersionSpecificUrlConfig versionSpecificUrlConfig;
    private VanillablockeddataConfig vanillablockeddataConfig;

    /**
     * Both start as empty strings. configurePosManger overwrites them from EnvironmentManager on
     * each run, so their getters return empty until that first run unless set directly.
     */
    private String posApiUrl;
    private String posApiAccessId;
    /**
     * Start as empty lists. The setters store the caller's list by reference and the getters
     * return the stored list itself, so edits on either side are shared.
     */
    private ArrayList<String> appPackagesList;
    private ArrayList<String> appPackagesTobeMigratedList;

    /**
     * Notified only from updateConfigs while the general section has maintenance enabled, and
     * copy-on-write like mConfigListeners.
     */
    public List<LanguageConfigListener> mLanguageConfigListener;


    /**
     * Gives most sections a default instance so their getters return non-null before the first
     * update. siblings, noGeoblock, updateSpecificFeature, noMobileSiteButton, enableWebViewDebug,
     * forceHeader, playMarket, customChromeTabs, versionSpecificUrl and vanillablockeddata are not
     * set here. They stay null until updateConfigs or their setter supplies them.
     */
    private AppConfig() {
        trackerConfig = new TrackerConfig();
        bcaConfig = new BcaConfig();
        virtualTennisConfig = new VirtualTennisConfig();
        crossSaleConfig = new ArrayList<>();
        liveCasinoConfig = new LiveCasinoConfig();
        casinoConfig = new CasinoConfig();
        siteCoreConfig = new SiteCoreConfig();
        betSlipConfig = new BetSlipConfig();
        cashierConfig = new CashierConfig();
        generalConfig = new GeneralConfig();
        feedbackConfig = new FeedbackConfig();
        portalConfig = new PortalConfig();
        servicesConfig = new ServicesConfig();
        featuresConfig = new FeaturesConfig();
        sliderGameConfig = new SliderGameConfigData();
        offerConfig = new OfferConfig();
        sensitivePageConfig = new SensitivePageConfig();
        sensitiveSliderGameConfig = new SensitiveSliderGameConfig();
        mConfigListeners = new CopyOnWriteArrayList<>();
        appPackagesList = new ArrayList<>();
        appPackagesTobeMigratedList = new ArrayList<>();
        geoLocationData = new GeoLocationData();
        mLanguageConfigListener = new CopyOnWriteArrayList<>();
        posApiUrl = "";
        posApiAccessId = "";
    }

    public static AppConfig instance() {
        return instance;
    }

    /**
     * Called with this object after each non-maintenance updateConfigs, once the search and POS
     * managers have been configured.
     */
    public interface ConfigListener {
        void onConfigObtained(AppConfig config);
    }

    /**
     * Called with this object only when updateConfigs finds maintenance enabled. In that case the
     * search and POS managers are not reconfigured.
     */
    public interface LanguageConfigListener {
        void onDynaconConfigCompletion(AppConfig config);
    }

    /**
     * Builds the POS client from the environment's POS URLs and the application's agent string,
     * then hands it to PosManager. The account base URL is replaced by the environment POS API
     * URL, and the bets base URL by the services section's betting API URL. Each replacement
     * happens only when URLUtil.isValidUrl accepts the new value. For example, an empty betting
     * URL leaves base_url_bets as EnvironmentManager returned it.
     */
    private void configurePosManger() {
        BetdroidApplication application = BetdroidApplication.instance();
        PosUrls posUrls = EnvironmentManager.getPosUrls(application);
        String userAgentString = ActivityHelper.agentString(application);
        // servicesConfig is non-null from the constructor, and updateConfigs only replaces it with
        // a non-null section. The betting URL read below therefore finds an object unless
        // setServicesConfig(null) was called.
        ServicesConfig servicesConfigObject = getServicesConfig();

        // The fields are stored first, so the validity check below and getPosApiUrl both see this
        // call's environment value.
        setPosApiUrl(EnvironmentManager.getPosApiUrl(application));
        setPosApiAccessId(EnvironmentManager.getPosPartnerId());

        if (URLUtil.isValidUrl(posApiUrl)) {
            // Mutates the PosUrls object in place before it is passed to PosImpl.
            posUrls.base_url_account = posApiUrl;
        }

        if (URLUtil.isValidUrl(servicesConfigObject.getBettingApiUrl())) {
            posUrls.base_url_bets = servicesConfigObject.getBettingApiUrl();
        }

        PosImpl posImpl = new PosImpl(posUrls, userAgentString);
        PosManager.instance().configure(application, posImpl);
    }

    /**
     * Configures SearchManager with a Search built from the services section's bet-search URL, the
     * application's agent string and the brand's search label. Nothing is configured on this call
     * when that URL fails URLUtil.isValidUrl or cannot be parsed as a URI.
     */
    private void configureSearchManager() {
        try {
            BetdroidApplication application = BetdroidApplication.instance();
            String searchLabel = application.getBrandConfig().getSearchLabel();

            String stagingBaseSystemUrl = getServicesConfig().getBetSearchUrl();
            if (URLUtil.isValidUrl(stagingBaseSystemUrl)) {
                URI stagingBaseSystemUri = new URI(stagingBaseSystemUrl);
                URI baseSystemUri = new URI(getServicesConfig().getBetSearchUrl());
                // Each prefix is the scheme, "://" and the authority (host plus any port or user
                // info). String.replace then swaps every occurrence of the staging prefix for the
                // base prefix, leaving path and query as they were.
                String stagingBaseSystem = stagingBaseSystemUri.getScheme() + "://" + stagingBaseSystemUri.getAuthority();
                String baseSystem = baseSystemUri.getScheme() + "://" + baseSystemUri.getAuthority();
                baseSystemUri = new URI(stagingBaseSystemUrl.replace(stagingBaseSystem, baseSystem));

                Search searchImpl = SearchImpl.create(baseSystemUri, ActivityHelper.agentString(application), searchLabel);
                SearchManager.instance().configure(searchImpl);
            }
        } catch (URISyntaxException e) {
            // The URISyntaxException is logged and swallowed. A URL that passes isValidUrl but
            // fails URI parsing therefore leaves search unconfigured without stopping
            // updateConfigs.
            Logger.e(Logger.Type.Exception, e.toString());
        }
    }

    /**
     * Search and POS are configured before any listener runs, so both managers are set up by the
     * time onConfigObtained is called. The log line is written once per listener.
     */
    private void notifyConfigListeners() {
        configureSearchManager();
        configurePosManger();
        for (ConfigListener listener : mConfigListeners) {
            Logger.e(Logger.Type.configListener, "Appconfig-notifyConfigListeners");
            listener.onConfigObtained(this);
        }
    }

    /**
     * Returns false without reading preferences when the general section or its unified
     * valid-states list is null. Otherwise the result is whether that list contains the last state
     * code saved in Prefs.
     */
    public boolean isValidState() {
        if (getGeneralConfig() != null && getGeneralConfig().getUnifiedValidStates() != null) {
            String stateCode = Prefs.getLastStateCode(BetdroidApplication.instance());
            return getGeneralConfig().getUnifiedValidStates().contains(stateCode);
        }
        return false;
    }


    /**
     * Applies a parsed remote config and returns this object for chaining. A null input returns at
     * once, so no section changes, no region update runs and no listener is called. The
     * maintenance check later reads generalConfig, which stays non-null here unless
     * setGeneralConfig(null) was called, because the constructor sets it and this method skips
     * null general sections.
     */
    public AppConfig updateConfigs(DynaconConfigInfo value) {
        if (value == null) {
            return this;
        }
        // Only the tracker setter ignores null. Missing general and services sections keep the
        // current ones; every other missing section in the input clears the current one.
        this.setTrackerConfig(value.trackerConfig);
        this.setCashierConfig(value.cashierConfig);
        this.setFeaturesConfig(value.featuresConfig);
        this.setFeedbackConfig(value.feedbackConfig);
        if (value.generalConfig != null) {
            this.setGeneralConfig(value.generalConfig);
        }
        this.setSiblingsConfig(value.siblingsConfig);
        this.setNoGeoblockConfig(value.noGeoblockConfig);
        this.setUpdateSpecificFeatureConfig(value.updateSpecificFeatureConfig);
        this.setNoMobileSiteButtonConfig(value.noMobileSiteButtonConfig);
        this.setEnableWebViewDebugFeatureConfig(value.enableWebViewDebugFeatureConfig);
        this.setPortalConfig(value.portalConfig);
        if (value.servicesConfig != null) {
            this.setServicesConfig(value.servicesConfig);
        }
        this.setSiteCoreConfig(value.siteCoreConfig);
        this.setSliderGameConfig(value.sliderGameConfig);
        this.setSensitivePageConfig(value.sensitivePageConfig);
        this.setSensitiveSliderGameConfig(value.sensitiveSlideGameConfig);
        this.setForceHeaderConfig(value.forceHeaderConfig);
        this.setPlayMarketConfig(value.playMarketConfig);
        this.setCustomChromeTabsConfig(value.customChromeTabsConfig);
        this.setVanillablockeddataConfig(value.vanillablockeddataConfig);
        this.setVersionSpecificUrlConfig(value.versionSpecificUrlConfig);
        // Runs after setSiblingsConfig, so it acts on the new siblings object. It is skipped if
        // that section was null in the input.
        if (siblingsConfig != null) {
            siblingsConfig.applyParsedSiblingData();
        }
        // Runs before either listener branch and receives the input's geo data even when that is
        // null. AppConfig's own geoLocationData field is not changed here.
        InitializeManager.getInstance().updateRegion(value.geoLocationData);
        // In maintenance mode only the language listeners are told, and search, POS and config
        // listeners are skipped. Otherwise only config listeners run.
        if(!getGeneralConfig().isEnableMaintenance()){
            notifyConfigListeners();
        }else{
            for (LanguageConfigListener listener : mLanguageConfigListener) {
                Logger.e(Logger.Type.configListener, "Appconfig-langugenotifiyConfigListeners");
                listener.onDynaconConfigCompletion(this);
            }
        }

        return this;
    }

    public void setCrossSaleConfig(List<CrossSaleConfigData> crossSaleConfig) {

        this.crossSaleConfig = new ArrayList<>();
    }



    public TrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public void setTrackerConfig(TrackerConfig trackerConfig) {
        if (trackerConfig == null) {
            return;
        }
        this.trackerConfig = trackerConfig;
    }

    private BcaConfig bcaConfig;

    public BcaConfig getBcaConfig() {

        return new BcaConfig();
    }

    public void setBcaConfig(BcaConfig bcaConfig) {

        this.bcaConfig = new BcaConfig();
    }

    //virtual tennis config
    private VirtualTennisConfig virtualTennisConfig;

    public VirtualTennisConfig getVirtualTennisConfig() {
        return new VirtualTennisConfig();
    }

    public void setVirtualTennisConfig(VirtualTennisConfig virtualTennisConfig) {
        this.virtualTennisConfig = new VirtualTennisConfig();
    }

    //cross-sale config
    private List<CrossSaleConfigData> crossSaleConfig;

    public List<CrossSaleConfigData> getCrossSaleConfig() {
        return new ArrayList<>();
    }



    //liveCasinoConfig
    private LiveCasinoConfig liveCasinoConfig;

    public LiveCasinoConfig getLiveCasinoConfig() {
        return new LiveCasinoConfig();
    }

    public void setLiveCasinoConfig(LiveCasinoConfig liveCasinoConfig) {
        this.liveCasinoConfig = new LiveCasinoConfig();
    }

    private CasinoConfig casinoConfig;

    public CasinoConfig getCasinoConfig() {

        return new CasinoConfig();
    }

    public void setCasinoConfig(CasinoConfig casinoConfig) {

        this.casinoConfig =  new CasinoConfig();
    }

    private BetSlipConfig betSlipConfig;

    public BetSlipConfig getBetSlipConfig() {
        return new BetSlipConfig();
    }

    public void setBetSlipConfig(BetSlipConfig betSlipConfig) {
        this.betSlipConfig = new BetSlipConfig();
    }

    public CashierConfig getCashierConfig() {
        return cashierConfig;
    }

    public void setCashierConfig(CashierConfig cashierConfig) {
        this.cashierConfig = cashierConfig;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    /**
     * A null stored here makes isValidState return false. updateConfigs does not replace it,
     * because that method skips null general sections.
     */
    public void setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
    }

    public FeedbackConfig getFeedbackConfig() {
        return feedbackConfig;
    }

    public void setFeedbackConfig(FeedbackConfig feedbackConfig) {
        this.feedbackConfig = feedbackConfig;
    }

    public SiblingsConfig getSiblingsConfig() {
        return siblingsConfig;
    }

    /**
     * updateConfigs calls applyParsedSiblingData on the object set here only during an update, so
     * calling this setter directly does not apply the sibling data.
     */
    public void setSiblingsConfig(SiblingsConfig siblingsConfig) {
        this.siblingsConfig = siblingsConfig;
    }


    public VersionSpecificFeatureConfig getNoGeoblockConfig() {
        return noGeoblockConfig;
    }

    public void setNoGeoblockConfig(VersionSpecificFeatureConfig noGeoblockConfig) {
        this.noGeoblockConfig = noGeoblockConfig;
    }


    public UpdateSpecificFeatureConfig getUpdateSpecificFeatureConfig() {
        return updateSpecificFeatureConfig;
    }

    public void setUpdateSpecificFeatureConfig(UpdateSpecificFeatureConfig updateSpecificFeatureConfig) {
        this.updateSpecificFeatureConfig = updateSpecificFeatureConfig;
    }


    public VersionSpecificFeatureConfig getNoMobileSiteButtonConfig() {
        return noMobileSiteButtonConfig;
    }

    public void setNoMobileSiteButtonConfig(VersionSpecificFeatureConfig noMobileSiteButtonConfig) {
        this.noMobileSiteButtonConfig = noMobileSiteButtonConfig;
    }

    public EnableWebViewDebugFeatureConfig getEnableWebViewDebugFeatureConfig() {
        return enableWebViewDebugFeatureConfig;
    }

    public void setEnableWebViewDebugFeatureConfig(EnableWebViewDebugFeatureConfig enableWebViewDebugFeatureConfig) {
        this.enableWebViewDebugFeatureConfig = enableWebViewDebugFeatureConfig;
    }

    public PortalConfig getPortalConfig() {
        return portalConfig;
    }

    public void setPortalConfig(PortalConfig portalConfig) {
        this.portalConfig = portalConfig;
    }

    public ServicesConfig getServicesConfig() {
        return servicesConfig;
    }

    /**
     * Read by configureSearchManager and configurePosManger on each non-maintenance update.
     * updateConfigs never replaces it with null.
     */
    public void setServicesConfig(ServicesConfig servicesConfig) {
        this.servicesConfig = servicesConfig;
    }

    public SiteCoreConfig getSiteCoreConfig() {
        return siteCoreConfig;
    }

    public void setSiteCoreConfig(SiteCoreConfig siteCoreConfig) {
        this.siteCoreConfig = siteCoreConfig;
    }

    public FeaturesConfig getFeaturesConfig() {
        return featuresConfig;
    }

    public void setFeaturesConfig(FeaturesConfig featuresConfig) {
        this.featuresConfig = featuresConfig;
    }

    private SliderGameConfigData sliderGameConfig;

    public SliderGameConfigData getSliderGameConfig() {
        return sliderGameConfig;
    }

    public void setSliderGameConfig(SliderGameConfigData sliderGameConfig) {
        this.sliderGameConfig = sliderGameConfig;
    }

    /**
     * updateConfigs does not touch this section, so it changes only through setOfferConfig and
     * otherwise keeps the constructor's default.
     */
    private OfferConfig offerConfig;

    public OfferConfig getOfferConfig() {
        return offerConfig;
    }

    public void setOfferConfig(OfferConfig offerConfig) {
        this.offerConfig = offerConfig;
    }

    public SensitivePageConfig getSensitivePageConfig() {
        return sensitivePageConfig;
    }

    public void setSensitivePageConfig(SensitivePageConfig sensitivePageConfig) {
        this.sensitivePageConfig = sensitivePageConfig;
    }

    public SensitiveSliderGameConfig getSensitiveSliderGameConfig() {
        return sensitiveSliderGameConfig;
    }

    public void setSensitiveSliderGameConfig(SensitiveSliderGameConfig sensitiveSliderGameConfig) {
        this.sensitiveSliderGameConfig = sensitiveSliderGameConfig;
    }

    public ForceHeaderConfig getForceHeaderConfig() {
        return forceHeaderConfig;
    }

    public void setForceHeaderConfig(ForceHeaderConfig forceHeaderConfig) {
        this.forceHeaderConfig = forceHeaderConfig;
    }

    public PlayMarketConfig getPlayMarketConfig() {
        return playMarketConfig;
    }

    public void setPlayMarketConfig(PlayMarketConfig playMarketConfig) {
        this.playMarketConfig = playMarketConfig;
    }

    public CustomChromeTabsConfig getCustomChromeTabsConfig() {
        return mCustomChromeTabsConfig;

    }

    public void setCustomChromeTabsConfig(CustomChromeTabsConfig customChromeTabsConfig) {
        this.mCustomChromeTabsConfig = customChromeTabsConfig;
    }

    public VanillablockeddataConfig getVanillablockeddataConfig() {

        return vanillablockeddataConfig;
    }

    public void setVanillablockeddataConfig(VanillablockeddataConfig vanillablockeddataConfig) {
        this.vanillablockeddataConfig = vanillablockeddataConfig;
    }

    public VersionSpecificUrlConfig getVersionSpecificUrlConfig() {
        return versionSpecificUrlConfig;
    }

    public void setVersionSpecificUrlConfig(VersionSpecificUrlConfig versionSpecificUrlConfig) {
        this.versionSpecificUrlConfig = versionSpecificUrlConfig;
    }

    /**
     * Holds the value from the most recent configurePosManger run or direct setter call, and is
     * empty before either.
     */
    public String getPosApiUrl() {
        return posApiUrl;
    }

    public void setPosApiUrl(String posApiUrl) {
        this.posApiUrl = posApiUrl;
    }

    public String getPosApiAccessId() {
        return posApiAccessId;
    }

    public void setPosApiAccessId(String posApiAccessId) {
        this.posApiAccessId = posApiAccessId;
    }


    //add/remove listeners
    public void addConfigListener(ConfigListener listener) {
        // No duplicate check is made, so a listener added twice is notified twice per update, and
        // each remove call drops only one occurrence.
        mConfigListeners.add(listener);
    }

    public void addLanguageListener(LanguageConfigListener listener) {
        mLanguageConfigListener.add(listener);
    }

    public void removeConfigListener(ConfigListener listener) {
        // List.remove matches by equals, and removing a listener that is not in the list changes
        // nothing.
        mConfigListeners.remove(listener);
    }

    public void removeLanguageListener(LanguageConfigListener listener) {
        mLanguageConfigListener.remove(listener);
    }

    public ArrayList<String> getAppPackagesList() {
        return appPackagesList;
    }

    public void setAppPackagesList(ArrayList<String> appPackagesList) {
        this.appPackagesList = appPackagesList;
    }

    public ArrayList<String> getAppPackagesTobeMigratedList() {
        return appPackagesTobeMigratedList;
    }

    public void setAppPackagesTobeMigratedList(ArrayList<String> appPackagesTobeMigratedList) {
        this.appPackagesTobeMigratedList = appPackagesTobeMigratedList;
    }

    /**
     * Starts as the empty GeoLocationData from the constructor, and the only setter is private.
     */
    public GeoLocationData getGeoLocationData() {
        return geoLocationData;
    }

    private void setGeolocationData(GeoLocationData geolocationData) {
        this.geoLocationData = geolocationData;
    }

}
