/*
 * Holds the data behind the "My Alerts" screens and hands the fragment lifecycle to a
 * MyAlertsUIController. The constructor reads the stored alerts from the live alerts provider and
 * derives the list of navigation levels from them. onDataLoaded then records each opened alert
 * with the alerts under it and asks the UI controller to open that page. The Controller returned
 * by getFragmentDelegate forwards lifecycle calls to the UI controller and registers the server
 * and config listeners only between resume and pause. When the server reports that alerts are
 * loaded, the stored data is read again and the most recently added alert is shown.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.LiveAlertsObtainListener;
import com.dalmenia.betdroid_lib.live_alerts.ui.MyAlertsUIController;
import com.dalmenia.betdroid_lib.ui.Controller;
import com.dalmenia.betdroid_lib.ui.HomeFragmentManager;
import com.dalmenia.betdroid_lib.ui.PreloadManager;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Controller for the "My Alerts" fragments
 */
public class MyAlertsComponent
{

    private Controller mFragmentDelegate;

    private HomeFragmentManager mFragmentManager;
    private MyAlertsDelegate mAlertsDelegate;
    private LiveAlertsObtainListener mServerListener;
    private AppConfig.ConfigListener mConfigListener;

    private BetdroidApplication mApplication;
    private PreloadManager mPreloadManager;
    private MyAlertsUIController mUIController;
    private LiveAlertsProvider mAlertsProvider;
    /**
     * Stored alerts keyed by level name, with the ids under each; defineLevels looks only at the
     * first key.
     */
    private LinkedHashMap<String, List<Long>> mMyAlertsStorageData;
    /**
     * Each opened alert mapped to the alerts shown under it; the LinkedHashMap keeps insertion
     * order, so the last entry is the most recently added new key.
     */
    private LinkedHashMap<MyAlert, List<MyAlert>> mMyAlerts;
    private List<String> mLevels;
    /**
     * Position of the current level in mLevels, or -1 when onDataLoaded receives a level that is
     * not in the list.
     */
    private int mCurrentIndex;

    /**
     * Controller for the "My Alerts" component
     * @param application - BetdroidApplication
     * @param activity HomeActivity
     */
    public MyAlertsComponent(BetdroidApplication application, HomeActivity activity)
    {
        mApplication = application;
        mFragmentManager = activity.getHomeFManager();
        mPreloadManager = activity.getPreloadManager();
        mMyAlerts = new LinkedHashMap<>();
        mLevels = new ArrayList<>();

        // The provider must be set before initializeAlertsDataFromStorage below, which reads from
        // it.
        mAlertsProvider = LiveAlertsManager.instance().getAlertsProvider();
        mServerListener = createAlertsStorageListener();
        mFragmentDelegate = createFragmentDelegate();
        mUIController = new MyAlertsUIController(mApplication, mAlertsDelegate);
        initializeAlertsDataFromStorage();
    }

    /**
     * Rebuilds mLevels from the stored map. For example, keys starting with "sportid" give
     * [sportid, leagueid, eventid], and keys starting with anything else give [leagueid, eventid].
     */
    private void defineLevels(LinkedHashMap<String, List<Long>> alerts)
    {
        mLevels.clear();
        // With no stored alerts there is a single unnamed level, and EMPTY_ALERT is recorded with
        // no children, so mMyAlerts is not empty afterwards.
        if (alerts.isEmpty())
        {
            mLevels.add("");
            mMyAlerts.put(Constants.EMPTY_ALERT, new ArrayList<MyAlert>());
        }
        else
        {
            // Only the first key is checked, which relies on the map's insertion order.
            if (alerts.keySet().iterator().next().equals("sportid"))
                // case if the sport level is present
                mLevels.add("sportid");

            mLevels.add("leagueid");
            mLevels.add("eventid");
        }
    }

    private void initializeAlertsDataFromStorage()
    {
        mMyAlertsStorageData = mAlertsProvider.getMyAlerts();
        defineLevels(mMyAlertsStorageData);
    }

