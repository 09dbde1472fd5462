/*
 * Lists the two login identifier kinds, Email and AcctNumber, with no other data.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util;

public enum LoginType {
    Email,AcctNumber;
}
