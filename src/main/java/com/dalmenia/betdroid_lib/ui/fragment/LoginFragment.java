/*
 * Runs the login screen: it builds the form (username, password, optional date of birth,
 * stay-signed-in and fingerprint toggles, register and forgotten links, regulation info, freebet
 * banner) in onCreateView and wires its click handlers in onStart. In onResume it registers with
 * AutoLoginHelper, InitializeManager and AppConfig, and onPause undoes all three. Manual logins
 * and token logins both go through Authorize, and the listener from createLoginProcedureListener
 * drives the progress dialog and error handling. The progress dialog is shown only while two flags
 * are both true: a login is in progress, and the fragment is between onStart and onStop. The
 * nested DatePickerFragment sends the picked birthday back to whichever LoginFragment is current
 * in HomeActivity.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.crypt.CryptUtil;
import com.dalmenia.betdroid_lib.crypt.KeySafe;
import com.dalmenia.betdroid_lib.freebet.FreeBetBannerBuilder;
import com.dalmenia.betdroid_lib.freebet.FreebetStorage;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.LoginUIHelper;
import com.dalmenia.betdroid_lib.login.fingerprint.Fingerprint;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.dalmenia.betdroid_lib.regulations.RegulationViewHolder;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.LoginForgottenPasswordWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.LoginForgottenUserIdWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.LoginRegisterWebViewActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.LockedClickListener;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SwipeBackLockTouchListener;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nineoldandroids.animation.Animator;

/**
 * Gets config callbacks, used to hide the forgotten-username link, and autologin and fingerprint
 * events from AutoLoginHelper. Both registrations last only from onResume to onPause.
 */
