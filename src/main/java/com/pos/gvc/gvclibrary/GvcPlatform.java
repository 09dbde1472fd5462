/*
 * Drives a login and registration flow that moves between web pages shown in WebViewActivity and
 * REST calls run by PosApiClient. initialize logs in with credentials and then opens the
 * post-login page; register and initWithCallBack open the registration and password pages. Every
 * page starts with request code 2000, and the host activity must pass its result to
 * onActivityResult. There the MESSAGE extra picks the next step: log in with the stored session,
 * fetch account data, or report success. Base URL, session, login result and account data live in
 * the PosDataStore singleton, and results reach dataCallBack or callBack.
 */
package com.pos.gvc.gvclibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.pos.gvc.gvclibrary.ui.WebViewActivity;

import posdata.AccountData;
import posdata.LoginResult;
import posdata.PosDataStore;
import posapi.PosEventListener;
import posapi.PosApiLoginResponse;
import posdata.SessionData;

import posrequests.PosAccountInfoRequest;
import posrequests.PosLoginApiRequest;
import posrequests.PosLoginRequest;
import posrequests.PosLoginUserRequest;

import java.util.Map;

public class GvcPlatform {

    public Map params;
    public Activity activity;
    /**
     * Receives the outcome of the password flow started by initWithCallBack; successCallBack fires
     * when the page returns MESSAGE 400.
     */
    public IPosCallBack callBack;
    public String url;
    public String accessId;
    /**
     * Receives the combined login and account result, or an error message, for the initialize and
     * register flows and for logins that page results trigger.
     */
    public IPosDataCallBack dataCallBack;
    /**
     * Optional dialog shown while a network call runs; showProgress and hideProgress check
     * isShowing, so a repeated call does nothing.
     */
    public Dialog progressDialog;
    /**
     * Sent as the header_color extra on every WebViewActivity launch, so set it before starting a
     * flow.
     */
    public int headerColor = 0;

    public GvcPlatform(Activity activity) {
        this.activity = activity;

    }

    /**
     * The listener is kept in the PosDataStore singleton, not on this object.
     */
    public void onEvent(PosEventListener data) {
        PosDataStore.getInstance().setEventListener(data);
    }

    /**
     * Opens the registration page; the session it hands back is logged in and the user's data
     * reaches dataCallBack.
     */
    public void register(IPosDataCallBack dataCallBack, Dialog progressDialog) {
        this.progressDialog = progressDialog;
        this.dataCallBack = dataCallBack;
        RegistrationPageLauncher openRegistration = new RegistrationPageLauncher();
        openRegistration.platform = this;
        activity.runOnUiThread(openRegistration);
    }


    /**
     * Needs the activity given to the constructor; the page launch itself happens in initUrl.
     */
    public void initWithCallBack(IPosCallBack callBack, Dialog progressDialog) {
        this.progressDialog = progressDialog;
        this.callBack = callBack;
        if (activity != null) {
            initUrl();
        } else {
            if (dataCallBack != null)
                dataCallBack.failure("Please pass activity context, while creating the object");
        }
    }

    /**
     * The launch is posted to the UI thread, so this can be called from any thread. Each launcher
     * reads the activity and header color through its platform field, so that field must be set
     * before it runs.
     */
    public final void initUrl() {
        if (PosDataStore.getInstance().getBaseUrl() != null) {
            PasswordPageLauncher openPassword = new PasswordPageLauncher();
            openPassword.platform = this;
            activity.runOnUiThread(openPassword);
        } else if (callBack != null) callBack.failure("Initialise the URL");

    }

    /**
     * Stores the callbacks and dialog before initUrls runs, because the login listener reads
     * dataCallBack and progressDialog from this object later.
     */
    public void initialize(String url, String accessId, Map paramsMap, IPosDataCallBack dataCallBack, Dialog progressDialog) {
        this.progressDialog = progressDialog;
        this.url = url;
        this.accessId = accessId;
        this.params = paramsMap;
        this.dataCallBack = dataCallBack;
        if (activity != null) {
            initUrls();
        } else {
            if (dataCallBack != null)
                dataCallBack.failure("Please pass activity context, while creating the object");
        }

    }

