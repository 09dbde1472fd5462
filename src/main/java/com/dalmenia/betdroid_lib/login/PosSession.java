/*
 * Holds the POS session and user tokens in an immutable ReadOnlyPosSession, plus a separate SSO
 * token. Token changes replace the whole ReadOnlyPosSession rather than editing it. isValid needs
 * valid tokens and a non-null SSO token.
 */
package com.dalmenia.betdroid_lib.login;

public class PosSession {
    private ReadOnlyPosSession posTokens;
    private String ssoToken;

    public PosSession() {
        posTokens = new ReadOnlyPosSession("", "");
    }

    public synchronized void clear() {
       posTokens = new ReadOnlyPosSession("", "");
       // Set to null rather than empty, so isValid fails after clear while getSsoTokenString still
       // returns "".
       ssoToken = null;
    }

    public synchronized String getSsoTokenString() {
        return ssoToken == null ? "" : ssoToken;
    }

    public synchronized void setSsoTokenString(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public synchronized void updateSessionToken(String sessionToken) {
        // Keeps the current user token and swaps in only the new session token.
        String userToken = posTokens.getUserToken();
        posTokens = new ReadOnlyPosSession(sessionToken, userToken);
    }
    
    public synchronized void updateTokens(String sessionToken, String userToken){
        posTokens = new ReadOnlyPosSession(sessionToken, userToken);
    } 

    @Override
    public PosSession clone(){
        return new PosSession(this);
    }

    public PosSession(PosSession session){
        this.posTokens = new ReadOnlyPosSession(session.posTokens);
        this.ssoToken = session.ssoToken;
    }

    public ReadOnlyPosSession getPosTokens() {
        return posTokens;
    }

    public synchronized boolean isValid(){
        return posTokens.isValid() && ssoToken != null;
    }
}
