/*
 * Drives a native login panel by wiring its login, create-account, forgot-password and cancel
 * controls to a GvcPlatform instance. onClick first builds a shared progress dialog, then
 * loginCall, register or forgotPassword hands credentials or a callback, plus that dialog, to the
 * platform. A successful login or registration stores the response in AppUserDataModel and runs
 * passToLobbyView. That method packs PosApiManager's login response into a map for the Listener,
 * sends a login notification, clears the fields and hides the panel. Login failures appear as
 * inline error text; registration and forgot-password failures appear as toasts. After each edit,
 * the text watcher enables the login button only while both fields are non-empty.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.pos.gvc.gvclibrary.GvcPlatform;
import com.pos.gvc.gvclibrary.IPosCallBack;
import com.pos.gvc.gvclibrary.IPosDataCallBack;
import posapi.PosApiLoginResponse;
import posapi.PosApiManager;
import posapi.PosEventListener;
import logging.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class NJAccountsManager implements View.OnClickListener, TextWatcher {

    private static final String TAG = "NJAccountsManager";
    /**
     * One platform instance per manager; it gets the event listener and header color once, in the
     * constructor.
     */
    private final GvcPlatform gvcPlatform;
    private final HomeActivity homeActivity;
    private final Button loginButton;
    private final TextView errorMessageTV;
    private final EditText unameET;
    private final EditText passwordET;
    /**
     * Stays null until the first click, when createProgressDialog builds it; after that it is
     * reused for every platform call.
     */
    private Dialog dialog;
    private final Listener listener;
    private final View nativeLoginLayout;

    /**
     * rootLayout must contain the login, create_new_account, forgot_password, cancel, uname,
     * password and login_error_message ids. If one is missing, findViewById returns null and the
     * calls made on it throw.
     */
    public NJAccountsManager(HomeActivity homeActivity, View rootLayout, PosEventListener iEvent, Listener listener) {
        this.homeActivity = homeActivity;
        nativeLoginLayout = rootLayout;
        gvcPlatform = new GvcPlatform(homeActivity);
        this.listener = listener;
        gvcPlatform.onEvent(iEvent);
        gvcPlatform.setHeaderColor(this.homeActivity.getResources().getColor(R.color.force_header_bg_color));

        loginButton = nativeLoginLayout.findViewById(R.id.login);
        loginButton.setOnClickListener(this);
        nativeLoginLayout.findViewById(R.id.create_new_account).setOnClickListener(this);
        nativeLoginLayout.findViewById(R.id.forgot_password).setOnClickListener(this);
        nativeLoginLayout.findViewById(R.id.cancel).setOnClickListener(this);

        unameET = nativeLoginLayout.findViewById(R.id.uname);
        errorMessageTV = nativeLoginLayout.findViewById(R.id.login_error_message);
        // Needs errorMessageTV, so it has to follow the lookup above; the panel therefore starts
        // with its error text hidden.
        clearErrorMessage();

        passwordET = nativeLoginLayout.findViewById(R.id.password);

        // Both fields share this watcher, so afterTextChanged re-checks both fields whichever one
        // changed.
        unameET.addTextChangedListener(this);
        passwordET.addTextChangedListener(this);
    }

    /**
     * Each setText("") fires afterTextChanged, so clearing the fields also disables the login
     * button.
     */
    private void clearCredentials() {
        unameET.setText("");
        passwordET.setText("");
        UiHelper.hideKeyboard(homeActivity);
    }

    private void clearErrorMessage() {
        errorMessageTV.setText("");
        errorMessageTV.setVisibility(View.GONE);
    }

    /**
     * Builds the full-screen, title-less dialog only once. The back key can cancel it, but a touch
     * outside it cannot.
     */
    private void createProgressDialog() {
        if (dialog == null) {
            dialog = new Dialog(homeActivity, android.R.style.Theme_Black);
            final View progressDialogView = LayoutInflater.from(homeActivity).inflate(R.layout.loading_view, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.setContentView(progressDialogView);
        }
    }

    /**
     * Sends both fields trimmed, so " bob " goes out as "bob", together with an empty campaign
     * payload. Wiping the password first disables the login button through afterTextChanged until
     * the user types again. Each callback re-posts its work with runOnUiThread because it updates
     * views.
     */
    private void loginCall()    {
        String userName = unameET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();
        passwordET.setText("");
        Map<String, Object> campaignPayload = new HashMap<>();
        gvcPlatform.initialize(userName, password, campaignPayload, new IPosDataCallBack() {
            @Override
            public void failure(final String errorMessage) {
                homeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty message leaves the error text hidden.
                        if (!TextUtils.isEmpty(errorMessage))  {
                            showLoginErrorMessage(errorMessage);
                        }
                    }
                });
            }

            @Override
            public void successCallBack(final PosApiLoginResponse posApiLoginResponse) {
                homeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored before passToLobbyView, which reads userName and lastLoginUTC
                        // from AppUserDataModel.
                        AppUserDataModel.getInstance().setsUserDataModel(posApiLoginResponse);
                        // false reaches the Listener as bOpenLeftMenu; registration success passes
                        // true instead.
                        passToLobbyView(false);
                    }
                });
            }
        }, dialog);
    }

    /**
     * The map holds eighteen fields of PosApiManager's current login response, each under a key
     * spelled like the field. It is built only when a listener is set. Any exception while
     * building it, for example from a null response, is logged, and the notification, credential
     * clearing and panel hiding still run.
     */
    private void passToLobbyView(boolean bOpenLeftMenu) {
        AppUserDataModel.getInstance();
        AppLogger.d(TAG, "passToLobbyView() called");
        try {
            if (listener != null) {
                Map<String, Object> responseMap = new HashMap<>();
                responseMap.put("accountId", PosApiManager.getInstance().getLoginResponse().accountId);
                responseMap.put("realPlayer", PosApiManager.getInstance().getLoginResponse().realPlayer);
                responseMap.put("sessionToken", PosApiManager.getInstance().getLoginResponse().sessionToken);
                responseMap.put("ssoToken", PosApiManager.getInstance().getLoginResponse().ssoToken);
                responseMap.put("userToken", PosApiManager.getInstance().getLoginResponse().userToken);
                responseMap.put("userName", PosApiManager.getInstance().getLoginResponse().userName);
                responseMap.put("screenName", PosApiManager.getInstance().getLoginResponse().screenName);
                responseMap.put("language", PosApiManager.getInstance().getLoginResponse().language);
                responseMap.put("lastLoginUTC", PosApiManager.getInstance().getLoginResponse().lastLoginUTC);
                responseMap.put("workflowType", PosApiManager.getInstance().getLoginResponse().workflowType);
                responseMap.put("errorCode", PosApiManager.getInstance().getLoginResponse().errorCode);
                responseMap.put("subErrorCode", PosApiManager.getInstance().getLoginResponse().subErrorCode);
                responseMap.put("errorMessage", PosApiManager.getInstance().getLoginResponse().errorMessage);
                responseMap.put("needKYCData", PosApiManager.getInstance().getLoginResponse().needKYCData);
                responseMap.put("superCookie", PosApiManager.getInstance().getLoginResponse().superCookie);
                responseMap.put("nameIdentifier", PosApiManager.getInstance().getLoginResponse().nameIdentifier);
                responseMap.put("accountBalance", PosApiManager.getInstance().getLoginResponse().accountBalance);
                responseMap.put("accountCurrency", PosApiManager.getInstance().getLoginResponse().accountCurrency);
                listener.onLoginSuccess(bOpenLeftMenu, responseMap);
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "passToLobbyView: ", e);
        }

        // Reads from AppUserDataModel, which the success paths fill before calling this method.
        SystemHelper.sendLoginNotification(
                homeActivity,
                AppUserDataModel.getInstance().getsUserDataModel().userName,
                AppUserDataModel.getInstance().getsUserDataModel().lastLoginUTC
        );
        clearCredentials();
        // Hides the panel and clears its error text.
        openLoginFlow(false);
    }

    private void showLoginErrorMessage(String errorMessage) {
        errorMessageTV.setText(errorMessage);
        errorMessageTV.setVisibility(View.VISIBLE);
    }

    /**
     * TextUtils.isEmpty counts a field holding only spaces as filled, even though loginCall trims
     * it down to "".
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(unameET.getText()) || TextUtils.isEmpty(passwordET.getText())) {
            loginButton.setEnabled(false);
            // Context.getColor(int) exists only from API 23 (M); older versions fall back to
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loginButton.setTextColor(homeActivity.getColor(R.color.gray_comment));
            } else {
                loginButton.setTextColor(homeActivity.getResources().getColor(R.color.gray_comment));
            }
        } else {
            loginButton.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loginButton.setTextColor(homeActivity.getColor(R.color.black));
            } else {
                loginButton.setTextColor(homeActivity.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Returns true when it consumed the press by hiding a visible panel. Returns false otherwise,
     * so the caller handles the back press.
     */
    public boolean onBackPressed() {
        if (isLoginFlowShowing()) {
            openLoginFlow(false);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The dialog is built before dispatch so each platform call receives one. A view with any
     * other id does nothing beyond that.
     */
    @Override
    public void onClick(View v) {
        createProgressDialog();
        if (v.getId() == R.id.forgot_password) {
            forgotPassword();
        } else if (v.getId() == R.id.login) {
            loginCall();
        } else if (v.getId() == R.id.cancel) {
            clearCredentials();
            openLoginFlow(false);
        } else if (v.getId() == R.id.create_new_account) {
            register();
        }
    }

    /**
     * true shows the panel and false hides it; either way the error text is cleared.
     */
    public void openLoginFlow(boolean bOpenLeftMenu) {
        nativeLoginLayout.setVisibility(bOpenLeftMenu ? View.VISIBLE : View.GONE);
        clearErrorMessage();
    }

    /**
     * Opens registration through PosApiManager, then hands the platform a RegistrationCallback and
     * the dialog. Results come back as LoginFailureRunnable (a toast) or LoginSuccessRunnable (the
     * lobby, with true).
     */
    public void register() {
        Map<String, Object> temp = Prefs.getCampaignPayload();
        if (temp.containsKey("WMID")) {
            String wmID = (String) temp.get("WMID");
        }

        PosApiManager.getInstance().openRegistration();
        gvcPlatform.register(new RegistrationCallback(this), dialog);
    }

    /**
     * These static accessors let LoginFailureRunnable, LoginSuccessRunnable and
     * RegistrationCallback reach the manager's private members.
     */
    public static HomeActivity getHomeActivity(NJAccountsManager manager) {
        return manager.homeActivity;
    }

    public static void passToLobby(NJAccountsManager manager, boolean bOpenLeftMenu) {
        manager.passToLobbyView(bOpenLeftMenu);
    }

    public static void showLoginError(NJAccountsManager manager, String errorMessage) {
        manager.showLoginErrorMessage(errorMessage);
    }

    public static void showToastMessage(NJAccountsManager manager, String message) {
        manager.showToast(message);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Receives the flag given to passToLobbyView together with the response map.
     */
    public interface Listener {
        void onLoginSuccess(boolean bOpenLeftMenu, Map<String, Object> responseMap);
    }

    /**
     * Reports both outcomes as toasts. Success shows the literal text "success"; an empty failure
     * message shows nothing.
     */
    private void forgotPassword()   {
        gvcPlatform.initWithCallBack(new IPosCallBack() {
            @Override
            public void failure(final String errorMessage) {
                homeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(errorMessage))  {
                            showToast(errorMessage);
                        }
                    }
                });
            }

            @Override
            public void successCallBack() {
                homeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("success");
                    }
                });
            }
        }, dialog);
    }

    private boolean isLoginFlowShowing() {
        return nativeLoginLayout.getVisibility() == View.VISIBLE;
    }

    private void showToast(String message) {
        Toast.makeText(homeActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only results with request code 2000 reach the platform, and the code itself is not passed
     * on; other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000) {
            gvcPlatform.onActivityResult(resultCode, data);
        }
    }

    /**
     * Holds the manager explicitly. Each result is posted to the activity's UI thread inside a
     * runnable that keeps this callback so it can reach the manager.
     */
    static class RegistrationCallback implements IPosDataCallBack {
        public final NJAccountsManager manager;

        public RegistrationCallback(NJAccountsManager manager) {
            this.manager = manager;
        }

        @Override
        public void failure(String errorMessage) {
            NJAccountsManager.getHomeActivity(manager).runOnUiThread(
                    new LoginFailureRunnable(this, errorMessage)
            );
        }

        @Override
        public void successCallBack(PosApiLoginResponse posApiLoginResponse) {
            NJAccountsManager.getHomeActivity(manager).runOnUiThread(
                    new LoginSuccessRunnable(this, posApiLoginResponse)
            );
        }
    }
}
