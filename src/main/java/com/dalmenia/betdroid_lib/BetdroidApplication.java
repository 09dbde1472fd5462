/*
 * Boots the Android process and then acts as a shared store for session state. onCreate sets the
 * static instance and context, sets up Kibana logging, tracking, Firebase, push registration and
 * the event bus, and registers this object for AppConfig config and language callbacks. Standalone
 * builds run dynaconInit at once. Other builds either continue from stored state data or wait for
 * a local "start_intialization" broadcast, resolve the user's region and pick one of three paths:
 * the stadium event, dynaconInit, or an invalid-state reset. Getter/setter pairs hold state that
 * other classes read through instance(), and Universal Image Loader helpers wrap a shared bitmap
 * cache.
 */
package com.dalmenia.betdroid_lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.data.BwinContentProviderService;
import com.dalmenia.betdroid_lib.data.BwinProvider;
import com.dalmenia.betdroid_lib.data.DataCache;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.environments.jsonConfig.EnvJsonParser;
import com.dalmenia.betdroid_lib.eventbus.ApplicationEventBus;
import com.dalmenia.betdroid_lib.eventbus.GcmEvent;
import com.dalmenia.betdroid_lib.eventbus.GcmEventListener;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.freebet.FreebetStorage;
import com.dalmenia.betdroid_lib.gcm.AppGcmHelper;
import com.dalmenia.betdroid_lib.gcm.FirebaseEventHelper;
import com.dalmenia.betdroid_lib.initialize.UpdateStatus;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GeneralConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KensisConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KibanaEnableEventsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.MgmDataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.TrackerConfig;
import com.dalmenia.betdroid_lib.location.GpsLocationData;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.AutoLoginTrigger;
import com.dalmenia.betdroid_lib.portal.Casino;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.pos.CrossSaleOfferData;
import com.dalmenia.betdroid_lib.pos.MyFreeSpins;
import com.dalmenia.betdroid_lib.pos.NoPointsConfig;
import com.dalmenia.betdroid_lib.pos.NotLoggedInException;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.dalmenia.betdroid_lib.pos.TutorialDataWrapper;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.pos.bonuses.MyBonuses;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.prefs.TrackerUtils;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.dalmenia.betdroid_lib.rtc.RealTimeCommunication;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.settings.SettingsManager;
import com.dalmenia.betdroid_lib.tracking.BwinOtherLevelsTracker;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.AesUtility;
import com.dalmenia.betdroid_lib.util.AppDataStorage;
import com.dalmenia.betdroid_lib.util.AppMinimizeRestoreTracker;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.Colors;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.NetworkManager;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.web.BrowserController;
import com.dalmenia.kibana.KibanaMessage;
import com.dalmenia.kibana.KibanaUtils;
import com.dalmenia.kibana.KinesisLogger;
import com.dalmenia.kibana.model.KibanaApp;
import com.dalmenia.kibana.model.KibanaDevice;
import com.dalmenia.kibana.model.KibanaDeviceFingerPrint;
import com.dalmenia.kibana.model.KibanaNetwork;
import com.dalmenia.slidergamelib.SliderGameManager;
import com.velvetec.client.VelveTecClient;
import com.google.gson.Gson;

import geolocation.GeoLocationManager;
import geolocation.com.IpChangeReciever;
import geolocation.com.IpChangeRecieverAPI;

import java.io.File;
import java.util.List;
import java.util.Locale;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;

import stateswitch.StateSwitchStore;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Acts as its own listener: onCreate registers it on ApplicationEventBus, which delivers GcmEvent
 * to onEventMainThread, and on AppConfig for onConfigObtained and onDynaconConfigCompletion.
 */
public class BetdroidApplication extends MultiDexApplication implements GcmEventListener, AppConfig.ConfigListener, AppConfig.LanguageConfigListener {
    /**
     * Static so it can be set with setAppsflyeDevkey before an instance exists; onCreate passes
     * the value held at that moment to the AppsFlyer wrapper's init, so a later change does not
     * reach that init.
     */
    private static String mAppsflyerDevKey;

    /**
     * Application context stored in onCreate; getContext returns null if called before onCreate
     * has run.
     */
    private static Context sContext;

    /**
     * Assigned at the start of onCreate. Many methods here use it instead of this, and
     * ipChangeReciever locks on it, so they depend on onCreate having run.
     */
    private static BetdroidApplication instance;

    public static String getmAppsflyerDevKey() {
        return mAppsflyerDevKey;
    }

    public static Context getContext() {
        return sContext;
    }

    public static BetdroidApplication instance() {
        return instance;
    }

    public boolean isHandleWmid;
    private boolean isDeviceIdSentToWeb;
    private String accountID;
    private String countryID;
    private String ipAddressFromPOS;
    private boolean isFromInit;
    private boolean isFromLogin;
    public BrandConfig mBrandConfig;
    private SiteCoreData siteCoreData;
    private BrowserController mBrowserController;
    private KibanaMessage kibanaMessage;
    private AutoLoginTrigger mAutoLoginTrigger;
    private NetworkManager mNetworkManager;
    private MgmDataConfig mgmDataConfig;
    private File splashDir;
    private File splashFile;
    /**
     * Stays -1 until setWorkFlowType is called.
     */
    private int workFlowType = -1;

    public BrandConfig getBrandConfig() {
        return mBrandConfig;
    }

    public final BrowserController getBrowserController() {
        return mBrowserController;
    }

    public void setmBrowserController(BrowserController mBrowserController) {
        this.mBrowserController = mBrowserController;
    }

    /**
     * Besides storing the address, rewrites the device IP inside the shared Kibana fingerprint and
     * logs the fingerprint again; a null address is stored but leaves the fingerprint untouched.
     */
    public void setIpAddressFromPos(String ipAddress) {
        ipAddressFromPOS = ipAddress;
        updateKibanaNetworkIPAddress(ipAddress);
    }

    public String getIpAddressFromPos() {
        return ipAddressFromPOS;
    }

    public boolean isDeviceIdSentToWeb() {
        return isDeviceIdSentToWeb;
    }

    public void setDeviceIdSentToWeb(boolean deviceIdSentToWeb) {
        isDeviceIdSentToWeb = deviceIdSentToWeb;
    }

    public boolean isFromInit() {
        return isFromInit;
    }

    public void setFromInit(boolean fromInit) {
        isFromInit = fromInit;
    }

    public boolean isFromLogin() {
        return isFromLogin;
    }

    public void setFromLogin(boolean fromLogin) {
        isFromLogin = fromLogin;
    }

    public boolean isAppInitlized() {
        return isAppInitlized;
    }

    public void setAppInitlized(boolean appInitlized) {
        isAppInitlized = appInitlized;
    }

    private boolean isAppInitlized;

    /**
     * Reads the flag that onConfigObtained sets to true; nothing in this class resets it to false.
     */
    public boolean isdynconAPIDone() {
        return isDynaconApiDone;
    }

