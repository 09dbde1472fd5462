package com.dalmenia.betdroid_lib.rtc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.ui.view.gameresult.GameResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * Real time communication: shows the tutorial tooltips of the communicators once they are ready,
 * one at a time, and only while nothing else (dialogs, menu, lock screen, slider promotion, full
 * screen video, the start-up tutorial) is in front. Communicator states are kept across starts.
 */
public class RealTimeCommunication implements Communicator.Listener {

    private static final String PREFS_NAME = "rtc_communicators";

    private final SharedPreferences mPrefs;
    private final List<Communicator> mCommunicators = new ArrayList<Communicator>();
    private HomeActivity mStartedActivity;
    private Communicator mShowingCommunicator;

    private boolean mMainTutorialClosed;
    private boolean mDialogShown;
    private boolean mMenuOpened;
    private boolean mScreenLocked;
    private boolean mCollapsed;
    private boolean mSliderPromotion;
    private boolean mVideoFullScreen;
    private boolean mContentPaused;

    public RealTimeCommunication(BetdroidApplication application) {
        mPrefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        mCommunicators.add(new BetSlipBottomCommunicator(this));
        mCommunicators.add(new FavoritesAndLACommunicator(this));
        mCommunicators.add(new LeagueOverviewLACommunicator(this));

        for (Communicator communicator : mCommunicators) {
            String saved = mPrefs.getString(communicator.getKey(), null);
            if (saved != null) {
                communicator.parse(saved);
            }
        }
    }

    public boolean hasShowingTutorial() {
        return mShowingCommunicator != null;
    }

    public void onShowContent(HomeActivity activity) {
        if (mStartedActivity != activity) {
            if (mStartedActivity != null) {
                for (Communicator communicator : mCommunicators) {
                    communicator.onActivityStopped(mStartedActivity);
                }
            }
            mStartedActivity = activity;
            for (Communicator communicator : mCommunicators) {
                communicator.onActivityStarted(activity);
            }
        }
        for (Communicator communicator : mCommunicators) {
            communicator.start(activity);
        }
        tryToShow(activity);
    }

    public void onWindowFocusChanged(HomeActivity activity, boolean hasFocus) {
        if (hasFocus) {
            tryToShow(activity);
        }
    }

    public void onCloseMainTutorial() {
        mMainTutorialClosed = true;
        tryToShow();
    }

    public void onShowDialog() {
        mDialogShown = true;
        hideTutorial();
    }

    public void onDismissDialog() {
        mDialogShown = false;
        tryToShow();
    }

    public void onOpen() {
        mMenuOpened = true;
        hideTutorial();
    }

    public void onClosed() {
        mMenuOpened = false;
        tryToShow();
    }

    public void onShowScreenLockView() {
        mScreenLocked = true;
        hideTutorial();
    }

    public void onHideScreenLockView() {
        mScreenLocked = false;
        tryToShow();
    }

    public void onCollapsedStateChanged(boolean collapsed) {
        mCollapsed = collapsed;
        if (collapsed) {
            hideTutorial();
        } else {
            tryToShow();
        }
    }

    public void onSliderPromotionStart() {
        mSliderPromotion = true;
        hideTutorial();
    }

    public void onSliderPromotionFinish() {
        mSliderPromotion = false;
        tryToShow();
    }

    public void videoFullScreenOn() {
        mVideoFullScreen = true;
        hideTutorial();
    }

    public void videoFullScreenOff() {
        mVideoFullScreen = false;
        tryToShow();
    }

    public void onContentFragmentPause(HomeActivityWrapper activity) {
        mContentPaused = true;
        hideTutorial();
    }

    public void onContentFragmentResume(HomeActivityWrapper activity) {
        mContentPaused = false;
        tryToShow();
    }

    public void onShowMoreOptionsPopup() {
        hideTutorial();
    }

    public void onSelectBet(HomeActivity activity, GameResultView resultView) {
        hideTutorial();
    }

    public void onLongClickBet(HomeActivity activity, GameResultView resultView) {
        hideTutorial();
    }

    @Override
    public void onCommunicatorReady(Communicator communicator) {
        tryToShow();
    }

    @Override
    public void onCloseTutorial(Communicator communicator) {
        if (mShowingCommunicator == communicator) {
            mShowingCommunicator = null;
        }
        mPrefs.edit().putString(communicator.getKey(), communicator.toString()).apply();
    }

    private void hideTutorial() {
        if (mShowingCommunicator != null) {
            mShowingCommunicator.hideTutorial();
        }
    }

    private void tryToShow() {
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        if (activity instanceof HomeActivity) {
            tryToShow((HomeActivity) activity);
        }
    }

    /**
     * Shows the first ready communicator, if nothing else is in front and no tutorial shows yet.
     */
    private void tryToShow(HomeActivity activity) {
        if (mShowingCommunicator != null || !mMainTutorialClosed || mDialogShown || mMenuOpened || mScreenLocked
                || mCollapsed || mSliderPromotion || mVideoFullScreen || mContentPaused) {
            return;
        }
        for (Communicator communicator : mCommunicators) {
            if (communicator.getState() == Communicator.ACTUAL_READY) {
                mShowingCommunicator = communicator;
                communicator.showTutorial(activity);
                return;
            }
        }
    }
}
