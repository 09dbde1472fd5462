/*
 * Enum of three date-filter choices: ALL, TODAY and YESTERDAY.
 */
package com.dalmenia.betdroid_lib.pos;

public enum MyBetsDateFilter {
    ALL,
    TODAY,
    YESTERDAY
}
