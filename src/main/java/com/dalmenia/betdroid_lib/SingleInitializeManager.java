/*
 * Coordinates app start-up and the region, version and store checks that gate features.
 * onCreateApplication stores the application and its context in static fields that most other
 * members read. It then fetches the remote configuration on a worker thread, after waiting for
 * network, and announces completion with a local broadcast on the main thread. Country gating goes
 * through checkAccessibleCountryList, which matches the country ID set by updateRegion against
 * white- or black-list configs. Site core data, quick links and tournaments are read off the main
 * thread and applied to the application through its main-thread handler.
 */
package com.dalmenia.betdroid_lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.data.UpdateDataListener;
import com.dalmenia.betdroid_lib.data.background_job.BackgroundJob;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;
import com.dalmenia.betdroid_lib.initialize.UpdateStatus;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInitInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadInitTask;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.LiveCasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VirtualTennisConfig;
import com.dalmenia.betdroid_lib.pos.ExecutorServiceHelper;
import com.dalmenia.betdroid_lib.pos.GeoLocationData;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.QuickLinkGroup;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.dalmenia.betdroid_lib.pos.TutorialDataWrapper;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.NetworkManager;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import background.BackgroundTask;

/**
 * One instance is shared through setInstance and getInstance. The static helpers read mContext, so
 * onCreateApplication must have run on some instance before they are called.
 */
public class SingleInitializeManager {

    public static final String TAG = SingleInitializeManager.class.getCanonicalName();

    /**
     * Assigned together with mContext in onCreateApplication and null before that. Every handler
     * post in this class goes through it.
     */
    public static BetdroidApplication mApplication;
    public static Context mContext;
    /**
     * Cleared on every activity pause, whichever activity is pausing.
     */
    public Activity mCurrentActivity;

    /**
     * Returns defaultVal when countryId is null; otherwise the result depends only on list
     * membership and mode. The lookup is an exact, case-sensitive string match, so the country ID
     * and list entries must use the same case.
     */
    public static boolean checkAccessibleCountryList(String countryId, String[] countryList, BrandConfig.RegionsListMode listMode, boolean defaultVal) {
        boolean isAccessible = defaultVal;
        if (countryId != null) {
            // Sorts the caller's array in place, because binarySearch gives meaningful results
            // only on a sorted array. Config objects that return their own array are therefore
            // left reordered.
            Arrays.sort(countryList);
            int i = Arrays.binarySearch(countryList, countryId);

            // Any mode other than WHITE_LIST is treated as a black list.
            boolean isWhiteList = listMode == BrandConfig.RegionsListMode.WHITE_LIST;

            // isWhiteList    id>=0       access
            //       0           0         allowed
            //       0           1         denied
            //       1           0         denied
            //       1           1         allowed
            boolean denied = (isWhiteList == (i < 0));
            // Example: with the white list {"at","de"} and id "de", i >= 0, so denied = (true ==
            // false) = false and access is allowed. With the same list in black-list mode, denied
            // = (false == false) = true.
            isAccessible = !denied;
        } else {
            isAccessible = defaultVal;
        }
        return isAccessible;
    }

    /**
     * Not created lazily; getInstance returns null until setInstance has been called.
     */
    private static SingleInitializeManager instance;

    public static void setInstance(
            final SingleInitializeManager instance) {
        SingleInitializeManager.instance = instance;
    }

    public static SingleInitializeManager getInstance() {
        return instance;
    }

    public SparseBooleanArray mInitializeDialogs;
    public ArrayList<Integer> mAdditionalDialogs;

    /**
     * A plain ArrayList with no synchronization, so it should only be touched from one thread.
     * Duplicates are kept, and remove drops only the first match.
     */
    public List<UpdateDataListener<SiteCoreData>> mSiteCoreListeners = new ArrayList<>();

