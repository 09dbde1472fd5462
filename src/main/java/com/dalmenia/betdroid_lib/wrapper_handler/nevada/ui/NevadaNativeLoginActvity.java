/*
 * Runs the native login screen: it checks the username and password as they are typed, calls the
 * login service and routes the result. Text watchers on both fields set two validity flags, and
 * loginBtnEnableDisable combines them to enable or grey out the login button. doLogin hands the
 * typed values to NetWorkService. A verified response is stored and reported before a POST_LOGIN
 * event goes out; a fault body is parsed and dispatched by fault reason to re-authentication,
 * password or email update screens, a broadcast, or an error popup. Most exits post an event
 * through sendEventToHome and then finish the activity.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.NativeLoginNevadaBinding;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.CustomException;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.ui.fragment.KYCPenidngDialogFragment;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.NevadaChangePasswordActivity;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.RegistrationWorkflowKey;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.dailog.LoginSuggesstionDailog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.EmailValidationTextWatcher;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.LoginType;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.squareup.picasso.Picasso;

import logging.AppLogger;

import de.greenrobot.event.EventBus;

/**
 * Login activity; the length limits and keypad flags it fills in are fields of NevadaBaseActivity,
 * which also supplies startStadiumAuthentication.
 */
public class NevadaNativeLoginActvity extends NevadaBaseActivity {
    private NativeLoginNevadaBinding dataBinding;
    public StringResourcesService stringResources;
    private ConfigSettings configSettings;
    /**
     * keypadTypeValue and loginType are set in setValuesFromStringResouces; lastSavedUserName is
     * read in onCreate; pinresetStatus and mlifeRewards come from the launching intent's extras.
     */
    private String keypadTypeValue, lastSavedUserName, pinresetStatus, mlifeRewards;
    /**
     * Written by the two text watchers and read by loginBtnEnableDisable; the button is enabled
     * only while both are true.
     */
    private boolean isValidPassword, isValidUserName;
    /**
     * Shown when a login request starts and hidden in both the success and failure callbacks.
     */
    private LoadingDialog loadingDialog;
    private LoginType loginType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound first, since every setup call below reaches its views through
        // dataBinding.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.native_login_nevada);
        stringResources = StringResourcesService.getInstance();
        loadingDialog = new LoadingDialog(this);
        dataBinding.setStringResources(stringResources);
        configSettings = SingleInitConfig.getInstance().getConfigSettings();
        // The stored ID from the last verified login, saved by loginApi; it prefills the username
        // field and decides whether the suggestion dialog appears.
        lastSavedUserName = Prefs.getLastUserIdORMlifeID(this);
        setUserNameInputText();
        setPasswordInputText();
        setDataFromBundle();
        // Reads the numeric length limits and the login type; the watchers compare against
        // loginUserNameMinLimit and loginUserPasswordMinLimit, which get their values here.
        setValuesFromStringResouces();

        loadLogoImage();

