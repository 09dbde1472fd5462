/*
 * Enumerates the four outcomes used for the fast-login choice.
 */
package com.dalmenia.betdroid_lib.util;

public enum FastLoginType {
    CLOSE,
    NO_THANKS,
    USE_FAST_LOGIN,
    DEFAULT
}
