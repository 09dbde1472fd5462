/*
 * Shows a countdown of hours, minutes and seconds to an event's start time, refreshed on each tick
 * of the shared EventCardsTimer. setEventStartTime stores the target time and subscribes the view
 * once. If the shown value is more than one second away from the real remaining time, it redraws
 * at once without animation. Each tick in actionPerformed recomputes the remaining time and slides
 * in any digits that changed. The mCurrent fields hold the last committed values and are read and
 * written by every path. onFinishInflate must have bound the child views before any time is set.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.EventCardsTimer;
import com.dalmenia.betdroid_lib.util.IntervalTimer;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.Date;

/**
 * Custom view class to display event start time countdown.
 *
 */
public class EventCardCountdownView extends LinearLayout implements
        IntervalTimer.Callback {

    /**
     * Length in milliseconds of each digit slide.
     */
    private static final int ANIM_DURATION = 800;
    private Date mEventStartDate;
    private TextView mHours;
    private TextView mHoursAnim;
    private TextView mHoursColon;
    private TextView mMinutes;
    private TextView mMinutesAnim;
    private TextView mMinutesColon;
    private TextView mSeconds;
    private TextView mSecondsAnim;
    /**
     * Values last committed; new values are compared against them to pick which fields to animate,
     * and setEventStartTime sums them to measure drift.
     */
    private long mCurrentHours = 0L;
    private long mCurrentMinutes = 0L;
    private long mCurrentSeconds = 0L;
    /**
     * A fresh set is built for each change; updateCurrentTime checks isRunning on it so that a
     * tick arriving mid-animation only stores values.
     */
    private AnimatorSet mAnimatorSet;
    private Animator mHoursAppearAnim;
    private Animator mMinutesAppearAnim;
    private Animator mSecondsAppearAnim;
    private Animator mHoursDisppearAnim;
    private Animator mMinutesDisppearAnim;
    private Animator mSecondsDisppearAnim;

    /**
     * Keeps the view from registering with the timer twice; actionPerformed clears it when it
     * unsubscribes.
     */
    private boolean isSubscribedToTimer;

    public EventCardCountdownView(Context context) {
        super(context);
    }

    public EventCardCountdownView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Each field whose value differs from the stored one gets its anim view shown with the new
     * two-digit text and its appear/disappear pair added to the set, and the value is stored. For
     * example, going from 01:05:00 to 01:04:59 animates minutes and seconds but leaves hours
     * still.
     */
    private void animateCurrentTimeChanges(long hours, long minutes,
            long seconds) {
        // Created on the first animated change because the slide distances are read from
        // getHeight() here and are not refreshed later.
        if (mHoursAppearAnim == null) {
            initAnimators();
        }

        mAnimatorSet = new AnimatorSet();
        if (hours != mCurrentHours) {
            mHoursAnim.setVisibility(View.VISIBLE);
            mHoursAnim.setText(String.format("%02d", hours));
            mAnimatorSet.playTogether(mHoursAppearAnim, mHoursDisppearAnim);
            mCurrentHours = hours;
        }

        if (minutes != mCurrentMinutes) {
            mMinutesAnim.setVisibility(View.VISIBLE);
            mMinutesAnim.setText(String.format("%02d", minutes));
            mAnimatorSet.playTogether(mMinutesAppearAnim, mMinutesDisppearAnim);
            mCurrentMinutes = minutes;
        }

        if (seconds != mCurrentSeconds) {
            mSecondsAnim.setVisibility(View.VISIBLE);
            mSecondsAnim.setText(String.format("%02d", seconds));
            mAnimatorSet.playTogether(mSecondsAppearAnim, mSecondsDisppearAnim);
            mCurrentSeconds = seconds;
        }
        
        // With no changed field the set is never started, so the end listener does not run and
        // text and visibility stay as they were.
        if( !mAnimatorSet.getChildAnimations().isEmpty()) {
            mAnimatorSet.setInterpolator(new DecelerateInterpolator());
            mAnimatorSet.addListener(mAnimationListener);
            mAnimatorSet.start();
        }
    }

    /**
     * Hours and their colon show only while at least one hour remains. Minutes, seconds and the
     * minutes colon show while any field is non-zero, so at 00:00:00 all of them are hidden.
     */
    private void checkViewsVisibility() {
        boolean  isHoursVisible = mCurrentHours > 0;
        boolean  isMinutesVisible = mCurrentHours > 0 || mCurrentMinutes > 0 || mCurrentSeconds > 0;
        boolean isSecondsVisible = isMinutesVisible;

        mHours.setVisibility(isHoursVisible ? View.VISIBLE : View.GONE);
        mHoursColon.setVisibility(isHoursVisible ? View.VISIBLE : View.GONE);
        mMinutes.setVisibility(isMinutesVisible ? View.VISIBLE : View.GONE);
        mMinutesColon.setVisibility(isMinutesVisible ? View.VISIBLE : View.GONE);
        mSeconds.setVisibility(isSecondsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each appear animator moves an anim view from one view height above down to rest, while its
     * disappear partner moves the static view from rest to one height below.
     */
    private void initAnimators() {
        mHoursAppearAnim = ObjectAnimator
                .ofFloat(mHoursAnim, "translationY", -mHoursAnim.getHeight(), 0)
                .setDuration(ANIM_DURATION);
        mHoursDisppearAnim = ObjectAnimator
                .ofFloat(mHours, "translationY", 0, mHours.getHeight()).setDuration(
                        ANIM_DURATION);
        mMinutesAppearAnim = ObjectAnimator
                .ofFloat(mMinutesAnim, "translationY", -mMinutesAnim.getHeight(), 0)
                .setDuration(ANIM_DURATION);
        mMinutesDisppearAnim = ObjectAnimator.ofFloat(mMinutes, "translationY", 0,
                mMinutes.getHeight()).setDuration(ANIM_DURATION);
        mSecondsAppearAnim = ObjectAnimator
                .ofFloat(mSecondsAnim, "translationY", -mSecondsAnim.getHeight(), 0)
                .setDuration(ANIM_DURATION);
        mSecondsDisppearAnim = ObjectAnimator.ofFloat(mSeconds, "translationY", 0,
                mSeconds.getHeight()).setDuration(ANIM_DURATION);
    }

    /**
     * Zero-padded to two digits, e.g. 7 becomes "07".
     */
    private void setTextValues() {
        mHours.setText(String.format(
                "%02d", mCurrentHours));
        mMinutes.setText(String.format(
                "%02d", mCurrentMinutes));
        mSeconds.setText(String.format(
                "%02d", mCurrentSeconds));
    }

    /**
     * Splits the remaining milliseconds into fields. With animate false it commits them and
     * redraws at once. During a running animation it only stores them, and otherwise it animates
     * the change.
     */
    private void updateCurrentTime(boolean animate) {
        Date currentDate = new Date();

        long timeDiff = mEventStartDate.getTime() - currentDate.getTime();

        // Once the start time has passed, every static field is hidden and the stored values are
        // left untouched.
        if (timeDiff < 0) {
            mHours.setVisibility(View.GONE);
            mHoursColon.setVisibility(View.GONE);
            mMinutes.setVisibility(View.GONE);
            mMinutesColon.setVisibility(GONE);
            mSeconds.setVisibility(View.GONE);
            return;
        }

        // 60 * 1000 * 60 gives 3,600,000 ms per hour; dividing by 60 and by 3600 below gives
        // 60,000 ms per minute and 1,000 ms per second.
        long millisPerHour = 60 * 1000;
        millisPerHour *= 60;

        // Hours wrap at 24, so whole days are not shown. For example, 90,061,000 ms gives 25 % 24
        // = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second, shown as 01:01:01.
        long hours = timeDiff / millisPerHour;
        hours %= 24;

        long minutes = timeDiff / (millisPerHour / 60);
        minutes %= 60;
        long seconds = timeDiff / (millisPerHour / 3600);
        seconds %= 60;

        if (!animate) {
            mCurrentHours = hours;
            mCurrentMinutes = minutes;
            mCurrentSeconds = seconds;

            checkViewsVisibility();
            setTextValues();
        } else if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            // The end listener's setTextValues reads these fields, so values stored here appear
            // once the running slide finishes.
            mCurrentHours = hours;
            mCurrentMinutes = minutes;
            mCurrentSeconds = seconds;
        } else {
            animateCurrentTimeChanges(hours, minutes, seconds);
        }
    }

    /**
     * After a slide it copies the committed values into the static views and reapplies visibility.
     * It then returns the static views to rest, parks the anim views one height above and hides
     * them, so the next set starts from the same layout.
     */
    private final AnimatorListenerAdapter mAnimationListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            setTextValues();
            checkViewsVisibility();
            ViewHelper.setTranslationY(mHours, 0);
            ViewHelper.setTranslationY(mMinutes, 0);
            ViewHelper.setTranslationY(mSeconds, 0);
            ViewHelper.setTranslationY(mHoursAnim, -mHoursAnim.getHeight());
            ViewHelper.setTranslationY(mMinutesAnim, -mMinutesAnim.getHeight());
            ViewHelper.setTranslationY(mSecondsAnim, -mSecondsAnim.getHeight());
            mHoursAnim.setVisibility(View.GONE);
            mMinutesAnim.setVisibility(View.GONE);
            mSecondsAnim.setVisibility(View.GONE);
        }
    };

    /**
     * A tick that finds the view not shown unsubscribes it; the next setEventStartTime call
     * registers it again.
     */
    @Override
    public void actionPerformed() {
        if( !isShown() ) {
            EventCardsTimer.instance.unregisterListener(this);
            isSubscribedToTimer = false;
            return;
        }
        updateCurrentTime(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Every other method dereferences these children, so the inflated layout must contain all
        // eight ids.
        mHours = (TextView) findViewById(R.id.event_countdown_hours);
        mHoursAnim = (TextView) findViewById(R.id.event_countdown_hours_anim);
        mHoursColon = (TextView) findViewById(R.id.event_countdown_hours_colon);
        mMinutes = (TextView) findViewById(R.id.event_countdown_minutes);
        mMinutesAnim = (TextView) findViewById(R.id.event_countdown_minutes_anim);
        mMinutesColon = (TextView) findViewById(R.id.event_countdown_minutes_colon);
        mSeconds = (TextView) findViewById(R.id.event_countdown_seconds);
        mSecondsAnim = (TextView) findViewById(R.id.event_countdown_seconds_anim);
    }

    /**
     * Called for each event bound to the view; registration happens only once thanks to
     * isSubscribedToTimer.
     */
    public void setEventStartTime(Time liveStartTime) {
        mEventStartDate = new Date(liveStartTime.toMillis(true));
        
        if (!isSubscribedToTimer) {
            EventCardsTimer.instance.registerListener(this);
            isSubscribedToTimer = true;
        }

        Date currentDate = new Date();
        
        long timeDiff = mEventStartDate.getTime() - currentDate.getTime();
        // Whole seconds left, compared with the seconds the shown fields stand for. If a card
        // showing 00:10:00 (600 s) is given an event 3,725 s away, it redraws at once; a gap of
        // one second or less is left to the next tick.
        timeDiff /= 1000;
        long secs = mCurrentSeconds + mCurrentMinutes * 60 + mCurrentHours * 60 * 60;
        if(Math.abs(secs - timeDiff) > 1){
            updateCurrentTime(false);
        }
    }
}
