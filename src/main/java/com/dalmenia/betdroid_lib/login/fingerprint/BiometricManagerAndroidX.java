/*
 * Shows the AndroidX biometric prompt for login and passes its outcome to a
 * FingerprintIdentifierDialogFragment.Listener set through setListener. showBiometricPrompt builds
 * the prompt on the main-thread executor and takes its title and description from string
 * resources. Non-empty overrides from the site core popup content replace those defaults. It then
 * starts authentication. The callback from getAuthenticationCallback counts failed attempts per
 * instance and resets the count on success. After repeated failures it may cancel the prompt and
 * ask the listener to open the login page. Set the listener before showing the prompt, because the
 * callbacks skip it when it is null.
 */
package com.dalmenia.betdroid_lib.login.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricManagerAndroidX {
    
    /**
     * Created anew on every showBiometricPrompt call; the failure callback reads it back to cancel
     * authentication.
     */
    private BiometricPrompt mBiometricPrompt;
    private BiometricPrompt.PromptInfo mPromptInfo;
    private Executor executor;
    /**
     * Counts failed matches since the last success. It is reset only in onAuthenticationSucceeded,
     * so it carries over between prompts shown by the same instance.
     */
    private int touchIdFailureCount;
    /**
     * Receives every outcome; when null, the callbacks only log.
     */
    private FingerprintIdentifierDialogFragment.Listener mListener;

    /**
     * The activity must be a FragmentActivity, or the cast below throws ClassCastException.
     */
    @TargetApi(28)
    public void showBiometricPrompt(Context activity) {
        executor = ContextCompat.getMainExecutor(activity);
        mBiometricPrompt = new BiometricPrompt((FragmentActivity) activity,
                executor, getAuthenticationCallback());
        String title = UiHelper.replaceAppName(activity,
                LocaleHelper.getString(activity, R.string.fingerprint_dialog_title_sports));
        String description = LocaleHelper.getString(activity, R.string.fingerprint_description);

        // Any exception while reading the remote overrides is logged and the resource defaults
        // stay in place, so the prompt is still shown.
        try {
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent touchFaceIdPopupObject = BetdroidApplication.instance().getSiteCoreData().getTouchFaceIdPopUpContent();
                if (touchFaceIdPopupObject != null) {
                    HashMap<String, String> properties = touchFaceIdPopupObject.getParameters();
                    // An override counts only when the key exists and its value is non-empty. A
                    // present but empty value keeps the default.
                    if (properties.containsKey("biometric_dialog_title") &&
                            !properties.get("biometric_dialog_title").isEmpty()) {
                        title = UiHelper.replaceApplicationName(activity, properties.get("biometric_dialog_title"));
                    }

                    if (properties.containsKey("biometric_dialog_description") &&
                            !properties.get("biometric_dialog_description").isEmpty()) {
                        description = properties.get("biometric_dialog_description");
                    }
                }
            }
        } catch(Exception e) {
            Logger.e(Logger.Type.other, "fastlogin dlg " + e.getMessage());
        }

        // With no device-credential fallback, the builder requires negative button text. A tap on
        // that button arrives through onAuthenticationError.
        mPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setNegativeButtonText(LocaleHelper.getString(activity, R.string.login_cancel_button_text))
                .build();

        mBiometricPrompt.authenticate(mPromptInfo);
    }

    /**
     * These static accessors let the anonymous callback reach this instance's private state.
     */
    public static BiometricPrompt getBiometricPrompt(BiometricManagerAndroidX biometricManagerAndroidX) {
        return biometricManagerAndroidX.mBiometricPrompt;
    }

    public static FingerprintIdentifierDialogFragment.Listener getListener(BiometricManagerAndroidX biometricManagerAndroidX) {
        return biometricManagerAndroidX.mListener;
    }

    public static int getTouchIdFailureCount(BiometricManagerAndroidX biometricManagerAndroidX) {
        return biometricManagerAndroidX.touchIdFailureCount;
    }

    public static void setTouchIdFailureCount(BiometricManagerAndroidX biometricManagerAndroidX, int failureCount) {
        biometricManagerAndroidX.touchIdFailureCount = failureCount;
    }

    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              CharSequence errString) {
                Logger.e(Logger.Type.TouchId, "BiometricPrompt-onAuthenticationError");

                // Every error, including a cancel or a negative-button tap, is reported to the
                // listener as code 0 rather than errorCode. A biometric failure is signalled right
                // after it.
                if (getListener(BiometricManagerAndroidX.this) != null) {
                    getListener(BiometricManagerAndroidX.this).onAuthenticationError(0);
                    getListener(BiometricManagerAndroidX.this).onBiometricFailure();
                }
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                Logger.e(Logger.Type.TouchId, "BiometricPrompt-onAuthenticationFailed");
                // The count is incremented before the check. With the brand option on, failures
                // one and two leave the count at 1 and 2 and take the else branch, while the third
                // makes it 3 > 2 and opens the login page.
                setTouchIdFailureCount(BiometricManagerAndroidX.this, getTouchIdFailureCount(BiometricManagerAndroidX.this) + 1);

                // With VelveTec, more than two failed attempts fall back to the login screen
                if (BetdroidApplication.instance().getBrandConfig().isVelveTecRequired()
                        && getTouchIdFailureCount(BiometricManagerAndroidX.this) > 2){
                    try {
                        // Builds the payload
                        // {"eventName":"OPEN_LOGIN_SCREEN","parameters":{"errorReason":"biometricLoginFailed"}},
                        // which is handed to the listener as a string.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("eventName", "OPEN_LOGIN_SCREEN");
                        Map<String, String> state = new HashMap<>();
                        state.put("errorReason", "biometricLoginFailed");
                        jsonObject.put("parameters",new JSONObject(state));
                        if (getListener(BiometricManagerAndroidX.this) != null) {
                            getListener(BiometricManagerAndroidX.this).onOpenLoginPage(jsonObject.toString());
                        }
                        // The flag is set and the prompt cancelled even when no listener is
                        // attached.
                        AutoLoginHelper.getInstance().setOpenedLoginPage(true);
                        getBiometricPrompt(BiometricManagerAndroidX.this).cancelAuthentication();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if (getListener(BiometricManagerAndroidX.this) != null) {
                    // Without the brand option, or below the threshold, each failed match is
                    // reported as error 0 and the prompt stays open for another try.
                    getListener(BiometricManagerAndroidX.this).onAuthenticationError(0);
                }

                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Success clears the failure count, so a later prompt starts again from zero.
                setTouchIdFailureCount(BiometricManagerAndroidX.this, 0);

                if (getListener(BiometricManagerAndroidX.this) != null) {
                    getListener(BiometricManagerAndroidX.this).onAuthenticationSuccess();
                }

                super.onAuthenticationSucceeded(result);
            }
        };
    }

    public void setListener(FingerprintIdentifierDialogFragment.Listener listener) {
        this.mListener = listener;
    }
}