    public boolean isAppLaunch() {
        return isAppLaunch;
    }

    public void setAppLaunch(boolean appLaunch) {
        isAppLaunch = appLaunch;
    }

    private boolean isDynaconApiDone;

    private boolean isCCBInitilized;

    public boolean isCCBInitilized() {
        return isCCBInitilized;
    }

    public void setCCBInitilized(boolean CCBInitilized) {
        isCCBInitilized = CCBInitilized;
    }

    private boolean isWebEngineInitialized = false;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public boolean isWebEngineInitialized() {
        return isWebEngineInitialized;
    }

    public void setWebEngineInitialized(boolean webEngineInitialized) {
        isWebEngineInitialized = webEngineInitialized;
    }

    public String getGoogleAnalyticsTrackingId() {
        return mGoogleAnalyticsTrackingId;
    }

    /**
     * Static like the dev key, so setGoogleAnalyticstrackingID can run before the application
     * object exists.
     */
    private static String mGoogleAnalyticsTrackingId;

    private Handler mAppHandler;

    private String nvSessionId;

    public int getOrientationMode() {
        return mOrientationMode;
    }

    public void setOrientationMode(int mMode) {
        this.mOrientationMode = mMode;
    }

    /**
     * -1 marks that no orientation mode has been set yet.
     */
    private int mOrientationMode = -1;

    public static void setAppsflyeDevkey(String key) {
        mAppsflyerDevKey = key;
    }

    public static void setGoogleAnalyticstrackingID(String id) {
        mGoogleAnalyticsTrackingId = id;
    }

    public String getAppsflyerKey() {
        return mAppsflyerDevKey;
    }

    public String getNvSessionId() {
        return nvSessionId;
    }

    public void setNvSessionId(String nvSessionId) {
        this.nvSessionId = nvSessionId;
    }

    private SettingsManager mSettingsManager;

    public SettingsManager getSettingsManager() {
        return mSettingsManager;
    }

    private Casino mCasino;

    public Casino getCasinoController() {
        return mCasino;
    }

    private FontIcons mFontIcons;

    public FontIcons getFontIcons() {
        return mFontIcons;
    }

    private AppMinimizeRestoreTracker mMinimizeTracker;

    public AppMinimizeRestoreTracker getMinimizeTracker() {
        return mMinimizeTracker;
    }

    private Colors mColorTools;

    public Colors getColorTools() {
        return mColorTools;
    }

    public Handler getHandler() {
        return mAppHandler;
    }

    public NetworkManager getNetworkManager() {
        return mNetworkManager;
    }

    public AutoLoginTrigger getAutoLoginTrigger() {
        return mAutoLoginTrigger;
    }

    private ApplicationEventBus eventBus;

    public ApplicationEventBus getEventBus() {
        return eventBus;
    }

    private RealTimeCommunication mRTC;

    public RealTimeCommunication getRTC() {
        return mRTC;
    }

    private MyBonuses mMyBonuses;

    public MyBonuses getMyBonuses() {
        return mMyBonuses;
    }

    private MyFreeSpins mMyFreeSpins;

    public MyFreeSpins getMyFreeSpins() {
        return mMyFreeSpins;
    }

    public MgmDataConfig getMgmDataConfig() {
        return mgmDataConfig;
    }

    public void setMgmDataConfig(MgmDataConfig mgmDataConfig) {
        this.mgmDataConfig = mgmDataConfig;
    }

    private String updateUrl;
    private String userName;
    private long serverTimeUTC;
    private boolean isAppisInBackground;
    public boolean isStateSwitch = false;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWorkFlowType() {
        return workFlowType;
    }

    public void setWorkFlowType(int workFlowType) {
        this.workFlowType = workFlowType;
    }

    public boolean isStateSwitch() {
        return isStateSwitch;
    }

    public void setStateSwitch(boolean stateSwitch) {
        isStateSwitch = stateSwitch;
    }

    /**
     * "NA" is the marker for no usable state: handlingInvalidState writes it back, and isValidSate
     * treats a stored "NA" as invalid.
     */
    private String currentStateCode = "NA";

    public String getCurrentStateCode() {
        return currentStateCode;
    }

    public void setCurrentStateCode(String currentStateCode) {
        this.currentStateCode = currentStateCode;
    }

    private IpChangeReciever ipChangeReciever = null;

    private IpChangeRecieverAPI ipChangeRecieverAPI = null;

    private boolean isAppsflyerUrlLoaded = false;

    public boolean isAppsflyerUrlLoaded() {
        return isAppsflyerUrlLoaded;
    }

    public void setAppsflyerUrlLoaded(boolean appsflyerUrlLoaded) {
        isAppsflyerUrlLoaded = appsflyerUrlLoaded;
    }

    /**
     * Creates the receiver lazily while holding a lock on the application instance, so concurrent
     * first calls build only one. The Activity passed on the first call is the one kept;
     * activities passed later are ignored while the receiver exists.
     */
    public IpChangeReciever ipChangeReciever(Activity activity) {
        synchronized (BetdroidApplication.instance()) {
            if (ipChangeReciever == null) {
                ipChangeReciever = new IpChangeReciever(activity);
            }
        }

        return ipChangeReciever;
    }

    private List<CountryRegulationData> countryRegulationsData;

    public List<CountryRegulationData> getCountryRegulationsData() {
        return countryRegulationsData;
    }

    public void setCountryRegulationsData(List<CountryRegulationData> countryRegulationsData) {
        this.countryRegulationsData = countryRegulationsData;
    }

    private List<TutorialDataWrapper> tutorialData;

    public List<TutorialDataWrapper> getTutorialData() {
        return tutorialData;
    }

    public void setTutorialData(List<TutorialDataWrapper> tutorialData) {
        this.tutorialData = tutorialData;
    }

    private List<TournamentData> tournamentsData;

    public void setTournamentsDataList(List<TournamentData> tournamentsData) {
        this.tournamentsData = tournamentsData;
    }

    public List<TournamentData> getTournamentsDataList() {
        return tournamentsData;
    }

    /**
     * Standalone brands get an empty artifact name; the others get the name from the brand config.
     */
    public String getIntitDynaconServiceArtifact() {
        if (!mBrandConfig.isStandAloneApp()) {
            return mBrandConfig.getIntitDynaconServiceArtifact();
        } else {
            return "";
        }
    }

    public String getDynaconServiceArtifact() {
        return mBrandConfig.getDynaconServiceArtifact();
    }

    public String getPlayerMetricsProductName() {
        return mBrandConfig.getPlayerMetricsProductName();
    }

    /**
     * Builds the path once and caches the File, e.g. cache dir + "/lottie/" + package name +
     * ".json". Only the path object is made; no file or folder is created here.
     */
    public File getLottieSplashFile() {
        if (splashFile == null) {
            splashFile = new File(getContext().getCacheDir() + File.separator + "lottie" + File.separator
                    + getContext().getPackageName() + ".json");
        }
        return splashFile;
    }