public class LoginFragment extends AbstractNavigableFragment implements AppConfig.ConfigListener,
        AutoLoginHelper.Listener {

    /**
     * Argument keys that readArguments reads, both from getArguments() in onCreate and from the
     * bundle passed to onChangedContent.
     */
    public static String USERNAME_EXTRA = "username_extra";
    public static String SSO_EXTRA = "sso_extra";
    public static String DEEP_LINK_MANUAL_EXTRA = "deep_link_manual_extra";
    public static String HIDE_REGISTER_EXTRA = "hide_register_extra";

    public static String SOURCE_EXTRA = "source_extra";

    public static final String TAG = LoginFragment.class.getName();

    /**
     * Set when a toggle was switched on but AutoLoginHelper refused it. The next onResume checks
     * the conditions again once and clears the flag.
     */
    private boolean checkAutologinConditionsOnResume;
    private boolean checkFingerprintConditionsOnResume;
    /**
     * mCanBeProgressDialogShown is true between onStart and onStop. mIsProgressDialogVisible is
     * true while a login is in progress. The dialog appears only when both are true.
     */
    private boolean mCanBeProgressDialogShown;
    private boolean mIsProgressDialogVisible;
    /**
     * When true, no stored password is filled in and both toggles start unchecked.
     */
    private boolean mDeeplinkManualLogin;

    private BetdroidApplication mApplication;
    private Context mContext;

    private CompoundButton mStayLoggedInToggle;
    private CompoundButton mFingerprintLoginToogle;

    private View mStayLoggedInContainer;
    private View mFingerprintLoginContainer;

    private EditText mLoginEditText;
    private EditText mPasswordEditText;
    private LoginUIHelper loginUIHelper;

    private Button loginButton;

    private TextView mUserBirthdayTextView;

    /**
     * Set to a default in onCreateView when DOB login is enabled. getUserDateOfBirth passes it to
     * the login only while that feature is on.
     */
    private Date mUserBirthday;

    private String mSource;

    /**
     * Token from the arguments. When it is non-null, tryAutologin uses it and skips every other
     * autologin path.
     */
    private String mRequiredSSO;

    /**
     * Username from the arguments. It takes precedence over the last username saved in Prefs.
     */
    private String mRequiredUsername;

    private String mLastUserName;

    private boolean mHideRegistration;

    private FrameLayout registerNowArea;
    private FrameLayout forgottenPasswordArea;
    private FrameLayout forgottenUserIDArea;

    /**
     * Kept as a field so the regulation click listener reads it at click time, not when the
     * listener was created.
     */
    private CountryRegulationData regulationData;

    private ProgressDialog mProgressDialog;

    /**
     * Registered through registerBetPlacementEnabled in onResume and removed in onPause. Each
     * broadcast it gets rebuilds the regulation info.
     */
    private BroadcastReceiver mInitializeResourseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoginFragment.this.tryToShowRegulationInfo();
        }
    };

    /**
     * The application and its context are taken in the constructor, so they exist before the
     * fragment is attached. mContext is the application context, not an activity.
     */
    public LoginFragment() {
        mApplication = BetdroidApplication.instance();
        mContext = mApplication.getApplicationContext();
    }

    /**
     * Making both fields non-focusable keeps the keyboard away while an autologin runs, and
     * focusOnInputViews reverses it. The null checks let this run before onCreateView has bound
     * the fields.
     */
    private void autoLoginFieldsFocusDisable() {
        if (null != mLoginEditText) {
            mLoginEditText.setFocusable(false);
            mLoginEditText.clearFocus();
        }

        if (null != mPasswordEditText) {
            mPasswordEditText.setFocusable(false);
            mPasswordEditText.clearFocus();
        }
    }

    private void displayLastUsername() {
        // The username from the arguments comes first, then the last username stored in Prefs.
        mLastUserName = mRequiredUsername != null ? mRequiredUsername : Prefs.getLastUsername(mContext);
        boolean hasLastUserName = mLastUserName != null && !mLastUserName.isEmpty();
        if (hasLastUserName) {
            mLoginEditText.setText(mLastUserName);
            mLoginEditText.requestFocus();
        } else {
            mPasswordEditText.requestFocus();
        }

        // Unless this is a deep-link manual login, a non-null value from AutoLoginHelper's
        // credentials fills the password field with the cursor at the end. The companion value
        // goes into the username field only if that field is still empty, so a required or last
        // username wins.
        if (!mDeeplinkManualLogin) {
            Tuple.AB<Tuple.AB<String, String>, Tuple.AB<Boolean, Boolean>> userCredentials = AutoLoginHelper
                    .getInstance().getUserCredentials();
            if (userCredentials.a.b != null) {
                mPasswordEditText.setText(userCredentials.a.b);
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                if (mLoginEditText.getText().length() == 0) {
                    mLoginEditText.setText(userCredentials.a.a);
                }
            }
        } else {
            mPasswordEditText.setText("");
        }
    }

    /**
     * Fills the password only when the field is empty, so anything the user typed stays. A null
     * result from decrypt or from unpackStrings leaves the field empty.
     */
    private void fillPassword() {
        if (mPasswordEditText.getText().length() == 0) {
            String decrypted = CryptUtil.decrypt(Prefs.getEncryptedUserCredentials(mContext));
            Tuple.AB<String, String> uc = decrypted != null ? CryptUtil.unpackStrings(decrypted) : null;
            if (uc != null) {
                mPasswordEditText.setText(uc.b);
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            }
        }
    }

    /**
     * Restores the focusability that autoLoginFieldsFocusDisable removed. It is called after a
     * failed autologin, a failed fingerprint check or a login error, so the user can type again.
     */
    private void focusOnInputViews() {
        mLoginEditText.setFocusable(true);
        mLoginEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
    }


    /**
     * Returns null when DOB login is disabled, so Authorize gets no date even if mUserBirthday was
     * set.
     */
    private Date getUserDateOfBirth() {
        if (AppConfig.instance().getFeaturesConfig().isEnableDOBLogin()) {
            return mUserBirthday;
        } else {
            return null;
        }
    }

    /**
     * The reference is cleared whether or not a dialog was showing, so showProgressDialog creates
     * a new dialog next time.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * When a feature is off, its container is hidden and its toggle gets no listener. When a
     * toggle is switched on and AutoLoginHelper returns false, the toggle is reset and the
     * matching flag asks onResume to check again.
     */
    private void initCheckBoxes() {
        // hide stay signed in checkbox if autologin is disabled
        if (!Prefs.isEnableAutoLogin(mContext)) {
            mStayLoggedInContainer.setVisibility(View.GONE);
        } else {
            mStayLoggedInToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Tracker.handleStaySignedInCheckboxClick(buttonView, isChecked);
                    boolean allowed = AutoLoginHelper.getInstance().onAutologinChecked(getActivity(), isChecked);
                    if (isChecked && !allowed) {
                        checkAutologinConditionsOnResume = true;
                        // setChecked(false) runs this listener again with isChecked false. That
                        // passes false to AutoLoginHelper and does not set the flag again.
                        mStayLoggedInToggle.setChecked(false);
                    }
                }
            });
        }
        // hide fingerprint if disabled
        if (!Fingerprint.instance().isEnabled()) {
            mFingerprintLoginContainer.setVisibility(View.GONE);
        } else {
            mFingerprintLoginToogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolean allowed = AutoLoginHelper.getInstance().onFingerprintChecked(getActivity(), isChecked);
                    if (isChecked && !allowed) {
                        checkFingerprintConditionsOnResume = true;
                        mFingerprintLoginToogle.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * Called from both onStart and onResume. onPause removes the helper's watchers, so each resume
     * gets a fresh helper. With DOB login, the birthday view is passed as a fourth field.
     */
    private void initLoginFields() {
        if (AppConfig.instance().getFeaturesConfig().isEnableDOBLogin()) {
            loginUIHelper = new LoginUIHelper(loginButton, mLoginEditText, mPasswordEditText, mUserBirthdayTextView);
        } else {
            loginUIHelper = new LoginUIHelper(loginButton, mLoginEditText, mPasswordEditText);
        }
    }

    /**
     * Stores the deep-link flag as an extra on the host activity's intent, then starts the
     * Authorize login with the date of birth from getUserDateOfBirth.
     */
    private void login(String username, String password, boolean staySignedIn, boolean fingerprintLogin,
                       boolean deeplinkManualLogin) {
        getActivity().getIntent().putExtra("deeplink_manual_login", deeplinkManualLogin);
        Date userDateOfBirth = getUserDateOfBirth();
        Authorize.instance().startLogin(getActivity(), username, password, userDateOfBirth, staySignedIn,
                fingerprintLogin, createLoginProcedureListener());
    }

    /**
     * When the stored credentials decrypt and unpack, this shows the progress dialog and fills the
     * password, but it does not call Authorize itself. When they do not, the screen returns to
     * manual entry with an empty password and the keyboard up.
     */
    private void onAutoLoginWithSavedCredentials() {
        String decrypted = CryptUtil.decrypt(Prefs.getEncryptedUserCredentials(mContext));
        Tuple.AB<String, String> uc = decrypted != null ? CryptUtil.unpackStrings(decrypted) : null;
        if (uc != null) {
            mHomeActivity.getIntent().putExtra("deeplink_manual_login", mDeeplinkManualLogin);
            setIsProgressDialogVisible(true);
            mPasswordEditText.setText(uc.b);
        } else {
            prepareLoginViews();
            mPasswordEditText.setText("");
        }
    }

    /**
     * A null bundle leaves every field unchanged. Missing keys give null strings and false
     * booleans, per Bundle defaults.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            mRequiredSSO = args.getString(SSO_EXTRA);
            mRequiredUsername = args.getString(USERNAME_EXTRA);
            mSource = args.getString(SOURCE_EXTRA);
            mDeeplinkManualLogin = args.getBoolean(DEEP_LINK_MANUAL_EXTRA);
            mHideRegistration = args.getBoolean(HIDE_REGISTER_EXTRA);
        }
    }

    /**
     * Each toggle is checked only when this is not a deep-link manual login and either its Prefs
     * flag or the matching boolean in AutoLoginHelper's credentials is true. A real state change
     * fires the listeners set in initCheckBoxes.
     */
    private void setInitialToggleStates() {
        Tuple.AB<Tuple.AB<String, String>, Tuple.AB<Boolean, Boolean>> uc = AutoLoginHelper.getInstance()
                .getUserCredentials();
        boolean fingerprintChecked = !mDeeplinkManualLogin && (Prefs.isFingerprintLogin(mContext)
                || uc.b.b);
        if (fingerprintChecked) {
            mFingerprintLoginToogle.setChecked(true);
        } else {
            mFingerprintLoginToogle.setChecked(false);
        }

        boolean autologinChecked = !mDeeplinkManualLogin && (Prefs.isAutoLogin(mContext)
                || uc.b.a);
        if (autologinChecked) {
            mStayLoggedInToggle.setChecked(true);
        } else {
            mStayLoggedInToggle.setChecked(false);
        }
    }

    /**
     * Default birthday: January 1 of the year 18 years back, keeping the current time of day. For
     * example, in year Y it is January 1 of Y-18, and the date picker opens there.
     */
    private void setInitialUserBirthday() {
        Calendar c = Calendar.getInstance();
        int maxAge = 18;
        c.add(Calendar.YEAR, -maxAge);
        c.set(c.get(Calendar.YEAR), 0, 1);
        mUserBirthday = c.getTime();
    }

    /**
     * Creates the dialog lazily and shows it only if it is not already showing, so repeated calls
     * do not stack dialogs.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = UiHelper.createProgressDialog(getActivity(),
                    getResources().getString(R.string.string_empty));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing without a view. Otherwise it picks the regulation entry with article key
     * "licence-info", where a later match in the list replaces an earlier one. It then loads the
     * logo, sets the text and adds a click link. The block is hidden when the list is null or has
     * no match.
     */
    private void tryToShowRegulationInfo() {
        List<CountryRegulationData> countryRegulationsList = BetdroidApplication.instance()
                .getCountryRegulationsData();
    
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }
        final RegulationViewHolder holder = new RegulationViewHolder(fragmentView);
    
        if (countryRegulationsList != null) {
    
            for (CountryRegulationData countryRegulationData : countryRegulationsList) {
                if (countryRegulationData.getArticleKey()
                                         .equalsIgnoreCase("licence-info")) {
                    regulationData = countryRegulationData;
                }
            }
    
            if (regulationData != null) {
    
                // start loading image
                startLoadImageTask(regulationData.getImageURL(), holder);
    
                if (regulationData.getText() != null && !StringHelper.isEmptyString(regulationData.getText())) {
                    // Html.fromHtml followed by toString drops the markup and leaves trimmed plain
                    // text.
                    holder.infoMessage.setText(Html.fromHtml(regulationData.getText()).toString().trim());
                }
    
                // if has link
                if (regulationData.getTitleLink() != null && !StringHelper.isEmptyString(regulationData.getTitleLink())) {
    
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click can arrive after the fragment is detached, so a null
                            // activity ends it without opening the web view.
                            Activity fragmentActivity = getActivity();
                            if (fragmentActivity == null) {
                                return;
                            }
                            if (regulationData != null) {
                                Tracker.handleUkLicenseInfoWebPage();
                                Intent link = new Intent(mContext, CommonWebViewActivity.class);
                                link.putExtra("intent.extra.transferred.url", regulationData.getTitleLink());
                                fragmentActivity.startActivity(link);
                            }
                        }
                    });
                }
            } else {
                holder.layout.setVisibility(View.GONE);
            }
        } else {
            holder.layout.setVisibility(View.GONE);
        }
    }

    /**
     * Any current banner is removed by id first, so repeated calls do not stack banners. With more
     * than one freebet, the multiple-offer banner shows the count. With exactly one, the
     * single-offer banner shows the first item. With zero, or when freebets are not activated, no
     * banner is added.
     */
    private void updateFreebetBanner() {
        ViewGroup fragmentView = (ViewGroup) getView();
        if (fragmentView != null) {
            View currentBanner = fragmentView.findViewById(R.id.freebet_banner);
            fragmentView.removeView(currentBanner);
            FreebetStorage freebetStorage = mApplication.getFreebetStorage();
            if (freebetStorage.isFreebetsActivated()) {
                int count = freebetStorage.getCount();
                View newBanner = null;
                if (count > 1) {
                    newBanner = FreeBetBannerBuilder.newMultipleFreebetsActivationOfferBanner(mHomeActivity, count);
                } else if (count == 1) {
                    newBanner = FreeBetBannerBuilder.newActivationOfferBanner(mHomeActivity,
                            freebetStorage.toList().get(0));
                }
                if (newBanner != null) {
                    // Index 0 puts the banner at the top of the fragment's root layout.
                    fragmentView.addView(newBanner, 0, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * Puts the workflow type and the save-credentials flag on the activity intent before the token
     * login starts. tryAutologin passes false for the deep-link SSO path and true for tokens from
     * the intent.
     */
    public void autoLogin(String token, String workflowType, boolean rememberFingerprint) {

        getActivity().getIntent().putExtra("external_workflow_type", workflowType);
        getActivity().getIntent().putExtra("save_credentials", rememberFingerprint);

        Authorize.instance().startAutoLogin(getActivity(), token,
                                            createLoginProcedureListener());
    }

    @Override
    public Animator getExitAnimation() {
        Animator animSet = super.getExitAnimation();
        // When hideKeyboard reports that it closed the keyboard, the exit animation starts 300 ms
        // later.
        if (UiHelper.hideKeyboard(getActivity())) {
            animSet.setStartDelay(300L);
        }
        return animSet;
    }

    @Override
    public int getHeaderPanelTitleID() {
        return R.string.string_empty;
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.frag_login;
    }

    @Override
    public CarouselType getType() {
        return CarouselType.LOGIN;
    }

    /**
     * A 403 status clears the password. If the error code is also 655 and the birthday field
     * exists, the birthday text is cleared and the date goes back to its default. In every case
     * the fields become focusable again.
     */
    public void handleLoginError(int code, int error) {

        if (code == 403) {
            mPasswordEditText.setText("");
            if (mUserBirthdayTextView != null && error == 655) {
                mUserBirthdayTextView.setText("");
                setInitialUserBirthday();
            }
        }

        focusOnInputViews();
    }

    /**
     * Returns the screen to manual entry: fields focusable, keyboard shown, password cleared,
     * toggles rebuilt from stored state and the progress flag off.
     */
    @Override
    public void onAutologinFail() {
        focusOnInputViews();
        prepareLoginViews();
        mPasswordEditText.setText("");
        setInitialToggleStates();
        setIsProgressDialogVisible(false);
    }

    @Override
    public void onAutologinStarted() {
        // tryAutologin decides which autologin path applies, or none.
        tryAutologin();
    }

    @Override
    public void onAutologinSuccess() {
    }

    /**
     * Runs when the fragment gets new arguments. It applies them again, refreshes the toggles and
     * username, and retries autologin. A null bundle does nothing beyond the superclass.
     */
    @Override
    public void onChangedContent(Bundle bundle) {
        super.onChangedContent(bundle);

        if (bundle != null) {
            readArguments(bundle);
            setInitialToggleStates();
            displayLastUsername();
            tryAutologin();
        }
    }

    @Override
    public void onConfigObtained(AppConfig config) {
        // The callback may arrive off the UI thread, so the view change is posted to the
        // activity's UI thread and skipped when no activity is set. It can only hide the link,
        // never show it.
        if (mHomeActivity != null) {
            mHomeActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    BrandConfig brandConfig = BetdroidApplication.instance().getBrandConfig();
                    if (!brandConfig.hasForgottenUsernameOnLoginScreen()) {
                        forgottenUserIDArea.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here means onCreateView already sees mHideRegistration,
        // mRequiredUsername and mDeeplinkManualLogin.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mStayLoggedInToggle = (CompoundButton) rootView.findViewById(R.id.login_rememberCheckbox);
        mStayLoggedInToggle.setOnTouchListener(new SwipeBackLockTouchListener());

        mFingerprintLoginToogle = (CompoundButton) rootView.findViewById(R.id.login_fingerprintCheckbox);
        mFingerprintLoginToogle.setOnTouchListener(new SwipeBackLockTouchListener());

        mStayLoggedInContainer = rootView.findViewById(R.id.stay_logged_in_container);
        mFingerprintLoginContainer = rootView.findViewById(R.id.login_fingerprint_container);

        mLoginEditText = (EditText) rootView.findViewById(R.id.login_username_value);
        mPasswordEditText = (EditText) rootView.findViewById(R.id.login_password_value);
        loginButton = (Button) rootView.findViewById(R.id.login_login_button);

        registerNowArea = (FrameLayout) rootView.findViewById(R.id.login_register_now);
        ((TextView) registerNowArea.findViewById(R.id.login_register_now_symbol_right))
                .setText("\ue98c");
        forgottenPasswordArea = (FrameLayout) rootView.findViewById(R.id.login_forgotten_password);
        ((TextView) forgottenPasswordArea.findViewById(R.id.login_forgotten_password_symbol_right))
                .setText("\ue98c");
        forgottenUserIDArea = (FrameLayout) rootView.findViewById(R.id.login_forgotten_user_id);
        ((TextView) forgottenUserIDArea.findViewById(R.id.login_forgotten_user_id_symbol_right))
                .setText("\ue98c");

        BrandConfig brandConfig = BetdroidApplication.instance().getBrandConfig();

        View closeButton = rootView.findViewById(R.id.ms2_header_close_button);
        brandConfig.isLoginRequired();
        closeButton.setVisibility(View.GONE);
        // The register link's visibility is set in three steps. It ends up hidden when login is
        // required, when the portal config is disabled, or when the hide-register argument is set.
        // The later steps can only hide it.
        registerNowArea.setVisibility(brandConfig.isLoginRequired() ? View.GONE : View.VISIBLE);

        initCheckBoxes();

        if (!AppConfig.instance().getPortalConfig().isEnable() || brandConfig.isLoginRequired()) {
            registerNowArea.setVisibility(View.GONE);
        }

        if (mHideRegistration) {
            registerNowArea.setVisibility(View.GONE);
        }

        View regulationLogo = rootView.findViewById(R.id.regulation_logo);
        if (regulationLogo != null) {
            regulationLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonWebViewActivity.openRegulationWeb(LoginFragment.this.mHomeActivity);
                }
            });
        }

        // The regulation web views are set up only when the regulation logo URL resource is
        // non-empty.
        if (!StringHelper.isEmptyString(mContext.getString(R.string.regulation_logo_1_url))) {
            ActivityHelper.initRegulationWebViews(rootView, getActivity());
        }

        // With DOB login on, the birthday field is shown, a tap opens the date picker, and a
        // default date is set. Otherwise mUserBirthdayTextView stays null, which handleLoginError
        // checks.
        if (AppConfig.instance().getFeaturesConfig().isEnableDOBLogin()) {
            mUserBirthdayTextView = (TextView) rootView.findViewById(R.id.user_birthday_text);
            mUserBirthdayTextView.setVisibility(View.VISIBLE);
            mUserBirthdayTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment.show(getActivity().getSupportFragmentManager(), "userBirthdayPicker");
                }
            });
            setInitialUserBirthday();
        } else {
            View birthdayInput = rootView.findViewById(R.id.user_birthday_text);
            if (birthdayInput != null) {
                birthdayInput.setVisibility(View.GONE);
            }
        }

        displayLastUsername();

        if (AppConfig.instance().getFeaturesConfig().isEnableUserIDEmailLogin()) {
            mLoginEditText.setHint(R.string.string_empty);
            ((TextView) forgottenUserIDArea.findViewById(R.id.login_forgotten_user_id_text))
                    .setText(R.string.string_empty);
        }

        // Runs last, after the layout and fields are in place.
        updateFreebetBanner();
        return rootView;
    }

    @Override
    public void onEndEnter() {
        super.onEndEnter();
        // Skips raising the keyboard while a fingerprint login is about to start or its dialog is
        // showing.
        if (!AutoLoginHelper.getInstance().willFingerprintLoginStarted()
                && !AutoLoginHelper.getInstance().isFingerprintDialogShown()) {
            prepareLoginViews();
        }
    }

    /**
     * Same reset as onAutologinFail, except that the progress flag is left unchanged.
     */
    @Override
    public void onFingerprintAuthenticationFail() {
        focusOnInputViews();
        prepareLoginViews();
        mPasswordEditText.setText("");
        setInitialToggleStates();
    }

    @Override
    public void onFingerprintAuthenticationSuccess(Tuple.AB<String, String> userCredentials) {
        // The passed credentials are not used. The password is decrypted again from Prefs.
        onAutoLoginWithSavedCredentials();
    }

    @Override
    public void onFingerprintDialogResumed() {
        fillPassword();
    }

    @Override
    public void onPause() {
        AutoLoginHelper.getInstance().unregisterListener(this);
        InitializeManager.getInstance().unregisterBetPlacementEnabled(mInitializeResourseReceiver);
        AppConfig.instance().removeConfigListener(this);
        UiHelper.hideKeyboard(getActivity());
        // loginUIHelper is rebuilt in each onResume, so it is set by the time onPause runs.
        loginUIHelper.removeWatchers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        InitializeManager.getInstance().registerBetPlacementEnabled(mInitializeResourseReceiver);
        AutoLoginHelper.getInstance().registerListener(this);

        AppConfig.instance().addConfigListener(this);
        // Toggles are first reset from stored state. Then any pending check may override them: the
        // stay-signed-in toggle follows whether KeySafe is unlocked, and the fingerprint toggle is
        // only turned on, and only when fingerprints are enrolled and KeySafe is unlocked.
        setInitialToggleStates();
        if (checkAutologinConditionsOnResume) {
            checkAutologinConditionsOnResume = false;
            mStayLoggedInToggle.setChecked(KeySafe.getInstance().isUnlocked());
        }
        if (checkFingerprintConditionsOnResume) {
            checkFingerprintConditionsOnResume = false;
            if (Fingerprint.instance().hasEnrolledFingerprints() && KeySafe.getInstance().isUnlocked()) {
                mFingerprintLoginToogle.setChecked(true);
            }
        }

        Tracker.handleLoginActivityStart(getActivity());
        // If bet placement is not yet enabled, the broadcast receiver registered above shows the
        // regulation info later.
        if (AppState.isBetPlacementEnabled.get()) {
            tryToShowRegulationInfo();
        }

        AutoLoginHelper autoLoginHelper = AutoLoginHelper.getInstance();
        // Any pending or running autologin or fingerprint path locks the fields and hides the
        // keyboard, so the user does not type during it.
        boolean autologin = autoLoginHelper.willAutologinStarted()
                || autoLoginHelper.willFingerprintLoginStarted()
                || autoLoginHelper.isFingerprintDialogShown()
                || AutoLoginHelper.isAutologinExecuting.get();
        if (autologin) {
            autoLoginFieldsFocusDisable();
            UiHelper.hideKeyboard(getActivity());
        }

        initLoginFields();

        if (AutoLoginHelper.getInstance().isFingerprintDialogShown()) {
            fillPassword();
        }

        // Autologin is tried only when the activity reports no logged-in user.
        if (!mHomeActivity.isLoggedIn()) {
            tryAutologin();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setCanBeProgressDialogShown(true);
        registerNowArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginRegisterWebViewActivity.class);
                startActivity(intent);
                Tracker.handleRegisterButtonClick();
                Tracker.handleRegisterButtonClickFromLoginActivity(v);
            }
        });

        forgottenPasswordArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginForgottenPasswordWebViewActivity.class);
                startActivity(intent);
            }
        });

        forgottenUserIDArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginForgottenUserIdWebViewActivity.class);
                startActivity(intent);

            }
        });
        final Button loginButton = (Button) getView().findViewById(R.id.login_login_button);
        loginButton.setOnClickListener(new LockedClickListener() {
            @Override
            public void onClickAction(final View v) {
                // The username is trimmed and the password is not, and both must be non-empty.
                // With DOB login, a date and non-empty birthday text are also needed. For example,
                // after a 403 with error 655 the text is cleared while a default date is set, so
                // login stays blocked until a date is picked again.
                Tracker.handleLoginButtonClick(mStayLoggedInToggle.isChecked());
                // validating fields' content
                String login = mLoginEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString();
                boolean valid = login.length() > 0 && password.length() > 0;
                if (AppConfig.instance().getFeaturesConfig().isEnableDOBLogin()) {
                    valid = valid && mUserBirthday != null && !mUserBirthdayTextView.getText().toString().isEmpty();
                }
                if (valid) {
                    login(login, password, mStayLoggedInToggle.isChecked(),
                            mFingerprintLoginToogle.isChecked(), mDeeplinkManualLogin);
                    // The keyboard is hidden 200 ms after the login starts.
                    UiHelper.hideVirtualKeyboard(mPasswordEditText, 200L);
                } else {
                    int messageResID = R.string.string_empty;
                    if (AppConfig.instance().getFeaturesConfig().isEnableDOBLogin()) {
                        messageResID = R.string.string_empty;
                    }
                    UiHelper.showDialog(getActivity(), mContext.getResources().getString(messageResID));
                }
            }
        });

        initLoginFields();

        // to hide keyboard on done action
        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action hides the keyboard and clicks the login button. It returns
                // whether a click listener ran, so the same validation applies as for a tap.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // and call log on
                    InputMethodManager imm = (InputMethodManager) mApplication.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
                    return loginButton.performClick();
                }
                return false;
            }
        });

        //Hide username forgotten link, if needed
        if (!BetdroidApplication.instance().getBrandConfig().hasForgottenUsernameOnLoginScreen()) {
            forgottenUserIDArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog but keeps mIsProgressDialogVisible, so onStart shows it again if a
        // login is still running.
        setCanBeProgressDialogShown(false);
    }

    public void onUserBirthdayUpdate(Date selectedDate) {
        mUserBirthday = selectedDate;
        // The display uses the device locale with date, abbreviated month and year, while the
        // stored Date keeps the exact instant chosen in the picker.
        int flag = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR;
        String formatedDate = android.text.format.DateUtils.formatDateTime(mContext, selectedDate.getTime(), flag);
        SimpleDateFormat isoSubmitFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        isoSubmitFormat.setTimeZone(TimeZone.getDefault());
        ((TextView) getView().findViewById(R.id.user_birthday_text)).setText(formatedDate);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void prepareLoginViews() {
        // When a username is present and the password field takes focus, the keyboard opens with
        // the cursor at the end of the password. Otherwise the username field gets focus, and the
        // keyboard opens only if focus was granted.
        if (mLoginEditText.getText().length() > 0 && mPasswordEditText.requestFocus()) {
            UiHelper.showVirtualKeyboard(getActivity(), 0L);
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        } else {
            if (mLoginEditText.requestFocus()) {
                UiHelper.showVirtualKeyboard(getActivity(), 0L);
            }
        }
    }

    /**
     * An unchanged value returns at once. Example: a login starts while the fragment is stopped,
     * so setIsProgressDialogVisible(true) records the flag without a dialog. The next onStart
     * passes true here, and the dialog appears then.
     */
    public void setCanBeProgressDialogShown(boolean canBeProgressDialogShown) {
        if (mCanBeProgressDialogShown == canBeProgressDialogShown) {
            return;
        }

        if (canBeProgressDialogShown) {
            if (mIsProgressDialogVisible) {
                showProgressDialog();
            }
        } else {
            if (mIsProgressDialogVisible) {
                hideProgressDialog();
            }
        }

        mCanBeProgressDialogShown = canBeProgressDialogShown;
    }

    /**
     * The mirror of setCanBeProgressDialogShown. The dialog is shown or hidden only while the
     * fragment is started, and the flag is always recorded.
     */
    public void setIsProgressDialogVisible(boolean isProgressDialogVisible) {
        if (mIsProgressDialogVisible == isProgressDialogVisible) {
            return;
        }

        if (isProgressDialogVisible) {
            if (mCanBeProgressDialogShown) {
                showProgressDialog();
            }
        } else {
            if (mCanBeProgressDialogShown) {
                hideProgressDialog();
            }
        }

        mIsProgressDialogVisible = isProgressDialogVisible;
    }

    /**
     * Precedence: the SSO argument first. Then nothing happens if Authorize marked an autologin
     * from the UI. The post-register extra is used once and removed. A workflow type and token
     * pair from the intent is removed before use, so a later resume does not repeat it. Otherwise,
     * a running autologin falls back to saved credentials.
     */
    public void tryAutologin() {
        if (mRequiredSSO != null) {
            autoLogin(mRequiredSSO, "deep_link_workflow", false);
            return;
        }

        boolean wasAutoLoginFromUi = Authorize.wasAutoLoginfromUI.get();
        if (wasAutoLoginFromUi) {
            return;
        }
        Intent intent = getActivity().getIntent();
        String workflowType = intent.getStringExtra("loginWorkflowType");
        String ssoToken = intent.getStringExtra("loginSsoToken");
        if (intent.hasExtra("intent.extra.key.show_post_register_page")) {
            if (intent.getBooleanExtra("intent.extra.key.show_post_register_page", false)) {
                autoLoginFieldsFocusDisable();
                UiHelper.hideKeyboard(getActivity());
            }
            intent.removeExtra("intent.extra.key.show_post_register_page");
        }
        if (workflowType != null && ssoToken != null) {
            intent.removeExtra("loginWorkflowType");
            intent.removeExtra("loginSsoToken");
            autoLogin(ssoToken, workflowType, true);
        } else if (AutoLoginHelper.isAutologinExecuting.get()){
            onAutoLoginWithSavedCredentials();
        }
    }

    /**
     * Each login gets a new listener. The progress flag turns on before the request and off when
     * it finishes, and failures go to handleLoginError.
     */
    private Authorize.LoginProcedureListener createLoginProcedureListener() {
        return new Authorize.LoginProcedureListener() {
            @Override
            public void onPreExecute() {
                setIsProgressDialogVisible(true);
            }

            @Override
            public void onProcessLoginFinished() {
                setIsProgressDialogVisible(false);
            }

            @Override
            public void onFailedToLogin(int statusCode, int errorCode) {
                handleLoginError(statusCode, errorCode);
            }
        };
    }

    private boolean isLoginFailure(Intent intent) {
        return intent != null && intent.hasExtra("error_message");
    }

    /**
     * Keeps no reference to the LoginFragment. Each callback looks it up through HomeActivity's
     * current fragment, and the callback does nothing when that fragment is something else.
     */
    public static class DatePickerFragment extends AbstractDialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            Fragment fragment = ((HomeActivity) getActivity()).getCurrentApplicationFragment();
            if (fragment instanceof LoginFragment) {
                LoginFragment tf = (LoginFragment) fragment;
                // The picker opens on the fragment's current birthday. When the current fragment
                // is not a LoginFragment, it opens on today.
                c.setTime(tf.mUserBirthday);
            }
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Fragment fragment = ((HomeActivity) getActivity()).getCurrentApplicationFragment();
            if (fragment instanceof LoginFragment) {
                LoginFragment tf = (LoginFragment) fragment;
                // because month is [0-11]. Noon UTC keeps the picked day both in the UTC date the
                // login sends and in the local date shown, for offsets from UTC-12 to UTC+11.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.set(year, month, day, 12, 0, 0);
                Date dateOfBirth = calendar.getTime();
                tf.onUserBirthdayUpdate(dateOfBirth);
            }
        }
    }

    /**
     * While loading, the progress bar is visible. On failure, completion or cancellation the bar
     * is hidden and the info message shown, so the text appears whatever happens to the image.
     */
    private void startLoadImageTask(String mReglationLogoURL, final RegulationViewHolder holder) {
        ImageLoader.getInstance().displayImage(mReglationLogoURL, holder.image,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.infoMessage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.infoMessage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.infoMessage.setVisibility(View.VISIBLE);
                    }


                });
    }
}
