/*
 * Shows how long the current session has been logged in, as hh:mm:ss, in a TextView that refreshes
 * itself on the main thread every 500 ms. bind draws the value at once and starts the timer. Each
 * tick redraws and reposts itself, and the chain ends on the first tick where the view is not
 * shown. If the session does not need the duration, the view is hidden instead.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.util.Logger;

import java.util.concurrent.TimeUnit;

public class LoginDurationTimeBinder
{
  private static final String TAG = "LoginDurationTimeBinder";

  public static void bind (TimeView view)
  {
    view.showCurrentTime();
    view.start();
  }

  //---------------------------------------------------------
  // Methods
  //---------------------------------------------------------
  public static TimeView createView(Context context)
  {
    // The layout's root must be a TimeView or the cast fails; with a null root the result is not
    // attached to any parent.
    return (TimeView) LayoutInflater.from(context).inflate(R.layout.layout_login_duration_time, null);
  }

  //---------------------------------------------------------
  // Types
  //---------------------------------------------------------

  public static class TimeView extends TextView
  {
    private static final int INTERVAL = 500;

    /**
     * Bound to the main looper so ticks run on the UI thread and may change the text.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimerTask = new Runnable()
    {
      @Override
      public void run()
      {
        onTimerTick(TimeView.this);
      }
    };

    //---------------------------------------------------------
    // Constructors
    //---------------------------------------------------------
    public TimeView(Context context)
    {
      super(context);
    }

    public TimeView(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }

    private void performTimerAction()
    {
      if (!isShown())
      {
        Logger.i(Logger.Type.Timer, "LoginDurationTimeBinder"
            + "timer stopped cause view is already not shown");
      }
      else
      {
        Logger.i(Logger.Type.Timer, "LoginDurationTimeBinder" + "timer action performed");
        showCurrentTime();
        // Rescheduling happens only here, so a hidden view ends the chain and start must be called
        // again to resume.
        mHandler.postDelayed(mTimerTask, INTERVAL);
      }
    }

    //---------------------------------------------------------
    // Methods
    //---------------------------------------------------------

    public void showCurrentTime()
    {
      if (Session.instance().needLoginDurationTime())
      {
        // Time since authorization on the elapsedRealtime clock, so the session timestamp must
        // come from that clock too. Example: 3,723,000 ms gives 1 h, 62 - 60 = 2 min and 3723 -
        // 3720 = 3 s, shown as 01:02:03. Hours are not wrapped, so 100 h shows three digits.
        long loginTIme = SystemClock.elapsedRealtime() - Session.instance().getAuthorizedAtMilliSeconds();
        String hms = String.format("%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(loginTIme),
            TimeUnit.MILLISECONDS.toMinutes(loginTIme) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(loginTIme)),
            TimeUnit.MILLISECONDS.toSeconds(loginTIme) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(loginTIme)));

        Logger.i(Logger.Type.Timer, TAG + " showCurrentTime h-m-s=" + hms);
        setText(getResources().getString(R.string.login_duration, hms));
        setVisibility(VISIBLE);
      }
      else
      {
        setVisibility(GONE);
      }
    }

    public void start()
    {
      Logger.i(Logger.Type.Timer, "LoginDurationTimeBinder" + "timer started");
      // Dropping any pending tick first keeps repeated start calls from running two chains at
      // once.
      mHandler.removeCallbacks(mTimerTask);
      mHandler.postDelayed(mTimerTask, INTERVAL);
    }

    public static void onTimerTick(TimeView timeView)
    {
      timeView.performTimerAction();
    }
  }
}
