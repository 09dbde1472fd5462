/*
 * Both static methods have empty bodies, so calling either with any argument has no effect.
 */
package com.dalmenia.betdroid_lib;

import android.app.Activity;
import android.content.Context;

@SuppressWarnings("EmptyMethod")
public class HockeyAppProxy {

    public static void registerCrashManagerIfRequired(final Context context) {
    }

    public static void registerUpdateManager(final Activity activity) {
    }
}
