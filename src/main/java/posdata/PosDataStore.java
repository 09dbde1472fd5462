package posdata;

import dynacon.DynaconRegistry;
import nativelogin.NativeLoginDynaconData;
import posapi.PosEventListener;

/**
 * Holds what the GVC login flow has learned so far: the API base URL, the session handed over by
 * the web pages, the login result and the account data.
 */
public class PosDataStore {

    private static final PosDataStore INSTANCE = new PosDataStore();

    private PosEventListener eventListener;
    private SessionData sessionData;
    private LoginResult loginResult;
    private AccountData accountData;

    public static PosDataStore getInstance() {
        return INSTANCE;
    }

    /**
     * The POS API address and the pages of the login flow, as the native login registered them;
     * null before.
     */
    public NativeLoginDynaconData getUrls() {
        return DynaconRegistry.get(NativeLoginDynaconData.class);
    }

    public String getBaseUrl() {
        NativeLoginDynaconData urls = getUrls();
        return urls == null ? null : urls.posApiUrl;
    }

    public void setEventListener(PosEventListener eventListener) {
        this.eventListener = eventListener;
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