    /**
     * Returns the folder that holds the file from getLottieSplashFile; like that method it does
     * not create anything on disk.
     */
    public File getLottieSplashFileDir() {
        if (splashDir == null) {
            splashDir = new File(getContext().getCacheDir() + File.separator + "lottie");
        }
        return splashDir;
    }

    /**
     * Default options used by the loader config: images scaled to the exact target size and kept
     * in both the memory and the disk cache.
     */
    private DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    /**
     * Installs the AppHelper and InitializeManager singletons. onCreate calls this before
     * dynaconInit, which reads InitializeManager.getInstance().
     */
    public void initializeBrandFlavor() {
        AppHelper.setInstance(new AppHelper());
        InitializeManager.setInstance(new InitializeManager());
    }

    /**
     * Uses an "imgcache" folder under the app's external Downloads directory. mkdir creates only
     * this last level, an existing folder is reused, and the result is not checked.
     */
    private File getImageCacheDir() {
        final File cacheDir = new File(instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "imgcache");
        cacheDir.mkdir();
        return cacheDir;
    }

    /**
     * Sizes the image cache from the shorter screen edge. For example, a 1080x1920 screen gives
     * width 1080, height round(1080/2.5)=432, and cacheSize 1080*432*4*5 = 9,331,200.
     */
    public void initializeUilLibrary() {
        Point screenSize = UiHelper.getScreenSize(this);
        int screenWidth = Math.min(screenSize.x, screenSize.y);
        int screenHeight = Math.round(screenWidth / 2.5f);
        int cacheSize = screenWidth * screenHeight * 4 * 5;

        // The same cacheSize sets the memory LRU limit, the memory size and the disk size. The
        // disk cache treats files as expired after 24*60*60 = 86,400 seconds and is limited to 5
        // files, and only one size of each URI is kept in memory.
        ImageLoaderConfiguration uilConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(screenWidth, screenHeight)
                .memoryCache(new LruMemoryCache(cacheSize))
                .memoryCacheSize(cacheSize)
                .threadPriority(1)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(getDisplayImageOptions())
                .diskCacheExtraOptions(screenWidth, screenHeight, null).
                diskCache(new LimitedAgeDiskCache(getImageCacheDir(), 24 * 60 * 60L)).
                diskCacheSize(cacheSize).
                diskCacheFileCount(5).
                build();

        // Must run before addImageToCache or getImageFromCache, because both read ImageLoader's
        // memory cache.
        ImageLoader.getInstance().init(uilConfig);
    }

