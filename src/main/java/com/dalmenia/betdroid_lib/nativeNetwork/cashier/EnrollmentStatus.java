/*
 * Enrollment outcomes with integer codes; NotEnrolled, Declined and Failed all share code 2.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.cashier;

public enum EnrollmentStatus {
	Unknown(0), Enrolled(1), NotEnrolled(2), Declined(2), Failed(2);

	@SuppressWarnings("unused")
	private int type;

	private EnrollmentStatus(int type) {
		this.type = type;

	}

}