    /**
     * data must be non-null for request code 2000. MESSAGE 100 or 300 logs in with the stored
     * session, 200 goes straight to the account fetch, and 400 tells callBack. A missing extra
     * reads as 0 and is ignored.
     */
    public void onActivityResult(int requestCode, Intent data) {

        // 2000 is the request code used when starting WebViewActivity
        if (requestCode == 2000) {
            int result = data.getIntExtra("MESSAGE", 0);
            switch (result) {
                case 100:
                case 300:
                    performLogin();
                    break;
                case 200:
                    fetchAccountData();
                    break;
                case 400:
                    if (callBack != null) callBack.successCallBack();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Trades the stored session token for a login result, then fetches account data so
     * dataCallBack gets both. With no session in PosDataStore it returns without calling any
     * callback.
     */
    public final void performLogin() {
        SessionData sessionData = PosDataStore.getInstance().getSessionData();
        if (sessionData != null) {
            showProgress();
            PosLoginApiRequest login = new PosLoginApiRequest(sessionData.getSessionToken(),
                    LocaleHelper.getCurrentLanguage(),
                    new PosLoginRequest.Listener() {
                        @Override
                        public void onRequestFailed(PosLoginRequest posApiRequest, Integer gvcErrorCode) {
                            hideProgress();
                            if (dataCallBack != null)
                                dataCallBack.failure(ErrorMessageReader.getErrorMessageText(gvcErrorCode, activity));
                        }

                        @Override
                        public void onRequestComplete(PosLoginRequest posApiRequest, LoginResult responseObject) {

                            // The dialog is hidden here and shown again at once by
                            // fetchAccountData.
                            hideProgress();
                            fetchAccountData();
                        }
                    });

            new PosApiClient().execute(login);
        }

    }

    /**
     * Each branch makes one dataCallBack call when a callback is set. The success value is read
     * from the store through buildResultData, not taken from responseObject.
     */
    public final void fetchAccountData() {
        showProgress();

        PosAccountInfoRequest posApiAccountInfoRequest = new PosAccountInfoRequest(new PosAccountInfoRequest.Listener() {
            @Override
            public void onRequestFailed(PosAccountInfoRequest posApiAccountInfoRequest, Integer gvcErrorCode) {
                hideProgress();
                if (dataCallBack != null)
                    dataCallBack.failure(ErrorMessageReader.getErrorMessageText(gvcErrorCode, activity));
            }

            @Override
            public void onRequestComplete(PosAccountInfoRequest posApiAccountInfoRequest, AccountData responseObject) {
                hideProgress();
                if (dataCallBack != null) dataCallBack.successCallBack(buildResultData());


            }
        });
        new PosApiClient().execute(posApiAccountInfoRequest);

    }

    /**
     * Joins the stored login result and account data into one response, and returns null if either
     * is missing. lastLoginUTC is copied separately because the constructor does not take it.
     */
    public final PosApiLoginResponse buildResultData() {
        PosApiLoginResponse result = null;

        LoginResult loginResult = PosDataStore.getInstance().getLoginResult();
        AccountData accountResult = PosDataStore.getInstance().getAccountData();
        if (loginResult != null && accountResult != null) {
            result = new PosApiLoginResponse(loginResult.sessionToken,
                    loginResult.userToken,
                    loginResult.ssoToken,
                    loginResult.accountName,
                    loginResult.accountId,
                    loginResult.currency,
                    loginResult.language,
                    accountResult.balance,
                    accountResult.accountCategory,
                    accountResult.accountStatus);
            result.lastLoginUTC = loginResult.lastLoginUTC;
        }

        return result;
    }


    /**
     * Logs in with the user name and password given to initialize (kept in url and accessId) once
     * the native login's URLs are registered; a successful login opens the post-login page.
     */
    public final void initUrls() {
        showProgress();
        if (PosDataStore.getInstance().getBaseUrl() != null) {
            LoginUserListener loginListener = new LoginUserListener();
            loginListener.platform = this;
            // The listener is a static nested class, so it holds this platform and reads its state
            // through the static accessors below.
            new PosApiClient().execute(new PosLoginUserRequest(url, accessId, LocaleHelper.getCurrentLanguage(), loginListener));
        } else if (dataCallBack != null) dataCallBack.failure("Initialise the URLs");


    }

    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * The page's result comes back through onActivityResult with request code 2000.
     */
    public final void launchPostLoginView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent launchWebView = new Intent(activity, WebViewActivity.class);
                launchWebView.putExtra("requestContent", "post_login");
                launchWebView.putExtra("header_color", headerColor);
                activity.startActivityForResult(launchWebView, 2000);
            }
        });
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    /**
     * Static accessors the nested static classes use to read this platform's state.
     */
    public static IPosDataCallBack getDataCallBack(GvcPlatform platform) {
        return platform.dataCallBack;
    }

