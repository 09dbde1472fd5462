/*
 * Holds the message key names and event names shared by the wrapper handlers; EVENT_NAME and
 * PARAMETERS are the keys ValidateCCBHandler reads.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

public class WrapperHandlerConstants {

    // Constants for CCB communication
    public static final String EVENT_NAME = "eventName";
    public static final String PARAMETERS = "parameters";
    public static final String USER_BALANCE = "UserBalance";
    public static final String SENSITIVE_EVENT = "SENSITIVE_EVENT";

}
