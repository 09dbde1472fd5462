package com.dalmenia.betdroid_lib.crypt;

import java.security.GeneralSecurityException;

/**
 * Reads credentials saved by the former app. Its key is not part of this project, so such values
 * cannot be read and migration fails with an exception, which the caller handles.
 */
public class BwinPtCryptUtil {

    public static String decrypt(String encrypted) throws GeneralSecurityException {
        throw new GeneralSecurityException("Key of the former app is not available");
    }
}
