package com.dalmenia.betdroid_lib.login.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Fingerprint login as the home screen offers it: the credentials saved at the last login are kept
 * encrypted, the system biometric prompt is shown, and its result is handled by AutoLoginHelper.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a fresh process: the home screen is started once per process.
@Config(instrumentedPackages = "androidx.biometric")
public class FingerprintLoginTest {

    static class Results implements AutoLoginHelper.Listener {
        final List<String> events = new ArrayList<>();
        Tuple.AB<String, String> credentials;

        @Override public void onAutologinStarted() { events.add("autologinStarted"); }
        @Override public void onAutologinSuccess() { events.add("autologinSuccess"); }
        @Override public void onAutologinFail() { events.add("autologinFail"); }
        @Override public void onFingerprintDialogResumed() { }
        @Override public void onFingerprintAuthenticationSuccess(Tuple.AB<String, String> credentials) {
            events.add("success");
            this.credentials = credentials;
        }
        @Override public void onFingerprintAuthenticationFail() { events.add("fail"); }
    }

    private final Results results = new Results();

    @Before
    public void setUp() throws Exception {
        // Each app start is a new process: the helpers that hold the app's state start fresh.
        Constructor<AutoLoginHelper> constructor = AutoLoginHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(AutoLoginHelper.class, "mInstance", constructor.newInstance());
        setStatic(Fingerprint.class, "instance", null);

        // A device with an enrolled fingerprint and a screen lock.
        Context app = BetdroidApplication.instance();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ShadowBiometricPrompt.reset();

        // Touch id is switched on in the config, and the player chose fingerprint login at the last login.
        AppConfig.instance().getFeaturesConfig().setEnableTouchID(true);
        UiHelper.updateTouchID(AppConfig.instance().getFeaturesConfig());
        AutoLoginHelper.getInstance().setUserCredentials("12345678", "pa55", false, true);
        AutoLoginHelper.getInstance().saveUserCredentials();
        AutoLoginHelper.getInstance().registerListener(results);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The home screen offers fingerprint login as HomeActivity does (fingerprint-login intent, lost session). */
    private HomeActivityCWPCNJ openHomeForFingerprintLogin() {
        Context app = BetdroidApplication.instance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivityCWPCNJ home = Robolectric.buildActivity(HomeActivityCWPCNJ.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        offerFingerprintLogin(home);
        return home;
    }

    private static void offerFingerprintLogin(HomeActivityCWPCNJ home) {
        AutoLoginHelper.getInstance().showFingerprintDialogFragment(home);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecognisedFingerprintHandsTheSavedCredentialsToTheLoginAndOtherResultsFallBack() throws Exception {
        Context app = BetdroidApplication.instance();
        String stored = Prefs.getEncryptedUserCredentials(app);
        assertNotNull(stored);
        assertFalse("credentials are kept encrypted", stored.contains("12345678") || stored.contains("pa55"));
        assertTrue(Prefs.isFingerprintLogin(app));

        HomeActivityCWPCNJ home = openHomeForFingerprintLogin();
        assertNotNull("the biometric prompt is shown", ShadowBiometricPrompt.getCurrentPrompt());
        assertTrue(AutoLoginHelper.getInstance().isFingerprintDialogShown());

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success"), results.events);
        assertEquals("12345678", results.credentials.a);
        assertEquals("pa55", results.credentials.b);
        assertFalse(AutoLoginHelper.getInstance().isFingerprintDialogShown());
        // The home screen has the page log in with them.
        String script = shadowOf(home.webContainer.getWebView()).getLastEvaluatedJavascript();
        JSONObject login = new JSONObject(script.substring(script.lastIndexOf("messageFromNative(") + 18, script.lastIndexOf(')')));
        assertEquals("LOGIN", login.getString("eventName"));
        assertEquals("12345678", login.getJSONObject("parameters").getString("username"));
        assertEquals("pa55", login.getJSONObject("parameters").getString("password"));

        // A missed or cancelled fingerprint falls back to the login form; the choice stays.
        results.events.clear();
        offerFingerprintLogin(home);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail"), results.events);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail", "fail"), results.events);
        assertTrue("fingerprint login stays chosen", Prefs.isFingerprintLogin(app));
        assertNotNull(Prefs.getEncryptedUserCredentials(app));

        // Credentials that no longer decrypt (the key store was reset) are dropped with the choice.
        results.events.clear();
        Prefs.setEncryptedUserCredentials(app, "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        offerFingerprintLogin(home);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("autologinFail", "fail"), results.events);
        assertFalse(Prefs.isFingerprintLogin(app));
        assertNull(Prefs.getEncryptedUserCredentials(app));
    }
}
