/*
 * Drives app start-up and periodic refresh: it loads remote configuration off the main thread,
 * decides which blocking or informational start-up dialogs apply, and shows them one at a time
 * over whichever activity is resumed. onCreateApplication runs the first config fetch on an
 * executor; startBackgroundInitialization then runs on a worker, gathers dialog flags from region,
 * version, bonus and tutorial checks, and posts them through onFinishBackgroundInitialization to
 * the main handler. A periodic external-config task repeats part of those checks and merges its
 * flags through onFinishBackgroundUpdateInitialization. Dialog state lives in mInitializeDialogs,
 * mDialogIdToShow and mDialogIdOnScreen, and priority comes from mInitializeDialogsOrder, not from
 * the numeric ids. Listener lists and local broadcasts let other screens react to region,
 * site-core, live-alert, tutorial, bet-placement and slider-game events.
 */
package com.dalmenia.betdroid_lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.crypt.CryptUtil;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.data.InfoType;
import com.dalmenia.betdroid_lib.data.UpdateDataListener;
import com.dalmenia.betdroid_lib.data.background_job.BackgroundJob;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.config.ConfigTemplates;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;
import com.dalmenia.betdroid_lib.initialize.UpdateStatus;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadTask;
import com.dalmenia.betdroid_lib.initialize.loadtask.LiveAlertsInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.LiveAlertsObtainListener;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.RegionListener;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.LiveCasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UpdateSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VirtualTennisConfig;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsManager;
import com.dalmenia.betdroid_lib.pos.ExecutorServiceHelper;
import com.dalmenia.betdroid_lib.pos.GeoLocationData;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.dalmenia.betdroid_lib.pos.TutorialDataWrapper;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.activity.CountryChangeAlertActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.BonusDialogBuilder;
import com.dalmenia.betdroid_lib.ui.dialog.ReminderDialog;
import com.dalmenia.betdroid_lib.ui.fragment.UpgradeDialogFragment;
import com.dalmenia.betdroid_lib.util.DayChangeManager;
import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.DialogDismisser;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.EpcotAlertDialog;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.NetworkManager;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import background.BackgroundTask;

/**
 * Dialog state is kept per instance, but many checks are static and read the static mContext and
 * mApplication fields, so onCreateApplication has to run before any of them.
 */
public class InitializeManager {

    public static final String TAG = "com.dalmenia.betdroid_lib.InitializeManager";

    /**
     * Application context, static so the static version, tutorial and slider-game checks can read
     * preferences without an instance; it is set in onCreateApplication, and those checks depend
     * on it being set.
     */
    public static Context mContext;

    /**
     * Set only through setInstance; getInstance returns null until that has run.
     */
    private static InitializeManager instance;

    public static BetdroidApplication mApplication;
    /**
     * The activity that is currently resumed, set by onActivityResume and cleared by
     * onActivityPause. tryToShowInitializeDialg shows nothing while it is null, so a pending
     * dialog waits for the next resume.
     */
    public Activity mCurrentActivity;

    /**
     * Dialog ids. Their numeric values carry no priority, which comes from
     * mInitializeDialogsOrder. Checks throughout use id > 0 to mean a real dialog, so
     * DIALOG_UNDEFINED (-1) and 0 both mean none.
     */
    public static final int DIALOG_UPDATE_REQUIRED = 1;
    public static final int DIALOG_NO_AUTHORIZED = 2;
    public static final int DIALOG_APP_NO_ALLOWED_IN_THIS_COUNTRY = 4;
    public static final int DIALOG_UPDATE_OPTIONAL = 3;
    public static final int DIALOG_WHAT_NEW_MESSAGE = 22;
    public static final int DIALOG_BONUS = 23;
    public static final int DIALOG_MAINTENANCE_MESSAGE = 24;
    public static final int DIALOG_TUTORIAL = 25;
    public static final int DIALOG_UNDEFINED = -1;


    /**
     * Priority list scanned by getDialogIdToSow. It is filled by prepareDialogs, which must run
     * before any dialog is selected, or the loop would iterate a null array.
     */
    public int[] mInitializeDialogsOrder;
    /**
     * Ids that block the user. While any of them is flagged, enableBackgroundAutoLogin does not
     * trigger auto-login.
     */
    public int[] mDialogsNoAuthorized;
    /**
     * Dialog ids requested through tryToShowAdditionalDialog before mInitializeDialogs existed;
     * initDialogs folds them into the flags.
     */
    public ArrayList<Integer> mAdditionalDialogs;
    /**
     * Flag per dialog id, true while that dialog is still owed; onInitializeDialogClose sets an id
     * back to false. It is null until initDialogs or updateDialogs runs.
     */
    public SparseBooleanArray mInitializeDialogs;

    /**
     * Next dialog id to present, or -1; tryToShowInitializeDialg resets it to -1 once the dialog
     * is shown.
     */
    public int mDialogIdToShow = -1;
    /**
     * Dialog id currently on screen, or -1. While it is set, updateDialogs and
     * tryToShowAdditionalDialog do not choose a new target, so the visible dialog is not replaced.
     */
    public int mDialogIdOnScreen = -1;

    /**
     * Copy-on-write lists let a listener remove itself while listeners are being notified, without
     * a ConcurrentModificationException.
     */
    public List<RegionListener> mRegionListeners = new CopyOnWriteArrayList<RegionListener>();
    public List<LiveAlertsObtainListener> mLiveAlertsObtainListeners = new CopyOnWriteArrayList<LiveAlertsObtainListener>();
    /**
     * Iterated on the main handler by notifySiteCoreListeners.
     */
    public List<UpdateDataListener<SiteCoreData>> mSiteCoreListeners = new ArrayList<UpdateDataListener<SiteCoreData>>();

    public boolean isFromStateSwitch = false;

    /**
     * Created in onCreateApplication only when the brand config enables the reminder dialog;
     * otherwise it stays null and resetReminderDialog does nothing.
     */
    private ReminderDialog mReminderDialog;

    public void initializeHttps() {
        {
            HashMap<String, String[]> pins = new HashMap<>(3);

            pins.put("media.example", new String[]{"WC9Yl1HaFeRUWSn5Ri1ZCMTTyss="});
            pins.put("api.sportsbook.example", new String[]{"kiILLW0-wSMTXCYDQSNbKnszIn0"});
            pins.put("bettingapi.sportsbook.example", new String[]{"zfqfpKDf28MLkQFYU0Cbp42etsQ"});
            Tuple.of(".mobileapi.labs.example", new String[]{"DEWQ-G3os_cL2yyUgL3VR7xyUwU"});

        }
    }