    /**
     * Callback function
     * @param level current level of notification
     * @param current current notification
     * @param others notifications shown under the current one
     */
    public void onDataLoaded(String level, MyAlert current, List<MyAlert> others)
    {
        // indexOf returns -1 for an unknown level, and that value is passed on to openPage
        // unchanged.
        mCurrentIndex = mLevels.indexOf(level);
        // Putting an alert that is already in the map replaces its children but keeps its original
        // position in the order.
        mMyAlerts.put(current, others);
        mUIController.openPage(level, current, others, mCurrentIndex);
    }

    private LiveAlertsObtainListener createAlertsStorageListener()
    {
        return new LiveAlertsObtainListener()
        {
            @Override
            public void onLiveAlertsLoaded()
            {
                initializeAlertsDataFromStorage();
                // The entries are copied into a list only to reach the last one, the alert most
                // recently added to mMyAlerts; EMPTY_ALERT is the fallback when nothing is
                // recorded.
                MyAlert alert = mMyAlerts.isEmpty() ? Constants.EMPTY_ALERT : new ArrayList<>(mMyAlerts.entrySet()).get(mMyAlerts.size() - 1).getKey();
                mAlertsDelegate.showAlertContent(alert);
            }
        };
    }

    private Controller createFragmentDelegate()
    {
        return new Controller()
        {

            @Override
            public void activityCreated(Bundle savedInstanceState)
            { }

            @Override
            public void attach(HomeActivity root)
            {
                mUIController.attach(root);
            }

            @Override
            public boolean back()
            {
                return mUIController.back();
            }

            @Override
            public void create(Bundle savedInstance)
            { }

            @Override
            public void createView(LayoutInflater inflater, ViewGroup parentView, Bundle savedState, ViewGroup mainViewGroup)
            {
                mUIController.createView(inflater, parentView, savedState, mainViewGroup);
            }

            @Override
            public void destroyView()
            {
                mUIController.destroyView();
            }

            @Override
            public void detach()
            {
                mUIController.detach();
            }

            @Override
            public void pause()
            {
                // Pause undoes resume: it stops the preload task keyed by this component's class
                // and removes both listeners, so storage updates reach this component only while
                // it is resumed.
                mPreloadManager.stopPreloadTask(MyAlertsComponent.this.getClass());

                InitializeManager.getInstance().removeLiveAlertsObtainListener(mServerListener);
                AppConfig.instance().removeConfigListener(mConfigListener);

                mUIController.pause();
            }

            @Override
            public void resume()
            {
                AppConfig.instance().addConfigListener(mConfigListener);

                InitializeManager.getInstance().addLiveAlertsObtainListener(mServerListener);
                mUIController.resume();
            }

            @Override
            public void start()
            { }

            @Override
            public void stop()
            { }

            @Override
            public void viewStateRestored(Bundle savedInstanceState)
            { }
        };
    }

    /**
     * @return the fragmentDelegate
     */
    public Controller getFragmentDelegate()
    {
        return mFragmentDelegate;
    }

    /**
     * Recreates the UI controller
     */
    public void recycle()
    {
        // The fragment delegate reads mUIController on every call, so lifecycle calls after
        // recycle go to the new controller; nothing here copies state from the old one.
        mUIController = new MyAlertsUIController(mApplication, mAlertsDelegate);
    }

    /**
     * Interface contains method for LiveAlerts Fragments
     */
    public interface MyAlertsDelegate
    {
        /**
         * The delegate's map and level list have the same types as mMyAlerts and mLevels.
         */
        LinkedHashMap<MyAlert, List<MyAlert>> getMyAlerts();
        List<String> getLevels();
        void showAlertContent(MyAlert alert);
        void removeAlert(MyAlert alert);
        void removeAlertContent(String level, MyAlert element,  List<Long> children);
        void openFragment();
        void closeFragment();
        boolean showPreviousAlertContent();
    }
}
