/*
 * The three states a cash-out result can report.
 */
package com.dalmenia.betdroid_lib.pos.earlypayout;

public enum CashOutResponseStatus {
    succeeded,
    pending,
    failed
}
