/*
 * Static helpers that compare URLs and spot URLs meaning the web session has ended, such as login
 * pages or the no-SSO marker. A fixed list of login paths, built once from the current language
 * prefix, drives requireLoginURL. sessionExpired combines that check with noSsoURL and, on a
 * match, posts a logout to the application's handler.
 */
package com.dalmenia.betdroid_lib.portal;

import android.content.Context;
import android.net.Uri;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.util.BwinLanguage;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.AppLogger;

public class Portal {
    public static final String NO_SSO = "nosso";

    /**
     * Built in the static initialiser, so the language prefix is read once, when the class loads;
     * a later language change does not alter these paths.
     */
    private static final List<String> PATH_PATTERNS_SESSION_EXPIRED;
    static {
        List<String> pathPatterns = new ArrayList<String>();

        final String bwinLanguagePrefix = BwinLanguage.getLanguagePrefix();

        pathPatterns.add(String.format("/%s/portal/login/index", bwinLanguagePrefix));
        pathPatterns.add(String.format("/%s/portal/login", bwinLanguagePrefix));
        // Matching is exact, so this entry covers only the portal root, not the paths below it.
        pathPatterns.add(String.format("/%s/portal", bwinLanguagePrefix));

        pathPatterns.add(String.format("/%s/mobilelogin", bwinLanguagePrefix));
        pathPatterns.add(String.format("/%s/mobilelogin/login", bwinLanguagePrefix));

        PATH_PATTERNS_SESSION_EXPIRED = Collections.unmodifiableList(pathPatterns);
    }

    public static Uri buildNormalizedSchemeUri(String url) {
        Uri uri = Uri.parse(url);
        return uri.normalizeScheme();
    }

    public static boolean staticPartsEquals(Uri thisUrl, Uri thatUrl) {
        try {
            // A missing part ends in false: a null on the first URI throws and is caught below,
            // and a null on the second simply fails equals.
            return thisUrl.getScheme().equals(thatUrl.getScheme())
                    && thisUrl.getHost().equals(thatUrl.getHost())
                    && thisUrl.getPath().equals(thatUrl.getPath());
        } catch (Exception e) {
            AppLogger.logException(e);
            return false;
        }
    }

    public static boolean noSsoURL(String url) {
        String[] elements = url.split("://");
        return elements.length > 1 && elements[1].equalsIgnoreCase(NO_SSO);
    }

    public static boolean sessionExpired(final Context context, final String url) {
        if (noSsoURL(url) || requireLoginURL(url)) {
            // The logout is posted to the application handler rather than run inline, and it
            // checks the login state again when it runs, so a user who is already logged out is
            // left alone.
            BetdroidApplication.instance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (Authorize.instance().isLoggedIn()) {
                        Authorize.instance().logout(context);
                    }
                }
            });

            return false;
        }

        return false;
    }

    public static boolean requireLoginURL(String urlPart) {
        try {
            final String path = new URI(urlPart).getPath();

            if (path == null) {
                return false;
            }

            String processedPath = path;

            // One trailing slash is dropped, so "/en/portal/" matches "/en/portal".
            if (processedPath.length() > 0 && processedPath.endsWith("/")) {
                processedPath = processedPath.substring(0, processedPath.length() - 1);
            }

            for (String pattern : PATH_PATTERNS_SESSION_EXPIRED) {
                if (processedPath.equalsIgnoreCase(pattern)) {
                    return true;
                }
            }
        } catch (URISyntaxException e) {
            // A malformed URL is logged and treated as not requiring login.
            AppLogger.logException(e);
        }

        return false;
    }

}
