/*
 * Keeps the user's betting settings in step between local preferences, registered listeners and
 * the server. A preference listener watches a fixed set of keys: for each change it notifies the
 * listeners registered for that key, then uploads a fresh BettingSettings snapshot in a background
 * task. On login it takes the minimum stake from the login config, writes the server's user
 * settings into Prefs, starts a periodic favourites refresh and keeps the terms-and-conditions
 * list. The minimum stake is static, so stake filtering here and elsewhere reads one shared value,
 * set from AppConfig only while logged out.
 */
package com.dalmenia.betdroid_lib.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.data.InfoType;
import com.dalmenia.betdroid_lib.data.background_job.FavoritesOverviewBackgroundJob;
import com.dalmenia.betdroid_lib.favourites.UFSportsListMember;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.UserSettingsInfo;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AuthorizeData;
import com.dalmenia.betdroid_lib.pos.ConfigSettingsData;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.TermsAndConditionData;
import com.dalmenia.betdroid_lib.settings.stakes.StakesQualifier;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.Empty;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import background.BackgroundTask;

public class SettingsManager implements  Constants, Empty, AppConfig.ConfigListener {

    public interface SettingsChangedListener {
        public void onSettingsValueChanged(String key);
    }

    /**
     * Only changes to these keys reach listeners or trigger an upload; both the preference
     * callback and addSettingsChangedListener ignore any other key.
     */
    private static final Set<String> BPOS_SETTINGS_KEYS;
    /**
     * Stays 0.0 until onConfigObtained or a login sets it, and is used as the floor when stakes
     * are filtered.
     */
    private static double sCurrentMinStake;
    static {
        Set<String> keys = new HashSet<String>();
        keys.add("default_stake_value");
        keys.add("odds_changes_acceptance");
        keys.add("menu_settings_accept_any_odds_confirm");
        keys.add("menu_settings_accept_higher_odds_confirm");
        keys.add("menu_settings_notification_email");
        keys.add("menu_settings_notification_sms");
        keys.add("settings_oddisplay");
        keys.add("isPayoutAcceptAnyChanges_v2");
        keys.add("isPayoutWithShowingConfirmPage");
        keys.add("hide_options_message");
        keys.add("editStake1Pref");
        keys.add("editStake2Pref");
        keys.add("editStake3Pref");
        keys.add("editStake4Pref");
        keys.add("editStake5Pref");
        BPOS_SETTINGS_KEYS = Collections.unmodifiableSet(keys);
    }

    private final Context mApplicationContext;

    /**
     * Kept in a field because SharedPreferences does not hold a strong reference to registered
     * listeners, so an unreferenced listener could be collected and stop firing.
     */
    private final SharedPreferenceChangeListener mPreferenceListener = new SharedPreferenceChangeListener();
    /**
     * One HashSet per key, so registering the same listener twice for a key keeps one entry.
     */
    private Map<String, Set<SettingsChangedListener>> mListenersMap = new HashMap<String, Set<SettingsChangedListener>>();

    private List<TermsAndConditionData> mTacDataList = new ArrayList<TermsAndConditionData>();

    public SettingsManager(BetdroidApplication app, AppConfig appConfig) {
        mApplicationContext = app.getApplicationContext();

        appConfig.addConfigListener(this);

        //correct stake value when it is out of range
        double currentStakeValue = StringHelper.safeConvertToDouble(Prefs.getDefaultUserStake(mApplicationContext));
        // Resets a stored default stake outside the minimum to 9999999.99 range, for example a
        // stored "0.2" with a minimum of 0.5 is replaced by Prefs.getDefaultStake().
        if(currentStakeValue < sCurrentMinStake || currentStakeValue > 9.99999999E06)
            Prefs.setDefaultUserStake(mApplicationContext, Prefs.getDefaultStake());
            
        // register settings changed listeners
        Prefs.getDefaultSharedPreferences(mApplicationContext).registerOnSharedPreferenceChangeListener(mPreferenceListener);
    }