    /**
     * Reads the version thresholds from the store config for store installs and from the general
     * config otherwise, then compares them with the installed versionCode.
     */
    private UpdateStatus getUpdateStatus(final AppConfig config, final boolean isAppFromPlayMarket) {
        final int latestAvailableVersion;
        final int lastSupportedVersion;
        if (isAppFromPlayMarket) {
            latestAvailableVersion = config.getPlayMarketConfig().getLatestVersionCode();
            lastSupportedVersion = config.getPlayMarketConfig().getLastSupportedVersionCode();
        } else {
            latestAvailableVersion = config.getGeneralConfig().getLatestVersionCode();
            lastSupportedVersion = config.getGeneralConfig().getLastSupportedVersionCode();
        }
        final int currentVersion = ActivityHelper.versionCode(mContext);
        Logger.i(Logger.Type.InitializeManager, "current version=" + currentVersion + ", latest available version=" + latestAvailableVersion);
        UpdateStatus updateStatus = UpdateStatus.not_required;
        // lastSupportedVersion is checked only when an update exists. Example: with latest 12 and
        // last supported 11, current 10 gives required, 11 gives optional and 12 gives
        // not_required.
        if (currentVersion < latestAvailableVersion) {
            updateStatus = currentVersion < lastSupportedVersion
                    ? UpdateStatus.required : UpdateStatus.optional;
        }

        // The update URL always comes from the general config, even when the thresholds came from
        // the store config.
        mApplication.setUpdateUrl(config.getGeneralConfig().getUpdateUrl().toString());
        Logger.i(Logger.Type.InitializeManager, "current version:"
                + latestAvailableVersion + ", app version:" + currentVersion);
        return updateStatus;
    }


    /**
     * Loads the tag container named by the current environment config, falling back to the bundled
     * default JSON. Any exception thrown during setup ends the method without further effect.
     */
    private void initTagManager() {
        try {
            TagManager tm = TagManager.getInstance(mContext);
            tm.setVerboseLoggingEnabled(true);
            EnvironmentConfigData envConfig = EnvironmentManager.getCurrentEnvironmentConfig(mContext);

            final String GTM_CONTAINER_ID = envConfig.getValue(envConfig.tags.GTM.containerId);

            Logger.i(Logger.Type.other, GTM_CONTAINER_ID + "________");
            // An environment with no container ID configured skips the tag setup entirely.
            if (TextUtils.isEmpty(GTM_CONTAINER_ID)) {
                return;
            }
            // The "prefer non-default" load uses a saved or network container when one is
            // available, and the bundled raw resource otherwise.
            PendingResult<ContainerHolder> gtm =
                    tm.loadContainerPreferNonDefault(GTM_CONTAINER_ID,
                            R.raw.gtm_default_json);
            // The callback waits at most 2 seconds for the container result.
            gtm.setResultCallback(new ResultCallback<ContainerHolder>() {

                @Override
                public void onResult(
                        ContainerHolder containerHolder) {
                    containerHolder.getContainer();
                }
            }, 2, TimeUnit.SECONDS);
        } catch (Exception e) {

        }
    }


    /**
     * Only positive IDs are recorded, so 0 or negative IDs mean "no dialog". Putting an ID that is
     * already present just keeps it true.
     */
    private void addInitializeDialog(SparseBooleanArray dialogs, int dialogId) {
        if (dialogId > 0) {
            dialogs.put(dialogId, true);
        }
    }


