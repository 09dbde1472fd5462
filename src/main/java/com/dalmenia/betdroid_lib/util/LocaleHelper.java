/*
 * Looks up string resources in an app-chosen language instead of the device locale. The static
 * currentLanguage, set through setCurrentLanguage, picks the path in getString: when it is null or
 * empty the context's own resources are used; otherwise getStringByLocalPlus17 builds a
 * configuration context for that locale. Language tags are "ll" or "ll-CC", split at the hyphen
 * into language and country. getStringByLocalBefore17 performs the same lookup by building a
 * Resources object directly.
 */
package com.dalmenia.betdroid_lib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Shared by all callers; null or "" means the context's own locale is used.
     */
    private static String currentLanguage;

    public static String getString(final Context context, final int resId) {
        return getString(context, resId, null);
    }

    /**
     * Builds a second Resources object over the same assets and metrics with a copied
     * configuration whose locale is replaced. It also sets the JVM default Locale to the new
     * locale, and that change stays in effect after the method returns.
     */
    private static String getStringByLocalBefore17(final Context context, final int resId, final String language, final Object... formatArgs) {

        String text;

        Resources currentResources = context.getResources();
        AssetManager assets = currentResources.getAssets();
        DisplayMetrics metrics = currentResources.getDisplayMetrics();
        Configuration config = new Configuration(currentResources.getConfiguration());

        Locale newLocale;

        // Example: "pt-BR" becomes Locale("pt","BR") and "de" becomes Locale("de"). Only the first
        // two hyphen-separated parts are used.
        if (language.contains("-")) {
            newLocale = new Locale(language.split("-")[0], language.split("-")[1]);
        } else {
            newLocale = new Locale(language);
        }

        Locale.setDefault(newLocale);
        config.locale = newLocale;

        Resources newResources = new Resources(assets, metrics, config);
        // formatArgs is null only when a null array is passed explicitly, as getString(context,
        // resId) does through its null String[]; in that case no formatting is applied.
        if (formatArgs == null) {
            text = newResources.getString(resId);
        } else {
            text = newResources.getString(resId, formatArgs);
        }

        newResources = new Resources(assets, metrics, currentResources.getConfiguration());

        return text;
    }

    /**
     * Copies the current configuration, sets the new locale on the copy and reads the string from
     * a new configuration context. The passed context's resources and the default Locale stay
     * unchanged, and nothing is cached, so each call creates a fresh context.
     */
    @TargetApi (Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getStringByLocalPlus17(final Context context, final int resId, final String language, final Object... formatArgs) {

        Configuration currentResourcesConfiguration = context.getResources().getConfiguration();
        Configuration newResourcesConfiguration = new Configuration(currentResourcesConfiguration);

        Locale newLocale;

        if (language.contains("-")) {
            newLocale = new Locale(language.split("-")[0], language.split("-")[1]);
        } else {
            newLocale = new Locale(language);
        }

        newResourcesConfiguration.setLocale(newLocale);

        if (formatArgs == null) {
            return context.createConfigurationContext(newResourcesConfiguration).getResources().getString(resId);
        } else {
            return context.createConfigurationContext(newResourcesConfiguration).getResources().getString(resId, formatArgs);
        }

    }

    /**
     * A null context returns "" instead of throwing. Example: with currentLanguage "fr", the
     * French string is returned, or the default resource if no French version exists, following
     * normal resource fallback.
     */
    public static String getString(final Context context, final int resId, final String[] formatArgs) {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(currentLanguage)) {
            if (formatArgs == null) {
                return context.getString(resId);
            } else {
                return context.getString(resId, formatArgs);
            }
        } else {
            return getStringByLocalPlus17(context, resId, currentLanguage, formatArgs);
        }
    }

    public static String getCurrentLanguage() {
        return currentLanguage;
    }

    /**
     * The value is not validated and is used by the next getString call; passing null or ""
     * returns lookups to the context's own locale.
     */
    public static void setCurrentLanguage(final String currentLanguage) {
        LocaleHelper.currentLanguage = currentLanguage;
    }
}
