package com.dalmenia.betdroid_lib.crypt;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.dalmenia.betdroid_lib.BetdroidApplication;

/**
 * Stored credentials are only offered on a device protected by a screen lock.
 */
public class KeySafe {

    private static KeySafe sInstance;

    private KeySafe() {
    }

    public static synchronized KeySafe getInstance() {
        if (sInstance == null) {
            sInstance = new KeySafe();
        }
        return sInstance;
    }

    public boolean isUnlocked() {
        KeyguardManager keyguardManager = (KeyguardManager) BetdroidApplication.instance()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /**
     * Sends the user to the settings where a screen lock can be set.
     */
    public void unlock(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
