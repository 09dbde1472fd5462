/*
 * Shows the wall-clock time in a TextView and refreshes it on the main thread while the view is
 * shown. createView inflates a layout whose root is a TimeView. bind writes the time at once and
 * starts the loop, in which each run of mTimerTask calls performTimerAction to redraw the text and
 * post the task again.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.Logger;

import java.text.DateFormat;
import java.util.Calendar;

public class CurrentTimeBinder {
    private static final String TAG = "CurrentTimeBinder";

    public static TimeView createView(Context context) {
        return (TimeView) LayoutInflater.from(context).inflate(R.layout.layout_current_time, null);
    }

    public static void bind(TimeView timeView) {
        timeView.showCurrentTime();
        timeView.start();
    }

    public static class TimeView extends TextView {
        /**
         * A 500 ms refresh keeps a displayed seconds field at most half a second behind.
         */
        private static final int INTERVAL = 500;

        private final Handler mHandler = new Handler(Looper.getMainLooper());

        public TimeView(Context context) {
            super(context);
        }

        public TimeView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        private void performTimerAction() {
            // Once the view is not shown, the task is not posted again, so the loop ends until
            // start is called.
            if(! isShown()) {
                Logger.i(Logger.Type.Timer, "CurrentTimeBindertimer stopped cause view is already not shown");
                return;
            }
            Logger.i(Logger.Type.Timer, "CurrentTimeBindertimer action performed");
            showCurrentTime();
            mHandler.postDelayed(mTimerTask, INTERVAL);
        }

        private final Runnable mTimerTask = new Runnable() {
            @Override
            public void run() {
                triggerTimerAction(TimeView.this);
            }
        };

        public void start() {
            Logger.i(Logger.Type.Timer, "CurrentTimeBindertimer started");
            // Removing pending runs first keeps repeated start calls to a single loop.
            mHandler.removeCallbacks(mTimerTask);
            mHandler.postDelayed(mTimerTask, INTERVAL);
        }

        public void showCurrentTime() {
            Calendar c = Calendar.getInstance();
            CharSequence text = DateFormat.getTimeInstance(DateFormat.MEDIUM).format(c.getTime());
            TimeView.this.setText(text);
        }

        public static void triggerTimerAction(TimeView timeView) {
            timeView.performTimerAction();
        }
    }
}
