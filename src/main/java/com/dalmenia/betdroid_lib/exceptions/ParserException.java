package com.dalmenia.betdroid_lib.exceptions;

/**
 * A server response that could not be parsed.
 */
public class ParserException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParserException(Throwable cause) {
		super(cause);
	}
}
