/*
 * Unchecked exception for general technical failures. The no-argument form has a default message,
 * and the other forms pass their arguments straight to RuntimeException.
 */
package com.dalmenia.betdroid_lib.exceptions;

public class TechnicalError extends RuntimeException {

	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// Class Constants
	// ///////////////////////////////////////////////////////////////////////////////////////////////

	// serialVersionUID
	private static final long serialVersionUID = 1L;

	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Public constructor with a default message.
	 * 
	 */
	public TechnicalError() {
		super("Technical error!");
	}

	/**
	 * Public constructor.
	 * 
	 */
	public TechnicalError(Throwable cause) {
		// With only a cause, Throwable uses the cause's toString as the message, or null if the
		// cause is null.
		super(cause);
	}

	/**
	 * Public constructor.
	 * 
	 */
	public TechnicalError(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Public constructor.
	 * 
	 */
	public TechnicalError(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
