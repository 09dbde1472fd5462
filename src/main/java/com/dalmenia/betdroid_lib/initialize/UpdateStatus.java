/*
 * Names five update states; Enum.valueOf is case-sensitive, so the mixed naming styles must be
 * matched exactly.
 */
package com.dalmenia.betdroid_lib.initialize;

public enum UpdateStatus {
	optional, required, applicationRetired, not_required, ignore
}
