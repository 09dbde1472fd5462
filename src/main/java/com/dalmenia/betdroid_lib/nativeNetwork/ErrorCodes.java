/*
 * Holds named integer codes: 601 for an error, 200 for success.
 */
package com.dalmenia.betdroid_lib.nativeNetwork;

public class ErrorCodes {

    public static final int ERROR_CODE_601 = 601;
    public static final int RESPONSE_CODE_200 = 200;
}
