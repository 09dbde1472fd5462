/*
 * Lets the user pick one of the loaded environment configurations through a tab strip and a
 * ViewPager kept in step, switch optional config items on or off per environment, rename an
 * environment, and store the result. onResume loads the configurations into the static list and
 * EnvPages first, then builds the pager and tabs, then restores the stored selection; the later
 * steps index both lists by position, so the order matters. onPause, unless the user cancelled,
 * writes the selected name, the item flags, the custom configs and the edited values through
 * applyEnvironment. Leaving after switching environment asks to restart; restartApp clears stored
 * app data, schedules a relaunch and ends the process.
 */
package com.dalmenia.betdroid_lib.environments;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.config.ConfigTemplates;
import com.dalmenia.betdroid_lib.environments.config.EnvPageData;
import com.dalmenia.betdroid_lib.environments.config.EnvPages;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigManager;
import com.dalmenia.betdroid_lib.environments.config_holder.AbstractConfigHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ConfigPageHolder;
import com.dalmenia.betdroid_lib.eventbus.GcmEvent;
import com.dalmenia.betdroid_lib.eventbus.GcmEventListener;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.betdroid_lib.util.UiHelper;

import stateswitch.StateSwitchStore;
import logging.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the TextWatcher for each page's name field and receives GCM events while registered on
 * the application event bus between onResume and onPause.
 */
public class EnviromentActivity extends FragmentActivity implements TextWatcher, EnvTabsView.OnTabSelectListener, GcmEventListener {

    public static final String TAG = EnviromentActivity.class.getSimpleName();

    private Button registerOnGcm;
    private Button deleteEnv;
    private Button copyEnv;
    private Button restartEnv;
    private TextView app_launch_time_txt;

    /**
     * Shared by every instance and exposed through getConfigs; loadConfigs replaces it on every
     * resume, and its positions line up with the pager pages and the tabs.
     */
    private static List<EnvironmentConfigData> configs;

    private int previousCopyIndex = -1;
    private EnvTabsAdapter tabsAdapter;
    private EnvTabsView tabsView;
    private EnviromentPagerAdapter mEnvPagerAdapter;
    private ViewPager mViewPager;
    public String currentEnvName;
    /**
     * True while the shown page differs from lunchEnvironment; onBackPressed reads it to decide
     * whether to offer a restart.
     */
    private boolean envChanged;
    /**
     * Index of the stored environment found at resume time; it is -1 when no configuration carries
     * that name.
     */
    private int lunchEnvironment;
    /**
     * Set when the restart dialog is cancelled, so the next back press closes the screen and
     * onPause skips saving.
     */
    private boolean isCancel = false;
    


    private void enableCopyButton(boolean enabled) {
        copyEnv.setEnabled(enabled);
        copyEnv.setClickable(enabled);
    }

    private void enableDeleteButton(boolean enabled) {
        deleteEnv.setEnabled(enabled);
        deleteEnv.setClickable(enabled);
    }

    private void enableRestartButton(boolean enabled) {
        restartEnv.setEnabled(enabled);
        restartEnv.setClickable(enabled);
    }



    /**
     * Matches names case-insensitively and returns the first hit, so "prod" finds "Prod"; it
     * returns -1 before configs is loaded.
     */
    private int findIndexByEnvName(String env) {
        if (configs == null) {
            return -1;
        }

        for (EnvironmentConfigData config : configs) {
            if (config.getName().equalsIgnoreCase(env)) {
                return configs.indexOf(config);
            }
        }

        return -1;
    }