    /**
     * Builds the key from the URL and the bitmap's own size in the loader's key format, so
     * findCacheKeysForImageUri in getImageFromCache can find the entry. A null URL or bitmap makes
     * the call do nothing.
     */
    public void addImageToCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            String key = MemoryCacheUtils.generateKey(url, new ImageSize(bitmap.getWidth(), bitmap.getHeight()));
            ImageLoader.getInstance().getMemoryCache().put(key, bitmap);
        }
    }

    /**
     * One URI can have several keys (one per size); the bitmap under the first key found is
     * returned. Returns null when no key exists.
     */
    public Bitmap getImageFromCache(String url) {

        Bitmap bitmap = null;

        // MemoryCacheUtils matches keys by URI prefix, so entries stored by addImageToCache and by
        // the loader itself are both found.
        List<String> urlKeys = MemoryCacheUtils.findCacheKeysForImageUri(url, ImageLoader.getInstance().getMemoryCache());

        if (!urlKeys.isEmpty()) {
            bitmap
                    = ImageLoader.getInstance().getMemoryCache().get(urlKeys.get(0));
        }

        return bitmap;
    }

    public SiteCoreData getSiteCoreData() {
        return siteCoreData;
    }

    public void setSiteCoreData(SiteCoreData siteCoreData) {
        this.siteCoreData = siteCoreData;
    }

    /**
     * Registration state and token both come from AppGcmHelper, using the application context.
     */
    public boolean isRegisteredOnGCM() {
        return AppGcmHelper.isRegistered(getApplicationContext());
    }

    public String getGcmDeviceToken() {
        return AppGcmHelper.getRegistrationId(getApplicationContext());
    }

    /**
     * Delegates to AppGcmHelper with the application context; called from checkGcmRegistration and
     * firstInit.
     */
    public void registerOnGCM(boolean forceRegistration) {
        AppGcmHelper.registerOnGCM(getApplicationContext());
    }

    public void unregisterOnGCM() {

    }

    private GeoLocationManager geoLocationManager;

    public GeoLocationManager getGeoLocationManager() {
        return geoLocationManager;
    }

    public void setGeoLocationManager(GeoLocationManager geoLocationManager) {
        this.geoLocationManager = geoLocationManager;
    }

    /**
     * Builds a new manager bound to the given Activity, replacing any earlier one.
     */
    public void initGeoLocationManager(Activity activity) {
        geoLocationManager = new GeoLocationManager(activity);
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    private String currentState;

    private GpsLocationData gpsLocationData;

    public GpsLocationData getGpsLocationData() {
        return gpsLocationData;
    }

    public void setGpsLocationData(GpsLocationData gpsLocationData) {
        this.gpsLocationData = gpsLocationData;
    }

    public long getServerTimeUTC() {
        return serverTimeUTC;
    }

    public void setServerTimeUTC(long serverTimeUTC) {
        this.serverTimeUTC = serverTimeUTC;
    }

    private String campaignId;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public List<NoPointsConfig> getNoPointsConfigs() {
        return noPointsConfig;
    }

    public void setNoPointsConfigList(List<NoPointsConfig> noPointsConfig) {
        this.noPointsConfig = noPointsConfig;
    }

    private List<NoPointsConfig> noPointsConfig;

    private UpdateStatus updateStatus;

    public UpdateStatus getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(UpdateStatus updateStatus) {
        this.updateStatus = updateStatus;
    }

    private AppDataStorage dataStorage;

    public AppDataStorage getDataStorage() {
        return dataStorage;
    }

    private FreebetStorage freebetStorage;

    public FreebetStorage getFreebetStorage() {
        return freebetStorage;
    }

    public boolean isAppisInBackground() {
        return isAppisInBackground;
    }

    public void setAppisInBackground(boolean appisInBackground) {
        isAppisInBackground = appisInBackground;
    }

    private boolean isNetworkChanged;

    public boolean isNetworkChanged() {
        return isNetworkChanged;
    }

    public void setNetworkChanged(boolean networkChanged) {
        isNetworkChanged = networkChanged;
    }

    private boolean isNetworkAvlOnLaunch;

    public void setNetworkAvlOnLaunch(boolean networkAvlOnLaunch) {
    }

    private boolean isAppRefreshed;

    public boolean isAppRefreshed() {
        return isAppRefreshed;
    }

    public void setAppRefreshed(boolean appRefreshed) {
        isAppRefreshed = appRefreshed;
    }

    private boolean isDeviceSupportGcm;

    public boolean isDeviceSupportGcm() {
        return isDeviceSupportGcm;
    }

    /**
     * The product string from the brand config drives the three checks below, each a
     * case-insensitive match against one fixed name.
     */
    public String productType() {
        return mBrandConfig.getProduct();
    }

    public boolean isSportsProduct() {
        if (productType().equalsIgnoreCase("sports")) {
            return true;
        }
        return false;
    }

    public boolean isBingoProduct() {
        if (productType().equalsIgnoreCase("bingo")) {
            return true;
        }
        return false;
    }

    public boolean isCasinoProduct() {
        if (productType().equalsIgnoreCase("casino")) {
            return true;
        }
        return false;
    }

    private Userdata userData;
    private Result lastResult;

    /**
     * Stores the user and, only when the balance and its currency are both present, saves the
     * currency to Prefs. Passing null clears the field but keeps the last saved currency.
     */
    public void setUserData(Userdata userData) {
        this.userData = userData;
        if (userData != null) {
            Balance balance = userData.getBalance();
            if (balance != null) {
                String currencyCode = balance.getCurrency();
                if (currencyCode != null) {
                    Prefs.setLastUserCurrency(this, currencyCode);
                }
            }
        }
    }

    /**
     * Returns the stored user or null; the declared exception is not raised in this method.
     */
    public Userdata getUserData() throws NotLoggedInException {
        return userData;
    }

    public void setLastResult(Result lastResult) {
        this.lastResult = lastResult;
    }

    public Result getLastResult() {
        return lastResult;
    }

    /**
     * Starts the content provider service only when no instance of it is listed as running. On
     * Android O and later it uses startForegroundService, which requires the service to call
     * startForeground soon after it starts.
     */
    public void showForeGroundContentService(Context context) {
        BwinContentProviderService mServiceKill = new BwinContentProviderService(context);
        Intent mServiceIntent = new Intent(context, BwinContentProviderService.class);
        if (!isMyServiceRunning(BwinContentProviderService.class, context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(mServiceIntent);
            } else {
                context.startService(mServiceIntent);
            }

        }
    }

    /**
     * Compares the class name against every running service the ActivityManager reports, and logs
     * the outcome under the isMyServiceRunning tag before returning.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Logger.i(Logger.Type.isMyServiceRunning, "true");
                return true;
            }
        }
        Logger.i(Logger.Type.isMyServiceRunning, "false");
        return false;
    }

    private CrossSaleOfferData mCrossSaleOfferData;

    public CrossSaleOfferData getCrossSaleOfferData() {
        return mCrossSaleOfferData;
    }

    public void setCrossSaleOfferData(CrossSaleOfferData mCrossSaleOfferData) {
        this.mCrossSaleOfferData = mCrossSaleOfferData;
    }

    /**
     * Runs when AppConfig has loaded the config. It updates the language list, marks the config
     * call done, applies the Firebase events flag, refreshes the tracker endpoint if it changed,
     * registers the country code and queues content setup.
     */
    @Override
    public void onConfigObtained(final AppConfig config) {
        UiHelper.setLanguageList(instance, config.getFeaturesConfig());
        Logger.i(Logger.Type.showm, "onConfigObtained");

        isDynaconApiDone = true;

        TrackerConfig trackerConfig = config.getTrackerConfig();
        // The Firebase flag is both saved to Prefs and applied to FirebaseEventHelper right away,
        // so the current session and later launches agree.
        Prefs.setFirebaseEventsEnabled(instance, config.getFeaturesConfig().isEnableFirebaseEvents());
        FirebaseEventHelper.setEnableDisableEvent(config.getFeaturesConfig().isEnableFirebaseEvents());

        String oldOlEndpoint = Prefs.getLastBwinOtherLevelUrl(instance);

        // The endpoint is saved and pushed to the tracker only when it differs from the stored
        // one. For example, with stored "A" and config "B", both the static field and Prefs become
        // "B"; with equal values nothing is written.
        if (trackerConfig != null && !TextUtils.equals(oldOlEndpoint, trackerConfig.getBwinOtherLevelsBaseUrl())) {
            BwinOtherLevelsTracker.internalOlEndPoint = trackerConfig.getBwinOtherLevelsBaseUrl();
            Prefs.setLastBwinOtherLevelUrl(instance, BwinOtherLevelsTracker.internalOlEndPoint);
            TrackerUtils.updateBwinOtherLevelsEndPoint(instance,
                    "com_dalmenia_betdroid_lib_key_bwin_other_levels_end_point",
                    BwinOtherLevelsTracker.internalOlEndPoint);
        }
        TrackerHandler.getInstance().registerCountryCode();
        // Posted to mAppHandler, which onCreate built on the main thread, so SettingsManager and
        // Casino are built on the main thread after this callback returns, even when the callback
        // arrives on another thread.
        mAppHandler.post(new Runnable() {
            @Override
            public void run() {
                initContentForApp(BetdroidApplication.this, config);
            }
        });

        // A state switch in a non-standalone build also needs the lobby reload and tracker updates
        // from notifyStateSwitch.
        if (!mBrandConfig.isStandAloneApp() && isStateSwitch) {
            notifyStateSwitch();
        }
    }

    /**
     * Language-only callback: refreshes the language list and applies the locale again.
     */
    @Override
    public void onDynaconConfigCompletion(AppConfig config) {
        UiHelper.setLanguageList(instance, config.getFeaturesConfig());
        BwinLanguage.updateLocale(instance);
    }

    /**
     * Image widths depend on screen width, so they are recalculated whenever the configuration
     * changes, such as on rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        SitecoreUtil.calculateImageWidth(this);
    }

    /**
     * Only a finished registration triggers a token upload, and only when marketing notifications
     * are enabled in Prefs; other event types are ignored.
     */
    @Override
    public void onEventMainThread(GcmEvent event) {
        if (event.getType() == GcmEvent.EventType.REGISTRATION_FINISHED
                && Prefs.isMarketingNotificationEnabled(instance)) {
            TrackerHandler.getInstance().registerDeviceWithToken(event.getDeviceToken());
        }
    }

    /**
     * Builds the settings manager and casino controller from the config; until onConfigObtained's
     * posted task has run, their getters return null.
     */
    private void initContentFunctionality(AppConfig config) {
        mSettingsManager = new SettingsManager(this, config);
        mCasino = new Casino(this, config);
    }

    /**
     * Static entry point used by the Runnable that onConfigObtained posts; it forwards to the
     * private initializer.
     */
    public static void initContentForApp(BetdroidApplication application, AppConfig config) {
        application.initContentFunctionality(config);
    }

    public boolean isBonusAccessible() {
        return false;
    }

    /**
     * All three conditions must hold. A null CPU_ABI counts as "arm", so for example "arm64-v8a"
     * passes and "x86_64" fails. Because && short-circuits, the brand and slider configs are read
     * only after the architecture check passes.
     */
    public boolean hasPossibilityToPlaySliderGame() {
        boolean result;

        String cpuArchitecture = Build.CPU_ABI;
        String arch = (cpuArchitecture == null) ? "arm" : cpuArchitecture.toLowerCase(Locale.ENGLISH);

        result = arch.startsWith("arm");
        result = result && getBrandConfig().isSupportSliderGames();
        result = result && AppConfig.instance().getSliderGameConfig().isEnable();

        return result;
    }

    /**
     * Adds two checks to hasPossibilityToPlaySliderGame: the app version must exceed the
     * configured minimum, and SliderGameManager must report at least one game type.
     */
    public boolean isTutorialSliderGamePageAvailable() {
        return hasPossibilityToPlaySliderGame()
                && AppConfig.instance().getSliderGameConfig().isEnable()
                && isSliderSupportedInVersion()
                && 0 != SliderGameManager.getGameTypes().length;
    }

    /**
     * Removes dots and compares the results as integers, so "5.2.1" (521) against minimum "5.1.0"
     * (510) returns true, while equal versions return false. Any part that is not a digit makes
     * parseInt throw.
     */
    private boolean isSliderSupportedInVersion() {
        String currentVersion = ActivityHelper.versionName(instance());
        String  miniVersion = AppConfig.instance().getSliderGameConfig().getMinimumBundleVersion();

        currentVersion = currentVersion.replaceAll("\\.","");
        miniVersion = miniVersion.replaceAll("\\.","");
        if ((Integer.parseInt(currentVersion)) > (Integer.parseInt(miniVersion)))
            return true;
        else
            return false;
    }

    /**
     * Builds the device fingerprint and starts KinesisLogger. Stored Kinesis and event-flag JSON
     * from Prefs win over the built-in defaults. Gson returns null for null input, and in that
     * case each value falls back: identity, stream and region come from the default keys, and each
     * enable flag becomes true.
     */
    public void initiateKibanaLogger(Context context) {
        KensisConfig defaultValues = AesUtility.getDefaultKibanaKeys();
        SharedPreferences preference = context.getSharedPreferences(defaultValues.getAmazonSharedPref(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();

        Gson gsonCollatorPrefKensis = new Gson();
        KensisConfig collatorDataKensisConfig = gsonCollatorPrefKensis.fromJson(Prefs.getKenisisData(context), KensisConfig.class);

        Gson gsonCollatorPrefKibanaEvents = new Gson();
        KibanaEnableEventsConfig collatorDataKibanaEventConfig = gsonCollatorPrefKibanaEvents.fromJson(Prefs.getKibanaEnableEventsData(context), KibanaEnableEventsConfig.class);

        // The resolved identity is also written to the shared preferences file named by the
        // default keys, so that file holds the same identity the logger is given.
        String identityId = collatorDataKensisConfig != null && collatorDataKensisConfig.getIdentityId() != null ? collatorDataKensisConfig.getIdentityId() : defaultValues.getIdentityId();
        editor.putString("identityId", identityId);
        editor.apply();

        String otherOsName = "";
        // Build.VERSION.BASE_OS exists only from API 23 (M), so older devices report an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            otherOsName = Build.VERSION.BASE_OS;
        }
        // App block of the fingerprint: brand, label and front-end IDs come from string resources,
        // and the product name is upper-cased from the brand config.
        KibanaApp app = new KibanaApp.Builder()
                .setBrand(getString(R.string.kibana_unity_brand_name))
                .setBundleId(ActivityHelper.getBundleId(this))
                .setChannel("AW")
                .setDbInfo("NA")
                .setEnvironment("Prod")
                .setFlavour("prodMarket")
                .setFrontEndID(SystemHelper.getKibanaFrontEndId(this))
                .setIndigoFrontEndID(getString(R.string.bwin_other_levels_frontend_key))
                .setUnityBrandName(getString(R.string.kibana_unity_brand_name))
                .setCNSSublabel(getString(R.string.label_sub_name))
                .setLabel(getString(R.string.label_name))
                .setProduct(instance().getBrandConfig().getPlayerMetricsProductName().toUpperCase())
                .setVersion(SystemHelper.getVersionInfo())
                .setVersionCode(String.valueOf(getAppVersionCode()))
                .build();

        KibanaDevice device = new KibanaDevice.Builder()
                .setUuid(SystemHelper.getAndroidId(this))
                .setModel(Build.MODEL)
                .setPlatform("Android")
                .setType(Build.MANUFACTURER)
                .setVersion(ActivityHelper.getOSDetails())
                .setIsLowBattery(KibanaUtils.isDeviceBatteryLow(context))
                .setDisplay(Build.DISPLAY)
                .setBASEOS(otherOsName)
                .build();

        // Network block; the device IP set here is later replaced by updateKibanaNetworkIPAddress
        // when setIpAddressFromPos receives an address.
        KibanaNetwork network = new KibanaNetwork.Builder()
                .setChannel(SystemHelper.getNetworkClass(this))
                .setDeviceIP(SystemHelper.getLocalIpAddress(instance))
                .setISP(SystemHelper.getDeviceISP())
                .setVPNConnected(Utility.isVpnConnected(instance))
                .build();

        KibanaDeviceFingerPrint deviceFingerPrint = new KibanaDeviceFingerPrint.Builder()
                .setDevice(device)
                .setApp(app)
                .setNetwork(network)
                .build();

        // kibanaMessage is kept on this object and also handed to KinesisLogger below;
        // updateKibanaNetworkIPAddress later edits the logger's copy through getKibanaMessage.
        kibanaMessage = new KibanaMessage("1.0.4 (1)", deviceFingerPrint, null);

        String streamId = collatorDataKensisConfig != null && collatorDataKensisConfig.getStream() != null ? collatorDataKensisConfig.getStream() : defaultValues.getStream();
        // With no stored Kinesis config, logging starts enabled; a stored config's own flag is
        // used as is.
        boolean isEnabled = collatorDataKensisConfig != null ? collatorDataKensisConfig.isEnabled() : true;

        // The two CCB event flags also default to true when no stored event config exists;
        // updateEnableKibanaEvents can change them later from tracker config.
        boolean isEnabledFromCCB = collatorDataKibanaEventConfig != null ? collatorDataKibanaEventConfig.isEnableFromCCB() : true;
        boolean isEnabledToCCB = collatorDataKibanaEventConfig != null ? collatorDataKibanaEventConfig.isEnableToCCB() : true;
        String regionName = collatorDataKensisConfig != null && collatorDataKensisConfig.getRegionName() != null ? collatorDataKensisConfig.getRegionName() : defaultValues.getRegionName();
        KinesisLogger.getInstance().init(context, identityId, streamId, isEnabled, isEnabledFromCCB, isEnabledToCCB, regionName);

        KinesisLogger.getInstance().setKibanaMessage(kibanaMessage);
    }

    /**
     * Standalone brands always count as single apps. Otherwise the version code, as a string such
     * as "120", is looked up in the config's version-specific default states. On a hit, the mapped
     * state code is saved to Prefs as a side effect before returning true.
     */
    public boolean isSingleApp() {
        if (instance().getBrandConfig().isStandAloneApp()) {
            return true;
        }
        if (SingleInitConfig.instance().getUnifiedDataConfig() != null && SingleInitConfig.instance().getUnifiedDataConfig().getVersionSpecificDefaultState() != null) {
            String versionCode = String.valueOf(ActivityHelper.versionCode(instance()));
            if (SingleInitConfig.instance().getUnifiedDataConfig().getVersionSpecificDefaultState().containsKey(versionCode)) {
                Logger.i(Logger.Type.Batch_request, "isSingleApp-if");
                Prefs.setLastStateCode(instance(), SingleInitConfig.instance().getUnifiedDataConfig().getVersionSpecificDefaultState().get(versionCode));
                return true;
            }
        }
        return false;
    }

    /**
     * A single app is always valid. Otherwise a stored "NA" state code is invalid, and any other
     * code is valid if either SingleInitConfig or AppConfig reports a valid state.
     */
    public boolean isValidSate() {
        if (isSingleApp()) {
            return true;
        }
        if (Prefs.getLastStateCode(instance).equalsIgnoreCase("NA")) {
            return false;
        } else {
            if ((SingleInitConfig.instance().isValidState() || AppConfig.instance().isValidState())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Checks a given code instead of the stored one: null and "NA" are rejected before
     * SingleInitConfig is asked.
     */
    private boolean isValidSate(String stateCode) {
        if (stateCode != null && !stateCode.equalsIgnoreCase("NA") && SingleInitConfig.instance().isValidState(stateCode)) {
            return true;
        }
        return false;
    }

    /**
     * Starts the stadium flow by posting a NEVADA_INIT event on the application event bus;
     * whatever handles that event runs the next step.
     */
    private void startStadiumAuthentication() {
        NevadaEvent startStadiumEvent = new NevadaEvent((NevadaEvent.EventType.NEVADA_INIT));
        BetdroidApplication.instance().getEventBus().sendEvent(startStadiumEvent);
    }

    /**
     * Resets the state to "NA", saves it, notifies Prefs listeners and starts the first-data
     * preload, so later isValidSate calls see the state as invalid.
     */
    private void handlingInvalidState() {
        currentStateCode = "NA";
        Prefs.setLastStateCode(instance, currentStateCode);
        Prefs.onStateChanged();
        DataPreloader.getInstance(instance).startPreloadFirstData();
    }

    /**
     * Saves the resolved state before anything else, so checks that read Prefs see it. It then
     * unregisters the broadcast receiver so later "start_intialization" broadcasts do not run this
     * again.
     */
    private void fetechStateWiseData(BroadcastReceiver broadcastReceiver) {
        Prefs.setLastStateCode(instance, this.currentStateCode);
        Prefs.onStateChanged();
        // unregisterReceiver is overridden in this class to remove the receiver from
        // LocalBroadcastManager, where registerReceiverForStartIntialization put it.
        instance.unregisterReceiver(broadcastReceiver);
        // Stadium states go to the event-bus flow; every other state runs the normal
        // initialization.
        if (SingleInitConfig.instance().checkCurrentStateIsStadium(this.currentStateCode)) {
            startStadiumAuthentication();
        } else {
            dynaconInit();
        }
    }

    /**
     * Main initialization step. It needs InitializeManager installed by initializeBrandFlavor,
     * loads cached data and saved login credentials, builds font icons and real-time
     * communication, turns landscape off, and starts observing the process lifecycle.
     */
    private void dynaconInit() {
        InitializeManager.getInstance().onCreateApplication(instance);
        DataCache.getInstance().onCreateApplication(instance);
        AutoLoginHelper.getInstance().loadCredentialsToInMemory();
        mFontIcons = new FontIcons(instance);
        mRTC = new RealTimeCommunication(instance);
        AppState.isLandscapeOrientationEnabled = false;

        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
        // Attaching the observer to ProcessLifecycleOwner gives it foreground and background
        // events for the whole process, not for a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
    }

    private void checkGcmRegistration() {
        registerOnGCM(true);
    }

    /**
     * Becomes true on the first broadcast whose extra is "dynacon_init_completed" and is never
     * reset, so later "start_intialization" broadcasts run the init path even without that extra.
     */
    private boolean isDynaconInit = false;
    public boolean isFirstDyna = false;

    /**
     * Walks message, fingerprint and network, and stops quietly if any is null. For example,
     * before initiateKibanaLogger has set a message, nothing changes. Otherwise it sets the IP,
     * stores each part back and logs the fingerprint.
     */
    private void updateKibanaNetworkIPAddress(String ipAddress) {
        if (ipAddress != null) {
            KibanaMessage collatorMessage = KinesisLogger.getInstance().getKibanaMessage();
            if (collatorMessage != null) {
                KibanaDeviceFingerPrint deviceFingerPrint = collatorMessage.getDeviceFingerPrint();
                if (deviceFingerPrint != null) {
                    KibanaNetwork network = deviceFingerPrint.getNetwork();
                    if (network != null) {
                        network.setDeviceIP(ipAddress);
                        deviceFingerPrint.setNetwork(network);
                        collatorMessage.setDeviceFingerPrint(deviceFingerPrint);
                        KinesisLogger.getInstance().logDeviceFingerPrint();
                    }
                }
            }
        }
    }

    private boolean isAppLaunch = false;

    /**
     * Returns 0 when the package lookup fails; the failure is only logged.
     */
    public int getAppVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(Logger.Type.Exception, e.getMessage());
        }
        return versionCode;
    }

    /**
     * Start-up order matters: instance and sContext come first because helpers call instance() and
     * getContext(), brand config and fallback env JSON come before the loggers that read them, and
     * the event bus and config listener are registered before the initialization that may fire
     * their callbacks.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // These two timestamps bracket the early setup, from just after super.onCreate to just
        // before the state-dependent initialization.
        StateSwitchStore.appStartTime = System.currentTimeMillis();
        instance = this;
        sContext = getApplicationContext();
        mBrandConfig = new BrandConfig();
        EnvJsonParser.loadFallBackJsonData(instance.getResources());
        initializeBrandFlavor();
        initiateKibanaLogger(instance);
        WrapperAppsFlyerTracker.getInstance().init(instance, mAppsflyerDevKey);
        FirebaseEventHelper.init(this);
        AppConfig.instance().addLanguageListener(this);

        if (!mBrandConfig.isStandAloneApp()) {
            SingleInitializeManager.setInstance(new SingleInitializeManager());
        }
        StateSwitchStore.appInitTime = System.currentTimeMillis();

        Prefs.updateAppIndentifier(this, "wrapper");
        // Records whether the network was reachable at launch.
        if (SystemHelper.checkInternetConnection(instance)) {
            isNetworkAvlOnLaunch = true;
        } else {
            isNetworkAvlOnLaunch = false;
        }
        BwinLanguage.updateLocale(this);

        updateStatus = UpdateStatus.not_required;

        // Handler() with no looper binds to the current thread's looper; onCreate runs on the main
        // thread, so posted work runs there.
        mAppHandler = new Handler();
        mNetworkManager = new NetworkManager(this);

        eventBus = new ApplicationEventBus();
        eventBus.register(this);
        // Records whether Google Play services are available, then registers for push.
        isDeviceSupportGcm = AppGcmHelper.isGooglePlayServicesAvailable(getApplicationContext());
        checkGcmRegistration();

        AppConfig.instance().addConfigListener(this);
        // Non-standalone builds start the unified config load through SingleInitializeManager;
        // standalone builds go straight to dynaconInit.
        if (!mBrandConfig.isStandAloneApp()) {
            Logger.i(Logger.Type.Performancre, "******Single-Dynaconcall");
            SingleInitializeManager.getInstance().onCreateApplication(this);
        } else {
            dynaconInit();
        }
        if (!mBrandConfig.isStandAloneApp()) {
            // Without a stored base URL and access ID, initialization waits for the
            // "start_intialization" local broadcast, which afterSingleInitDyancon handles. With
            // them, the native init runs at once and the stored state decides between stadium and
            // normal init.
            if (!Prefs.checkForUnifiedLastStateBaseUrlAndAccessID(this)) {
                Logger.i(Logger.Type.Batch_request, "if");
                instance.registerReceiverForStartIntialization(
                        new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                afterSingleInitDyancon(intent, this);
                            }
                        });
            } else {
                Logger.i(Logger.Type.Batch_request, "else");
                comonNativeInit();
                Logger.i(Logger.Type.Performancre, "******Dynaconcall");
                if (SingleInitConfig.instance().checkCurrentStateIsStadium(currentState)) {
                    startStadiumAuthentication();
                } else {
                    dynaconInit();
                }
            }
        }
        //Initialization of velvetec SDK
        if (getBrandConfig().isVelveTecRequired()) {
            // Exceptions from VelveTec init are swallowed, so a failure there does not abort
            // application start-up.
            try {
                VelveTecClient.init(this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates the bonus, free-spin, storage and auto-login objects, then starts tracking and push.
     * It runs from onCreate and from each qualifying broadcast in afterSingleInitDyancon, and each
     * run replaces these objects.
     */
    private void comonNativeInit() {
        mMyBonuses = new MyBonuses(this);
        mMyFreeSpins = new MyFreeSpins();
        dataStorage = new AppDataStorage();
        freebetStorage = new FreebetStorage();
        mAutoLoginTrigger = new AutoLoginTrigger();
        firstInit();
    }

    /**
     * Returns true when the is_tablet resource is set; otherwise only the manufacturer and model
     * checks below can return true.
     */
    public static boolean isTablet(Context context) {
        if (context.getResources().getBoolean(R.bool.is_tablet)) {
            return true;
        }
        if (Build.MANUFACTURER.equals("Amazon")) {
            String model = Build.MODEL;
            if (model.equals("Kindle Fire") || model.startsWith("KF")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tracker must be initialized before TrackerHandler.init, and both before push registration.
     */
    private void firstInit() {
        Tracker.init(instance);
        TrackerHandler.getInstance().init();
        registerOnGCM(false);
    }

    /**
     * Tells local receivers registered through registerLoadLobbyReceiver to reload the lobby.
     * Non-standalone builds reset the other-levels tracker and report the stored state. Stadium
     * states also switch the tracker endpoint to the URL from SingleInitConfig and save it.
     */
    public void notifyStateSwitch() {
        Intent intent = new Intent("load_lobby_url_after_state_switch");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (!mBrandConfig.isStandAloneApp()) {
            TrackerUtils.intialBwinOtherLevelEvent();
            TrackerHandler.getInstance().unRegister();
            TrackerHandler.getInstance().trackUpdateState(Prefs.getLastStateCode(instance()));
        }

        // For stadium states the endpoint comes from SingleInitConfig instead of the tracker
        // config, and it is saved to Prefs and the tracker utility the same way onConfigObtained
        // saves its endpoint.
        if (SingleInitConfig.instance().checkCurrentStateIsStadium(this)) {
            BwinOtherLevelsTracker.internalOlEndPoint = SingleInitConfig.getInstance().getConfigSettings().getMobileServiceAppIndigoUrl();
            Prefs.setLastBwinOtherLevelUrl(instance(), BwinOtherLevelsTracker.internalOlEndPoint);
            TrackerHandler.getInstance().registerCountryCode();
            TrackerHandler.getInstance().trackUpdateState(Prefs.getLastStateCode(instance()));
            TrackerUtils.updateBwinOtherLevelsEndPoint(instance(), "com_dalmenia_betdroid_lib_key_bwin_other_levels_end_point", BwinOtherLevelsTracker.internalOlEndPoint);
        }
    }

    /**
     * Handles "start_intialization" broadcasts. Once init is marked done, it runs the native init,
     * then picks a path. A valid stored state goes to stadium or dynaconInit. Otherwise the geo
     * region code is tried, then the region name mapped to a code through getMapRegionCode, for
     * example "Region A" to "RA". If neither yields a valid code, handlingInvalidState resets to
     * "NA".
     */
    public void afterSingleInitDyancon(Intent intent, BroadcastReceiver broadcastReceiver) {
        Logger.i(Logger.Type.Batch_request, "receive");

        // The resolved IP from geo data is saved on every broadcast, before the action is checked.
        if (SingleInitConfig.instance().getGeoLocationData() != null && SingleInitConfig.instance().getGeoLocationData().getResolvedIP() != null) {
            Prefs.setIpAddress(instance(), SingleInitConfig.instance().getGeoLocationData().getResolvedIP());
            Logger.i(Logger.Type.other, Prefs.getIpAddress(instance()));
        }
        if (intent.getAction().equalsIgnoreCase("start_intialization")) {
            Logger.i(Logger.Type.Batch_request, "START_INTIALIZATION");

            Bundle bundle = intent.getExtras();
            // The extra marks whether the unified config call has completed; without it, and
            // before isDynaconInit was ever set, the broadcast is ignored.
            String extra = bundle.getString("extra");
            if (extra != null) {
                if (extra.equalsIgnoreCase("dynacon_init_completed")) {
                    isDynaconInit = true;
                }
            }
            if (isDynaconInit) {
                Logger.i(Logger.Type.Batch_request,"isDynaconInit");
                comonNativeInit();
                if (isValidSate()) {
                    Logger.i(Logger.Type.Batch_request,"isValidSate-1");
                    if (SingleInitConfig.instance().checkCurrentStateIsStadium(instance)) {
                        startStadiumAuthentication();
                    } else {
                        Logger.i(Logger.Type.Batch_request,"isValidSate-2");
                        // Unregistered before dynaconInit so a repeated broadcast cannot run the
                        // initialization a second time.
                        instance.unregisterReceiver(broadcastReceiver);
                        dynaconInit();
                    }
                } else if (SingleInitConfig.getInstance().getGeoLocationData() != null && SingleInitConfig.getInstance().getUnifiedDataConfig()!=null){
                    Logger.i(Logger.Type.Batch_request,"isValidSate-3");
                    Logger.i(Logger.Type.Batch_request,"country--"+SingleInitConfig.instance().getGeoLocationData().getCountryName()+"StateCode--"+SingleInitConfig.instance().getGeoLocationData().getRegionCode());
                    // The geo region code is tried first; fetechStateWiseData saves it and
                    // continues initialization.
                    this.currentStateCode = SingleInitConfig.getInstance().getGeoLocationData().getRegionCode();
                    if (isValidSate(this.currentStateCode)) {
                        Logger.i(Logger.Type.Batch_request,"isValidSate-4");
                        fetechStateWiseData(broadcastReceiver);
                    } else {
                        // Used when the region code is not a valid state: the region name is
                        // looked up in the config's map, and the mapped code is checked the same
                        // way.
                        currentState = SingleInitConfig.getInstance().getGeoLocationData().getRegion();
                        if (currentState!=null){
                            String stateCode = SingleInitConfig.getInstance().getUnifiedDataConfig().getMapRegionCode().get(currentState);
                            this.currentStateCode = stateCode;
                            if(isValidSate(this.currentStateCode)) {
                                if (SingleInitConfig.instance().checkCurrentStateIsStadium(currentState)) {
                                    startStadiumAuthentication();
                                } else {
                                    Logger.i(Logger.Type.Batch_request,"isValidSate-6");
                                    fetechStateWiseData(broadcastReceiver);
                                }
                            } else {
                                Logger.i(Logger.Type.Batch_request,"isValidSate-7");
                                handlingInvalidState();
                            }
                        } else {
                            Logger.i(Logger.Type.Batch_request,"isValidSate-5");
                            handlingInvalidState();
                        }
                    }
                } else{
                    // Without geo data or unified config no region can be resolved, so the state
                    // falls back to "NA".
                    handlingInvalidState();
                }
            }
        }
    }

    /**
     * Applies the config's Kinesis enabled flag to the running logger. Any missing level (tracker
     * config, app logger config or Kinesis config) leaves the logger unchanged.
     */
    public void updateKibanaAppLogger(TrackerConfig trackerConfig) {
        if (trackerConfig != null && trackerConfig.getAppLoggerConfig() != null) {
            KensisConfig kensisConfig = trackerConfig.getAppLoggerConfig().getKensisConfig();
            if (kensisConfig != null) {
                KinesisLogger.getInstance().updateDynaconKibanaLoggerFlag(kensisConfig.isEnabled());
            }
        }
    }

    /**
     * Pushes the CCB event flags from tracker config to the logger; a missing config keeps the
     * flags set in initiateKibanaLogger.
     */
    public void updateEnableKibanaEvents(TrackerConfig trackerConfig) {
        if (trackerConfig != null) {
            KibanaEnableEventsConfig enableKibanaEvents = trackerConfig.getEnableKibanaEvents();
            if (enableKibanaEvents != null) {
                KinesisLogger.getInstance().updateDynaconCCBEventFlag(enableKibanaEvents.isEnableFromCCB(), enableKibanaEvents.isEnableToCCB());
            }
        }
    }

    /**
     * Delete the files under a path recursively
     */
    public static boolean deleteFile(File file) {
        // Returns false if any file deletion below fails, and true for null input. Directories are
        // walked but not themselves deleted, so the folder tree stays in place while its files are
        // removed.
        boolean ret = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0, len = children.length; i < len; i++) {
                    boolean success = deleteFile(new File(file, children[i]));
                    // Once one child fails, ret stays false for the rest of the loop, while the
                    // other children are still processed.
                    if (success && ret) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                }
            } else {
                ret = file.delete();
            }
        }
        return ret;
    }

    /**
     * Clear the app's data directory, except the lib folder
     */
    public void clearApplicationData() {
        // The parent of the cache dir is the app's private data folder. Every top-level entry
        // except "lib" is passed to deleteFile, and the boolean results are ignored.
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteFile(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Removes every "_beta" in the name, for example "com.app_beta" becomes "com.app"; null or
     * names without it are returned unchanged.
     */
    public String trimReceiverPackage(String packageName) {
        if (packageName != null && packageName.contains("_beta")) {
            packageName = packageName.replace("_beta", "");
        }
        return packageName;
    }

    /**
     * Runs only when this package is in AppConfig's package list. It queries the content provider
     * and returns decryptKey from the first row whose TARGET_PACKAGE equals this package (with
     * "_beta" removed), ignoring case. A row that throws is skipped, and null is returned when
     * nothing matches.
     */
    public String readDecryptValue() {
        if (getPackageName() != null && AppConfig.instance().getAppPackagesList().contains(getPackageName())) {
            Uri uri = BwinProvider.getInstance().CONTENT_URI;
            Cursor c = getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    try {
                        String packageName = c.getString(c.getColumnIndex("TARGET_PACKAGE"));
                        if (packageName.equalsIgnoreCase(trimReceiverPackage(getPackageName()))) {
                            return c.getString(c.getColumnIndex("decryptKey"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            } else {
                Logger.i(Logger.Type.other, "No Records Found");
            }
        }
        return null;
    }


    /**
     * Any exception while setting deep-link hosts is logged and swallowed, so a bad general config
     * does not stop the caller.
     */
    public void updateDeepLinkHosts(GeneralConfig generalConfig) {
        try {
            UiHelper.setDeepLinkUrlHosts(instance, generalConfig);
        } catch (Exception e) {
            Logger.i(Logger.Type.showm, "line*-1527" + e.getMessage());
        }
    }

    /**
     * Adds the lobby domain to the deep-link hosts kept by UiHelper.
     */
    public void updatLobbyDomain(String lobbyDomain) {
        UiHelper.addLobbyUrlToDeeplink(instance, lobbyDomain);
    }

    public void updateEnabledSingleAccount(FeaturesConfig featuresConfig){
        UiHelper.enableSingleAccount(instance, featuresConfig);
    }


    /**
     * Saves the screen-capture flag from general config to Prefs.
     */
    public void setEnableScreenCapture(GeneralConfig generalConfig) {
        Prefs.setEnableScreenCapture(instance, generalConfig.isEnableScreenCapture() );
    }

    /**
     * These three helpers register through LocalBroadcastManager, so only broadcasts sent
     * in-process through the same manager, such as the one in notifyStateSwitch, reach them.
     */
    public void registerIsValidState(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("is_valid_State"));
    }

    public void registerLoadLobbyReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("load_lobby_url_after_state_switch"));
    }

    public void registerReceiverForStartIntialization(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("start_intialization"));
    }

    // Receivers are registered locally, so they are unregistered from the local broadcast manager too
    @Override
    public void unregisterReceiver (BroadcastReceiver receiver){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
