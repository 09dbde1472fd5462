/*
 * Shows a full-screen fingerprint login dialog on older Android versions, or hands off to a
 * biometric prompt on Android P and later. show() picks the path. On the dialog path, onResume
 * starts identification through the current Fingerprint identifier with mAuthenticationCallback,
 * and onPause stops it, so listening runs only while the fragment is resumed. Callback outcomes
 * update the icon and status text and then reach the Listener: success after a short delay, a
 * login-page request after repeated failed matches, and errors through onDismiss. The
 * isAuthenticationSucceed flag keeps onDismiss from reporting an error once a match has succeeded.
 */
package com.dalmenia.betdroid_lib.login.fingerprint;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.crypt.KeySafe;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.kibana.model.KibanaEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintIdentifierDialogFragment extends AbstractDialogFragment {
    public static String TAG = "FingerprintAuthenticationDialogFragment";
    public static final int ERROR_CANCELLED_BY_USER = -1;

    public static final long SUCCESS_DELAY_MILLIS = 400L;
    public static final long ERROR_TIMEOUT_MILLIS = 2000L;
    private static final int NUM_OF_ENABLE_TOUCH_ID_LOGIN = 2;
    private FingerprintManagerCompat mFingerprintManager;
    /**
     * Error code passed to Listener.onAuthenticationError when the dialog closes without success.
     * It stays ERROR_CANCELLED_BY_USER unless onAuthenticationError recorded another code, as when
     * the cancel button closes the dialog.
     */
    private int mLastErrorId = ERROR_CANCELLED_BY_USER;
    private Listener mListener;
    private ImageView mIcon;
    private TextView mErrorTextView;
    private View mCancelButton;
    /**
     * Set only in onAuthenticationSucceeded, and read by onDismiss to skip the error report.
     */
    private boolean isAuthenticationSucceed;
    
    /**
     * Counts the failure TouchId authentications for a user.
     * If this number higher then NUM_OF_ENABLE_TOUCH_ID_LOGIN, it should show 
     * the global login screen.
     */
    private int touchIdFailureCount = 0;

    /**
     * Handed to the identifier in startListening. Every branch touches mIcon or mErrorTextView, so
     * it relies on onCreateView having run first.
     */
    private FingerprintManagerCompat.AuthenticationCallback mAuthenticationCallback
            = new FingerprintManagerCompat.AuthenticationCallback() {

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            Logger.e(Logger.Type.TouchId, "fingerprint-onAuthenticationError");
            // the fingerprint operation was canceled
            if(errMsgId == 5) {
                return;
            }
            // The error is shown and its code is kept for onDismiss. The dialog then closes after
            // ERROR_TIMEOUT_MILLIS, and the fragment-manager check skips that step if the fragment
            // was detached meanwhile.
            showError(errString);
            mLastErrorId = errMsgId;
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getFragmentManager() != null) {
                        KibanaEventTracker.getInstance().sendBioMetricKibanaEvent("false");
                        dismissAllowingStateLoss();
                    }
                }
            }, ERROR_TIMEOUT_MILLIS);
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            showError(helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            // A successful match clears the failure streak, so later failures count from zero
            // again.
            touchIdFailureCount = 0;
            showSuccess();

            // Set before the delayed dismissal so that onDismiss sees success and sends no error.
            // The delay lets the success icon and text be seen before the listener is told and the
            // dialog closes.
            isAuthenticationSucceed = true;
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAuthenticationSuccess();
                    }
                    dismissAllowingStateLoss();
                }
            }, SUCCESS_DELAY_MILLIS);
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            Logger.e(Logger.Type.TouchId, "fingerprint-onAuthenticationFailed");
            
            // With the threshold at 2, failures one and two only show the not-recognized text. The
            // third (3 > 2) builds an OPEN_LOGIN_SCREEN event, passes it to the listener as JSON,
            // marks the login page as opened and closes the dialog.
            touchIdFailureCount++;
            
            if (touchIdFailureCount > NUM_OF_ENABLE_TOUCH_ID_LOGIN) {

                final JSONObject openLoginScreenJson = new JSONObject();
                try {
                    openLoginScreenJson.put("eventName", "OPEN_LOGIN_SCREEN");

                    JSONObject properties = new JSONObject();
                    properties.put("errorReason", "biometricLoginFailed");
                    openLoginScreenJson.put("parameters", properties);
                    // Posted to the icon's queue, so the listener receives the JSON after this
                    // callback returns. The dismissal also passes through onDismiss, which reports
                    // mLastErrorId because no success was recorded.
                    mIcon.post(new Runnable() {

                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onOpenLoginPage(openLoginScreenJson.toString());
                            }
                        }
                    });

                    AutoLoginHelper.getInstance().setOpenedLoginPage(true);
                    dismiss();
                } catch (JSONException e) {
                    // This is cannot happen
                    e.printStackTrace();
                }
            } else {
                showError(LocaleHelper.getString(mErrorTextView.getContext(),
                        R.string.fingerprint_not_recognized));
            }
        }
    };

    /**
     * Restores the idle hint text, its colour and the idle icon. showError schedules this reset,
     * and showSuccess cancels it so that a pending reset cannot overwrite the success state.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.fingerprint_hint_color));
            mErrorTextView.setText(LocaleHelper.getString(mErrorTextView.getContext(),R.string.fingerprint_hint));
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.fingerprint_warning_color));
        // Cancelling the pending reset before posting it again gives each new message its full
        // timeout. For example, a second error at 1.5 s keeps its text until 3.5 s rather than 2
        // s.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    private void showSuccess() {
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(R.drawable.ic_fingerprint_success);
        mErrorTextView.setTextColor(
                mIcon.getResources().getColor(R.color.fingerprint_success_color));
        mErrorTextView.setText(LocaleHelper.getString(mErrorTextView.getContext(),R.string.fingerprint_success));
    }

    private void startListening() {
        // Nothing starts when no fingerprint is enrolled or KeySafe is locked. The dialog then
        // shows its hint until it is cancelled.
        if (!Fingerprint.instance().hasEnrolledFingerprints() || !KeySafe.getInstance().isUnlocked()) {
            return;
        }
        Fingerprint.instance().getCurrentIdentifier().startIdentify(
                mAuthenticationCallback);

        mIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    private void stopListening() {
        Fingerprint.instance().getCurrentIdentifier().stopIdentify();
    }

    private BiometricManagerAndroidX biometricManager;

    /**
     * On P and later a BiometricManagerAndroidX is created here, and show() uses it instead of
     * showing this fragment. On older versions the field stays null and show() takes the dialog
     * path.
     */
    public FingerprintIdentifierDialogFragment() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            biometricManager = new BiometricManagerAndroidX();
        } else {
            biometricManager = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the same listener, failure count and flags across
        // configuration changes.
        setRetainInstance(true);
        mFingerprintManager = FingerprintManagerCompat.from(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // An outside tap cannot close the dialog. Only the cancel button or the callbacks close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        String title = UiHelper.replaceAppName(view.getContext(),LocaleHelper.getString(view.getContext(),R.string.fingerprint_dialog_title_sports));

        ((TextView) view.findViewById(R.id.dialog_info_title)).setText(title);
        String description = LocaleHelper.getString(view.getContext(),R.string.fingerprint_description);
        ((TextView) view.findViewById(R.id.fingerprint_description)).setText(description);
        mIcon = (ImageView) view.findViewById(R.id.fingerprint_icon);
        mErrorTextView = (TextView) view.findViewById(R.id.fingerprint_status);

        mCancelButton = view.findViewById(R.id.cancel_button);
        ((TextView) mCancelButton).setText(LocaleHelper.getString(view.getContext(), R.string.login_cancel_button_text));
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a failed biometric event before closing. onDismiss then reports
                // mLastErrorId to the listener.
                KibanaEventTracker.getInstance().sendBioMetricKibanaEvent("false");
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any close without success reaches the listener as an error, whether from cancel, an
        // error timeout or the failure threshold.
        if (!isAuthenticationSucceed && mListener != null) {
            mListener.onAuthenticationError(mLastErrorId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopListening in onPause, so identification restarts each time the fragment
        // returns to the foreground.
        startListening();

        AutoLoginHelper.getInstance().onResumeFingerprintFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window over the whole screen and makes its background
            // transparent.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Show fingerprint logging dialog
     */
    @SuppressLint("NewApi")
    public boolean show(HomeActivity activity) {
        // Returns true only when a prompt or dialog was requested. Maintenance mode, no enrolled
        // fingerprint, the fingerprint-login preference being off, an inactive activity, a missing
        // fragment manager or any exception all give false.
        try {
            if(AppConfig.instance().getGeneralConfig().isEnableMaintenance()){
                return false;
            }
            if (!Fingerprint.instance().hasEnrolledFingerprints() || !Prefs.isFingerprintLogin(activity)) {
                return false;
            }

            if(biometricManager != null) {
                // The listener is copied at this point, so setListener must be called before show
                // for the biometric prompt to report results.
                biometricManager.setListener(mListener);
                if(!activity.isActive()){
                    return false;
                }
                biometricManager.showBiometricPrompt(activity);
            } else {
                if (activity.getHomeFManager() == null) {
                    return false;
                }
                activity.getHomeFManager().showDialogFragment(this);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Set the fingerprint dialog listener.
     * 
     * @param listener Fingerprint dialog event listener
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onAuthenticationSuccess();

        void onAuthenticationError(int errorCode);

        void onOpenLoginPage(String json);

        void onBiometricFailure();
    }

}
