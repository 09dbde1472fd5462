/*
 * Turns raw accelerometer readings into a two-state portrait/landscape decision and reports each
 * switch to one registered listener. The constructor seeds the current state from the activity's
 * configuration, registerSensorListener starts delivering readings to onSensorChanged, and
 * unregisterSensorListener stops them. After each reported switch, readings are ignored for
 * LOCKED_TIME milliseconds until a task posted on the application's handler clears the lock.
 * Readings are also ignored whenever the system auto-rotate setting is not 1.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

import com.dalmenia.betdroid_lib.BetdroidApplication;

public class SensorHelper implements SensorEventListener {
    private SensorManager mSensorManager;
    private Context mContext;
    /**
     * Holds PORTRAIT or LANDSCAPE, and each reading is compared against it to decide whether a
     * switch happened.
     */
    private int mCurrentOrientation;

    private OrientationChangedListener mOrientationChangedListener;

    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;

    public static final long LOCKED_TIME = 1500;

    /**
     * Volatile so that a write from whichever thread runs unlockTask is visible to the sensor
     * callback.
     */
    private volatile boolean isLocked;

    private Runnable unlockTask = new Runnable() {
        public void run() {
            setLocked(SensorHelper.this, false);
        }
    };

    public SensorHelper(Activity activity) {
        mContext = activity
                .getApplicationContext();
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        int orientation = activity.getResources().getConfiguration()
                .orientation;
        // Only ORIENTATION_PORTRAIT counts as portrait, so every other configuration value,
        // including undefined, starts as LANDSCAPE.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mCurrentOrientation = PORTRAIT;
                break;
            default:
                mCurrentOrientation = LANDSCAPE;
        }
    }

    private void lockSensorHandling() {
        isLocked = true;
        // Starts a 1500 ms window in which onSensorChanged returns early, after which the posted
        // unlockTask clears the flag.
        BetdroidApplication.instance().getHandler().postDelayed(unlockTask, LOCKED_TIME);
    }

    public void onSensorChanged(SensorEvent event) {
        int status = android.provider.Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        if (status != 1) {
            return;
        }

        if(isLocked) {
            return;
        }

        float valueX = Math.abs(event.values[0]);
        float valueY = Math.abs(event.values[1]);

        // Readings with |x| strictly between 4 and 8 are a dead zone and change nothing, because
        // the if/else below is this if's only body. For example, from PORTRAIT a reading of |x|=9
        // gives LANDSCAPE, and from LANDSCAPE a reading of |x|=2, |y|=9 gives PORTRAIT.
        if (valueX <= 4 || valueX >= 8)
            if ((mCurrentOrientation == LANDSCAPE && valueY < 6.5)
                    || (mCurrentOrientation == PORTRAIT && valueX > 6.5)) {
                // The listener is called, and the lock set, only on an actual switch. The listener
                // must already be set, because it is called without a null check.
                if (mCurrentOrientation != LANDSCAPE) {
                    mOrientationChangedListener.onOrientationChanged(LANDSCAPE);
                    lockSensorHandling();
                }
                mCurrentOrientation = LANDSCAPE;
            } else {
                if (mCurrentOrientation != PORTRAIT) {
                    mOrientationChangedListener.onOrientationChanged(PORTRAIT);
                    lockSensorHandling();
                }
                mCurrentOrientation = PORTRAIT;
            }
    }

    public void registerSensorListener() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensorListener() {
        mSensorManager.unregisterListener(this);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOrientationChangedListener(
            OrientationChangedListener mOrientationChangedListener) {
        this.mOrientationChangedListener = mOrientationChangedListener;
    }

    public interface OrientationChangedListener {
        public void onOrientationChanged(int newOrientation);
    }

    public static void setLocked(SensorHelper helper, boolean isLocked) {
        helper.isLocked = isLocked;
    }

    public OrientationChangedListener getOrientationChangedListener() {
        return mOrientationChangedListener;
    }
}
