package com.dalmenia.betdroid_lib.nativeNetwork.cashier;

/**
 * it's a member status to Sightline preferred enrollment
 */
public enum VIPPreferredEnrollStatus {
	/**
	 * Codes run 0 to 7 in declaration order, matching ordinal(); Unknown is 0.
	 */
	Unknown(0), Enrolled(1), NotEnrolled(2), MissingAcctInfo(3), Currency(4),
	EnrollmentDeclined(5),
	InquiryFailed(6),
	EnrollmentFailed(7);

	private int type;

	VIPPreferredEnrollStatus(int type) {
		this.type = type;
	}
}
