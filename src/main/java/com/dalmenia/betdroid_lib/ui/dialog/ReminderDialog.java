/*
 * Shows a reminder dialog each time an IntervalTimer fires. The timer callback calls show, which
 * pauses the timer and shows an InfoDialogFragment on AbstractActivity hosts or a plain Dialog on
 * any other activity; dismissing either dialog resumes the timer. The isStarted flag guards pause
 * and resume so repeated calls do not pause or resume the timer twice. Constructing the object
 * subscribes the callback and starts timing at once.
 */
package com.dalmenia.betdroid_lib.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.AbstractActivity;
import com.dalmenia.betdroid_lib.ui.fragment.InfoDialogFragment;
import com.dalmenia.betdroid_lib.util.IntervalTimer;

public class ReminderDialog
{
    private final IntervalTimer.Callback callback = new IntervalTimer.Callback()
    {
        @Override
        public void actionPerformed()
        {
            show();
        }
    };
    /**
     * Field initializers run before the constructor body, so interval already holds 3,600,000 when
     * subscribe is called.
     */
    private int               interval     = getInterval();
    private IntervalTimer     timer        = new IntervalTimer();
    private InfoDialogFragment fragmentDialog;
    private Dialog             prefsDialog;
    /**
     * True after resume and false after pause; starts false, so the constructor's resume call
     * takes effect.
     */
    private boolean           isStarted;

    public ReminderDialog()
    {
        timer.subscribe( interval, callback );
        resume();
    }

    private int getInterval()
    {
        // one hour in milliseconds
        return 60 * 60 * 1000;
    }

    public void pause()
    {
        if ( isStarted ) {
            timer.pause();
            isStarted = false;
        }
    }

    /**
     * Dismisses whichever dialog is open and restarts timing. With neither open it does nothing,
     * so a paused timer stays paused.
     */
    public void resetDialog()
    {
        if ( fragmentDialog != null ) {
            fragmentDialog.dismiss();
            fragmentDialog = null;
            resume();
        }

        if ( prefsDialog != null ) {
            prefsDialog.dismiss();
            prefsDialog = null;
            resume();
        }
    }

    public void resume()
    {
        if ( !isStarted ) {
            timer.resume();
            isStarted = true;
        }
    }

    public void show()
    {
        // Paused first so no second reminder fires while this one is up. With no current activity
        // nothing is shown and timing resumes at once.
        pause();

        Activity activity = AppHelper.getInstance().getCurrentActivity();

        if ( activity == null ) {
            resume();
            return;
        }

        // A plain Dialog is used for activities without a support FragmentManager.
        if ( !( activity instanceof AbstractActivity ) ) {
            showPrefsDialog( activity );
        }
        else {
            showFragmentDialog( activity );
        }
    }

    private void showFragmentDialog( Activity activity )
    {
        // The dismiss listener clears the reference and restarts timing, which keeps resetDialog
        // from dismissing a dialog that is already gone.
        fragmentDialog = InfoDialogFragment.newInstance( activity.getResources(),
                Dialogs.REMINDER, new InfoDialogFragment.OnDismissInfoListener()
                {
                    @Override
                    public void onDismiss( DialogInterface dialog )
                    {
                        fragmentDialog = null;
                        resume();
                    }
                } );

        AbstractActivity abstractActivity = (AbstractActivity) activity;
        fragmentDialog.show( abstractActivity.getSupportFragmentManager(), "current_dialog_fragment" );
    }

    private void showPrefsDialog( Activity activity )
    {
        prefsDialog = new Dialog( activity );

        prefsDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        prefsDialog.setContentView( R.layout.prefs_reminder_dialog );
        // Only the OK button closes this dialog, and its handler resumes timing and drops the
        // reference.
        prefsDialog.setCancelable( false );

        Button savePrefs = (Button) prefsDialog.findViewById( R.id.dialog_button_ok );
        savePrefs.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                prefsDialog.dismiss();

                resume();

                prefsDialog = null;
            }
        } );

        prefsDialog.show();
    }

}
