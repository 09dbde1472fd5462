/*
 * Immutable pair of session and user tokens; PosSession builds a new instance whenever the tokens
 * change.
 */
package com.dalmenia.betdroid_lib.login;

public class ReadOnlyPosSession {
    private final String sessionToken;
    private final String userToken;

    public ReadOnlyPosSession(String sessionToken, String userToken) {
        this.sessionToken = sessionToken;
        this.userToken = userToken;
    }

    public ReadOnlyPosSession(ReadOnlyPosSession posTokens) {
        this.sessionToken = posTokens.sessionToken;
        this.userToken = posTokens.userToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserToken() {
        return userToken;
    }

	/**
	 * Valid only when both tokens are non-null and non-empty. The null checks run first, so
	 * isEmpty is never called on null.
	 */
	public boolean isValid(){
	    return sessionToken != null && userToken != null
	                && !sessionToken.isEmpty() && !userToken.isEmpty();
	}
}
