package com.dalmenia.betdroid_lib.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.login.Session;

public class PortalUrlTools {

    private static final String PARAM_SESSION_KEY = "sessionKey";

    /**
     * For a logged in user the session key is added to the portal URL, so the page opens logged
     * in; otherwise the URL stays as it is.
     */
    public static String ensureRequestUrl(String url, boolean loggedIn) {
        if (!loggedIn || TextUtils.isEmpty(url)) {
            return url;
        }
        String sso = Session.instance().getSsoTokenString();
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(sso) || uri.getQueryParameter(PARAM_SESSION_KEY) != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter(PARAM_SESSION_KEY, sso).build().toString();
    }
}
