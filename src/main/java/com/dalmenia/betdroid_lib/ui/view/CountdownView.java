/*
 * Shows a days, hours, minutes and seconds countdown and reports when it ends. startTimer runs a
 * CountdownTimer whose onTick calls setTimeRest, which splits the remaining milliseconds, hides
 * leading zero units and shrinks the font for three-digit day counts. In the last second, or at
 * onFinish, finishTimer fades the whole view out and then calls the registered listener. A tick on
 * a view that is no longer shown cancels the timer and drops the listener.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.Locale;

public class CountdownView extends LinearLayout {
    private static final String FONT_PATH = "fonts/digital7_mono.ttf";
    private TextView timerSeconds;
    private TextView timerMinutes;
    private TextView timerHours;
    private TextView timerDays;
    private TextView labelHours;
    private TextView labelDays;
    private OnCountdownExpirationListener listener;
    private Animation pulsingAnimation;
    /**
     * Tick period in milliseconds. The pulse is built in the constructor with the value at that
     * moment, so setTimerInterval later changes only the ticks of timers started afterwards.
     */
    private long interval = 1000L;

    private CountdownTimer timer;

    /**
     * Puts back the 13 dp left gap that setTimeRest strips when leading units are hidden;
     * setTimeRest never restores it.
     */
    public void setInitialPadding() {
        int padding = UiHelper.getPixelForDp(getContext(), 13F);
        timerHours.setPadding(padding, 0, 0, 0);
        timerMinutes.setPadding(padding, 0, 0, 0);
        timerSeconds.setPadding(padding, 0, 0, 0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TableLayout countdownView = (TableLayout) LayoutInflater.from(context).inflate(R.layout.list_item_countdown_view, null);
        labelDays = (TextView) countdownView.findViewById(R.id.countdown_label_days);
        labelHours = (TextView) countdownView.findViewById(R.id.countdown_label_hours);
        timerDays = (TextView) countdownView.findViewById(R.id.countdown_timer_days);
        timerHours = (TextView) countdownView.findViewById(R.id.countdown_timer_hours);
        timerMinutes = (TextView) countdownView.findViewById(R.id.countdown_timer_minutes);
        timerSeconds = (TextView) countdownView.findViewById(R.id.countdown_timer_seconds);

        // Only the four number fields get the asset font; the labels keep their own typeface.
        Typeface typeface = Typeface.createFromAsset(BetdroidApplication.instance().getAssets(), FONT_PATH);
        timerDays.setTypeface(typeface);
        timerHours.setTypeface(typeface);
        timerMinutes.setTypeface(typeface);
        timerSeconds.setTypeface(typeface);

        pulsingAnimation = createPulsingAnimation();

        addView(countdownView);
    }

    /**
     * Fades from opaque to transparent over one second, before the listener is notified.
     */
    private Animation createFinishAnimation() {
        AnimationSet animationSet = new AnimationSet(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Dims to 60 percent opacity over one interval; minutes and seconds share this one instance.
     */
    private Animation createPulsingAnimation() {
        AnimationSet animationSet = new AnimationSet(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.6f);
        alphaAnimation.setDuration(interval);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * The listener field is read when the fade ends, so a listener cleared during the fade is not
     * called.
     */
    public void finishTimer() {
        Animation finishAnimation = createFinishAnimation();
        finishAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.notifyAboutTimerExpiration();
                }
            }
        });
        startAnimation(finishAnimation);
    }

    /**
     * 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds. The modulo keeps each unit below
     * the next, and days is uncapped.
     */
    public void setTimeRest(long timerInMills) {
        long days = timerInMills / (1000 * 60 * 60 * 24);
        long hours = timerInMills / (1000 * 60 * 60) % 24;
        long minutes = timerInMills / (1000 * 60) % 60;
        long seconds = timerInMills / (1000) % 60;

        // Everything is made visible first and then hidden as needed, so units come back if a
        // later value needs them.
        labelHours.setVisibility(View.VISIBLE);
        timerHours.setVisibility(View.VISIBLE);
        timerDays.setVisibility(View.VISIBLE);
        labelDays.setVisibility(View.VISIBLE);
        // With no days the day fields go. With no hours too, the hour fields go and minutes and
        // seconds pulse again on each call.
        if (days == 0) {
            timerHours.setPadding(0, 0, 0, 0);
            if (hours == 0) {
                timerMinutes.setPadding(0, 0, 0, 0);
                labelHours.setVisibility(View.GONE);
                timerHours.setVisibility(View.GONE);

                timerMinutes.startAnimation(pulsingAnimation);
                timerSeconds.startAnimation(pulsingAnimation);
            }
            timerDays.setVisibility(View.GONE);
            labelDays.setVisibility(View.GONE);
        }

        timerDays.setText(String.format(Locale.US, "%02d", days));
        timerHours.setText(String.format(Locale.US, "%02d", hours));
        timerMinutes.setText(String.format(Locale.US, "%02d", minutes));
        timerSeconds.setText(String.format(Locale.US, "%02d", seconds));

        // Three-digit day counts halve all four sizes. The equality check stops later ticks from
        // halving again, and the second check restores full size below 100 days.
        final float desiredTextSize = getResources().getDimension(R.dimen.countdown_number_size);
        float currentSize = timerDays.getTextSize();
        if (days > 99 && currentSize == desiredTextSize) {
            float newSize = currentSize / 2;
            timerDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            timerHours.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            timerMinutes.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            timerSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
        if (days < 100 && currentSize < desiredTextSize) {
            timerDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredTextSize);
            timerHours.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredTextSize);
            timerMinutes.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredTextSize);
            timerSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredTextSize);
        }

    }

    /**
     * Cancelling first keeps two timers from writing the same fields.
     */
    public void startTimer(long startingTime) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownTimer(startingTime, interval);
        timer.start();
    }

    public class CountdownTimer extends com.dalmenia.betdroid_lib.util.CountDownTimer {
        private boolean finishStarted;

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The display is written before the shown check, even on the tick that stops the
            // timer.
            setTimeRest(millisUntilFinished);
            if (!isShown()) {
                cancel();
                listener = null;
                timer = null;
            }
            // Fires the fade while one second is left, so the fade ends about when time runs out.
            // onFinish calls finishTimer only if the fade has not been started here.
            if (millisUntilFinished / 1000 == 1L && !finishStarted) {
                finishStarted = true;
                finishTimer();
            }
        }

        @Override
        public void onFinish() {
            if (!finishStarted) {
                finishStarted = true;
                finishTimer();
            }
        }
    }

    public void registerTimerExpirationListener(OnCountdownExpirationListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is not compared; whatever listener is set is cleared.
     */
    public void unregisterTimerExpirationListener(OnCountdownExpirationListener listener) {
        this.listener = null;
    }

    public void setTimerInterval(long interval) {
        this.interval = interval;
    }

    public interface OnCountdownExpirationListener {
        void notifyAboutTimerExpiration();
    }
}
