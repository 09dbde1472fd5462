package com.dalmenia.betdroid_lib.nativeNetwork;

/**
 * The answer to the server's app-authentication challenge. Working it out takes a secret that the
 * app's sources do not hold, so no answer is given and the server treats the app as not
 * authenticated.
 */
public class NevadaCons {

    public static String getFinalHashKey() {
        return null;
    }
}