    /**
     * Writes server-side settings into Prefs, clamping each stake through StakesQualifier with the
     * current minimum, so a received "0.1" with a minimum of 0.5 is saved as the filtered 0.5.
     */
    private void saveUserSettings(UserSettings settingsToSave) {
        // save predefined stakes
        String[] stakes = settingsToSave.getUserStakes().getPredefinedStakesAsStrings();
        // Predefined stakes are written only when exactly five strings arrive; any other count
        // leaves the stored ones unchanged, while the default stake below is always written.
        if(stakes != null && stakes.length == 5) {
            for(int i = 0; i < 5; i++) {
                String filtratedStake = StakesQualifier.getFiltratedValueOf(stakes[i], sCurrentMinStake);
                Prefs.setPredefinedUserStake(mApplicationContext, filtratedStake, i);
            }
        }

        //save default stake
        String filtratedStake = StakesQualifier.getFiltratedValueOf(settingsToSave.getUserStakes().getDefaultStakeAsString(), sCurrentMinStake);
        Prefs.setDefaultUserStake(mApplicationContext, filtratedStake);

        Prefs.setPayoutAcceptAnyChanges(mApplicationContext, settingsToSave.isAcceptAnyPayouts());
        Prefs.setSkipBetPlacementConfirmation(mApplicationContext, settingsToSave.skipBetPlacementOptions());
        Prefs.setEmailNotificationChecked(mApplicationContext, settingsToSave.getNotificationOptions().isEmailEnabled());
        Prefs.setSMSNotificationChecked(mApplicationContext, settingsToSave.getNotificationOptions().isSMSEnabled());
        UserFavourites.setList(settingsToSave.getUserFavouritesList());
        // The list is replaced first so the change notification sees the new favourites.
        UserFavourites.onFavouritesListChanged();
    }

    /**
     * Returns the first entry whose type matches, or null when none does.
     */
    public TermsAndConditionData getTACData(String dataType) {
        for(TermsAndConditionData tacData : mTacDataList) {
            if(tacData.getType().equals(dataType)) {
                return tacData;
            }
        }
        return null;
    }

    /**
     * An unknown type counts as not accepted.
     */
    public boolean isTACAccepted(String dataType) {
        for(TermsAndConditionData tacData : mTacDataList) {
            if(tacData.getType().equals(dataType)) {
                return tacData.isAccepted();
            }
        }
        return false;
    }

    @Override
    public void onConfigObtained(AppConfig newConfig) {

        // After login the minimum comes from the login config settings, so a later app config must
        // not overwrite it.
        if(!Authorize.instance().isLoggedIn()) {
            sCurrentMinStake = newConfig.getBetSlipConfig().getMinStakePerSingle();
        }
    }

    public class SharedPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        private SharedPreferenceChangeListener() {
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Events for keys outside BPOS_SETTINGS_KEYS are dropped before any listener or upload
            // runs.
            if(!BPOS_SETTINGS_KEYS.contains(key)) return;

            // The skip-confirmation flag is read back from Prefs rather than from the event, then
            // passed to tracking.
            if("hide_options_message".equals(key)) {
                boolean skip = Prefs.isSkipBetPlacementConfirmation(mApplicationContext);
                Tracker.handleSkipBetplacementConfirmationParameterChange(mApplicationContext, skip);
            }

