/*
 * Unchecked exception with the usual four constructor forms. getMessage is overridden to return
 * the same fixed text every time, so a detail message given to a constructor is not what
 * getMessage reports. A given cause is still kept.
 */
package com.dalmenia.betdroid_lib.exceptions;

public class DataRefreshException extends RuntimeException {

	private static final long serialVersionUID = -4301930329994565890L;
	
	public DataRefreshException() {
		super();
	}

	public DataRefreshException(Throwable cause) {
		super(cause);
	}

	public DataRefreshException(String detailMessage) {
		super(detailMessage);
	}

	public DataRefreshException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	@Override
	public String getMessage() {
		return "custom exception!";
	}

}
