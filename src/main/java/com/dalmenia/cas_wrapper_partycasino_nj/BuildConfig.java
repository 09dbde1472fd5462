package com.dalmenia.cas_wrapper_partycasino_nj;

/**
 * Build constants of the wrapper app, matching the library's BuildConfig.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalmenia.cas_wrapper_partycasino_nj";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prodMarket";
}
