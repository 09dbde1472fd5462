/*
 * Screen that makes a user whose credentials have expired either choose a new password or, when
 * the isEmailPage extra is true, enter an email plus password. onCreate reads the intent extras
 * and config, then bindData lets setDefaults pick the mode's texts and buttons before the password
 * rule views and text watchers are attached. Each change to the password field reruns every rule
 * view and stores the outcome in isValidPassWord, which, with the email check, decides whether the
 * action button is enabled. The button sends a change-password or forced-email-update request;
 * success opens the native login screen, and an error body is parsed into ApiFaultException2 and
 * shown as a dialog by handleException. Static accessors give the anonymous callbacks access to
 * instance state.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ActivityNewPwdEmailExpireBinding;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.ChangePasswordArgs;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.ForceEmailUpdateArgs;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.EmailValidationTextWatcher;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.LoginType;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.ValidationType;
import com.google.gson.Gson;

import java.io.IOException;

import com.squareup.picasso.Picasso;

import retrofit2.Response;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class NewPwdEmailExpireActivity extends NevadaBaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys read in onCreate; the old password is read under the literal key
     * "Password" instead.
     */
    public static String EXISTING_EMAIL = "existingEmail";
    public static String USER_FNAME = "UserFname";
    public static String USER_LNAME = "UserLname";
    public static String USER_NAME = "Username";
    public static String ACCTNUMBER = "AcctNumber";

    public static String ISEMAIL_PAGE = "isEmailPage";

    public static final String TAG = "NewPwdEmailExpireDialog";
    public static String ARGUMENTS = "ARGUMENTS";

    private StringResourcesService stringResourcesService;

    /**
     * Binding for activity_new_pwd_email_expire; it is assigned in onCreate before any other
     * method touches the views.
     */
    private ActivityNewPwdEmailExpireBinding dataBinding;

    private boolean IsUserKeyPadNumeric;
    private String passwordRule;
    private String passwordplaceholdervalue;
    private Boolean isPasswordRules;
    private boolean isKeyPadNumeric;
    private String userName;
    private NetWorkService netWorkService;
    private ConfigSettings configSettings;
    private String contentText;

    private String emailPlaceHolderText;

    private String headerText;

    private String passwordPlaceHolderText;

    private String passwordPalceHolder;
    private String passwordPlaceHolderValue;

    private String acctNumber;

    private boolean isEmailPage;
    private String password;
    private String existingEmail;
    private boolean emailEntryIsEnable;
    private  String userFname, userLname;
    private LoadingDialog loadingDialog;
    /**
     * Combined result of all rule views, written only by the password watcher; it starts false, so
     * both action buttons begin disabled.
     */
    private boolean isValidPassWord;
    private static NewPwdEmailExpireActivity newPwdEmailExpireActivity;
    private boolean showHideEmailPlaceHolder =false;
    private boolean showHidePasswordPlaceHolder=false;

    /**
     * The placeholders are reset to empty first because setDefaults only fills
     * emailPlaceHolderText when no existing email was passed, leaving the hint blank otherwise.
     * setDefaults must run before passwordRulesFrame, because it sets emailEntryIsEnable, which
     * decides there whether the email field is locked and prefilled.
     */
    private void bindData(){
        emailPlaceHolderText = "";
        passwordPlaceHolderText = "";
        setDefaults();
        dataBinding.headerTv.setText(headerText);
        dataBinding.contentTv.setText(contentText);
        dataBinding.edtEmail.setHint(emailPlaceHolderText);
        dataBinding.edtPassword.setHint(passwordPlaceHolderText);
        passwordRulesFrame();
        isPasswordRules = isMobileServiceAppEnablePasswordrules();
        isKeyPadNumeric = isMobileServiceAppPasswordIsnumeric();
        passwordRule = SingleInitConfig.instance().getConfigSettings().getMobileServiceAppPasswordruletype();
        passwordRuleType(passwordRule);
        addTextWatcherForPassword();
    }

    /**
     * The placeholder drawable is shown while Picasso loads the logo URL taken from the string
     * resources.
     */
    private void loadLogoImage(){
        String logoUrl = stringResourcesService.getString("ClientLogoPath");
        Picasso.get().load(logoUrl).placeholder(R.drawable.img_logo1g).into(dataBinding.logo);
    }

    /**
     * Adjusts which rule views are visible for the configured rule type, compared
     * case-insensitively; any value other than "generic" or "custom" leaves only the min/max
     * length rule visible. A null rule type throws here, since equalsIgnoreCase is called on it.
     */
    public void passwordRuleType(String rule_type){
        if(rule_type.equalsIgnoreCase("generic")){
            dataBinding.ruleAlphabet.setVisiBility(false);
        } else if(rule_type.equalsIgnoreCase("custom")){
            dataBinding.ruleAlphabet.setVisiBility(true);
            dataBinding.ruleAlphabet.setValuesForView("\ue0f0",stringResourcesService.getString("NumberPasswordRule"),ValidationType.NumberRule);
            dataBinding.ruleUppercaseLowercase.setVisiBility(false);
            dataBinding.ruleEmailName.setVisiBility(false);
        } else {
            dataBinding.ruleNumber.setVisiBility(false);
            dataBinding.ruleAlphabet.setVisiBility(false);
            dataBinding.ruleUppercaseLowercase.setVisiBility(false);
            dataBinding.ruleMinMax.setVisiBility(true);
            dataBinding.ruleSpecial.setVisiBility(false);
            dataBinding.ruleEmailName.setVisiBility(false);
        }
    }

    /**
     * Stores the account number in Prefs only when it is non-empty; null or "" leaves the stored
     * value unchanged.
     */
    public void saveMLifeAccountnumber(String accountnumber,String value){
        if(!TextUtils.isEmpty(accountnumber)){
            Prefs.saveUserIdORMlifeID(this,accountnumber);
        }
    }

    public boolean SavePasswordCanExecute(){
        return false;
    }

    /**
     * Saves the given name as the account identifier, then logs in with the password received
     * through the intent extras.
     */
    public void saveUserName(String username){
        saveMLifeAccountnumber(username,"ResetSuccess");
        doLogin(username,password);
    }

    /**
     * Maps the fault reason to a dialog title and message; NotAuthorized and any reason not listed
     * return without showing anything. ServiceFault shows the server's own message. If the fault
     * reason is null, the switch on it throws NullPointerException, which the catch turns into a
     * generic "Password Change Failed" dialog with that exception's message.
     */
    public void handleException(ApiFaultException2 e){
        String title = "Password Cannot be Updated!";
        String message = "New password cannot be same as your last 5 passwords.";
        try{
            switch (e.getFaultReason()){
                case NotAuthorized:
                    return;
                case EmailAddressInUse:
                    title = "Email address in use";
                    message = "This email address is already in use by an existing account.";
                    break;
                case DuplicatePassword:
                case PasswordHistory:
                    title = "Password Cannot be Updated!";
                    message = "New password cannot be same as your last 5 passwords.";
                    break;
                case InvalidCredentials:
                    title = "Password Change Failed";
                    message = "Invalid account number or password";
                    break;
                case PasswordLength:
                    title = "Password Change Failed";
                    message = "The new password is too short.";
                    break;
                case AccountLocked:
                    title = "Password Change Failed";
                    message = "For your protection, your account has been temporarily locked due to consecutive failed login attempts.";
                    break;
                case AccountNoAW:
                    title = "Password Change Failed";
                    message = "Your account is not enabled for account wagering.";
                    break;
                case AccountDisabled:
                    title = "Password Change Failed";
                    message = "Your account is disabled.";
                    break;
                case ServiceFault:
                    title = "Service Fault";
                    message = e.getMessage();
                    break;
                default:
                    return;
            }
            // Reached only by the cases that break out of the switch.
            UiHelper.showDialog(this,title,message);
        } catch (Exception ex){
            UiHelper.showDialog(this,"Password Change Failed",ex.getLocalizedMessage());
        }

    }

    /**
     * The old password is the one passed in through the "Password" extra, not anything the user
     * typed on this screen.
     */
    private void changeSavePassword(){
        String oldPassword = password;
        String newPassword = dataBinding.edtPassword.getText().toString();
        ChangePasswordArgs args = new ChangePasswordArgs(oldPassword,newPassword);
        changePassword(args);
    }

    /**
     * Shows the loading dialog until the call returns; every callback path hides it again.
     */
    private void changePassword(ChangePasswordArgs args){
        final String errorTitle = "Password Change Failed";
        loadingDialog.showDialog();

        // Uses the shared NetWorkService instance here, unlike the email update, which uses the
        // instance created in onCreate.
        NetWorkService.getInstance(this).changePassword(args,new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                getLoadingDialog(NewPwdEmailExpireActivity.this).hideDialog();
                // On success the login screen is opened with a "reset" marker and the existing
                // email; CLEAR_TOP with SINGLE_TOP reuses a login activity already in the back
                // stack and removes the activities above it, and this screen then finishes.
                if(response.isSuccessful()) {
                    Intent loginintent = new Intent(NewPwdEmailExpireActivity.this, NevadaNativeLoginActvity.class);
                    loginintent.putExtra("reset", "ResetSuccess");
                    loginintent.putExtra("MLIFE_REWARDS", getExistingEmail(NewPwdEmailExpireActivity.this));
                    loginintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(loginintent);
                    NewPwdEmailExpireActivity.this.finish();
                }else {
                    //read the json for the error message
                    Gson gson = new Gson();
                    try {
                        // A failed response's error body is parsed as an API fault and routed to
                        // handleException. A failure to read or parse the body shows the raw
                        // error popup.
                        ApiFaultException2 e = gson.fromJson(response.errorBody().string(),ApiFaultException2.class);
                        handleException(e);
                    } catch (IOException | RuntimeException ex) {
                        ex.printStackTrace();
                        showErrorPopUpFor(NewPwdEmailExpireActivity.this,errorTitle, ex.getLocalizedMessage());
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                getLoadingDialog(NewPwdEmailExpireActivity.this).hideDialog();
            }
        });
    }

    /**
     * Same flow as changePassword, but success opens the login screen without the reset marker or
     * the clear-top flags.
     */
    private void emailUpdateForExistingUser(ForceEmailUpdateArgs args){

        final String errorTitle = "Password Change Failed";
        loadingDialog.showDialog();
        netWorkService.emailForceUpdate(args, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                getLoadingDialog(NewPwdEmailExpireActivity.this).hideDialog();
                if(response.isSuccessful()) {
                    Intent loginintent = new Intent(NewPwdEmailExpireActivity.this, NevadaNativeLoginActvity.class);
                    loginintent.putExtra("MLIFE_REWARDS", getExistingEmail(NewPwdEmailExpireActivity.this));
                    startActivity(loginintent);
                    NewPwdEmailExpireActivity.this.finish();
                }else {

                    //read the json for the error message
                    Gson gson = new Gson();
                    try {
                        // A non-success response's error body is read as JSON into an
                        // ApiFaultException2; a read or parse failure falls back to the raw error
                        // popup below.
                        ApiFaultException2 e = gson.fromJson(response.errorBody().string(),ApiFaultException2.class);
                        handleException(e);
                    } catch (IOException | RuntimeException ex) {
                        ex.printStackTrace();
                        showErrorPopUpFor(NewPwdEmailExpireActivity.this,errorTitle, ex.getLocalizedMessage());
                        return;
                    }

                }
            }

            @Override
            public void onFailure(Object object) {
                getLoadingDialog(NewPwdEmailExpireActivity.this).hideDialog();
            }
        });
    }

    /**
     * Email mode sends the typed email and password with the account number, using "" when no
     * account number was passed; password mode delegates to changeSavePassword. Any exception is
     * only printed, so the user sees no feedback for it.
     */
    private void save(){
        try {
            if(isEmailPage){
                // These overwrite existingEmail and password, so later reads such as the login
                // intent's email extra see the typed values.
                existingEmail = dataBinding.edtEmail.getText().toString();
                password = dataBinding.edtPassword.getText().toString();
                String accountNumber = (TextUtils.isEmpty(acctNumber)? "":acctNumber);
                ForceEmailUpdateArgs args = new ForceEmailUpdateArgs(emailEntryIsEnable, existingEmail,password,accountNumber);
                emailUpdateForExistingUser(args);
            }else {
                changeSavePassword();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private Bundle getArguments(){
        return getIntent().getExtras();
    }


    /**
     * An empty or missing numeric setting is treated as false before the config's boolean getter
     * is used.
     */
    private boolean isMobileServiceAppPasswordIsnumeric(){
        if (TextUtils.isEmpty(configSettings.getMobileServiceAppPasswordIsnumeric())) {
            return false;
        }else {
            return configSettings.isMobileServiceAppPasswordIsnumeric();
        }
    }

    private boolean isMobileServiceAppEnablePasswordrules(){
        if (TextUtils.isEmpty(configSettings.getMobileServiceAppPasswordIsnumeric())) {
            return true;
        }else {
            return configSettings.isMobileServiceAppEnablePasswordrules();
        }

    }

    /**
     * Email mode: the email field becomes editable only when no existing email was passed, and the
     * ResetEmailPlaceholder hint is used only in that case. The single Save button is shown and
     * wired, and its initial state is applied.
     */
    private void setDefaults(){
        if(isEmailPage){

            if(!TextUtils.isEmpty(existingEmail)){
                emailEntryIsEnable = false;
            } else {
                emailEntryIsEnable = true;
            }
            String emailSourceStrings = stringResourcesService.getString("ResetEmailPlaceholder");
            if(!TextUtils.isEmpty(existingEmail)) {
                showHideEmailPlaceHolder = true;
            }else {
                emailPlaceHolderText = emailSourceStrings;
            }
            LoginType type = LoginType.Email;
            IsUserKeyPadNumeric = false;
            headerText = stringResourcesService.getString("PwdEmailExpiryHeading");
            contentText = stringResourcesService.getString("PwdEmailExpiryText");
            passwordPalceHolder = stringResourcesService.getString("ResetEmailPasswordHeaderPlaceholder");
            passwordPlaceHolderValue = stringResourcesService.getString("ResetEmailPasswordPlaceholder");

            // The change/cancel button pair and the Save button are mutually exclusive between the
            // two modes.
            dataBinding.changePwdsBtns.setVisibility(View.GONE);
            dataBinding.btnSave.setVisibility(View.VISIBLE);
            dataBinding.btnSave.setOnClickListener(this);
            enableSaveButton();

        } else {
            TextUtils.isEmpty(existingEmail);
            // Password mode hides the whole email entry and uses the Change Password and Cancel
            // buttons instead of Save.
            dataBinding.emailEntry.setVisibility(View.GONE);
            dataBinding.changePwdsBtns.setVisibility(View.VISIBLE);
            dataBinding.btnSave.setVisibility(View.GONE);
            headerText = stringResourcesService.getString("PwdExpiryHeading");
            contentText = stringResourcesService.getString("PwdEmailExpiryText");
            passwordPalceHolder = stringResourcesService.getString("ResetEmailPasswordHeaderPlaceholder");
            passwordplaceholdervalue = stringResourcesService.getString("ResetEmailPasswordPlaceholder");
            dataBinding.btnChangePassword.setOnClickListener(this);
            dataBinding.btnCancel.setOnClickListener(this);
            //enable the button here according to the validation
            enableChangePasswordButton();
        }
    }

    /**
     * In email mode Save needs both a passing password and an email accepted by
     * EmailValidationTextWatcher.isValidEmail; otherwise only the password result counts. Enabled
     * buttons get the brand tint, disabled ones grey_1.
     */
    private void enableSaveButton(){
        if(isEmailPage){
            if(isValidPassWord && EmailValidationTextWatcher.isValidEmail(dataBinding.edtEmail.getText().toString())){
                dataBinding.btnSave.setEnabled(true);
                dataBinding.btnSave.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.brand_color));
            } else {
                dataBinding.btnSave.setEnabled(false);
                dataBinding.btnSave.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.grey_1));
            }
        } else {
            if(isValidPassWord){
                dataBinding.btnSave.setEnabled(true);
                dataBinding.btnSave.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.brand_color));
            } else {
                dataBinding.btnSave.setEnabled(false);
                dataBinding.btnSave.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.grey_1));
            }
        }
    }

    /**
     * Same enable and tint rule as Save, driven only by isValidPassWord.
     */
    private void enableChangePasswordButton(){
        if(isValidPassWord){
            dataBinding.btnChangePassword.setEnabled(true);
            dataBinding.btnChangePassword.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.brand_color));
        } else {
            dataBinding.btnChangePassword.setEnabled(false);
            dataBinding.btnChangePassword.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.grey_1));
        }
    }


    /**
     * Configures every rule view's icon, text and validation type, then attaches the email watcher
     * and locks or unlocks the email field. Runs after setDefaults, whose emailEntryIsEnable value
     * is used at the end.
     */
    private void passwordRulesFrame( ) {
        // password rule: 1 - should have a number
        dataBinding.ruleNumber
                .setValuesForView("\ue0f0",
                        stringResourcesService.getString("NumberPasswordRule"),
                        ValidationType.NumberRule);

        // password rule: 2 - upper/lower case letters
        dataBinding.ruleUppercaseLowercase.setValuesForView("\ue0f0",
                stringResourcesService.getString("LowerUpperAlphabetPasswordRule"), ValidationType.UpperLowerRule);

        // password rule: 3 - should be between minlength and maxlength
        int maximumLength = Integer.parseInt(stringResourcesService.getString("NewPasswordMaxlimit"));
        // Both limits come from string resources; a value that is not an integer throws
        // NumberFormatException out of onCreate.
        int minimumLength = Integer.parseInt(stringResourcesService.getString("NewPasswordMinlimit"));
        String maxMinString;
        // For example, min 8 and max 20 gives "Be between 8-20 characters", while 8 and 8 gives
        // "Password must be 8 characters".
        if (minimumLength != maximumLength) {
            maxMinString = String.format("Be between %d-%d characters", minimumLength, maximumLength);
        } else {
            maxMinString = String.format("Password must be %d characters", maximumLength);
        }
        dataBinding.ruleMinMax.setValuesForView("\ue0f0", maxMinString, ValidationType.MinMaxlengthRule);
        // The numeric limits are stored on the view itself, which uses them when validating.
        dataBinding.ruleMinMax.setMinimumLength(minimumLength);
        dataBinding.ruleMinMax.setMaximumLength(maximumLength);

        // password rule: 4 - should have a special character
        dataBinding.ruleSpecial.setValuesForView("\ue0f0", getString(R.string.specialchars_text),
                ValidationType.SplCharacterRule);

        // password rule: 5 - checked against the user name and email
        dataBinding.ruleEmailName.setValuesForView("\ue0f0",
                stringResourcesService.getString("EmailNamePasswordRule"),
                ValidationType.EmailNameRule);
        // Falls back to the first name followed by the last name when no user name was passed; the
        // existing email is passed as well.
        dataBinding.ruleEmailName.setValidUserName(TextUtils.isEmpty(userName)?userFname+userLname:userName, existingEmail);

        AppCompatEditText emailEntry = dataBinding.edtEmail;
        // Every change in the email field re-evaluates the Save button, so the email check and the
        // password check are applied together.
        emailEntry.addTextChangedListener(new EmailValidationTextWatcher(emailEntry, new EmailValidationTextWatcher.TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshSaveButton(NewPwdEmailExpireActivity.this);
            }
        }));

        if(emailEntryIsEnable) {
            dataBinding.edtEmail.setEnabled(true);
            dataBinding.edtEmail.setCursorVisible(true);
        } else {
            // A known email is written into the field and the field is made read-only, so
            // isValidEmail still sees it when Save is evaluated.
            dataBinding.edtEmail.setText(existingEmail);
            dataBinding.edtEmail.setEnabled(false);
            dataBinding.edtEmail.setCursorVisible(false);
        }

    }

    /**
     * Reruns all rule views on every edit and publishes the combined result; hidden rule views are
     * validated as well.
     */
    private void addTextWatcherForPassword() {
        dataBinding.edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // every rule is validated so that each rule view gets updated
                boolean ok;
                ok = dataBinding.ruleNumber.validate(password);
                // The non-short-circuit &= makes sure each later rule still runs after an earlier
                // one fails.
                ok &= dataBinding.ruleAlphabet.validate(password);
                ok &= dataBinding.ruleUppercaseLowercase.validate(password);
                ok &= dataBinding.ruleMinMax.validate(password);
                ok &= dataBinding.ruleSpecial.validate(password);
                ok &= dataBinding.ruleEmailName.validate(password);
                isValidPassWord = ok;

                // The field's background tint gives immediate pass/fail feedback, separate from
                // the button state.
                if(isValidPassWord){
                    ColorStateList colorStateList = ContextCompat.getColorStateList(NewPwdEmailExpireActivity.this, R.color.nv_transaction_sucess);
                    ViewCompat.setBackgroundTintList(dataBinding.edtPassword,colorStateList);
                }else {
                    ColorStateList colorStateList = ContextCompat.getColorStateList(NewPwdEmailExpireActivity.this, R.color.nv_transaction_error);
                    ViewCompat.setBackgroundTintList(dataBinding.edtPassword,colorStateList);
                }
                // Only the button for the current mode is refreshed.
                if(isEmailPage){
                    refreshSaveButton(NewPwdEmailExpireActivity.this);
                } else {
                    refreshChangePasswordButton(NewPwdEmailExpireActivity.this);
                }
            }
        });
    }

    @Override
    public void sendEventToHome(NevadaEvent.EventType type){
        NevadaEvent event = new NevadaEvent(type);
        BetdroidApplication.instance().getEventBus().sendEvent(event);
        NewPwdEmailExpireActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        // Save is checked for enabled state before acting; Change Password relies on Android not
        // delivering clicks to a disabled button.
        if(v.getId() == R.id.btn_save){
            if(dataBinding.btnSave.isEnabled()){
                save();
            }
        } else if(v.getId() == R.id.btn_change_password){
            changeSavePassword();
        } else if(v.getId() == R.id.btn_cancel){
            NewPwdEmailExpireActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_pwd_email_expire);
        stringResourcesService = StringResourcesService.getInstance();
        dataBinding.setStringResources(stringResourcesService);
        // Without extras all of these stay null or false, so the screen opens in change-password
        // mode.
        if(getArguments() != null) {
            existingEmail = getArguments().getString(EXISTING_EMAIL);
            userFname = getArguments().getString(USER_FNAME);
            userLname = getArguments().getString(USER_LNAME);
            password = getArguments().getString("Password");
            acctNumber = getArguments().getString(ACCTNUMBER);
            userName = getArguments().getString(USER_NAME);
            isEmailPage = getArguments().getBoolean(ISEMAIL_PAGE);
        }
        configSettings = SingleInitConfig.instance().getConfigSettings();
        netWorkService = NetWorkService.getNewInstance(this,false);
        // The same loading dialog, with its "Changing password..." text, is used for both the
        // password change and the email update.
        loadingDialog = new LoadingDialog(NewPwdEmailExpireActivity.this, "Changing password...");
        bindData();
        loadLogoImage();
    }

    private void showErrorPopUp(String title, String message) {
        UiHelper.showDialog(this, title, message, null, null, null);
    }

    /**
     * Static accessors that take the activity explicitly, used from the anonymous callbacks and
     * watchers above.
     */
    public static ActivityNewPwdEmailExpireBinding getDataBinding(NewPwdEmailExpireActivity activity) {
        return activity.dataBinding;
    }

    public static LoadingDialog getLoadingDialog(NewPwdEmailExpireActivity activity) {
        return activity.loadingDialog;
    }

    public static String getExistingEmail(NewPwdEmailExpireActivity activity) {
        return activity.existingEmail;
    }

    public static void setValidPassWord(NewPwdEmailExpireActivity activity,
                                        boolean isValidPassWord) {
        activity.isValidPassWord = isValidPassWord;
    }

    public static boolean isValidPassWord(NewPwdEmailExpireActivity activity) {
        return activity.isValidPassWord;
    }

    public static boolean isEmailPage(NewPwdEmailExpireActivity activity) {
        return activity.isEmailPage;
    }
    /**
     * Route button refreshes through the instance methods so the callbacks always re-evaluate the
     * current field state.
     */
    public static void refreshSaveButton(NewPwdEmailExpireActivity activity) {
        activity.enableSaveButton();
    }

    public static void refreshChangePasswordButton(NewPwdEmailExpireActivity activity) {
        activity.enableChangePasswordButton();
    }

    /**
     * Shows a dialog with no button handlers, used when an error body cannot be read or parsed.
     */
    public static void showErrorPopUpFor(NewPwdEmailExpireActivity activity, String title, String message) {
        activity.showErrorPopUp(title, message);
    }
}
