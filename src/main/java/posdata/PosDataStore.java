package posdata;

/**
 * Holds what the GVC login flow has learned so far: the API base URL, the session handed over by
 * the web pages, the login result and the account data.
 */
public class PosDataStore {

    private static final PosDataStore INSTANCE = new PosDataStore();

    private String baseUrl;
    private SessionData sessionData;
    private LoginResult loginResult;
    private AccountData accountData;

    public static PosDataStore getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public AccountData getAccountData() {
        return accountData;
    }

    public void setAccountData(AccountData accountData) {
        this.accountData = accountData;
    }
}
