package com.dalmenia.betdroid_lib.slidergame;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.data.BwinProvider;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.slidergamelib.SliderGameActivity;
import com.dalmenia.slidergamelib.SliderGameDisplayable;

import java.lang.ref.WeakReference;

/**
 * Logic of showing the slider game promotion. Shows Theater mode after the prompter intervals
 * (timing is configured in the integer resources).
 * */
public class SliderPromotion {
    /**
     * Posted after the long interval; it only starts the short timer, so the prompt needs a long
     * wait followed by one full short wait.
     */
    private Runnable mLong;
    private Runnable mShort;
    private boolean isEnabled;
    private Handler mHandler = new Handler();

    private WeakReference<SliderGameActivity> sliderActivity;
    /**
     * True while a short countdown is pending; user interaction restarts the short timer only
     * while this is set.
     */
    private boolean isShortRunning = false;
    /**
     * Starts as true, so the prompt may appear before any fragment change has been reported.
     */
    private boolean allowedFragment = true;

    public SliderPromotion(SliderGameActivity activity) {
        this.sliderActivity = new WeakReference<>(activity);
    }

    /**
     * This method has to be invoked when the user was logged in.
     * */
    public void onLoggedIn(){
        // With no prompter due, init never runs and the Runnables stay null, so later calls post
        // nothing because isEnabled stays false.
        if(InitializeManager.isNeedToShowSliderGamePrompter()){
            isEnabled = true;
            init();
            resetLongPrompterTimer();
        }
    }

    /**
     * Restarts the long prompter timer if the promotion is enabled.
     * */
    public void onResume(){
        if (isEnabled){
            resetLongPrompterTimer();
        }
    }

    /**
     * Indicates that the user interacted with the screen. This causes the counter to be reloaded.
     * */
    public void onUserInteraction(){
        if (isShortRunning && isEnabled){
            resetShortPrompterTimer();
        }
    }

    /**
     * This method is called when the fragment changed, in order to decide whether the theater is
     * allowed to be shown within the fragment.
     * */
    public void onFragmentChanged(Fragment fragment){
        // A fragment that does not implement SliderGameDisplayable, or a null one, blocks the
        // prompt until the next change.
        this.allowedFragment = fragment instanceof SliderGameDisplayable
                && ((SliderGameDisplayable) fragment).isShowSliderGame();
    }

    /**
     * Creates the timer tasks that lead to displaying the promotion screen.
     * */
    private void init() {
        mLong = new Runnable() {
            @Override
            public void run() {
                resetShortPrompterTimer();
            }
        };

        mShort = new Runnable() {
            @Override
            public void run() {
                // Cleared first so that interactions during this run do not reschedule a timer
                // that has already fired.
                isShortRunning = false;
                // When the activity has been collected, the run ends without rescheduling and the
                // promotion goes quiet.
                if(sliderActivity.get() != null) {
                    if (!Prefs.isUserHadTriedOpenSliderGame(sliderActivity.get())
                            && allowedFragment
                            && !sliderActivity.get().isActiveRTC()) {
                        // The prompt is shown at most once per enabled period; onResume and
                        // onUserInteraction stop rescheduling after this.
                        isEnabled = false;

                        // The animated flag survives restarts, so prompt() runs at most once even
                        // if the prompter is enabled again later.
                        if (!Prefs.isSliderAnimated(sliderActivity.get())) {
                            Prefs.setSliderAnimated(sliderActivity.get(), true);
                            sliderActivity.get().prompt();
                            if (BwinProvider.getInstance() != null) {
                                BwinProvider.getInstance().refreshLocalDB(sliderActivity.get());
                            }
                        }
                        // The version is stored even when the animation is skipped, so this
                        // version counts as shown.
                        Prefs.setLastShownSliderGamePrompterVersion(sliderActivity.get(), ActivityHelper.versionName(sliderActivity.get()));
                        mShort = null;
                        mLong = null;
                    } else {
                        // If the user already tried the game, the fragment does not allow it, or
                        // RTC is active, the check repeats after another short interval.
                        resetShortPrompterTimer();
                    }
                }
            }
        };
    }

    private void resetLongPrompterTimer() {
        // Removing first keeps a single pending long task, whatever the number of resumes.
        mHandler.removeCallbacks(mLong);
        int time = BetdroidApplication.instance().getResources().getInteger(R.integer.slider_prompter_long_interval);
        mHandler.postDelayed(mLong, time);
    }

    private void resetShortPrompterTimer() {
        // The flag is set before posting, so user interaction restarts this countdown from now on.
        isShortRunning = true;
        mHandler.removeCallbacks(mShort);
        int time = BetdroidApplication.instance().getResources().getInteger(R.integer.slider_prompter_short_interval);
        mHandler.postDelayed(mShort, time);
    }

    private void stopPrompterTimer() {
        // When the promotion is disabled the Runnables may be null or already cleared, so nothing
        // is removed.
        if (isEnabled) {
            mHandler.removeCallbacks(mShort);
            mHandler.removeCallbacks(mLong);
        }
    }

    /**
     * Stops the prompter timers.
     * */
    public void onPause(){
        stopPrompterTimer();
    }
}
