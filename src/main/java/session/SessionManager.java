package session;

import posdata.PosDataStore;
import posdata.SessionData;

/**
 * Keeps the session a GVC web page hands back, as the session the login request then uses.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static class State {
        public int mode;
    }

    private final State state = new State();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return state;
    }

    public void store(Credentials credentials) {
        PosDataStore.getInstance().setSessionData(
                new SessionData(credentials.getAuthToken(), credentials.getUserId()));
    }

    /**
     * Called before a GVC page is opened: a session left from an earlier page is dropped.
     */
    public void prepare() {
        PosDataStore.getInstance().setSessionData(null);
    }
}
