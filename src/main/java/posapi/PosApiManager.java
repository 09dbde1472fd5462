package posapi;

import posdata.AccountData;
import posdata.LoginResult;
import posdata.PosDataStore;
import session.SessionManager;

/**
 * The app's access to the GVC login state.
 */
public class PosApiManager {

    private static final PosApiManager INSTANCE = new PosApiManager();

    public static PosApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * The current login, built from the stored login result and account data; null until both
     * are there.
     */
    public PosApiLoginResponse getLoginResponse() {
        LoginResult login = PosDataStore.getInstance().getLoginResult();
        AccountData account = PosDataStore.getInstance().getAccountData();
        if (login == null || account == null) {
            return null;
        }
        PosApiLoginResponse response = new PosApiLoginResponse(login.sessionToken, login.userToken, login.ssoToken,
                login.accountName, login.accountId, login.currency, login.language,
                account.balance, account.accountCategory, account.accountStatus);
        response.lastLoginUTC = login.lastLoginUTC;
        return response;
    }

    /**
     * Readies the session for the registration page: a session left from an earlier page is
     * dropped.
     */
    public void openRegistration() {
        SessionManager.getInstance().prepare();
    }
}
