/*
 * Payment methods, each holding a display name and an integer card type fixed at construction.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.cashier;

public enum PXPPaymentMethod {

	/**
	 * Card types run 0, 1, 3, so no constant has type 2.
	 */
	VisaCard("VisaCard", 0), MasterCard("MasterCard", 1),
	Paypal("Paypal", 3);

	private final int cardType;
	private final String cardName;

	private PXPPaymentMethod(String cardName, int cardType) {
		this.cardType = cardType;
		this.cardName = cardName;

	}

}