            final Set<SettingsChangedListener> listeners = mListenersMap.get(key);
            if(listeners != null) {
                for(SettingsChangedListener listener : listeners) {
                    listener.onSettingsValueChanged(key);
                }
            }
            // send the current betting settings to the server in the background
            new BackgroundTask() {
                @Override
                public Object doInBackground(Object[] params) {
                    // The untyped override casts the params and delegates to the typed overload
                    // below.
                    return doInBackground((BettingSettings[]) params);
                }

                public Boolean doInBackground(BettingSettings[] params) {
                    return PosManager.instance().setUserSettings(params[0]);
                }
            }.execute(new BettingSettings[]{new BettingSettings(mApplicationContext)});
        }
    }

    /**
     * Unknown keys are ignored without error; the per-key set is created on first registration.
     */
    public void addSettingsChangedListener(String settingsKey, SettingsChangedListener listener) {
        if(!BPOS_SETTINGS_KEYS.contains(settingsKey)) return;
        Set<SettingsChangedListener> currentListeners = mListenersMap.get(settingsKey);
        if(currentListeners != null) {
            currentListeners.add(listener);
        } else {
            Set<SettingsChangedListener> listenersToPut = new HashSet<SettingsChangedListener>();
            listenersToPut.add(listener);
            mListenersMap.put(settingsKey, listenersToPut);
        }
    }

    /**
     * An emptied set stays in the map, which the change callback treats the same as no listeners.
     */
    public void removeSettingChangedListener(String settingsKey, SettingsChangedListener listener) {
        if(!BPOS_SETTINGS_KEYS.contains(settingsKey)) return;

        Set<SettingsChangedListener> currentListeners = mListenersMap.get(settingsKey);
        if(currentListeners != null) {
            currentListeners.remove(listener);
        }
    }

    /**
     * Unlike the getters, marks every entry with the matching type, not only the first.
     */
    public void setTACAccepted(String tacType) {
        for(TermsAndConditionData tacData : mTacDataList) {
            if(tacData.getType().equals(tacType)) {
                tacData.setAccepted(true);
            }
        }
    }

    /**
     * Static, so callers without a SettingsManager reference can read the floor used for stakes.
     */
    public static double getCurrentMinStake() {
        return sCurrentMinStake;
    }

    public void onLoggedIn(AuthorizeData authData, boolean isAutoLogin) {
        // Config settings go first so saveUserSettings filters stakes against the minimum from
        // this login, not the earlier one.
        saveConfigSettings(authData.getConfigSettings());
        saveUserSettings(authData.getUserSettings());
        startUserSettingsUpdateTask();
        // The list is replaced as a whole; earlier accepted flags set through setTACAccepted are
        // dropped.
        mTacDataList = authData.getTacList();
    }

    public void onLogout() {

    }

    private void saveConfigSettings(ConfigSettingsData configSettings) {
        // A missing config keeps the previous minimum stake.
        if(configSettings == null) return;
        sCurrentMinStake = configSettings.getMinimumStake();
    }

    private void startUserSettingsUpdateTask() {
        // Checking first keeps repeated logins from starting a second favourites task.
        if (!PeriodicalUpdateTaskHelper.getInstance().isPeriodicalUpdateTaskActive(InfoType.favorites_list)) {
        PeriodicalUpdateTaskHelper.getInstance().startPeriodicalUpdateTask(InfoType.favorites_list,
            new PeriodicalUpdateTaskHelper.FetchInfoTask() {
                @Override
                public void run() {
                    // With no active activity the whole cycle is skipped, including the
                    // onPreStartLoad and onFinishLoad calls.
                    if(!AppState.appHasActiveActivity.get()) return;
                    onPreStartLoad();
                    getBackgroundJob().doUpdate();

                    // The favourites overview is fetched only after a successful settings update
                    // that carries data.
                    if(!getBackgroundJob().hasError()) {
                        UserSettingsInfo userSettingsInfo = (UserSettingsInfo)getBackgroundJob().getInfo();
                        if(userSettingsInfo != null && userSettingsInfo.hasData()) {
                            List<UFSportsListMember> userFavouritesList = userSettingsInfo.getUserSettings().getUserFavouritesList();
                            FavoritesOverviewBackgroundJob favoritesBackgroundJob = new FavoritesOverviewBackgroundJob(userFavouritesList);
                            favoritesBackgroundJob.doUpdate();
                        }
                    }

                    onFinishLoad();
                }

                @Override
                public void onFinishLoadUIThread() {
                    // Settings are saved here, after the load has finished, through the
                    // application's SettingsManager instance.
                    if(!getBackgroundJob().hasError()) {
                        UserSettingsInfo userSettingsInfo = (UserSettingsInfo)getBackgroundJob().getInfo();
                        if(userSettingsInfo != null && userSettingsInfo.hasData()) {
                            BetdroidApplication.instance().getSettingsManager().saveUserSettings(userSettingsInfo.getUserSettings());
                        }
                    }
                }
            });
        }
    }

    private void stopUserSettingsUpdateTask() {
        if (PeriodicalUpdateTaskHelper.getInstance().isPeriodicalUpdateTaskActive(InfoType.favorites_list)) {
            PeriodicalUpdateTaskHelper.getInstance().stopPeriodicalUpdateTask(InfoType.favorites_list);
        }
    }
}
