/*
 * Unchecked exception for HTTP connection failures. Only the no-argument constructor supplies a
 * default message; the others pass message and cause straight to RuntimeException.
 */
package com.dalmenia.betdroid_lib.exceptions;

public class HttpConnectionError extends RuntimeException{

	private static final long serialVersionUID = -4301930323994565890L;
	
	public HttpConnectionError() {
		super("HTTP connection error!");
	}

	public HttpConnectionError(Throwable cause) {
		super(cause);
	}

	public HttpConnectionError(String detailMessage) {
		super(detailMessage);
	}

	public HttpConnectionError(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}	
}
