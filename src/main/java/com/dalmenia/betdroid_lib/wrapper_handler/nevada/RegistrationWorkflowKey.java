package com.dalmenia.betdroid_lib.wrapper_handler.nevada;

/**
 * Registration workflow named by the Nevada app settings; None hides the registration entry.
 */
public enum RegistrationWorkflowKey {
    None
}
