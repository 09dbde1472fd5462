package com.dalmenia.betdroid_lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.Prefs;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app languages, with the numeric code the favourites carry, and the language currently in
 * use.
 */
public enum BwinLanguage {
    EN("en", 1),
    DE("de", 2),
    ES("es", 3),
    FR("fr", 4),
    IT("it", 5),
    PT("pt", 6),
    NL("nl", 7),
    DA("da", 8),
    SV("sv", 9),
    NO("no", 10),
    FI("fi", 11),
    PL("pl", 12),
    EL("el", 13),
    TR("tr", 14),
    RU("ru", 15);

    private static final String FALLBACK_PREFIX = "en";

    private static volatile String sLanguagePrefix = FALLBACK_PREFIX;
    private static Set<String> sSupportedLanguages = new HashSet<String>();
    private static String sDefaultLanguage;

    private final String mPrefix;
    private final int mCode;

    BwinLanguage(String prefix, int code) {
        mPrefix = prefix;
        mCode = code;
    }

    /**
     * Prefix of the language in use, e.g. "en".
     */
    public static String getLanguagePrefix() {
        return sLanguagePrefix;
    }

    /**
     * Code of the language in use; 0 when it has none.
     */
    public static int getBwinLanguageCode() {
        BwinLanguage language = byPrefix(sLanguagePrefix);
        return language != null ? language.mCode : 0;
    }

    /**
     * Prefix for a code; the language in use for an unknown code.
     */
    public static String getPrefixByCode(int code) {
        for (BwinLanguage language : values()) {
            if (language.mCode == code) {
                return language.mPrefix;
            }
        }
        return sLanguagePrefix;
    }

    private static BwinLanguage byPrefix(String prefix) {
        if (prefix == null) {
            return null;
        }
        String language = prefix.split("-")[0].toLowerCase(Locale.US);
        for (BwinLanguage item : values()) {
            if (item.mPrefix.equals(language)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Takes the supported and default languages stored from the features config.
     */
    public static synchronized void updateLanguageList(Context context) {
        sSupportedLanguages = Prefs.getSupportedLangList(context);
        sDefaultLanguage = Prefs.getDefaultLang(context);
    }

    /**
     * Takes the unified language lists instead, when they were stored.
     */
    public static synchronized void updateUnifiedLanguageList(Context context) {
        Set<String> unified = Prefs.getUnifiedSupportedLangList(context);
        if (!unified.isEmpty()) {
            sSupportedLanguages = unified;
        }
        String unifiedDefault = Prefs.getUnifiedDefaultLang(context);
        if (!TextUtils.isEmpty(unifiedDefault)) {
            sDefaultLanguage = unifiedDefault;
        }
    }

    /**
     * Picks the language chosen on the web, else the device language, as long as it is supported
     * (any is while no list is known), else the default language, and makes it the one in use.
     */
    public static synchronized void updateLocale(Context context) {
        if (sSupportedLanguages.isEmpty()) {
            updateLanguageList(context);
            updateUnifiedLanguageList(context);
        }
        String language = Prefs.getWebLangPref(context);
        if (!isSupported(language)) {
            language = Locale.getDefault().getLanguage();
            if (!isSupported(language)) {
                language = !TextUtils.isEmpty(sDefaultLanguage) ? sDefaultLanguage : FALLBACK_PREFIX;
            }
        }
        sLanguagePrefix = language;
        LocaleHelper.setCurrentLanguage(language);
    }

    private static boolean isSupported(String language) {
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        if (sSupportedLanguages.isEmpty()) {
            return true;
        }
        for (String supported : sSupportedLanguages) {
            if (supported.equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }
}
