/*
 * Base activity for the Nevada login screens that validates typed credentials, runs the login call
 * and hands control back to the home flow. loginCanExecute picks a validation mode from the public
 * flags, writes the per-field colours and error state into private fields and returns whether the
 * login button may act. On a successful, verified login, doLogin stores the player response and
 * its user name, reports the login to AppsFlyer and posts POST_LOGIN through sendEventToHome,
 * which also finishes the activity. Between onStart and onStop the activity is registered as a
 * connection listener, and between onResume and onPause it marks the app as having an active
 * activity.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.AppsFlyerLib;
import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.ResponseHanlderService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.CustomException;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.util.NetworkManager;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.Validation;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Response;
import androidx.core.content.ContextCompat;

public abstract class NevadaBaseActivity extends AppCompatActivity
        implements NetworkManager.ConnectionListener {

    /**
     * Length limits for the username and password checks. At the default 0, any non-empty entry
     * passes its length test.
     */
    public int loginUserNameMinLimit = 0;
    public int loginUserNameMaxLimit = 0;
    public int loginUserPasswordMinLimit = 0;
    public int loginUserPasswordMaxLimit = 0;

    /**
     * Validation state written by loginCanExecute on each call. A branch that does not assign a
     * field leaves the value from the previous call in place.
     */
    private String errorText;
    private boolean showHideUserError;
    private boolean validUser;
    private boolean validpassword;
    private int validUserTintColor;
    private boolean showEmailSuccessImage;
    private boolean showPasswordSuccessImage;
    private int validUserColor;
    private int validPasswordColor;
    /**
     * Mode flags. IsEmail, IsAccountNumber, IsUserKeyPadNumeric and IsAlphaNumeric choose which
     * branch of loginCanExecute runs, and the earlier checks win.
     */
    public boolean IsEmail;
    public boolean IsAccountNumber;
    public boolean IsAlphaNumeric;
    public boolean IsKeyPadNumeric;
    public boolean IsUserKeyPadNumeric;
    public boolean IsPasswordRules;

    /**
     * The first matching branch decides: email when IsEmail is set; numeric account number when
     * IsAccountNumber and IsUserKeyPadNumeric are set and IsAlphaNumeric is not; length-only when
     * IsAlphaNumeric is set. With no mode set, the username itself decides between an empty, an
     * all-digit or an email check. Each branch tests the password the same way: non-empty and at
     * least loginUserPasswordMinLimit long. For example, with a limit of 6, "abc12" (length 5)
     * gets the invalid colour and the method returns false.
     */
    public boolean loginCanExecute(String username, String password) {
        int validLoginEntryColor = ContextCompat.getColor(this, R.color.ValidLoginEntry);
        int invalidLoginEntryColor = ContextCompat.getColor(this, R.color.InValidLoginEntry);
        int loginEntryFocusColor = ContextCompat.getColor(this, R.color.LoginEntryFocusColor);
        ContextCompat.getColor(this, R.color.LoginEntryUnFocusColor);
        // Email mode. The username must fully match the email pattern and the password must meet
        // its minimum length. The error is shown only for a non-empty username that fails the
        // pattern.
        if (IsEmail) {
            final String isValidEmail = "Please enter a valid email address";
            showHideUserError = !TextUtils.isEmpty(username) && !Pattern.matches(Validation.EmailAddressValidationPattern, TextUtils.isEmpty(username) ? "" : username);
            errorText = Pattern.matches(Validation.EmailAddressValidationPattern, TextUtils.isEmpty(username) ? "" : username) ? "" : isValidEmail;
            validUserColor = TextUtils.isEmpty(username) || !Pattern.matches(Validation.EmailAddressValidationPattern, username) ? invalidLoginEntryColor : validLoginEntryColor;
            validUser = Pattern.matches(Validation.EmailAddressValidationPattern, !TextUtils.isEmpty(username) ? username : "");
            validPasswordColor = TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit ? invalidLoginEntryColor : validLoginEntryColor;
            validpassword = !(TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit);
            showPasswordSuccessImage = validpassword;
            return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit || !Pattern.matches(Validation.EmailAddressValidationPattern, username));
        } else if (IsAccountNumber && IsUserKeyPadNumeric && !IsAlphaNumeric) {
            showHideUserError = false;
            errorText = "";
            showEmailSuccessImage = false;
            validUserColor = loginEntryFocusColor;
            validUserTintColor = -1;
            validUserColor = TextUtils.isEmpty(username) || username.length() < loginUserNameMinLimit ? invalidLoginEntryColor : validLoginEntryColor;
            validPasswordColor = TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit ? invalidLoginEntryColor : validLoginEntryColor;
            validpassword = !(TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit);
            showPasswordSuccessImage = validpassword;
            return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit || username.length() < loginUserNameMinLimit);
        } else if (IsAlphaNumeric) {
            showHideUserError = false;
            validUserColor = (TextUtils.isEmpty(username) || username.length() < loginUserNameMinLimit) ? invalidLoginEntryColor : validLoginEntryColor;
            validUser = !TextUtils.isEmpty(username) && username.length() >= loginUserNameMinLimit;
            validPasswordColor = TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit ? invalidLoginEntryColor : validLoginEntryColor;
            validpassword = !(TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit);
            showPasswordSuccessImage = validpassword;
            return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit || username.length() < loginUserNameMinLimit);
        } else if (TextUtils.isEmpty(username)) {
            showHideUserError = false;
            validUserColor = (TextUtils.isEmpty(username) || username.length() < loginUserNameMinLimit) ? invalidLoginEntryColor : validLoginEntryColor;
            validPasswordColor = TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit ? invalidLoginEntryColor : validLoginEntryColor;
            return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit || username.length() < loginUserNameMinLimit);
        } else if (Pattern.matches("[0-9]+", username)) {
            showHideUserError = false;
            errorText = "";
            showEmailSuccessImage = false;
            validUserTintColor = -1;
            validUserColor = (TextUtils.isEmpty(username) || username.length() < loginUserNameMinLimit) ? invalidLoginEntryColor : validLoginEntryColor;
            validPasswordColor = TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit ? invalidLoginEntryColor : validLoginEntryColor;
            validpassword = !(TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit);
            showPasswordSuccessImage = validpassword;
            return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit || username.length() < loginUserNameMinLimit);
        } else {
            final String isValidEmail = "Please enter a valid email address";
            showHideUserError = !TextUtils.isEmpty(username) && !Pattern.matches(Validation.EmailAddressValidationPattern, TextUtils.isEmpty(username) ? "" : username);
            errorText = Pattern.matches(Validation.EmailAddressValidationPattern, TextUtils.isEmpty(username) ? "" : username) ? "" : isValidEmail;
            validUserColor = TextUtils.isEmpty(username) || !Pattern.matches(Validation.EmailAddressValidationPattern, username) ? invalidLoginEntryColor : validLoginEntryColor;
            validUser = Pattern.matches(Validation.EmailAddressValidationPattern, !TextUtils.isEmpty(username) ? username : "");
            validPasswordColor = TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit ? invalidLoginEntryColor : validLoginEntryColor;
            validpassword = !(TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit);
            showPasswordSuccessImage = validpassword;
            return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || password.length() < loginUserPasswordMinLimit || !Pattern.matches(Validation.EmailAddressValidationPattern, username));
        }
    }

    @Override
    public void onPause() {
        // The flag is true only while the activity sits between onResume and onPause. It is set
        // before super.onResume and cleared after super.onPause.
        super.onPause();
        AppState.appHasActiveActivity.set(false);
    }

    @Override
    public void onResume() {
        AppState.appHasActiveActivity.set(true);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onStop, so the listener is held only
        // while the activity is started.
        BetdroidApplication.instance().getNetworkManager().registerConnectionListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BetdroidApplication.instance().getNetworkManager().unregisterConnectionListener(this);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Posts the event on the application event bus and then closes this activity, so every event
     * sent this way also ends the screen.
     */
    public void sendEventToHome(NevadaEvent.EventType event) {
        NevadaEvent nevadaEvent = new NevadaEvent(event);
        BetdroidApplication.instance().getEventBus().sendEvent(nevadaEvent);
        finish();
    }

    /**
     * The handler's network service is initialised before initLocatorApi is called, and the
     * results go to the caller's callbacks.
     */
    public void startStadiumAuthentication(NetWorkCallBacks callBacks) {
        ResponseHanlderService hanlderService = ResponseHanlderService.getInstance(this);
        hanlderService.initNetWorkService(true);
        hanlderService.initLocatorApi(callBacks);

    }

    /**
     * Sends the credentials through NetWorkService and handles the result in the anonymous
     * callbacks below.
     */
    public void doLogin(String userId, String password) {
        NetWorkService.getInstance(this).doLogin(userId, password, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                // Non-successful responses and onFailure show the fault in a "Login Failed" popup,
                // as the native login screen does; the screen stays open with no event sent.
                if (response.isSuccessful()) {
                    // The body is cast to PlayerLoginBaseResponse. Only a KYC status equal to
                    // "Verified", ignoring case, continues. Any other status ends the callback
                    // with no dialog and no event.
                    PlayerLoginBaseResponse playerLoginResponse = (PlayerLoginBaseResponse) response.body();
                    if (playerLoginResponse.getKycStatus().equalsIgnoreCase("Verified")) {
                        // The login response is saved in SingleInitConfig and the user name in
                        // Prefs before analytics run and before POST_LOGIN is posted.
                        SingleInitConfig.instance().setPlayerLoginResponse(playerLoginResponse);
                        Prefs.saveUserIdORMlifeID(BetdroidApplication.instance(), playerLoginResponse.getUserName());
                        AppsFlyerLib.getInstance().setCustomerUserId(playerLoginResponse.getUserName());
                        // The currency code comes from the loaded config settings, so
                        // SingleInitConfig must already hold them at this point.
                        AppsFlyerLib.getInstance().setCurrencyCode(SingleInitConfig.getInstance().getConfigSettings().getMobilePXPCardCurrencyCode());
                        // The af_login event carries the user name and the last saved state code
                        // as the region.
                        Map<String, Object> mapEventValues = new HashMap<>();
                        mapEventValues.put("af_customer_user_id", playerLoginResponse.getUserName());
                        mapEventValues.put("af_region", Prefs.getLastStateCode(BetdroidApplication.instance()));
                        AppsFlyerLib.getInstance().logEvent(BetdroidApplication.instance(), "af_login", mapEventValues);
                        // Posting POST_LOGIN also finishes this activity.
                        sendEventToHome(NevadaEvent.EventType.POST_LOGIN);
                    }
                } else {
                    try {
                        // The error body is read as JSON into ApiFaultException2 and turned into a
                        // user message by ApiFaultReason.
                        UiHelper.showDialog(NevadaBaseActivity.this, getString(R.string.nevada_login_failed), ApiFaultReason.getErrorMessage(new Gson().fromJson(response.errorBody().string(), ApiFaultException2.class)), null, null, null);
                    } catch (Exception e) {
                        // Any exception from reading or parsing the error body, including a null
                        // body, is shown as its localized message instead.
                        UiHelper.showDialog(NevadaBaseActivity.this, getString(R.string.nevada_login_failed), e.getLocalizedMessage(), null, null, null);
                    }
                }
            }

            @Override
            public void onFailure(Object failureResponse) {
                // Without a connection NetWorkService has already shown its connection-error dialog.
                if (!(failureResponse instanceof CustomException)) {
                    // The failure object is shown as text through String.valueOf, so a null
                    // failure appears as "null".
                    UiHelper.showDialog(NevadaBaseActivity.this, getString(R.string.nevada_login_failed), String.valueOf(failureResponse), null, null, null);
                }
            }
        });
    }
}
