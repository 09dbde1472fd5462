package posapi;

/**
 * The logged-in user's data as the GVC login hands it to the app: the login tokens and the
 * account's balance and state.
 */
public class PosApiLoginResponse {

    public String accountId;
    public boolean realPlayer;
    public String sessionToken;
    public String ssoToken;
    public String userToken;
    public String userName;
    public String screenName;
    public String language;
    public String lastLoginUTC;
    public String workflowType;
    public int errorCode;
    public int subErrorCode;
    public String errorMessage;
    public boolean needKYCData;
    public String superCookie;
    public String nameIdentifier;
    public String accountBalance;
    public String accountCurrency;
    public String accountCategory;
    public String accountStatus;

    public PosApiLoginResponse(String sessionToken, String userToken, String ssoToken, String accountName,
                               String accountId, String currency, String language, String balance,
                               String accountCategory, String accountStatus) {
        this.sessionToken = sessionToken;
        this.userToken = userToken;
        this.ssoToken = ssoToken;
        this.userName = accountName;
        this.accountId = accountId;
        this.accountCurrency = currency;
        this.language = language;
        this.accountBalance = balance;
        this.accountCategory = accountCategory;
        this.accountStatus = accountStatus;
    }
}
