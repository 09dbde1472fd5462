/*
 * Fund-account enrollment results, each with an integer code, plus a lookup that turns a status
 * string into its constant by name.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.cashier;

public enum SightlineEnrollFundAccountStatus {

	Unknown(0), Ok(1), Currency(2), UsResident(3), MissingAcctInfo(4), MissingEmailAddress(5), MissingVerifiedEmailAddress(6);

	private int type;

	SightlineEnrollFundAccountStatus(int val) {
		this.type = val;
	}

	public static SightlineEnrollFundAccountStatus getFromKey(String value) {
		SightlineEnrollFundAccountStatus[] enums = SightlineEnrollFundAccountStatus.values();
		for (SightlineEnrollFundAccountStatus item : enums) {
			// Matching is by constant name and ignores case, so "ok" or "OK" both give Ok; the
			// integer code plays no part.
			if (item.name().equalsIgnoreCase(value)) {
				return item;
			}
		}
		// A value that matches no name, null included, returns null rather than Unknown.
		return null;
	}
}