        // The suggestion dialog appears only when no earlier login has saved a user ID on this
        // device.
        if (TextUtils.isEmpty(lastSavedUserName)) {
            LoginSuggesstionDailog.newInstance().show(getSupportFragmentManager(), "Suggestion Dialog");
        }
    }

    private void setUserNameInputText() {
        // The soft keyboard is forced open only when the username field actually takes focus.
        if (dataBinding.edtUserName.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dataBinding.edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                if (Pattern.matches("[0-9]+", input)) {
                    changeUserNameDrawable(input.length() >= loginUserNameMinLimit, "");
                } else {
                    changeUserNameDrawable(EmailValidationTextWatcher.isValidEmail(input), "Please enter a valid email address");
                }
                loginBtnEnableDisable();
            }
        });
    }

    private void setPasswordInputText() {
        dataBinding.edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (length >= NevadaNativeLoginActvity.this.loginUserPasswordMinLimit) {
                    isValidPassword = true;
                    DrawableCompat.setTint(dataBinding.lockIcon.getDrawable()
                            , ContextCompat.getColor(getApplicationContext(), R.color.brand_color));
                } else {
                    isValidPassword = false;
                    DrawableCompat.setTint(dataBinding.lockIcon.getDrawable()
                            , ContextCompat.getColor(getApplicationContext(), R.color.white));

                }
                loginBtnEnableDisable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Stores the username validity flag and restyles the field to match: a valid name gets a
     * brand-tinted user icon, a green underline and a green success icon at the end of the field.
     * An invalid one gets white styling with no end icon, and an error message only when one is
     * passed, so the digits-only path never shows error text.
     */
    private void changeUserNameDrawable(boolean isValidUserName, String error) {
        this.isValidUserName = isValidUserName;
        ColorStateList colorStateList;
        if (isValidUserName) {
            DrawableCompat.setTint(dataBinding.userIcon.getDrawable()
                    , ContextCompat.getColor(getApplicationContext(), R.color.brand_color));
            colorStateList = ContextCompat.getColorStateList(this, R.color.green);

            Drawable icon = ContextCompat.getDrawable(this, R.drawable.success);
            icon.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_green_dark), PorterDuff.Mode.MULTIPLY);
            // The resource-ID overload clears the existing compound drawables before the Drawable
            // overload places the icon at the end.
            dataBinding.edtUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            dataBinding.edtUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        } else {
            DrawableCompat.setTint(dataBinding.userIcon.getDrawable()
                    , ContextCompat.getColor(getApplicationContext(), R.color.white));
            colorStateList = ContextCompat.getColorStateList(this, R.color.white);
            dataBinding.edtUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            dataBinding.edtUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!TextUtils.isEmpty(error)) {
                dataBinding.edtUserName.setError(error);
            }
        }
        ViewCompat.setBackgroundTintList(dataBinding.edtUserName, colorStateList);

    }

    /**
     * EventBus response
     */
    public void onEvent(NevadaEvent nevadaEvent) {
    }

    /**
     * Click handler for the cancel action; it closes the screen without posting any event.
     */
    public void cancel(View view) {
        finish();
    }

    /**
     * Posts FORGOT_PIN and closes this screen, leaving the reset flow to whatever handles the
     * event.
     */
    public void forgotPin(View view) {
        sendEventToHome(NevadaEvent.EventType.FORGOT_PIN);
    }

    public void registerPlayer(View view) {
        // When the permission check returns false, REGISTER is not posted here;
        // onRequestPermissionsResult posts it once the camera permission has been granted.
        if(Utility.checkAndRequestCameraPermissions(this)) {
            sendEventToHome(NevadaEvent.EventType.REGISTER);
        }
    }

    public void doLogin(View view) {
        loginApi();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Re-checks the camera permission, the only one registerPlayer requests, directly instead
        // of reading grantResults. Registration continues only when it is granted; otherwise it is
        // only logged.
        if (requestCode == 4) { // Check if this is the callback for onRequestPermissionsResult for permissions
            boolean cameraAllowed = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (cameraAllowed) {
                sendEventToHome(NevadaEvent.EventType.REGISTER);
            } else {
                AppLogger.log("Login", "Permission Denied.");
            }
        }
    }


    /**
     * Does nothing when the intent carries no extras, so the username then stays blank and the
     * registration button keeps its layout visibility. A non-empty "reset" extra shows the status
     * banner, with the message chosen by whether it equals "ResetSuccess" in any case. Otherwise
     * the banner button is hidden.
     */
    private void setDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("reset")) {
                pinresetStatus = bundle.getString("reset");
            }

            if (bundle.containsKey("MLIFE_REWARDS")) {
                mlifeRewards = bundle.getString("MLIFE_REWARDS");
            }

            if (pinresetStatus != null && pinresetStatus.length() > 0) {
                dataBinding.pinResetStatus.depositErrorLayout.setVisibility(View.VISIBLE);
                dataBinding.pinResetStatus.depositErrorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                dataBinding.pinResetStatus.depositErrorTitle.setTextColor(ContextCompat.getColor(this, R.color.green));
                dataBinding.pinResetStatus.depositErrorTitle.setText(stringResources.getString("Login.PasswordAlertText"));
                dataBinding.pinResetStatus.errorDescription.setText(pinresetStatus.equalsIgnoreCase("ResetSuccess")
                        ? stringResources.getString("Login.PasswordAlertMessage") : stringResources.getString("Login.PasswordAlertMessage1"));
                Drawable icon = ContextCompat.getDrawable(this, R.drawable.success);
                icon.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
                dataBinding.pinResetStatus.depositErrorImage.setImageDrawable(icon);
            } else {
                dataBinding.btnPinResetStatus.setVisibility(View.GONE);
            }

            // An explicit MLIFE_REWARDS extra wins; when it is missing or empty, the ID saved from
            // the last login is used to prefill the field.
            if (mlifeRewards == null || (mlifeRewards != null && mlifeRewards.isEmpty())) {
                mlifeRewards = lastSavedUserName;
            }
            setLastUserId();

            // Registration stays hidden (INVISIBLE, still taking space) when no workflow is
            // configured or the workflow is the None key, compared case-insensitively.
            String registration = SingleInitConfig.getInstance().getConfigSettings().getMobileserviceAppRegistrationworkflow();
            if (registration != null && !registration.equalsIgnoreCase(RegistrationWorkflowKey.None.name())) {
                dataBinding.btnRegistration.setVisibility(View.VISIBLE);
            } else {
                dataBinding.btnRegistration.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setLastUserId() {
        if (mlifeRewards != null && mlifeRewards.length() > 0) {
            dataBinding.edtUserName.setText(mlifeRewards);
            // Puts the cursor after the prefilled text so the user can keep typing or delete from
            // the end.
            dataBinding.edtUserName.setSelection(mlifeRewards.length());
        }
    }

    /**
     * Builds the footer as the footer text, a blank line, then the link text, and makes the link
     * part open the link text in a browser through URLUtil.guessUrl. The span covers the first
     * place the link text appears: with a four-letter footer and a nine-letter link, the text is
     * 15 characters and the span runs from 6 to 15.
     */
    private String setFooterClickableText() {
        String text = stringResources.getString("Login.FooterText").concat("\n\n");
        String linkText = stringResources.getString("Login.FooterVisitLink");
        text += linkText;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(URLUtil.guessUrl(linkText)));
                startActivity(intent);
            }
        };
        int startIndexOfLink = text.indexOf(linkText);
        int endIndexOfLink = startIndexOfLink + linkText.length();

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dataBinding.tvLoginFooterText.setText(spannableString);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        dataBinding.tvLoginFooterText.setMovementMethod(LinkMovementMethod.getInstance());
        dataBinding.tvLoginFooterText.setHighlightColor(Color.BLUE);
        return spannableString.toString();
    }

    /**
     * Falls back to AcctNumber when no login type is configured; a configured string that matches
     * no LoginType constant makes valueOf throw IllegalArgumentException.
     */
    public LoginType getLoginType() {
        if (configSettings.getMobileServiceAppLoginType() != null) {
            return LoginType.valueOf(configSettings.getMobileServiceAppLoginType());
        } else {
            return LoginType.AcctNumber;
        }
    }
    @Override
    public void sendEventToHome(NevadaEvent.EventType type) {
        NevadaEvent nevadaEvent = new NevadaEvent(type);
        BetdroidApplication.instance().getEventBus().sendEvent(nevadaEvent);
        finish();
    }


    /**
     * Forwards the given extras to NewPwdEmailExpireActivity and closes this screen, so back
     * navigation skips the login page.
     */
    private void openNewPwdEmailExpireView(Bundle bundle) {
        Intent intent = new Intent(this, NewPwdEmailExpireActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        this.finish();
    }

    /**
     * Reads the field loginType rather than calling getLoginType, so it gives meaningful flags
     * only after setValuesFromStringResouces has run. A numeric password turns off password rules.
     * The username keypad is numeric unless login is by email or the keypad setting is "Both".
     * With no login type configured, account-number login with numeric keypads is assumed.
     */
    public void SettingValidation() {
        String type = configSettings.getMobileServiceAppLoginType();
        if (type != null) {
            IsKeyPadNumeric = configSettings.isMobileServiceAppPasswordIsnumeric();
            IsPasswordRules = IsKeyPadNumeric ? false : configSettings.isMobileServiceAppEnablePasswordrules();
            IsUserKeyPadNumeric = loginType != LoginType.Email && !configSettings.getMobileServiceAppLoginKeyPad().equalsIgnoreCase("Both");
            IsAlphaNumeric = loginType == LoginType.AcctNumber && configSettings.getMobileServiceAppLoginKeyPad().equalsIgnoreCase("Alphanumeric");
            IsEmail = loginType == LoginType.Email;
            IsAccountNumber = loginType == LoginType.AcctNumber;
        } else {
            IsEmail = false;
            IsAccountNumber = true;
            IsUserKeyPadNumeric = true;
            IsKeyPadNumeric = true;
            IsPasswordRules = false;
            IsAlphaNumeric = false;
        }
    }

    public void hideKeyboard(View view) {
        // Taps on anything other than a text field dismiss the soft keyboard; taps on the fields
        // themselves keep it open.
        if (!(view instanceof EditText)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, so this activity receives
        // EventBus events only while started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    // For Api Integration

    private void loginApi() {
        final String userName = dataBinding.edtUserName.getText().toString();
        final String pwd = dataBinding.edtPassword.getText().toString();

        loadingDialog.showDialog();
        NetWorkService.getInstance(this).doLogin(userName, pwd, new NetWorkCallBacks() {
            @Override
            public void onSuccess(retrofit2.Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    // The result of this call is not used; the same setting is read again in the
                    // PasswordExpired branch.
                    configSettings.isMobileserviceAppIsNewSignupRequired();
                    PlayerLoginBaseResponse playerLoginBaseResponse = (PlayerLoginBaseResponse) response.body();
                    // Only a case-insensitive "Verified" KYC status completes the login; any other
                    // status leaves the user on this screen with the KYC pending dialog.
                    if (playerLoginBaseResponse.getKycStatus().equalsIgnoreCase("Verified")) {
                        SingleInitConfig.instance().setPlayerLoginResponse(playerLoginBaseResponse);
                        // This saved ID is what onCreate reads back to prefill the username next
                        // time.
                        Prefs.saveUserIdORMlifeID(BetdroidApplication.instance(), playerLoginBaseResponse.getUserName());
                        AppsFlyerLib.getInstance().setCustomerUserId(playerLoginBaseResponse.getUserName());
                        AppsFlyerLib.getInstance().setCurrencyCode(SingleInitConfig.getInstance().getConfigSettings().getMobilePXPCardCurrencyCode());

                        Map<String, Object> texts = new HashMap<>();
                        texts.put(AFInAppEventParameterName.CUSTOMER_USER_ID, playerLoginBaseResponse.getUserName());
                        texts.put(AFInAppEventParameterName.REGION, Prefs.getLastStateCode(BetdroidApplication.instance()));
                        // Reports a LOGIN event keyed by user name and the last saved state code
                        // before the home screen is told to continue.
                        AppsFlyerLib.getInstance().logEvent(BetdroidApplication.instance(), AFInAppEventType.LOGIN, texts);
                        sendEventToHome(NevadaEvent.EventType.POST_LOGIN);
                    } else {
                        showKYCPendingDialog();
                    }
                } else {

                    Gson gson = new Gson();
                    try {
                        // Fault details arrive as a JSON error body, which Gson maps onto
                        // ApiFaultException2; the body string is read only once here.
                        ApiFaultException2 response2 = gson.fromJson(response.errorBody().string(), ApiFaultException2.class);
                        if (response2 != null) {
                            switch (response2.getFaultReason()) {
                                case NotAuthorized:
                                    // Re-authenticates and, on success, repeats the login request
                                    // with the current field values.
                                    handleNotAuthorized();
                                    break;
                                case PasswordExpired:
                                    // When a new signup is not required, the user goes to the
                                    // change password screen with the typed credentials. The
                                    // minimum length is parsed from the fault's rule, and a
                                    // non-numeric value lands in the generic catch as a popup.
                                    // Otherwise the update screen opens, on its email page only
                                    // when the fault carries no email.
                                    if (!SingleInitConfig.instance().getConfigSettings().isMobileserviceAppIsNewSignupRequired()) {
                                        //load change password
                                        Intent intent = new Intent(NevadaNativeLoginActvity.this, NevadaChangePasswordActivity.class);
                                        intent.putExtra("UserName", dataBinding.edtUserName.getText().toString());
                                        intent.putExtra("Password", dataBinding.edtPassword.getText().toString());
                                        intent.putExtra("MinLength", Integer.parseInt(response2.getRule().getMinLength()));
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        boolean isEmailExpire = TextUtils.isEmpty(response2.getEmail());
                                        openNewPwdEmailExpireView(response2, isEmailExpire);
                                    }
                                    break;
                                case InvalidPlayerSession:
                                    // The session fault is broadcast to the app's fault handler
                                    // instead of being shown here.
                                    navigateToHome(ApiFaultReason.InvalidPlayerSession);
                                    break;

                                case EmailForceUpdate:
                                    // Always opens the update screen on its email page, whatever
                                    // the fault's email field holds.
                                    openNewPwdEmailExpireView(response2, true);
                                    break;

                                case LoginTokenRequired:
                                    showErrorPopUp(ApiFaultReason.getErrorMessage(response2));
                                    break;
                                default:
                                    showErrorPopUp(ApiFaultReason.getErrorMessage(response2));
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        showErrorPopUp(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                loadingDialog.hideDialog();
                // Without a connection NetWorkService has already shown its connection-error dialog.
                if (!(error instanceof CustomException)) {
                    showErrorPopUp(String.valueOf(error));
                }
            }
        });
    }

    /**
     * Sends a local broadcast carrying the fault reason as the ExceptionType extra, so only
     * receivers in this app get it, then closes the login screen.
     */
    private void navigateToHome(ApiFaultReason apiFaultReason) {
        Intent intent = new Intent("NEVADA_API_FAULT_EXCEPTION_HANLDER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ExceptionType", apiFaultReason);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * Copies the fault's email, names and account number into the extras, with each one defaulting
     * to an empty string when missing or empty, so the next screen always receives non-null
     * strings. The typed password is passed along too.
     */
    private void openNewPwdEmailExpireView(ApiFaultException2 apiFaultException2, boolean isEmailExpire) {
        String emailExpire = "";
        String firstName = "";
        String lastName = "";
        String accountNumber = "";
        if (!TextUtils.isEmpty(apiFaultException2.getEmail())) {
            emailExpire = apiFaultException2.getEmail();
        }

        if (!TextUtils.isEmpty(apiFaultException2.getFirstName())) {
            firstName = apiFaultException2.getFirstName();
        }

        if (!TextUtils.isEmpty(apiFaultException2.getLastName())) {
            lastName = apiFaultException2.getLastName();
        }

        if (!TextUtils.isEmpty(apiFaultException2.getAcctNum())) {
            accountNumber = apiFaultException2.getAcctNum();
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(NewPwdEmailExpireActivity.ISEMAIL_PAGE, isEmailExpire);
        bundle.putString(NewPwdEmailExpireActivity.EXISTING_EMAIL, emailExpire);
        bundle.putString(NewPwdEmailExpireActivity.USER_FNAME, firstName);
        bundle.putString(NewPwdEmailExpireActivity.USER_LNAME, lastName);
        bundle.putString("Password", dataBinding.edtPassword.getText().toString());
        bundle.putString(NewPwdEmailExpireActivity.ACCTNUMBER, accountNumber);
        openNewPwdEmailExpireView(bundle);
    }



    private void showErrorPopUp(String desc) {
        // Every login error uses the same "Login Failed" title, with the given text as the
        // message.
        UiHelper.showDialog(this, "Login Failed", desc, null, null, null);
    }

    private void setValuesFromStringResouces() {
        // Each limit is parsed with Integer.parseInt, so a non-numeric string resource throws
        // NumberFormatException and onCreate fails.
        loginUserNameMinLimit = Integer.parseInt(stringResources.getString("LoginUserNameMinlimit"));
        loginUserNameMaxLimit = Integer.parseInt(stringResources.getString("LoginUserNameMaxlimit"));
        loginUserPasswordMinLimit = Integer.parseInt(stringResources.getString("LoginPasswordMinlimit"));
        loginUserPasswordMaxLimit = Integer.parseInt(stringResources.getString("LoginPasswordMaxlimit"));
        loginType = getLoginType();
        keypadTypeValue = configSettings.getMobileServiceAppLoginKeyPad();
        // footer
        setFooterClickableText();
    }

    private void loadLogoImage() {
        // The bundled logo placeholder stays in place until the remote logo path loaded by Picasso
        // arrives.
        Picasso.get()
                .load(stringResources.getString("ClientLogoPath"))
                .placeholder(R.drawable.img_logo1g)
                .into(dataBinding.ivLogo);
    }

    /**
     * Shown when the login call succeeds but the KYC status is not verified; the activity stays
     * open behind the dialog.
     */
    private void showKYCPendingDialog() {
        KYCPenidngDialogFragment.getInstance().show(getSupportFragmentManager(), KYCPenidngDialogFragment.class.getName());
    }

    private void loginBtnEnableDisable() {
        String userName = dataBinding.edtUserName.getText().toString();
        // A false username flag is checked again against the email validator, and a pass is stored
        // back into the flag before both flags are tested.
        if (!isValidUserName) {
            isValidUserName = EmailValidationTextWatcher.isValidEmail(userName);
        }
        if (isValidUserName && isValidPassword) {
            dataBinding.btnLogin.setEnabled(true);
            dataBinding.btnLogin.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
            dataBinding.btnLogin.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            dataBinding.btnLogin.setEnabled(false);
            dataBinding.btnLogin.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_light));
            dataBinding.btnLogin.setTextColor(ContextCompat.getColor(this, R.color.nv_inactive_btn_text_color));
        }
    }

    private void handleNotAuthorized() {
        // Only a successful re-authentication retries the login; a failure is dropped silently,
        // and the loading dialog is already hidden by then.
        startStadiumAuthentication(new NetWorkCallBacks() {
            @Override
            public void onSuccess(retrofit2.Response response) {
                if (response.isSuccessful()) {
                    loginApi();
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }


}
