package posdata;

/**
 * The session a GVC web page handed back: its token and the user it belongs to.
 */
public class SessionData {

    private final String sessionToken;
    private final String userId;

    public SessionData(String sessionToken, String userId) {
        this.sessionToken = sessionToken;
        this.userId = userId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserId() {
        return userId;
    }
}