    /**
     * The build resource flag wins outright. Otherwise the installer package reported by the
     * package manager must equal one of the installers listed in the store config.
     */
    public static boolean isAppFromPlayMarket(final Context context) {
        // The resource flag is read from the application instance, not from the passed context.
        Resources resources = BetdroidApplication.instance().getResources();
        boolean isAppForPlayMarket = resources.getBoolean(R.bool.is_app_for_play_market);
        Logger.i(Logger.Type.InitializeManager, "isAppForPlayMarket=" + isAppForPlayMarket);
        if (isAppForPlayMarket) {
            return true;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // This can be null, for example for sideloaded installs, and null never equals any of
            // the non-empty entries checked below.
            String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
            AppConfig config = AppConfig.instance();
            PlayMarketConfig playMarketConfig = config.getPlayMarketConfig();
            ArrayList<String> possibleInstallers = playMarketConfig.getInstallers();
            Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket installerPackageName=" + installerPackageName + " possibleInstallers.size=" + possibleInstallers.size());

            for (String requiredPackageName : possibleInstallers) {
                Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket  requiredPackageName=" + requiredPackageName);
                if (requiredPackageName != null && !requiredPackageName.isEmpty()) {
                    if (requiredPackageName.equals(installerPackageName)) {
                        Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket true");
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Any failure, including a missing config, is logged and then treated as "not from the
            // store".
            Logger.e(ignored);
        }
        Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket false");
        return false;
    }

    /**
     * True only for store installs whose country is not allowed. Other installs always get false,
     * whatever their country.
     */
    public static boolean isAppFromPlayMarketAndCountryNotAllowed() {
        BetdroidApplication app = BetdroidApplication.instance();
        Context context = app.getApplicationContext();
        boolean isAppFromPlayMarket = isAppFromPlayMarket(context);

        if (isAppFromPlayMarket) {
            boolean isCountryAllowed = isCountryAllowedForAppFromPlayMarket();
            return !isCountryAllowed;
        }
        return false;
    }


    /**
     * Geo-block exemption comes first. After that, an empty country list, a disabled store config,
     * a null country ID or a list mismatch all deny access.
     */
    public static boolean isCountryAllowedForAppFromPlayMarket() {
        // countryID check
        BetdroidApplication app = BetdroidApplication.instance();
        AppConfig config = AppConfig.instance();
        if (ActivityHelper.noGeoBlock(app, config)) {
            Logger.i(Logger.Type.InitializeManager, "isCountryAllowedForAppFromPlayMarket: ");
            return true;
        }

        PlayMarketConfig playMarketConfig = config.getPlayMarketConfig();
        String[] countryList = playMarketConfig.getCountryList();
        // An empty list denies access in both modes, so an empty black list blocks every country
        // here.
        if (countryList.length == 0) {
            return false;
        }
        String countryId = app.getCountryID();
        // Passing false as the default means an unknown country ID, such as one left null by
        // updateRegion in production, is denied.
        if (!playMarketConfig.isEnabled() || !checkAccessibleCountryList(countryId, countryList, playMarketConfig.getListMode(), false)) {
            return false;
        }
        return true;
    }

    /**
     * Same gating as for the store: an empty list, a disabled config or a null country ID all give
     * false.
     */
    public static boolean isLiveCasinoAccessible() {
        LiveCasinoConfig config = AppConfig.instance().getLiveCasinoConfig();
        String[] countryList = config.getCountryList();
        if (countryList.length == 0) {
            return false;
        }
        String countryId = BetdroidApplication.instance().getCountryID();
        return config.isEnabled() && checkAccessibleCountryList(countryId, countryList, config.getListMode(), false);
    }

    /**
     * Same rules as the live casino check, applied to the virtual tennis config.
     */
    public static boolean isVirtualTennisAccessible() {
        VirtualTennisConfig config = AppConfig.instance().getVirtualTennisConfig();
        final String[] countryList = config.getCountryList();
        if (countryList.length == 0) {
            return false;
        }
        String countryId = BetdroidApplication.instance().getCountryID();
        return config.isEnabled() && checkAccessibleCountryList(countryId, countryList, config.getListMode(), false);
    }

    /**
     * Unlike the other feature checks, this one does not consult an enabled flag; only the country
     * list and its mode decide the result.
     */
    public static boolean isCasinoRegionAccessible() {
        CasinoConfig config = AppConfig.instance().getCasinoConfig();
        String[] countryList = config.getCountryList();
        if (countryList.length < 1) {
            return false;
        }
        String countryId = BetdroidApplication.instance().getCountryID();
        return checkAccessibleCountryList(countryId, countryList, config.getListMode(), false);
    }


    /**
     * Automation test runs suppress the prompter unless it is explicitly enabled for them.
     * Otherwise it shows on first start or whenever the stored last-shown version differs from the
     * current versionName.
     */
    public static boolean isNeedToShowSliderGamePrompter() {
        if (UTAppState.isAutomationTestsMode.get() && !UTAppState.isSliderGamePrompterEnabled.get()) {
            return false;
        }
        if (AppConfig.instance().getSliderGameConfig().isShowPrompter() == false) {
            return false;
        }
        // Versions are compared as dot-split arrays. Example: a stored "3.2.0" against a current
        // "3.2.1" gives differing arrays, so the prompter shows.
        final int[] showedVersionArray = ActivityHelper.getVersionNameSplitForDots(Prefs.getLastShownSliderGamePrompterVersion(mContext));
        int[] currentVersionArray = ActivityHelper.getVersionNameSplitForDots(ActivityHelper.versionName(mContext));
        // "first_start" is the stored value when no version has been recorded yet. This method
        // only reads the preference and never writes it.
        final boolean isFirstStart = Prefs.getLastShownSliderGamePrompterVersion(mContext).equals("first_start");
        final boolean isSameVersion = ActivityHelper.isArrayIdentical(currentVersionArray, showedVersionArray);
        final boolean isNeedToShow = (isFirstStart || !isSameVersion);

        return isNeedToShow;
    }

    /**
     * Same version gate as the slider prompter, but automation mode always suppresses it. Even
     * when the version gate passes, the dialog shows only if matching tutorial data exists.
     */
    public static boolean isNeedShowTutorialDialog(List<TutorialDataWrapper> tutorData) {
        boolean result = false;
        if (UTAppState.isAutomationTestsMode.get()) {
            return false;
        }
        final int[] showedVersionArray = ActivityHelper.getVersionNameSplitForDots(Prefs.getLastShownTutorialVersion(mContext));
        int[] currentVersionArray = ActivityHelper.getVersionNameSplitForDots(ActivityHelper.versionName(mContext));
        final boolean isFirstStart = Prefs.getLastShownTutorialVersion(mContext).equals("first_start");
        final boolean isSameVersion = ActivityHelper.isArrayIdentical(currentVersionArray, showedVersionArray);
        final boolean isNeedToShow = (isFirstStart || !isSameVersion);

        if (isNeedToShow) {
            result = isHaveTutorialDataToShow(tutorData);
        }
        return result;
    }

    /**
     * A null list gives false. On first start a tutorial keyed "default" is needed; later, one
     * whose key equals the current versionName.
     */
    public static boolean isHaveTutorialDataToShow(List<TutorialDataWrapper> tutorData) {
        if (tutorData == null) {
            return false;
        }
        final boolean isFirstStart = Prefs.getLastShownTutorialVersion(mContext).equals("first_start");
        boolean result = false;
        if (isFirstStart) {
            for (TutorialDataWrapper item : tutorData) {
                // The key comparison ignores case, so "Default" also matches.
                if (item.getKey().equalsIgnoreCase("default")) {
                    result = true;
                    break;
                }

            }
        } else {
            // Example: with versionName "4.1", an item keyed "4.1" splits to the same array and
            // matches, while "4.1.0" gives a longer array and does not.
            int[] currentVersionArray = ActivityHelper.getVersionNameSplitForDots(ActivityHelper.versionName(mContext));
            for (TutorialDataWrapper item : tutorData) {
                int[] itemVersionArray = ActivityHelper.getVersionNameSplitForDots(item.getKey());
                if (ActivityHelper.isArrayIdentical(currentVersionArray, itemVersionArray)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public void initializeHttps() {

        // Three matches the number of put calls below. HashMap rounds this up to capacity 4, whose
        // 0.75 load threshold of 3 holds all three entries without a resize.
        int sizeOfHashMap = 3;
        HashMap<String, String[]> httpsPinningHashMap = new HashMap<String, String[]>(sizeOfHashMap);

        httpsPinningHashMap.put("media.cdn.example", new String[]{"WC9Yl1HaFeRUWSn5Ri1ZCMTTyss="});
        httpsPinningHashMap.put("api.brand.example", new String[]{"kiILLW0-wSMTXCYDQSNbKnszIn0"});
        httpsPinningHashMap.put("bettingapi.brand.example", new String[]{"zfqfpKDf28MLkQFYU0Cbp42etsQ"});
        Tuple.of(".mobileapi.platform.example", new String[]{"DEWQ-G3os_cL2yyUgL3VR7xyUwU"});
    }

    /**
     * The static fields must be assigned first, because initTagManager and the background task
     * read mContext and mApplication.
     */
    public void onCreateApplication(final BetdroidApplication application) {
        mApplication = application;
        mContext = application.getApplicationContext();
        this.initializeHttps();
        initTagManager();

        // Runs on a worker thread because fetchDynaconConfig blocks until the network is up and
        // then performs the load synchronously.
        new ExecutorServiceHelper(
                new Runnable() {

                    @Override
                    public void run() {
                        SingleInitConfig.instance().updateConfigs(fetchDynaconConfig());
                        Logger.i(Logger.Type.DynaconInit, "send-braocast-outside");
                        mApplication.getHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                // The broadcast is sent from the main-thread handler, so local
                                // receivers get it only after SingleInitConfig has been updated
                                // with the fetched config.
                                Intent intent = new Intent("start_intialization");
                                intent.putExtra("extra", "dynacon_init_completed");
                                Logger.i(Logger.Type.DynaconInit, "send-braocast-from SIngle");
                                LocalBroadcastManager.getInstance(mApplication).sendBroadcast(intent);
                            }
                        });

                    }

                }
        ).executeTask();

        // The receiver unregisters itself on its first delivery, so its body runs at most once.
        DataPreloader.getInstance(application).registerReceiverFirstDataPreloaded(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                DataPreloader.getInstance(application)
                        .unregisterReceiverDataPreloaded(this);
                Thread t = new Thread(
                        new Runnable() {

                            @Override
                            public void run() {
                            }

                        });

                t.start();
            }

        });
    }

    public void enableBackgroundAutoLogin(SparseBooleanArray initializeDialogs) {
    }

    /**
     * All changes are posted to the main thread. A null input is replaced by an empty
     * SiteCoreData, so listeners and the application still receive a non-null object.
     */
    public void initializeSiteCoreData(final SiteCoreData siteCoreData) {
        if (siteCoreData != null) {

            mApplication.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    mApplication.setCountryRegulationsData(siteCoreData
                            .getCountryRegulations());
                    mApplication.setTutorialData(siteCoreData
                            .getTutorials());
                    mApplication.setNoPointsConfigList(siteCoreData
                            .getNoPointsConfig());
                    List<TournamentData> tournaments = siteCoreData.getTournaments();
                    // Tournaments are replaced only by a non-empty list; a null or empty list
                    // keeps whatever the carousel and application already hold.
                    if (tournaments != null && !tournaments.isEmpty()) {
                        CarouselProvider.instance().updateTournaments(tournaments);
                        mApplication.setTournamentsDataList(tournaments);
                    }
                    // The application's site core data is set before listeners are notified, so a
                    // listener reading it back sees the new value.
                    mApplication.setSiteCoreData(siteCoreData);
                    notifySiteCoreListeners(siteCoreData);
                }

            });
        } else {
            mApplication.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SiteCoreData data = new SiteCoreData();
                    mApplication.setSiteCoreData(data);
                    notifySiteCoreListeners(data);
                }

            });
        }

    }

    public void notifySiteCoreListeners(SiteCoreData siteCoreData) {
    }

    /**
     * Listeners are kept until removeSiteCoreListener removes them.
     */
    public void addSiteCoreListener(UpdateDataListener<SiteCoreData> listener) {
        mSiteCoreListeners.add(listener);
    }

    /**
     * Removal uses equals, so passing an object that was never added leaves the list unchanged.
     */
    public void removeSiteCoreListener(UpdateDataListener<SiteCoreData> listener) {
        mSiteCoreListeners.remove(listener);
    }

    /**
     * The update status is applied on the main thread, followed by the test-state hook.
     */
    public void onFinishBackgroundInitialization(int status, final UpdateStatus updateStatus,
                                                 SparseBooleanArray initializeDialogs) {
        final AppHelper appHelper = AppHelper.getInstance();
        // Only an optional update causes a menu refresh.
        final boolean isNeedInvalidateOptionsMenu = UpdateStatus.optional.equals(updateStatus);
        mApplication.getHandler().post(new Runnable() {

            @SuppressLint("NewApi")
            @Override
            public void run() {
                mApplication.setUpdateStatus(updateStatus);
                // invalidateOptionsMenu makes the visible content activity rebuild its menu using
                // the newly set status; if no activity is showing, this step is skipped.
                if (isNeedInvalidateOptionsMenu && appHelper.getCurrentContentActivity() != null) {
                    appHelper.getCurrentContentActivity().invalidateOptionsMenu();
                }
                UTAppState.onFinishBackgroundInitialization();
            }

        });

    }

    public void onFinishBackgroundUpdateInitialization(int status, UpdateStatus updateStatus,
                                                       SparseBooleanArray initializeDialogs,
                                                       boolean isAppFromPlayMarketAndCountryNotAllowed) {
        AppHelper.getInstance();
        UpdateStatus.optional.equals(updateStatus);
    }

    private long fetchServerTimeUTCByPos() {
        return PosManager.instance().getServerTimeUtc();
    }

    /**
     * Blocks the calling thread, possibly indefinitely, so it must not run on the main thread. It
     * waits for connectivity, runs the load task synchronously and returns that task's result.
     */
    public DynaconConfigInitInfo fetchDynaconConfig() {
        waitForNetworkConnectionAvailability();
        BackgroundJob<DynaconConfigInitInfo> job = new DynaconConfigLoadInitTask(true);
        Logger.i(Logger.Type.Request, "fetchDynaconConfig()");
        job.doUpdate();
        return job.getInfo();
    }

    /**
     * Polls the network manager every 250 ms with no timeout. An interrupt only ends the current
     * sleep, and polling continues.
     */
    private void waitForNetworkConnectionAvailability() {
        BetdroidApplication app = BetdroidApplication.instance();
        NetworkManager manager = app.getNetworkManager();
        if (manager.isConnected()) {
            return;
        }
        do {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
            }
        } while (!manager.isConnected());
    }

    /**
     * A resolved IP from the location data is stored even when no country code is present. A
     * missing or empty code leaves the country ID null.
     */
    public void updateRegion(GeoLocationData info) {
        String code = null;
        if (info != null) {
            mApplication.setIpAddressFromPos(info.getResolvedIP());
            if (!StringHelper.isEmptyString(info.getCountryCode())) {
                // Locale.ENGLISH keeps the lowercasing independent of the device locale, so "IT"
                // becomes "it" even under Turkish casing rules.
                code = info.getCountryCode().toLowerCase(Locale.ENGLISH);
            }
        } else {
            // Non-production environments default to "at" when there is no location data.
            // Production gets null, which the feature checks above treat as denied.
            if (!EnvironmentManager.isProductionEnvironment()) {
                code = "at";
            }
        }
        mApplication.setCountryID(code);
    }

    /**
     * Reads the links and the current site core data on the calling thread, then applies them on
     * the main thread. Nothing happens if either value is null.
     */
    public void updateQuickLinks() {
        PosManager manager = PosManager.instance();
        Map<QuickLinkGroup.Type, QuickLinkGroup> quickLinks = manager.getQuickLinks();
        SiteCoreData data = BetdroidApplication.instance().getSiteCoreData();
        if (quickLinks != null && data != null) {
            final SiteCoreData d = data;
            final Map<QuickLinkGroup.Type, QuickLinkGroup> l = quickLinks;
            mApplication.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    d.setHomePageQuickLinks(l);

                }

            });
        }
    }

    /**
     * Fetches on the calling thread; only a non-empty result is posted to the carousel and the
     * application.
     */
    public void updateSiteCoreSpecialTournamentsData() {
        PosManager posManager = PosManager.instance();
        final List<TournamentData> specialTournamentsData = posManager.getSiteCoreSpecialTournamentData();
        if (specialTournamentsData != null && !specialTournamentsData.isEmpty()) {
            mApplication.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    CarouselProvider.instance().updateTournaments(specialTournamentsData);
                    mApplication.setTournamentsDataList(specialTournamentsData);
                }

            });
        }
    }

    /**
     * Runs updateCarouselTopSports off the calling thread.
     */
    public void updateCarouselTopSportsAsync() {
        new BackgroundTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                updateCarouselTopSports();
                return null;
            }

        }.execute((Void) null);
    }

    public void updateCarouselTopSports() {
    }

    /**
     * Moves the quick link fetch off the calling thread. The result is still applied on the main
     * thread by updateQuickLinks.
     */
    public void updateQuickLinksAsync() {
        new BackgroundTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                updateQuickLinks();
                return null;
            }

        }.execute((Void) null);
    }

    /**
     * Stores the server time reported by the POS manager, in milliseconds, on the application.
     */
    public void defineServerTimeUTC() {
        long milliseconds = fetchServerTimeUTCByPos();
        BetdroidApplication.instance().setServerTimeUTC(milliseconds);
    }

    public void onActivityPause(Activity activity) {
        Logger.i(Logger.Type.other,"onActivityPause curActivity = "+activity);
        mCurrentActivity = null;
    }

    /**
     * This and the three unregister methods below are identical. Each removes the receiver from
     * the local broadcast manager bound to the static context, so onCreateApplication must have
     * run first.
     */
    public void unregisterTutorialReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(mContext)
                .unregisterReceiver(broadcastReceiver);
    }

    public void unregisterBetPlacementEnabled(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(mContext)
                .unregisterReceiver(broadcastReceiver);
    }

    public void unregisterSliderHiddenReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(mContext)
                .unregisterReceiver(broadcastReceiver);
    }

    public void unregisterSliderShownReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(mContext)
                .unregisterReceiver(broadcastReceiver);
    }
}