    private void initPager() {

    // EnvPages was built from configs in loadConfigs, so page i belongs to configs.get(i).
    mEnvPagerAdapter = new EnviromentPagerAdapter(EnviromentActivity.this, EnvPages.getInstance().getPages());
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(mEnvPagerAdapter);
        mViewPager.setWillNotCacheDrawing(true);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping back to the launch page sets the flag false again, so only the final
                // position counts.
                EnviromentActivity.setEnvChanged(EnviromentActivity.this,
                        position != EnviromentActivity.getLunchEnvironment(EnviromentActivity.this));
                // Keeps currentEnvName on the page being viewed, which is the environment
                // applyEnvironment saves.
                currentEnvName = configs.get(position).getName();
                EnviromentActivity.setDeleteButtonEnabled(EnviromentActivity.this, configs.get(position).isEditable());
                // Keeps the tab strip on the same index after a swipe.
                EnviromentActivity.selectTabAt(EnviromentActivity.this, position);
            }
        });
    }

    private void initTabs() {
        tabsView = (EnvTabsView)findViewById(R.id.tabs_layout);
        // The tabs use the same static list as the pages, so tab i and page i are the same
        // environment.
        tabsAdapter = new EnvTabsAdapter(this.getApplicationContext(), configs);
        tabsView.setAdapter(tabsAdapter);
        tabsView.setOnTabSelectorListener(new EnvTabsView.OnTabSelectListener() {
            @Override
            public int onTabSelected(int position) {
                setAndSelectTabPosition(position);
                return 0;
            }
        });
    }

    /**
     * Initialization of UI when this activity is created
     */
    private void initUI() {
        AppLogger.trace(TAG, "initUI GCM: OtherLevels trackingId is:" + TrackerHandler.getInstance().getTrackingId());

        app_launch_time_txt = (TextView)findViewById(R.id.app_launch_time_txt);
        // Shows the start time that restartApp resets to -1 before relaunching.
        app_launch_time_txt.setText(""+StateSwitchStore.appStartTime);

        mViewPager = (ViewPager) findViewById(R.id.enviroment_tab_pager);

        registerOnGcm = (Button) findViewById(R.id.register_on_gcm_env_button);
        String currentEnv = EnvPrefs.getCurrentEnvName(getApplicationContext());
        if (StringHelper.isEmptyString(currentEnv)) {
            // The fallback only affects the button label.
            currentEnv = "Prod"; // default environment
        }
        registerOnGcm.setText(getString(R.string.env_config_register_on_gcm) + " (" + currentEnv + ")");
        registerOnGcm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerRegisterOnGcm(EnviromentActivity.this);
            }
        });

        deleteEnv = (Button) findViewById(R.id.delete_env_button);
        // The delete and copy buttons stay hidden; enableDeleteButton still toggles the delete
        // button's enabled state.
        deleteEnv.setVisibility(View.GONE);
        
        copyEnv = (Button) findViewById(R.id.copy_env_button);
        copyEnv.setVisibility(View.GONE);

        restartEnv = (Button) findViewById(R.id.restart_env_button);
    }

    private void loadConfigs() {
        configs = EnvironmentConfigManager.loadAllConfigs(getApplicationContext());
        AppLogger.d("way01", "EnviromentActivity.loadConfigs configs" + Arrays.toString(configs.toArray()));
        EnvironmentConfigData currentEnvData = EnvironmentConfigManager.getCurrentEnvironmentConfig(getApplicationContext());
        // The edited values handed in here are the XML that applyEnvironment stored earlier, so
        // edits survive a pause and resume.
        EnvPages.getInstance().init(configs, currentEnvData.getName(), EnvPrefs.getEditedData(getApplicationContext()));
    }

    /**
     * Sets the expand-arrow bounds from the right edge. With a width of 1080 px, density 2.0 and
     * widthDp 50, the bounds are 1080 - 100 = 980 and 1080 - 20 = 1060.
     */
    private void moveIndicator(int widthDp){
        if (mEnvPagerAdapter == null){
            return;
        }
        int screenWidth = mEnvPagerAdapter.getScreenWidth();
        ExpandableListView expList = (ExpandableListView) getCurrentPage().findViewById(R.id.list_env_vars_list_view);
        expList.setIndicatorBounds(screenWidth - mEnvPagerAdapter.GetDipsFromPixel(widthDp), 
                screenWidth - mEnvPagerAdapter.GetDipsFromPixel(widthDp - 40));
    }

    /**
     * Returns the cached page view for the pager's current position and needs initPager to have
     * run.
     */
    public View getCurrentPage(){
        int position = mViewPager.getCurrentItem();
        return mEnvPagerAdapter.getView(position);
    }

    private void registerOnGCM() {
        ((BetdroidApplication) getApplication()).registerOnGCM(false);
    }

    private void restartApp() {
        // complete reset of old saved values in app
        applyEnvironment();
        Prefs.clearUnifiedSupportedLangList(this);
        Prefs.setDefaultLang(this, null);
        Prefs.setUnifiedDefaultLang(this, null);
        Prefs.clearSupportedLangList(this);
        Prefs.removePreStoreReqValues(this);
        Prefs.setLastAvailableInitConfigHost(this, null);
        Prefs.setLobbyurl(this, null); 
        Prefs.setNewInstallID(this, null);
        Prefs.setLastAvailableConfigHost(this, null);
        Prefs.cleatKenisisData(this);
        Prefs.clearKibanaEnableEventsData(this);
        StateSwitchStore.appStartTime = -1L;
        
        // schedule a relaunch of the app and exit the current process
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());

        int mPendingIntentId = 0;
        // Request code 0 with FLAG_IMMUTABLE gives a launch PendingIntent that no receiver can
        // alter.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The RTC alarm fires about 250 ms later in wall-clock time; System.exit then ends the
        // process so the relaunch builds everything again.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 250, mPendingIntent);
        System.exit(0);
    }

    private void restoreStateAfterLoadConfig() {
        currentEnvName = EnvPrefs.getCurrentEnvName(this.getApplicationContext());
        // Only null falls back to the first configuration; a stored name that no longer matches
        // leaves lunchEnvironment at -1.
        if(currentEnvName == null){
            currentEnvName = configs.get(0).getName();
        }

        // select the page and tab of the current environment
        lunchEnvironment = findIndexByEnvName(currentEnvName);
        setAndSelectTabPosition(lunchEnvironment);
        
        // Clamped to 0 so that an unknown name still loads the flags of the first page.
        int index = findIndexByEnvName(currentEnvName);
        if(index < 0){
            index = 0;
        }
        EnvironmentConfigData currentConfigData = configs.get(index);
        EnvPageData envPageData = EnvPages.getInstance().getPages().get(index);
        Context context = EnviromentActivity.this.getApplicationContext();
        AbstractConfigHolder configPageHolder = ConfigPageHolder.create();

        // Mirrors the loop in applyEnvironment: each optional item's flag is written at the index
        // its holder gives, read from EnvPrefs with the config's own flag as the default.
        for (ConfigTemplates.StringItemOptional item : currentConfigData.tags.stringItemsOptional) {
            boolean configValueEnabled = currentConfigData.isValueEnabled(item);
            envPageData.setValueEnabled(configPageHolder.getItemHolder(item.getFullName()).getIndex(),
                    EnvPrefs.isConfigItemEnabled(context, item, configValueEnabled));
        }
    }


    /**
     * Confirm applies and restarts. Cancel sets isCancel and calls onBackPressed again, which then
     * reaches super and closes without saving on pause.
     */
    private void showRestartApplicationDialog() {
        UiHelper.showDialog(this, getBaseContext().getString(R.string.apply_env_and_restart),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyEnvRestartApp(null);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCancel = true;
                        EnviromentActivity.this.onBackPressed();
                    }
                }, getBaseContext().getString(R.string.login_cancel_button_text));
    }

    private void clearCookies() {
    }

    private void copyEnvironmet() {
    }

    /**
     * Takes a View so it can serve as a layout click handler; the dialog passes null. restartApp
     * calls applyEnvironment again.
     */
    public void applyEnvRestartApp(View v) {
        applyEnvironment();
        clearCookies();
        restartApp();
    }

    private void deleteEnvironmet() {
    }

    private int getCurrentEnvIndex() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onBackPressed() {
        // Offers the restart only after a switch that the user has not cancelled.
        if (envChanged && !isCancel) {
            EnviromentActivity.this.showRestartApplicationDialog();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Moving the pager is enough, because the pager's page listener then selects the matching tab.
     */
    @Override
    public int onTabSelected(int position) {
        setPagePosition(position);
        return 0;
    }

    private void onEnvironmentChanged() {
        enableRestartButton(envChanged);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        System.out.println("way01 EnviromentActivity.onConfigurationChanged ");

        super.onConfigurationChanged(newConfig);
        int orientation =  newConfig.orientation;
        // Portrait uses 50 and landscape or undefined use 150, the same values as the pager
        // adapter's constants; the delete button and tab selection are then refreshed for the
        // current page.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                moveIndicator(50);
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                moveIndicator(150);
                break;
            case Configuration.ORIENTATION_UNDEFINED:
                moveIndicator(150);
                break;
        }
        int env = getCurrentEnvIndex();
        enableDeleteButton(configs.get(env).isEditable());
        setTabPosition(env);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.envsrc_activity);
        // Configs, pager and tabs are built in onResume rather than here, so they are rebuilt on
        // every return to the screen.
        initUI();
    }

    @Override
    public void onEventMainThread(GcmEvent event) {
        // Shows a short toast when GCM registration starts and another when it finishes, worded by
        // the success flag.
        if (event.getType() == GcmEvent.EventType.REGISTRATION_STARTED) {
            Toast.makeText(this, getString(R.string.env_config_gcm_regisration_started), Toast.LENGTH_SHORT).show();
        }
        else if (event.getType() == GcmEvent.EventType.REGISTRATION_FINISHED) {
            int messageId = event.isSuccessfull()? R.string.env_config_gcm_regisration_finished_successfully : R.string.env_config_gcm_regisration_finished_with_fail;
            Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps the stored selection current even when the screen is left
        // without a restart.
        if(!isCancel){
            applyEnvironment();
        }
        ((BetdroidApplication)getApplication()).getEventBus().unregister(this);
    }

    /**
     * Applies changed config to application. SharedPrefs,...
     */
    private void applyEnvironment() {
        // An unknown name falls back to index 0, matching restoreStateAfterLoadConfig.
        int envIndex = findIndexByEnvName(currentEnvName);
        if(envIndex < 0 ){
            envIndex = 0;
        }
        EnvironmentConfigData configData = configs.get(envIndex);
        EnvPageData envPageData = EnvPages.getInstance().getPages().get(envIndex);
        Context context = this.getApplicationContext();
        AbstractConfigHolder configPageHolder = ConfigPageHolder.create();

        // Builds pairs of item full name and enabled flag, reading each flag at the same holder
        // index that the restore step wrote.
        List<Tuple.AB<String, Boolean>> properties = new ArrayList<Tuple.AB<String, Boolean>>();
        for (ConfigTemplates.StringItemOptional item : configData.tags.stringItemsOptional) {
            int index = configPageHolder.getItemHolder(item.getFullName()).getIndex();
            properties.add(Tuple.of(item.getFullName(), envPageData.isValueEnabled(index)));
        }

        EnvPrefs.setCurrentEnv(context, currentEnvName, properties);
        EnvironmentConfigManager.saveCustomConfig(this.getApplicationContext(), configs);
        EnvPrefs.setEditedData(context, EnvPages.getInstance().buildAllEditedValuesXml());
    }

    @Override
    public void onResume() {
        System.out.println("way01 EnviromentActivity.onResume ");

        super.onResume();
        loadConfigs();
        initPager();
        initTabs();
        restoreStateAfterLoadConfig();
        
        // After the restore, the current item is the launch environment, so the delete button
        // reflects that environment.
        int env = getCurrentEnvIndex();
        enableDeleteButton(configs.get(env).isEditable());
        
        // Keeps the soft keyboard hidden so the name field does not open it on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ((BetdroidApplication)getApplication()).getEventBus().register(this);
    }

    /**
     * The adapter returns the removed index. If that was the last page it steps back one: removing
     * index 2 of 3 leaves a count of 2, so page 1 opens.
     */
    public void removeView(View v){
        int numPage = mEnvPagerAdapter.removeView(mViewPager, v);
        mEnvPagerAdapter.notifyDataSetChanged();

        // if you deleted last page, open left page
        if(numPage == mEnvPagerAdapter.getCount())
          numPage--;

        mViewPager.setCurrentItem(numPage);
    }
    
    /**
     * Renames the configuration of the current page and makes it the current environment. Empty
     * text keeps the existing config name, while the tab label is set to the raw text through the
     * view's message queue.
     */
    public void saveEnvName(CharSequence s){
        // get current tab
        View currentPage = tabsView.getTabViewAtIndex(getCurrentEnvIndex());
        if(currentPage == null)
            return;
        final TextView name = (TextView) currentPage.findViewById(R.id.tab_name);
        final String envName;
        if(StringHelper.isEmptyString(s.toString())){
            envName = configs.get(getCurrentEnvIndex()).getName();
        } else {
            envName = s.toString();
        }
        configs.get(getCurrentEnvIndex()).setName(envName);
        currentEnvName = envName;
        name.post(new Runnable() {
            @Override
            public void run() {
                name.setText(s);
            }
        });
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every keystroke in a page's name field, since the pager adapter registers this
        // activity as its TextWatcher.
        saveEnvName(s);
    }


    private void setTabPosition(int position) {
        tabsView.selectTab(position);
    }

    /**
     * These static helpers let the anonymous listeners reach private state and methods through an
     * explicit activity reference.
     */
    public static int getLunchEnvironment(EnviromentActivity enviromentActivity) {
        return enviromentActivity.lunchEnvironment ;
    }

    public static void setEnvChanged(EnviromentActivity environmentActivity, boolean b) {
        environmentActivity.envChanged = b;
    }
    public static void setCancelled(EnviromentActivity environmentActivity, boolean b) {
        environmentActivity.isCancel = b;
    }

    private void setPagePosition(int position) {
        mViewPager.setCurrentItem(position);
    }

    public static void setDeleteButtonEnabled(EnviromentActivity environmentActivity, boolean editable) {
        environmentActivity.enableDeleteButton(editable);
    }

    public static void triggerRegisterOnGcm(EnviromentActivity environmentActivity) {
        environmentActivity.registerOnGCM();
    }

    public static void selectTabAt(EnviromentActivity environmentActivity, int position) {
        environmentActivity.setTabPosition(position);
    }
    
    /**
     * Returns the shared list itself, without a copy and without a type parameter.
     */
    public static List getConfigs() {
        return configs;
    }

    /**
     * Moves the pager and then the tab; if the page changes, onPageSelected selects the same tab
     * again.
     */
    public void setAndSelectTabPosition(int id) {
        setPagePosition(id);
        setTabPosition(id);
    }

}