    public static Activity getActivity(GvcPlatform platform) {
        return platform.activity;
    }

    public static void launchPostLoginView(GvcPlatform platform) {
        platform.launchPostLoginView();
    }

    public static int getHeaderColor(GvcPlatform platform) {
        return platform.headerColor;
    }

    public static void fetchAccountData(GvcPlatform platform) {
        platform.fetchAccountData();
    }

    public static PosApiLoginResponse buildResultData(GvcPlatform platform) {
        return platform.buildResultData();
    }

    /**
     * Handles the credential login from initUrls; its platform field must be set before the
     * request runs. A response errorCode of 0 opens the post-login page. Any other code, or a
     * failed request, becomes a message for dataCallBack.
     */
    private static class LoginUserListener implements PosLoginRequest.Listener {

        public GvcPlatform platform;

        @Override
        public void onRequestFailed(PosLoginRequest posApiRequest, Integer gvcErrorCode) {
            platform.hideProgress();
            if (GvcPlatform.getDataCallBack(platform) != null)
                GvcPlatform.getDataCallBack(platform).failure(ErrorMessageReader.getErrorMessageText(gvcErrorCode, GvcPlatform.getActivity(platform)));

        }

        @Override
        public void onRequestComplete(PosLoginRequest posApiRequest, LoginResult responseObject) {
            Log.v("", "GvcPlatform posApiLoginRequestComplete");
            platform.hideProgress();

            // responseObject must be non-null here; a completed request can still carry a nonzero
            // error code.
            if (responseObject.errorCode == 0) {
                GvcPlatform.launchPostLoginView(platform);
            } else if (GvcPlatform.getDataCallBack(platform) != null) {
                GvcPlatform.getDataCallBack(platform).failure(ErrorMessageReader.getErrorMessageText(responseObject.errorCode, GvcPlatform.getActivity(platform)));
            }
        }


    }

    /**
     * Starts the web page with requestContent "register"; the password launcher below differs only
     * in using "password".
     */
    private static class RegistrationPageLauncher implements Runnable {

        public GvcPlatform platform;

        @Override
        public void run() {
            Intent launchWebView = new Intent(GvcPlatform.getActivity(platform), WebViewActivity.class);
            launchWebView.putExtra("requestContent", "register");
            launchWebView.putExtra("header_color", GvcPlatform.getHeaderColor(platform));
            GvcPlatform.getActivity(platform).startActivityForResult(launchWebView, 2000);
        }


    }

    private static class PasswordPageLauncher implements Runnable {

        public GvcPlatform platform;

        @Override
        public void run() {
            Intent launchWebView = new Intent(GvcPlatform.getActivity(platform), WebViewActivity.class);
            launchWebView.putExtra("requestContent", "password");
            launchWebView.putExtra("header_color", GvcPlatform.getHeaderColor(platform));
            GvcPlatform.getActivity(platform).startActivityForResult(launchWebView, 2000);
        }


    }

}
