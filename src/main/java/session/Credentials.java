package session;

/**
 * A user id with the auth token a GVC web page handed back for it.
 */
public class Credentials {

    private final String userId;
    private final String authToken;

    public Credentials(String userId, String authToken) {
        this.userId = userId;
        this.authToken = authToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