    /**
     * Called with the application object. The static fields are set first because every later step
     * reads mContext, and prepareDialogs comes before any dialog selection. The config fetch waits
     * for network, so it runs on the ExecutorServiceHelper task instead of the caller's thread.
     */
    public void onCreateApplication(final BetdroidApplication application) {
        mApplication = application;
        mContext = application.getApplicationContext();
        initializeHttps();
        prepareDialogs();
        CryptUtil.initialize();
        initTagManager();
        ExecutorServiceHelper executorServiceHelper = new ExecutorServiceHelper(new Runnable() {
            @Override
            public void run() {
                // Blocks until the network is available and the config has loaded, then stores the
                // config in AppConfig for every later check.
                final AppConfig appConfig = AppConfig.instance().updateConfigs(fetchDynaconConfig());

                // When maintenance is on, the maintenance dialog has already been queued through
                // onFinishBackgroundInitialization, so the rest of start-up is skipped.
                if(isNeedShowMaintenanceMessageFor(InitializeManager.this, appConfig.getGeneralConfig().isEnableMaintenance(), new SparseBooleanArray())) {
                    Logger.i(Logger.Type.singleApp,"****" + isNeedShowMaintenanceMessageFor(InitializeManager.this, appConfig.getGeneralConfig().isEnableMaintenance(), new SparseBooleanArray()));
                    return;
                }
                // After a state switch the background checks start at once. Otherwise first-data
                // preloading starts on the main handler, and the receiver registered below starts
                // the checks when preloading reports it is done.
                if(BetdroidApplication.instance().isStateSwitch()){

                    startBackgroundInitialization();
                }
                if (!BetdroidApplication.instance().isStateSwitch) {
                    mApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            DataPreloader.getInstance(mContext).startPreloadFirstData();
                        }
                    });
                }

            }
        });
        executorServiceHelper.executeTask();

        // The ReminderDialog exists only when the brand enables it; resetReminderDialog relies on
        // that null check.
        if (application.getBrandConfig().isShowReminderDialog()) {
            mReminderDialog = new ReminderDialog();
        }

        // One-shot receiver: it unregisters itself on the first broadcast and runs
        // startBackgroundInitialization on a new thread, off the main thread like the executor
        // path above.
        DataPreloader.getInstance(application).registerReceiverFirstDataPreloaded(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DataPreloader.getInstance(application).unregisterReceiverDataPreloaded(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        startBackgroundInitialization();
                    }
                }).start();
            }
        });
    }

    /**
     * Loads the Tag Manager container whose id comes from the current environment config,
     * preferring a saved or downloaded container over the bundled R.raw.gtm_default_json; the
     * result callback waits at most 2 seconds. An empty id skips loading entirely.
     */
    private void initTagManager(){
        TagManager tagManager = TagManager.getInstance(mContext);
        tagManager.setVerboseLoggingEnabled(true);
        EnvironmentConfigData envConfig = EnvironmentManager.getCurrentEnvironmentConfig(mContext);
        ConfigTemplates.StringItem contanerIdKey = envConfig.tags.GTM.containerId;
        String value = envConfig.getValue(contanerIdKey);
        Logger.i(Logger.Type.other, value + "________");
        if(!TextUtils.isEmpty(value)) {
            tagManager.loadContainerPreferNonDefault(value, R.raw.gtm_default_json).setResultCallback(new ResultCallback<ContainerHolder>() {
                @Override
                public void onResult(ContainerHolder containerHolder) {

                }
            }, 2, TimeUnit.SECONDS);
        }
    }
    /**
     * Hands the start-up result to the main thread. Flags are installed first (merging queued
     * additional dialogs), then the top dialog is tried, then the update status is stored. An
     * optional update invalidates the content activity's options menu, so the menu is rebuilt with
     * the new status.
     */
    public void onFinishBackgroundInitialization(int dialogId, final UpdateStatus updateStatus, final SparseBooleanArray initializeDialogs) {
        final AppHelper appHelper = AppHelper.getInstance();
        final boolean isNeedInvalidateOptionsMenu = UpdateStatus.optional.equals(updateStatus);
        mApplication.getHandler().post(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                initDialogs(dialogId, initializeDialogs);
                tryToShowInitializeDialg();
                mApplication.setUpdateStatus(updateStatus);
                if (isNeedInvalidateOptionsMenu && appHelper.getCurrentContentActivity() != null) {
                    appHelper.getCurrentContentActivity().invalidateOptionsMenu();
                }
                UTAppState.onFinishBackgroundInitialization();
            }
        });
    }

    /**
     * Main-thread merge for a periodic refresh. A disabled app shows the maintenance message
     * through AppHelper and leaves the flags untouched. Otherwise the new flags go through
     * updateDialogs, which keeps dialogs still owed and does not replace one on screen.
     */
    public void onFinishBackgroundUpdateInitialization(int dialogId, final UpdateStatus updateStatus, final SparseBooleanArray initializeDialogs, final boolean applicationDisabled) {
        final AppHelper appHelper = AppHelper.getInstance();
        final boolean isNeedInvalidateOptionsMenu = UpdateStatus.optional.equals(updateStatus);
        mApplication.getHandler().post(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                if(applicationDisabled) {
                    appHelper.tryToShowMaintenanceMessage();
                } else {
                    updateDialogs(dialogId, initializeDialogs);
                    tryToShowInitializeDialg();
                    mApplication.setUpdateStatus(updateStatus);

                    if (isNeedInvalidateOptionsMenu && appHelper.getCurrentContentActivity() != null) {
                        appHelper.getCurrentContentActivity().invalidateOptionsMenu();
                    }
                }
            }
        });
    }

    /**
     * Applies site-core data on the main handler. Tournaments are replaced only by a non-empty
     * list, so an empty or missing list keeps the previous carousel and tournament data. A null
     * input still stores and broadcasts a new empty SiteCoreData, so listeners always get a
     * non-null object.
     */
    public void initializeSiteCoreData(final SiteCoreData siteCoreData) {
        if (siteCoreData != null) {
            mApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mApplication.setCountryRegulationsData(siteCoreData.getCountryRegulations());
                    mApplication.setTutorialData(siteCoreData.getTutorials());
                    mApplication.setNoPointsConfigList(siteCoreData.getNoPointsConfig());
                    List<TournamentData> tournaments = siteCoreData.getTournaments();
                    if (tournaments != null && !tournaments.isEmpty()) {
                        CarouselProvider.instance().updateTournaments(tournaments);

                        mApplication.setTournamentsDataList(tournaments);
                    }

                    // Stored before notifying, so a listener that reads it back from the
                    // application sees the new value.
                    mApplication.setSiteCoreData(siteCoreData);

                    notifySiteCoreListeners(siteCoreData);
                }
            });
        } else {
            mApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    SiteCoreData siteCoreData = new SiteCoreData();
                    mApplication.setSiteCoreData(siteCoreData);
                    notifySiteCoreListeners(siteCoreData);
                }
            });
        }
    }

    /**
     * Reads the server UTC time from PosManager and stores it on the application; it is called
     * from worker threads during start-up and during periodic refreshes that are not forced.
     */
    public void defineServerTimeUTC() {
        long serverUtcTime = fetchServerTimeUTCByPos();
        BetdroidApplication.instance().setServerTimeUTC(serverUtcTime);
    }

    /**
     * Called on the main handler by initializeSiteCoreData; listeners run synchronously in
     * registration order.
     */
    public void notifySiteCoreListeners(SiteCoreData siteCoreData) {
        for (UpdateDataListener<SiteCoreData> listener : mSiteCoreListeners) {
            listener.onDataReceived(siteCoreData);
        }
    }

    /**
     * Called from the live-alerts task's UI-thread callback, after LiveAlertsManager already holds
     * the new data.
     */
    public void notifyLiveAlertsListeners() {
        for (LiveAlertsObtainListener listener : mLiveAlertsObtainListeners) {
            listener.onLiveAlertsLoaded();
        }
    }

    /**
     * Triggers background auto-login only when no blocking id from mDialogsNoAuthorized is
     * flagged; the trigger is posted to the main handler. Null flags count as no blocking dialog.
     */
    public void enableBackgroundAutoLogin(SparseBooleanArray initializeDialogs) {
        if (!hasDialogNoAuthorized(initializeDialogs)) {
            mApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mApplication.getAutoLoginTrigger().notifyBackgroundInitializationCompleted();
                }
            });
        }
    }

    /**
     * True if any id in mDialogsNoAuthorized is flagged true. A missing key counts as false, and
     * null flags return false.
     */
    public boolean hasDialogNoAuthorized(SparseBooleanArray initializeDialogs) {
        if(initializeDialogs != null) {
            for(int dialogId : mDialogsNoAuthorized) {
                if(initializeDialogs.get(dialogId, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear search of mDialogsNoAuthorized. For example, DIALOG_BONUS (23) gives false and
     * DIALOG_UPDATE_REQUIRED (1) gives true.
     */
    public boolean isDialogNoAuthorized(int id) {
        for (int i = 0; i < mDialogsNoAuthorized.length ; i++) {
            if(mDialogsNoAuthorized[i] == id) {
                return true;
            }
        }
        return false;
    }

    private long fetchServerTimeUTCByPos() {
        return PosManager.instance().getServerTimeUtc();
    }

    /**
     * Installs the start-up flags. The array is stored by reference, so queued additional ids are
     * written into the caller's array too. With queued ids the target is recomputed from the
     * merged flags, since an additional dialog may outrank dialogIdToShow; without them the
     * caller's choice is kept.
     */
    public void initDialogs(int dialogIdToShow, SparseBooleanArray initializeDialogs) {
        mInitializeDialogs = initializeDialogs;
        if (mAdditionalDialogs != null) {
            int size = mAdditionalDialogs.size();
            for (int i = 0; i < size; i++) {
                int id = mAdditionalDialogs.get(i);
                // Ids of 0 or less mean no dialog and are skipped.
                if (id > 0) {
                    mInitializeDialogs.put(id, true);
                }
            }
            mDialogIdToShow = getDialogIdToSow(mInitializeDialogs);
        } else {
            mDialogIdToShow = dialogIdToShow;
        }
    }

    /**
     * Merges refresh flags into the existing ones: each key in initializeDialogs overwrites its
     * value, and keys absent from it keep theirs. The target is recomputed only when nothing is on
     * screen; otherwise onInitializeDialogClose picks the next dialog after the current one
     * closes.
     */
    public void updateDialogs(int dialogIdToShow, SparseBooleanArray initializeDialogs) {
        if (mInitializeDialogs == null) {
            mInitializeDialogs = initializeDialogs;
        } else {
            for (int i = 0; i < initializeDialogs.size(); i++) {
                int key = initializeDialogs.keyAt(i);
                boolean value = initializeDialogs.valueAt(i);
                mInitializeDialogs.put(key, value);
            }
        }
        if (mDialogIdOnScreen == -1) {
            mDialogIdToShow = getDialogIdToSow(mInitializeDialogs);
        }
    }

    /**
     * Order matters: earlier entries win in getDialogIdToSow, so the maintenance, region and
     * authorization dialogs come before the update, what's-new, tutorial and bonus dialogs.
     */
    public void prepareDialogs() {
        mInitializeDialogsOrder = new int[]{DIALOG_MAINTENANCE_MESSAGE, DIALOG_APP_NO_ALLOWED_IN_THIS_COUNTRY, DIALOG_NO_AUTHORIZED, DIALOG_UPDATE_REQUIRED, DIALOG_UPDATE_OPTIONAL, DIALOG_WHAT_NEW_MESSAGE, DIALOG_TUTORIAL, DIALOG_BONUS};
        mDialogsNoAuthorized = new int[]{DIALOG_NO_AUTHORIZED, DIALOG_UPDATE_REQUIRED, DIALOG_MAINTENANCE_MESSAGE, DIALOG_APP_NO_ALLOWED_IN_THIS_COUNTRY};
    }

    /**
     * Returns the first flagged id in priority order, or -1. Example: flags {3: true, 23: true}
     * return 3, because DIALOG_UPDATE_OPTIONAL comes before DIALOG_BONUS in the order; flags {3:
     * false} return -1.
     */
    public int getDialogIdToSow(SparseBooleanArray initializeDialogs) {
        for (int i : mInitializeDialogsOrder) {
            if (initializeDialogs.get(i, false)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the Dialog for an id shown through Activity.showDialog and returns null for any id
     * without a case. Several close paths call onInitializeDialogClose(id), which clears that id's
     * flag and moves on to the next flagged dialog.
     */
    public Dialog onCreateDialog(Activity activity, int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_UPDATE_REQUIRED:
                String messageMandatoryUpdate = null;
                try {
                    messageMandatoryUpdate = LocaleHelper.getString(activity, R.string.update_required);
                    messageMandatoryUpdate = UiHelper.replaceAppName(activity, messageMandatoryUpdate);
                } catch (Exception e) {
                    messageMandatoryUpdate = LocaleHelper.getString(activity, R.string.update_required);
                    messageMandatoryUpdate = UiHelper.replaceAppName(activity, messageMandatoryUpdate);
                }
                // For a store install, the button opens the Play Store listing and then
                // force-exits the app. Otherwise SystemHelper.updateNewVersion is called with true
                // for this mandatory case.
                if (isAppFromPlayMarket(mContext)) {
                    dialog = UiHelper.createDialog(activity, messageMandatoryUpdate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KibanaEventTracker.getInstance().logForceUpgradeOkButtonEvent();
                            Tracker.handleUpgradeOkButtonClick(true, false);
                            ActivityHelper.openPlayStore();
                            AppHelper.forceExitFromApp();
                        }
                    }, LocaleHelper.getString(mContext, R.string.alert_dialog_button_update_now));
                } else {
                    dialog = UiHelper.createDialog(activity, messageMandatoryUpdate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KibanaEventTracker.getInstance().logForceUpgradeOkButtonEvent();
                            Tracker.handleUpgradeOkButtonClick(true, false);
                            SystemHelper.updateNewVersion(activity, true);
                        }
                    }, LocaleHelper.getString(mContext, R.string.alert_dialog_button_update_now));
                }
                break;
            case DIALOG_UPDATE_OPTIONAL:
                String messageOptionalUpdate = null;
                if (StringHelper.isEmptyString(messageOptionalUpdate)) {
                    try {
                        messageOptionalUpdate = LocaleHelper.getString(activity, R.string.update_required);
                        messageOptionalUpdate = UiHelper.replaceAppName(activity, messageOptionalUpdate);
                    } catch (Exception e) {
                        messageOptionalUpdate = LocaleHelper.getString(activity, R.string.update_required);
                        messageOptionalUpdate = UiHelper.replaceAppName(activity, messageOptionalUpdate);
                    }
                }

                // Store installs get the same store-opening button as the required update plus a
                // later button. Both buttons dismiss, close this id and record the current time.
                if (isAppFromPlayMarket(activity)) {
                    dialog = UiHelper.createDialog(activity, messageOptionalUpdate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KibanaEventTracker.getInstance().logSoftUpgradeOkButtonEvent();

                            Tracker.handleUpgradeOkButtonClick(false, false);
                            ActivityHelper.openPlayStore();
                            dialog.dismiss();
                            onInitializeDialogClose(id);
                            Prefs.setLastUpdateDialogDisplayed(activity, System.currentTimeMillis());
                        }
                    }, LocaleHelper.getString(mContext, R.string.alert_dialog_button_update_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KibanaEventTracker.getInstance().logSoftUpgradeLaterButtonEvent();
                            Tracker.handleUpgradeCancelButtonClick(false);
                            dialog.dismiss();
                            onInitializeDialogClose(id);
                            Prefs.setLastUpdateDialogDisplayed(activity, System.currentTimeMillis());
                        }
                    }, LocaleHelper.getString(mContext, R.string.alert_dialog_button_later));
                } else {
                    // Outside the store, the update-now button hands off to
                    // SystemHelper.updateNewVersion with false for the optional case, and the
                    // later button closes the id like the store variant.
                    dialog = UiHelper.createDialog(activity, messageOptionalUpdate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KibanaEventTracker.getInstance().logSoftUpgradeOkButtonEvent();
                            Tracker.handleUpgradeOkButtonClick(false, false);
                            SystemHelper.updateNewVersion(activity, false);
                            Prefs.setLastUpdateDialogDisplayed(mContext, System.currentTimeMillis());
                        }
                    }, LocaleHelper.getString(mContext, R.string.alert_dialog_button_update_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KibanaEventTracker.getInstance().logSoftUpgradeLaterButtonEvent();
                            Tracker.handleUpgradeCancelButtonClick(false);
                            dialog.dismiss();
                            onInitializeDialogClose(id);
                            Prefs.setLastUpdateDialogDisplayed(mContext, System.currentTimeMillis());
                        }
                    }, LocaleHelper.getString(mContext, R.string.alert_dialog_button_later));
                }

                break;
            case DIALOG_WHAT_NEW_MESSAGE:
                String message = null;
                if (StringHelper.isEmptyString(message)) {
                    onInitializeDialogClose(id);
                } else {
                    dialog = UiHelper.createDialog(activity, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onInitializeDialogClose(id);
                        }
                    });

                    // Remembering the current version code stops getDialogAccordingToNewAppVersion
                    // from flagging this dialog again for the same version.
                    int version = ActivityHelper.versionCode(mContext);
                    Prefs.setLastVersionCodeApp(mContext, version);
                }
                break;
            case DIALOG_BONUS:
                // The bonus dialog reports its own close through the builder's listener, which
                // closes this id.
                dialog = BonusDialogBuilder.build(activity, new BonusDialogBuilder.OnDialogCloseListener() {
                    @Override
                    public void onDialogClosed() {
                        onInitializeDialogClose(id);
                    }
                });
                break;
            case DIALOG_MAINTENANCE_MESSAGE:
                // The Epcot-style dialog is used only when the features config exists and enables
                // it. Both variants send the user to the home activity with a LOGOUT extra.
                String maintenanceMessage = LocaleHelper.getString(activity, R.string.maintenance_message);
                FeaturesConfig featuresConfig = AppConfig.instance().getFeaturesConfig();
                if(featuresConfig != null && featuresConfig.isEnableEpcotFeature()) {
                    dialog = new EpcotAlertDialog.Builder(activity)
                            .message(maintenanceMessage)
                            .positiveButton(LocaleHelper.getString(mCurrentActivity, R.string.ok))
                            .setListener(new DialogButtonClickListener() {

                                @Override
                                public void onPositiveButtonClick() {
                                    // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an
                                    // existing home activity instance, so that instance comes to
                                    // the front.
                                    Intent intent = new Intent(activity, AppHelper.getInstance().getHomeActivityClass());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("LOGOUT", true);
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onNegativeButtonClick() {
                                    DialogDismisser.onNegativeButtonClick(this);
                                }

                            })
                            .build().create();
                } else {
                    dialog = UiHelper.createMaintenanceDialog(activity, maintenanceMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, AppHelper.getInstance().getHomeActivityClass());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("LOGOUT", true);
                            activity.startActivity(intent);
                        }
                    });
                }
                break;
            default:
                break;
        }
        return dialog;
    }

    /**
     * Records the resumed activity and retries any pending dialog. A tutorial marked as on screen
     * is queued again, so returning to an activity sends the tutorial broadcast again.
     */
    public void onActivityResume(Activity activity) {
        Logger.i(Logger.Type.InitializeManager, "onActivityResume curActivity = " + activity);
        mCurrentActivity = activity;
        if (DIALOG_TUTORIAL == mDialogIdOnScreen) {
            mDialogIdToShow = DIALOG_TUTORIAL;
            mDialogIdOnScreen = -1;
        }
        if (mDialogIdToShow > 0) {
            tryToShowInitializeDialg();
        }
    }

    /**
     * Clearing the activity stops tryToShowInitializeDialg from using a paused activity; the
     * pending id stays for the next resume.
     */
    public void onActivityPause(Activity activity) {
        Logger.i(Logger.Type.InitializeManager, "onActivityPause curActivity = " + activity);
        mCurrentActivity = null;
    }

    /**
     * Marks the id as done, picks the next flagged id in priority order and tries to show it;
     * mInitializeDialogs must already be set. When no dialog is left (the target is -1), the
     * getRTC() object, if present, gets onCloseMainTutorial.
     */
    public void onInitializeDialogClose(int id) {
        mDialogIdOnScreen = -1;
        mInitializeDialogs.put(id, false);
        mDialogIdToShow = getDialogIdToSow(mInitializeDialogs);
        tryToShowInitializeDialg();

        if ((mDialogIdToShow <= 0) && (null != mApplication.getRTC())) {
            mApplication.getRTC().onCloseMainTutorial();
        }
    }

    /**
     * Maps the version check to a dialog: required gives update-required, optional gives
     * update-optional, and applicationRetired gives not-authorized. Any other status, such as
     * not_required or ignore, gives -1.
     */
    private int getDialogAccordingToAppVersionCheck(UpdateStatus updateStatus) {
        Logger.i(Logger.Type.InitializeManager, "UpdateStatus: " + updateStatus);
        int dialogId = -1;
        switch (updateStatus) {
            case required:
                dialogId = DIALOG_UPDATE_REQUIRED;
                break;

            case optional:
                dialogId = DIALOG_UPDATE_OPTIONAL;
                break;

            case applicationRetired:
                dialogId = DIALOG_NO_AUTHORIZED;
                break;

        }
        return dialogId;
    }

    /**
     * Flags what's-new only when a version code was stored before (greater than 0) and the running
     * one is higher. For example, stored 40 and current 41 give DIALOG_WHAT_NEW_MESSAGE; stored 0,
     * or current 40, give -1.
     */
    private static int getDialogAccordingToNewAppVersion() {
        int dialogId = -1;

        int lastVersionId = Prefs.getLastVersionCodeApp(mContext);

        int currentVersionId = ActivityHelper.versionCode(mContext);
        if (lastVersionId > 0 && currentVersionId > lastVersionId) {
            dialogId = DIALOG_WHAT_NEW_MESSAGE;
        }

        return dialogId;
    }

    /**
     * Only sets a flag; the dialog content comes from BonusDialogBuilder in onCreateDialog.
     */
    private static int getDialogAccordingToBonus() {
        int dialogId = -1;
        if (BetdroidApplication.instance().isBonusAccessible()) {
            dialogId = DIALOG_BONUS;
        }
        return dialogId;
    }

    private int isDialogMaintenanceMessage(boolean isEnableMaintenance) {
        if(isEnableMaintenance) {
            return DIALOG_MAINTENANCE_MESSAGE;
        } else {
            return DIALOG_UNDEFINED;
        }
    }

    /**
     * A disabled app takes precedence and gives DIALOG_NO_AUTHORIZED even where the country check
     * would also fail. On a positive result, start-up and periodic refresh show that dialog
     * directly and skip their other checks.
     */
    public static int getDialogAccordingToRegionCheck() {
        int dialogId = DIALOG_UNDEFINED;

        if(!AppConfig.instance().getGeneralConfig().isEnableApp()) {
            dialogId = DIALOG_NO_AUTHORIZED;
        } else if (isAppFromPlayMarketAndCountryNotAllowed()) {
            dialogId = DIALOG_APP_NO_ALLOWED_IN_THIS_COUNTRY;
        }

        return dialogId;
    }

    /**
     * Static forwarders to the private checks, each taking the instance explicitly.
     */
    public static int getDialogAccordingToAppVersion(InitializeManager instance, UpdateStatus updateStatus) {
        return instance.getDialogAccordingToAppVersionCheck(updateStatus);
    }

    /**
     * Returns true when maintenance is enabled, and by then the maintenance dialog is already
     * posted to the main handler; callers stop their own flow on true.
     */
    public static boolean isNeedShowMaintenanceMessageFor(InitializeManager instance, boolean isEnableMaintenance, SparseBooleanArray initializeDialogs) {
        return instance.isNeedShowMaintenanceMessage(isEnableMaintenance, initializeDialogs);
    }

    /**
     * When maintenance is on, the flag is written into initializeDialogs and handed to
     * onFinishBackgroundInitialization with UpdateStatus.ignore. initDialogs then replaces the
     * current flags with this array.
     */
    private boolean isNeedShowMaintenanceMessage(boolean isEnableMaintenance, SparseBooleanArray initializeDialogs) {
        int dialogId = isDialogMaintenanceMessage(isEnableMaintenance);
        if(dialogId == DIALOG_MAINTENANCE_MESSAGE) {
            addInitializeDialog(initializeDialogs, dialogId);
            onFinishBackgroundInitialization(getDialogIdToSow(initializeDialogs), UpdateStatus.ignore, initializeDialogs);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ids of 0 or less, such as the -1 from the selection helpers, are dropped, so callers can
     * pass helper results without checking them.
     */
    private void addInitializeDialog(SparseBooleanArray initializeDialogs, int dialogId) {
        if(dialogId > 0) {
            initializeDialogs.put(dialogId, true);
        }
    }

    public static void addInitializeDialogTo(InitializeManager initializeManager, SparseBooleanArray initializeDialogs, int dialogId) {
        initializeManager.addInitializeDialog(initializeDialogs, dialogId);
    }

    public static UpdateStatus getUpdateStatusFor(InitializeManager initializeManager, AppConfig appConfig, boolean isPlayMarket) {
        return initializeManager.getUpdateStatus(appConfig, isPlayMarket);
    }

    /**
     * Picks the store or general version thresholds and stores the update URL on the application.
     * A non-empty app-specific feature list decides first, and any status other than not_required
     * from it wins. Otherwise, with app 100 and latest 105, last supported 102 gives required and
     * last supported 98 gives optional; with latest 100 or less the result stays not_required.
     */
    private UpdateStatus getUpdateStatus(AppConfig config, boolean isPlayMarket) {
        int latestVersion;
        int lastSupportedVersion;
        if (isPlayMarket) {
            latestVersion = config.getPlayMarketConfig().getLatestVersionCode();
            lastSupportedVersion = config.getPlayMarketConfig().getLastSupportedVersionCode();
        } else {
            latestVersion = config.getGeneralConfig().getLatestVersionCode();
            lastSupportedVersion = config.getGeneralConfig().getLastSupportedVersionCode();
        }

        UpdateStatus result = UpdateStatus.not_required;

        int appVersionCode = ActivityHelper.versionCode(mContext);
        mApplication.setUpdateUrl(config.getGeneralConfig().getUpdateUrl().toString());

        Logger.i(Logger.Type.InitializeManager, "current version=" + appVersionCode + ", latest available version=" + latestVersion);
        UpdateSpecificFeatureConfig updateSpecificFeatureConfig = config.getUpdateSpecificFeatureConfig();
        if (updateSpecificFeatureConfig != null && updateSpecificFeatureConfig.getLatestVersions() != null && updateSpecificFeatureConfig.getLatestVersions().size() > 0) {
            result = ActivityHelper.getAppSpecificUpdateStatus(BetdroidApplication.instance(), config.getUpdateSpecificFeatureConfig());
            if (result != UpdateStatus.not_required) {
                return result;
            }
        }

        if (appVersionCode < latestVersion) {
            if (appVersionCode < lastSupportedVersion) {
                result = UpdateStatus.required;
            } else {
                result = UpdateStatus.optional;
            }
        }

        Logger.i(Logger.Type.InitializeManager, "current version:" + latestVersion + ", app version:" + appVersionCode);
        return result;
    }

    /**
     * The store country list applies only to store installs, so any other install gives false
     * here.
     */
    public static boolean isAppFromPlayMarketAndCountryNotAllowed() {
        if (isAppFromPlayMarket(BetdroidApplication.instance().getApplicationContext())) {
            return !isCountryAllowedForAppFromPlayMarket();
        }
        return false;
    }

    /**
     * A true R.bool.is_app_for_play_market resource decides at once. Otherwise the installer
     * package name is compared with each non-empty configured installer. A missing store config,
     * no match, or any Throwable (which is logged) gives false.
     */
    public static boolean isAppFromPlayMarket(Context c) {
        final boolean val = BetdroidApplication.instance().getResources().getBoolean(R.bool.is_app_for_play_market);
        Logger.i(Logger.Type.InitializeManager, "isAppForPlayMarket=" + val);
        if (val) {
            return true;
        } else {
            try {
                String installerPackageName = c.getPackageManager().getInstallerPackageName(c.getPackageName());
                if (AppConfig.instance().getPlayMarketConfig() != null) {
                    ArrayList<String> possibleInstallers = AppConfig.instance().getPlayMarketConfig().getInstallers();
                    Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket installerPackageName=" + installerPackageName + " possibleInstallers.size=" + possibleInstallers.size());
                    for (String requiredPackageName : possibleInstallers) {
                        Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket  requiredPackageName=" + requiredPackageName);
                        if (requiredPackageName != null && !requiredPackageName.isEmpty() && requiredPackageName.equals(installerPackageName)) {
                            Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket true");
                            return true;
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.e(e);
            }
            Logger.i(Logger.Type.Initialization, "InitializeManager.isAppFromPlayMarket false");
            return false;
        }
    }

    /**
     * When ActivityHelper.noGeoBlock holds, every country is allowed. Otherwise an empty country
     * list denies, and a non-empty list allows only if the store config is enabled and the country
     * passes checkAccessibleCountryList; a null country id counts as denied.
     */
    public static boolean isCountryAllowedForAppFromPlayMarket() {
        boolean result = true;
        if (ActivityHelper.noGeoBlock(BetdroidApplication.instance(), AppConfig.instance())) {
            Logger.i(Logger.Type.InitializeManager, "isCountryAllowedForAppFromPlayMarket: ");
        } else {
            final PlayMarketConfig playMarketConfig = AppConfig.instance().getPlayMarketConfig();

            final String[] countryList = playMarketConfig.getCountryList();
            if (countryList.length == 0) {
                return false;
            }
            final String countryId = BetdroidApplication.instance().getCountryID();
            result = playMarketConfig.isEnabled()
                    && checkAccessibleCountryList(countryId, countryList, playMarketConfig.getListMode(), false);
        }
        return result;
    }

    /**
     * Same rule as the store check, without the geo-block bypass: an empty list denies, otherwise
     * both the enabled flag and the country list must allow.
     */
    public static boolean isVirtualTennisAccessible() {
        boolean result = false;
        final VirtualTennisConfig virtualTennisConfig = AppConfig.instance().getVirtualTennisConfig();
        final String[] countryList = virtualTennisConfig.getCountryList();
        if (countryList.length == 0) {
            return false;
        }
        final String countryId = BetdroidApplication.instance().getCountryID();
        result = virtualTennisConfig.isEnabled()
                && checkAccessibleCountryList(countryId, countryList, virtualTennisConfig.getListMode(), false);
        return result;
    }

    /**
     * Unlike the tennis and live-casino checks, no enabled flag is read here: only the country
     * list decides, and an empty list denies.
     */
    public static boolean isCasinoRegionAccessible() {
        boolean result = false;
        final CasinoConfig casinoConfig = AppConfig.instance().getCasinoConfig();
        final String[] countryList = casinoConfig.getCountryList();
        if (countryList.length < 1) {
            return false;
        }
        final String countryId = BetdroidApplication.instance().getCountryID();
        result = checkAccessibleCountryList(countryId, countryList, casinoConfig.getListMode(), false);
        return result;
    }

    /**
     * An empty list denies; otherwise both the enabled flag and the country list must allow.
     */
    public static boolean isLiveCasinoAccessible() {
        boolean result = false;
        final LiveCasinoConfig liveCasinoConfig = AppConfig.instance().getLiveCasinoConfig();
        final String[] countryList = liveCasinoConfig.getCountryList();
        if (countryList.length == 0) {
            return false;
        }
        final String countryId = BetdroidApplication.instance().getCountryID();
        result = liveCasinoConfig.isEnabled()
                && checkAccessibleCountryList(countryId, countryList, liveCasinoConfig.getListMode(), false);
        return result;
    }

    /**
     * In automation-test mode the prompter appears only when its test switch is on, and the slider
     * config can turn it off entirely. Otherwise it shows on first start, or when the number array
     * from the stored prompter version differs from the one for the current version name.
     */
    public static boolean isNeedToShowSliderGamePrompter() {
        boolean result = false;
        if (UTAppState.isAutomationTestsMode.get() && !UTAppState.isSliderGamePrompterEnabled.get()) {
            return false;
        }
        if (!AppConfig.instance().getSliderGameConfig().isShowPrompter()) {
            return false;
        }
        final int localSliderGameVersion[] = ActivityHelper.getVersionNameSplitForDots(Prefs.getLastShownSliderGamePrompterVersion(mContext));
        final int currentVersion[] = ActivityHelper.getVersionNameSplitForDots(ActivityHelper.versionName(mContext));
        // No prompter version stored yet: first start.
        boolean isFirstStart = Prefs.getLastShownSliderGamePrompterVersion(mContext).equals("first_start");
        boolean isNewVersionStart = !ActivityHelper.isArrayIdentical(currentVersion, localSliderGameVersion);
        result = isFirstStart || isNewVersionStart;
        return result;
    }

    /**
     * Never shown in automation-test mode. Otherwise it needs a first start or a version change,
     * as for the slider prompter, plus tutorial data that matches that case.
     */
    public static boolean isNeedShowTutorialDialog(List<TutorialDataWrapper> tutorialDataList) {
        if (UTAppState.isAutomationTestsMode.get()) {
            return false;
        }
        final int localVersion[] = ActivityHelper.getVersionNameSplitForDots(Prefs.getLastShownTutorialVersion(mContext));
        final int currentVersion[] = ActivityHelper.getVersionNameSplitForDots(ActivityHelper.versionName(mContext));

        // No tutorial version stored yet: first start.
        boolean isFirstStart = Prefs.getLastShownTutorialVersion(mContext).equals("first_start");
        boolean isNewVersionStart = !ActivityHelper.isArrayIdentical(currentVersion, localVersion);
        return (isFirstStart || isNewVersionStart) && isHaveTutorialDataToShow(tutorialDataList);
    }

    /**
     * On first start only a tutorial keyed "default" (in any case) qualifies. After that, only one
     * whose key gives the same number array as the current version name qualifies. A null list
     * gives false.
     */
    public static boolean isHaveTutorialDataToShow(List<TutorialDataWrapper> tutorialDataList) {
        if (tutorialDataList == null) return false;
        if (Prefs.getLastShownTutorialVersion(mContext).equals("first_start")) {
            for (TutorialDataWrapper tutorialData : tutorialDataList) {
                if (tutorialData.getKey().equalsIgnoreCase("default")) {
                    return true;
                }
            }
        } else {
            final int currentVersion[] = ActivityHelper.getVersionNameSplitForDots(ActivityHelper.versionName(mContext));
            for (TutorialDataWrapper tutorialData : tutorialDataList) {
                if (ActivityHelper.isArrayIdentical(currentVersion, ActivityHelper.getVersionNameSplitForDots(tutorialData.getKey()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lower-cases a copy of the list and sorts it, because Arrays.binarySearch needs sorted input;
     * the caller's array is left unchanged. A white list allows only listed countries, and any
     * other mode allows only unlisted ones. Example: list ["DE","at"] and country "AT" give copy
     * ["at","de"] and index 0, so WHITE_LIST gives true and another mode gives false. A null
     * country returns isEmptyCountryListAccessible unchanged.
     */
    public static boolean checkAccessibleCountryList(String fromCountry, String[] countryList, BrandConfig.RegionsListMode listMode, boolean isEmptyCountryListAccessible) {
        boolean result = isEmptyCountryListAccessible;
        if (fromCountry != null) {
            String[] copy = new String[countryList.length];
            for (int i = 0; i < countryList.length; i++) {
                copy[i] = countryList[i].toLowerCase();
            }
            Arrays.sort(copy);
            int index = Arrays.binarySearch(copy, fromCountry.toLowerCase());

            boolean isWhiteList = listMode == BrandConfig.RegionsListMode.WHITE_LIST;
            boolean isExist = index >= 0;

            if (isExist && !isWhiteList) {
                result = false;
            } else if (!isExist && isWhiteList) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Stores the resolved IP and the lower-cased country code from the geo data; Locale.ENGLISH
     * keeps the result independent of the device locale. A missing or empty code stores null.
     * Without data, non-production environments fall back to "at" and production stores null.
     * Region listeners are notified in every case.
     */
    public void updateRegion(GeoLocationData data) {
        String userRegion = null;
        if (data != null) {
            mApplication.setIpAddressFromPos(data.getResolvedIP());

            if (!StringHelper.isEmptyString(data.getCountryCode())) {
                userRegion = data.getCountryCode().toLowerCase(Locale.ENGLISH);
            }
        } else {
            if (!EnvironmentManager.isProductionEnvironment()) {
                userRegion = "at";
            }
        }
        mApplication.setCountryID(userRegion);


        notifyRegionListeners();
    }

    public static InitializeManager getInstance() {
        return instance;
    }

    public static void setInstance(InitializeManager instance) {
        InitializeManager.instance = instance;
    }

    private boolean isShowReminderDialog() {
        return mReminderDialog != null && BetdroidApplication.instance().getBrandConfig().isShowReminderDialog();
    }

    /**
     * The global flag is set before the broadcast, so receivers registered through
     * registerBetPlacementEnabled already see it enabled.
     */
    public void enableBetPlacement() {
        AppState.isBetPlacementEnabled.set(true);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(BET_PLACEMENT_ENABLED));
    }

    /**
     * Ids of 0 or less are ignored. Once flags exist, the id is flagged and, if nothing is on
     * screen, the top-priority dialog is shown, which may not be this one; otherwise it waits for
     * onInitializeDialogClose. Before flags exist the id is queued for initDialogs.
     */
    public void tryToShowAdditionalDialog(int dialogId) {
        if (dialogId <= 0) {
            return;
        }
        if (mInitializeDialogs != null) {
            mInitializeDialogs.put(dialogId, true);
            if (mDialogIdOnScreen <= 0) {
                mDialogIdToShow = getDialogIdToSow(mInitializeDialogs);
                tryToShowInitializeDialg();
            }
        } else {
            if (mAdditionalDialogs == null) {
                mAdditionalDialogs = new ArrayList<Integer>();
            }
            mAdditionalDialogs.add(dialogId);
        }
    }

    /**
     * Shows mDialogIdToShow over the resumed activity if it is not finishing. The tutorial goes
     * out as a local broadcast. The not-authorized and country-blocked cases start
     * CountryChangeAlertActivity from the application context, which is why NEW_TASK is added. The
     * update cases cast the activity to HomeActivity, so it has to be one, and the rest go through
     * Activity.showDialog.
     */
    public void tryToShowInitializeDialg() {
        if (mDialogIdToShow > 0 && mCurrentActivity != null && !mCurrentActivity.isFinishing()) {
            if (mDialogIdToShow == DIALOG_TUTORIAL) {
                tryToShowTutorial();
            }else if(mDialogIdToShow == DIALOG_NO_AUTHORIZED){
                Intent intent = new Intent(BetdroidApplication.instance(), CountryChangeAlertActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("error_message", R.string.error_region_not_allowed_ps);
                intent.putExtra("error_button_text", R.string.site_re_direction_text);
                BetdroidApplication.instance().startActivity(intent);
                Tracker.handleNotAllowedCountryDialog();
            } else if(mDialogIdToShow == DIALOG_APP_NO_ALLOWED_IN_THIS_COUNTRY){
                Intent intent = new Intent(BetdroidApplication.instance(), CountryChangeAlertActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("error_message", R.string.error_region_not_allowed_ps);
                intent.putExtra("error_button_text", R.string.site_re_direction_text);
                BetdroidApplication.instance().startActivity(intent);
                Tracker.handleAppNotAllowedInCountryDialog();
            }else if(mDialogIdToShow == DIALOG_UPDATE_REQUIRED){
                new UpgradeDialogFragment((HomeActivity) mCurrentActivity, false).show((HomeActivity) mCurrentActivity);
                Tracker.handleMandatoryUpdateDialog();
            }else if(mDialogIdToShow == DIALOG_UPDATE_OPTIONAL){

                long lastDisplayedTime = Prefs.getLastUpdateDialogDisplayed(mContext);
                long currentDisplayedTime = System.currentTimeMillis();
                long timeDiff = currentDisplayedTime - lastDisplayedTime;
                // One day in milliseconds is 86,400,000, which fits in an int. Example: last shown
                // 10 hours ago gives timeDiff 36,000,000, below the period, so the dialog is
                // skipped. A stored 0 means never shown, so the dialog always displays.
                int optionalUpdateDialogDisplayPeriod = (int) TimeUnit.DAYS.toMillis(1);

                if(lastDisplayedTime == 0 || timeDiff > optionalUpdateDialogDisplayPeriod){
                    Logger.i(Logger.Type.Initialization, "Optional update dialog displayed, cause " + timeDiff / 1000 / 60 + " minutes passed with period " + optionalUpdateDialogDisplayPeriod);
                    new UpgradeDialogFragment((HomeActivity) mCurrentActivity, true).show((HomeActivity) mCurrentActivity);
                }else {
                    // A skipped optional update is closed at once, so the next flagged dialog can
                    // be shown.
                    mDialogIdToShow = -1;
                    Logger.i(Logger.Type.Initialization, "Optional update dialog not displayed, cause only " + timeDiff / 1000 / 60 + " minutes passed with period " + optionalUpdateDialogDisplayPeriod);
                    onInitializeDialogClose(DIALOG_UPDATE_OPTIONAL);
                    return;
                }
            }else if (mDialogIdToShow == DIALOG_MAINTENANCE_MESSAGE) {
                mCurrentActivity.showDialog(mDialogIdToShow);
                Tracker.handleApplicationDisabledDialog();
            }else{
                mCurrentActivity.showDialog(mDialogIdToShow);
            }
                // Reached by every branch that shows something; the optional-update skip returns
                // earlier, so nothing is marked as on screen for it.
                mDialogIdOnScreen = mDialogIdToShow;
                mDialogIdToShow = -1;
        }
    }


    /**
     * Blocking call: it waits for connectivity, runs the config load job synchronously and returns
     * its info, which the periodic task treats as possibly null.
     */
    public DynaconConfigInfo fetchDynaconConfig() {
        waitForNetworkConnectionAvailability();
        BackgroundJob<DynaconConfigInfo> job = new DynaconConfigLoadTask(true);
        job.doUpdate();
        return job.getInfo();
    }

    /**
     * Polls every 250 ms until connected, with no timeout, and ignores interrupts. It blocks its
     * thread for as long as the device is offline, so it belongs on a worker thread.
     */
    private void waitForNetworkConnectionAvailability() {
        NetworkManager networkManager = BetdroidApplication.instance().getNetworkManager();
        if (!networkManager.isConnected()) {
            do {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    // ignore
                }
            } while (!networkManager.isConnected());
        }
    }

    /**
     * Runs on a worker thread. If the region check yields a blocking dialog, only that dialog is
     * posted: no update, site-core, bonus or tutorial checks run, and the periodic config task is
     * not started. Otherwise flags are collected into a fresh array, handed to the main thread,
     * and the periodic external-config refresh is started. The day-change manager is initialised
     * on both paths.
     */
    public void startBackgroundInitialization() {

        SparseBooleanArray initializeDialogTypeIds = new SparseBooleanArray();

        defineServerTimeUTC();

        int dialogIdAccordingToRegionCheck = getDialogAccordingToRegionCheck();
        if (dialogIdAccordingToRegionCheck > 0) {
            setCurrentDialogAndTryToShowIt(dialogIdAccordingToRegionCheck);
        } else {
            UpdateStatus updateStatus = getUpdateStatusFor(this, AppConfig.instance(), isAppFromPlayMarket(mContext));
            addInitializeDialogTo(this, initializeDialogTypeIds, getDialogAccordingToAppVersion(this, updateStatus));

            addInitializeDialogTo(this, initializeDialogTypeIds, getDialogAccordingToNewAppVersion());

            SiteCoreData siteCoreData = PosManager.instance().getSiteCoreData();
            initializeSiteCoreData(siteCoreData);


            addInitializeDialogTo(this, initializeDialogTypeIds, getDialogAccordingToBonus());

            // The tutorial is flagged only when site-core data was received, since the check reads
            // its tutorial list.
            if (siteCoreData != null && isNeedShowTutorialDialog(siteCoreData.getTutorials())) {
                addInitializeDialogTo(this, initializeDialogTypeIds, DIALOG_TUTORIAL);
            }

            int dialogIdToShow = getDialogIdToSow(initializeDialogTypeIds);
            onFinishBackgroundInitialization(dialogIdToShow, updateStatus, initializeDialogTypeIds);

            // Passing false means each periodic run also refreshes server time, special
            // tournaments and quick links.
            PeriodicalUpdateTaskHelper.getInstance().startPeriodicalUpdateTask(InfoType.external_config, getPeriodicalUpdateTask(false));
        }

        DayChangeManager.getInstance(mContext).initialize();
    }

    /**
     * BackgroundTask's raw doInBackground forwards to the typed varargs overload, which runs
     * updateQuickLinks off the main thread.
     */
    public void updateQuickLinksAsync() {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public Object doInBackground(Object[] params) {
                return doInBackground((Void[]) params);
            }

            public Void doInBackground(Void... params) {
                updateQuickLinks();
                return null;
            }
        };
        task.execute(new Void[]{null});

    }

    /**
     * Fetches quick links from PosManager on the calling thread, then writes them into the
     * application's current SiteCoreData on the main handler. Nothing happens if either value is
     * null.
     */
    public void updateQuickLinks() {
        final Map quickLinks = PosManager.instance().getQuickLinks();
        final SiteCoreData siteCoreData = BetdroidApplication.instance().getSiteCoreData();
        if (quickLinks != null && siteCoreData != null) {
            mApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    siteCoreData.setHomePageQuickLinks(quickLinks);
                }
            });
        }
    }

    /**
     * Replaces carousel and stored tournaments only with a non-empty list; the update is posted to
     * the main handler.
     */
    public void updateSiteCoreSpecialTournamentsData() {
        final List<TournamentData> specialTournamentsData = PosManager.instance().getSiteCoreSpecialTournamentData();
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

    public void updateCarouselTopSportsAsync() {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public Object doInBackground(Object[] params) {
                return doInBackground((Void[]) params);
            }

            public Void doInBackground(Void... params) {
                updateCarouselTopSports();
                return null;
            }
        };
        task.execute(new Void[]{null});
    }

    public void updateCarouselTopSports() {

    }

    /**
     * Added listeners get onRegionDefined on the main handler after each updateRegion call.
     */
    public void addRegionListener(RegionListener listener) {
        mRegionListeners.add(listener);
    }

    public void removeRegionListener(RegionListener listener) {
        mRegionListeners.remove(listener);
    }


    /**
     * Posted so listeners always run on the main thread, whichever thread called updateRegion.
     */
    public void notifyRegionListeners() {
        mApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (RegionListener regionListener : mRegionListeners) {
                    regionListener.onRegionDefined();
                }
            }
        });
    }

    /**
     * Listeners receive every SiteCoreData applied by initializeSiteCoreData, including the empty
     * one used for null input.
     */
    public void addSiteCoreListener(UpdateDataListener<SiteCoreData> listener) {
        mSiteCoreListeners.add(listener);
    }

    public void removeSiteCoreListener(UpdateDataListener<SiteCoreData> listener) {
        mSiteCoreListeners.remove(listener);
    }

    public void addLiveAlertsObtainListener(LiveAlertsObtainListener listener) {
        mLiveAlertsObtainListeners.add(listener);
    }

    public void removeLiveAlertsObtainListener(LiveAlertsObtainListener listener) {
        mLiveAlertsObtainListeners.remove(listener);
    }

    /**
     * Callback for each periodic external-config load. With isForceUpdate false it also refreshes
     * server time, special tournaments and quick links; true skips those. It returns early when
     * there is no data or maintenance is on.
     */
    private PeriodicalUpdateTaskHelper.FetchInfoTask getPeriodicalUpdateTask(final boolean isForceUpdate) {
        return new PeriodicalUpdateTaskHelper.FetchInfoTask() {
            @Override
            public void onFinishLoad() {

                Logger.i(Logger.Type.other, "PeriodicalUpdateTask isForceUpdate = " + isForceUpdate);

                DynaconConfigInfo info = (DynaconConfigInfo) getBackgroundJob().getInfo();
                if (info == null) {
                    return;
                }

                // The config is stored before the checks below, which read AppConfig.instance().
                final AppConfig appConfig = AppConfig.instance().updateConfigs(info);

                SparseBooleanArray initializeDialogTypeIds = new SparseBooleanArray();
                // If maintenance is off, the same array is reused for the version flags below.
                if(isNeedShowMaintenanceMessageFor(InitializeManager.this, appConfig.getGeneralConfig().isEnableMaintenance(), initializeDialogTypeIds)) {
                    return;
                }

                // Tasks start only when inactive and stop only when active, so repeated refreshes
                // neither start a second task nor stop one twice.
                if (appConfig.getFeaturesConfig().isEnableMoreAppsLink()) {
                    if (!PeriodicalUpdateTaskHelper.getInstance().isCrossSaleOfferUpdateTaskActive()) {
                        PeriodicalUpdateTaskHelper.getInstance().startPeriodicalCrossSaleOfferUpdateTask();
                    }
                } else {
                    if (PeriodicalUpdateTaskHelper.getInstance().isCrossSaleOfferUpdateTaskActive()) {
                        PeriodicalUpdateTaskHelper.getInstance().stopPeriodicalCrossSaleOfferUpdateTask();
                    }
                }

                // Live alerts follow the same toggle, and the new task's UI-thread callback
                // applies data only when subscription data is present.
                if (AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts()) {
                    if (!PeriodicalUpdateTaskHelper.getInstance().isPeriodicalUpdateTaskActive(InfoType.live_alerts)) {
                        PeriodicalUpdateTaskHelper.getInstance().startPeriodicalUpdateTask(InfoType.live_alerts, new PeriodicalUpdateTaskHelper.FetchInfoTask() {
                            @Override
                            public void onFinishLoadUIThread() {
                                LiveAlertsInfo info = (LiveAlertsInfo) getBackgroundJob().getInfo();


                                if (info.liveAlertSubscriptionData != null) {
                                    LiveAlertsManager.instance().updateLiveAlerts(info.liveAlertSubscriptionData);
                                    notifyLiveAlertsListeners();
                                }
                            }
                        });
                    }
                } else {
                    if(PeriodicalUpdateTaskHelper.getInstance().isPeriodicalUpdateTaskActive(InfoType.live_alerts)) {
                        PeriodicalUpdateTaskHelper.getInstance().stopPeriodicalUpdateTask(InfoType.live_alerts);
                    }
                }

                if (!isForceUpdate) {
                    defineServerTimeUTC();

                    updateSiteCoreSpecialTournamentsData();

                    updateQuickLinks();
                }

                // Same order as startBackgroundInitialization, with the region check first. Only
                // the version dialog is evaluated again here, and it is merged through
                // updateDialogs.
                int dialogIdAccordingToRegionCheck = getDialogAccordingToRegionCheck();
                if (dialogIdAccordingToRegionCheck > 0) {
                    setCurrentDialogAndTryToShowIt(dialogIdAccordingToRegionCheck);
                } else {
                    UpdateStatus updateStatus = getUpdateStatusFor(InitializeManager.this, appConfig, isAppFromPlayMarket(mContext));
                    addInitializeDialogTo(InitializeManager.this, initializeDialogTypeIds, getDialogAccordingToAppVersion(InitializeManager.this, updateStatus));
                    int dialogIdToShow = getDialogIdToSow(initializeDialogTypeIds);
                    onFinishBackgroundUpdateInitialization(dialogIdToShow, updateStatus, initializeDialogTypeIds, !appConfig.getGeneralConfig().isEnableApp());
                }
            }
        };
    }

    /**
     * Posts to the main thread and sets the target directly, bypassing the flags and the priority
     * order; it is used for region-check results.
     */
    public void setCurrentDialogAndTryToShowIt(final int dialogId) {
        mApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                mDialogIdToShow = dialogId;
                tryToShowInitializeDialg();
            }
        });
    }

    /**
     * Does nothing when the brand config did not create a reminder dialog in onCreateApplication.
     */
    public void resetReminderDialog() {
        if (mReminderDialog != null) {
            mReminderDialog.resetDialog();
        }
    }

    /**
     * Local broadcast actions. Each register method listens for one of them, and each unregister
     * method removes the receiver from every action it was registered for.
     */
    public static final String TRY_TO_SHOW_TUTORIAL = "try_to_show_tutorial";
    public static final String BET_PLACEMENT_ENABLED = "bet_placement_enabled";
    public static final String SLIDER_GAME_SHOWN = "slider_game_shown";
    public static final String SLIDER_GAME_HIDDEN = "slider_game_hidden";

    public void registerTutorialReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter(TRY_TO_SHOW_TUTORIAL));
    }

    public void unregisterTutorialReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    /**
     * Sends the tutorial action, and receivers registered through registerTutorialReceiver decide
     * how to show it. This is the path tryToShowInitializeDialg uses for DIALOG_TUTORIAL.
     */
    public void tryToShowTutorial() {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(TRY_TO_SHOW_TUTORIAL));
    }

    public void registerBetPlacementEnabled(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter(BET_PLACEMENT_ENABLED));
    }

    public void unregisterBetPlacementEnabled(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    public void registerSliderShownReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter(SLIDER_GAME_SHOWN));
    }

    public void unregisterSliderShownReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    public void registerSliderHiddenReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter(SLIDER_GAME_HIDDEN));
    }

    public void unregisterSliderHiddenReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }
}
