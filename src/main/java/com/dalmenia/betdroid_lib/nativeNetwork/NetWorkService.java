/*
 * Wraps a Retrofit ApiClient so callers can reach backend endpoints and get results through a
 * NetWorkCallBacks listener. getInstance and getNewInstance set up the static client and context,
 * and every endpoint method reads them. Each endpoint builds its headers, and for some a JSON
 * body, then passes the Call to one of two dispatchers. callRetrofit hands every HTTP response to
 * onSuccess. callRetrofitWithDefaultErrorHandler first parses error bodies, broadcasts session and
 * authorization faults, and shows error dialogs. Both dispatchers check connectivity before
 * queuing, and the class also offers static OkHttp caching interceptors and a helper that runs a
 * Call off-thread.
 */
package com.dalmenia.betdroid_lib.nativeNetwork;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.CustomException;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.ChangePasswordArgs;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.ForceEmailUpdateArgs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.AppLogger;

/**
 * The class-level T is used only by doSynschrousApi and the two methods that return an unexecuted
 * Call<T>; the two dispatchers declare their own method-level <T>.
 */
public class NetWorkService<T> {
    /**
     * Shared instance. References handed out earlier keep working after it is replaced, because
     * every instance reads the same static fields.
     */
    private static NetWorkService mInstance = null;
    /**
     * Static client used by every endpoint method of every instance, so replacing it in
     * getNewInstance also changes where calls made through older references go.
     */
    private static ApiClient apiClient = null;
    /**
     * Overwritten by every getInstance and getNewInstance call, so connectivity checks, dialogs,
     * broadcasts and the cache directory all use whichever context was passed last.
     */
    private static Context mContext;
    private static boolean isLocatorApi=false;


    /**
     * Builds the singleton and the default client only on first use; later calls keep both and
     * only swap the stored context.
     */
    public static NetWorkService getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NetWorkService();
        }
        mContext = context;
        if (apiClient == null  ) {
            apiClient = ApisService.createService(ApiClient.class);
        }
        return mInstance;



    }


    /**
     * Throws away the current singleton and client and always builds a new client, passing the
     * isLocator flag to ApisService.
     */
    public static NetWorkService getNewInstance(Context context,boolean isLocator) {
        mInstance=null;
        apiClient=null;
         mInstance = new NetWorkService();

        mContext = context;
        apiClient = ApisService.createService(ApiClient.class,isLocator);

        return mInstance;
    }


    /**
     * Queues the call asynchronously and forwards every HTTP response to onSuccess, including
     * non-2xx ones, so callers must check response.isSuccessful() themselves. onFailure receives
     * the Throwable's message String on transport errors but a CustomException object when
     * offline.
     */
    private  <T> void callRetrofit(Call<T> call,
                                   final NetWorkCallBacks netWorkCallBacks) {
        // When there is no connection the call is never executed.
        if (SystemHelper.checkInternetConnection(mContext)) {

            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    AppLogger.log("nevada@@" ,"call-success");
                    netWorkCallBacks.onSuccess(response);

                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // Logs the requested URL together with the Throwable's toString.
                    AppLogger.log("nevada@@" ,"call-faiure"+ call.request().url()+" "+ t.toString());

                    // A failure whose message mentions certificate pinning only shows a dialog,
                    // and the caller's callback is never invoked for it. The check lowercases
                    // getLocalizedMessage, so a Throwable with no message goes to onFailure.
                    if(String.valueOf(t.getLocalizedMessage()).toLowerCase().contains("certificate pinning")) {


                        UiHelper.showDialog(getContext(), "Network Error, please Try Again");
                    }else{
                    netWorkCallBacks.onFailure(t.getMessage());
                    }
                }


            });
        } else {
            // The callback fires before the dialog appears.
            netWorkCallBacks.onFailure(new CustomException());
            // Title and description are looked up by key through StringResourcesService.
            UiHelper.showDialog(mContext, StringResourcesService.getInstance().getString("Network.ConnectionError"),
                    StringResourcesService.getInstance().getString("Network.ConnectionErrorDescription"));
        }
    }

    /**
     * Same dispatch as callRetrofit, except that non-2xx responses are inspected here first; only
     * error bodies whose ExceptionType is not ApiFaultException2 reach the caller's onSuccess.
     */
    private <T> void callRetrofitWithDefaultErrorHandler(Call<T> call, final NetWorkCallBacks netWorkCallBacks) {
        if (SystemHelper.checkInternetConnection(mContext)) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    AppLogger.log("nevada@@" ,"call-success");


                    // 2xx responses go straight to the caller. A non-2xx response with no error
                    // body matches neither branch, so the caller gets no callback for it.
                    if (response.isSuccessful()) {


                        netWorkCallBacks.onSuccess(response);
                    } else if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        try {

                            // The error body is read once as a string. A body that is not a JSON
                            // object, or that lacks ExceptionType (getString throws), ends up in
                            // the catch below and is reported as a failure.
                            JSONObject jsonObject =  new JSONObject(response.errorBody().string());

                            // The comparison ignores case, so "apifaultexception2" also matches.
                            if( jsonObject.getString("ExceptionType").equalsIgnoreCase("ApiFaultException2")) {

                                // Gson maps the whole error JSON onto ApiFaultException2, so the
                                // fault reason and the message shown below come from the same
                                // body.
                                ApiFaultException2 apiFaultException2 = gson.fromJson(jsonObject.toString(), ApiFaultException2.class);


                                if(apiFaultException2.getFaultReason() != null){

                                    // Session-invalid and not-authorized faults only broadcast the
                                    // reason; the caller's callback is not invoked for either of
                                    // them.
                                    switch (apiFaultException2.getFaultReason()){


                                        case InvalidPlayerSession:
                                            // Goes through the static helper to the private
                                            // navigateToHome, which sends the broadcast using the
                                            // stored context.
                                            NetWorkService.navigateHomeWithReason(NetWorkService.this, ApiFaultReason.InvalidPlayerSession);
                                            break;
                                        case NotAuthorized:
                                            NetWorkService.navigateHomeWithReason(NetWorkService.this, ApiFaultReason.NotAuthorized);
                                            break;

                                        default:
                                            // Reports failure through this Callback's own
                                            // onFailure, which logs it and then forwards the
                                            // exception's message to the caller. After that, the
                                            // message from the error body is shown in a dialog.
                                            onFailure(call, new CustomException());
                                            UiHelper.showDialog(getContext(), "Error", apiFaultException2.getMessage());
                                            break;

                                    }

                                }else{
                                    // A fault with no reason gets the same treatment as an
                                    // unlisted reason.
                                    onFailure(call, new CustomException());
                                    UiHelper.showDialog(getContext(), "Error", apiFaultException2.getMessage());
                                }


                            }



                            else{
                                // Error bodies of other exception types reach the caller as
                                // onSuccess with a non-2xx response, so the caller still has to
                                // check isSuccessful(). The error body has already been read
                                // above.
                                netWorkCallBacks.onSuccess(response);
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            // Failure to read the body, or malformed JSON, becomes a generic
                            // failure through this Callback's onFailure.
                            onFailure(call, new CustomException());
                        }


                    }


                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {


                    AppLogger.log("nevada@@", "call-faiure" + call.request().url() + "  " + t.toString());
                    // Same certificate-pinning rule as in callRetrofit: a dialog is shown instead
                    // of calling the caller's onFailure.
                    if(String.valueOf(t.getLocalizedMessage()).toLowerCase().contains("certificate pinning")) {

                        UiHelper.showDialog(getContext(), "Network Error, please Try Again");
                    } else {
                        netWorkCallBacks.onFailure(t.getMessage());
                    }
                }




            });
        } else {
            // Offline handling matches callRetrofit: the callback gets the exception object, then
            // the dialog appears.
            netWorkCallBacks.onFailure(new CustomException());
            UiHelper.showDialog(mContext, StringResourcesService.getInstance().getString("Network.ConnectionError"),
                    StringResourcesService.getInstance().getString("Network.ConnectionErrorDescription"));
        }
    }

    private void navigateToHome(ApiFaultReason apiFaultReason) {
        // The action string is what receivers must register for. Because the broadcast goes
        // through LocalBroadcastManager, only receivers in this process get it.
        Intent intent = new Intent("NEVADA_API_FAULT_EXCEPTION_HANLDER");
        // ApiFaultReason is an enum, so it travels as a Serializable extra under the key
        // "ExceptionType".
        intent.putExtra("ExceptionType", apiFaultReason);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private  Cache provideCache() {
        Cache cache = null;
        try {
            // 10 * 1024 * 1024 = 10,485,760 bytes, stored under "http-cache" in the app's cache
            // directory.
            cache = new Cache(new File(mContext.getCacheDir(), "http-cache"),
                    10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            // If construction throws, the error is reported and null is returned, so whoever uses
            // the result must handle a null cache.
            AppLogger.report(AppLogger.ReportCategory.Exception, "Could not create Cache!");
        }
        return cache;
    }

    //region Endpoints

    public void CanPlayerRateApp(final NetWorkCallBacks netWorkCallBacks) {
        // The dispatcher chosen sets each endpoint's error handling: methods using
        // callRetrofitWithDefaultErrorHandler get fault broadcasts and dialogs, while those using
        // callRetrofit receive raw non-2xx responses.
        callRetrofitWithDefaultErrorHandler(apiClient.CanPlayerRateApp(getCommonHeader()), netWorkCallBacks);
    }
    /**
     * Checks whether the player has made a first deposit.
     */
    public void CheckForOnlineFirstDeposit(final NetWorkCallBacks netWorkCallBacks) {
        // Uses the raw dispatcher, which is why checkForOnlineFirstDeposit below tests
        // isSuccessful itself.
        callRetrofit(apiClient.checkForOnlineFirstDeposit(getCommonHeader()), netWorkCallBacks);
    }



    public void CreateSportsBet(JsonObject body, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.CreateSportsBet(getCommonHeader(), body), netWorkCallBacks);
    }

    public void GetActiveEntries(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.getActiveEntries(getCommonHeader()), netWorkCallBacks);
    }

    public void GetEntryDetails(JsonObject body, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.GetEntryDetails(getCommonHeader(), body), netWorkCallBacks);
    }

    public void GetSportsPlaySlip(JsonObject body, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.GetSportsPlaySlip(getCommonHeader(), body), netWorkCallBacks);
    }

    public void GetStandings(JsonObject body, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.GetStandings(getCommonHeader(), body), netWorkCallBacks);
    }

    public void GetStandingsList(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.GetStandingsList(getCommonHeader()), netWorkCallBacks);
    }

    public void PlayerAppRating(JsonObject headers, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.PlayerAppRating(getCommonHeader(), headers), netWorkCallBacks);
    }

    public void PlayerAppVersion_Put(JsonObject appVersion, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.PlayerAppVersion_Put(getCommonHeader(), appVersion), netWorkCallBacks);
    }

    public void SubmitSportsBet(JsonObject headers, final NetWorkCallBacks netWorkCallBacks) {
        // Submitting uses the raw dispatcher, unlike CreateSportsBet, so the caller handles any
        // error body itself.
        callRetrofit(apiClient.SubmitSportsBet(getCommonHeader(), headers), netWorkCallBacks);
    }

    public void ValidatePosition(JsonObject headers, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.ValidatePosition(getCommonHeader(), headers), netWorkCallBacks);
    }

    public void appAuthenticate(JsonObject token, final NetWorkCallBacks netWorkCallBacks) {
        // Raw dispatch: authentication errors come back to the caller as non-2xx responses in
        // onSuccess.
        callRetrofit(apiClient.appAuthenticate(getCommonHeader(), token), netWorkCallBacks);
    }

    public void appInit(JsonObject commonConfigurations, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.appInit(getCommonHeader(), commonConfigurations), netWorkCallBacks);
    }

    public void changePassword(String oldPassword, String newPassword, final NetWorkCallBacks netWorkCallBacks) {
        JsonObject parameters = new JsonObject();
        parameters.addProperty("OldPassword", oldPassword );
        parameters.addProperty("NewPassword", newPassword );

        // Sends OldPassword and NewPassword as JSON fields, with the session cookie header from
        // getCommonHeaderAuth.
        callRetrofit(apiClient.changePassword(getCommonHeaderAuth(),parameters  ), netWorkCallBacks);
    }

    public void doLogOut(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.doLogout(getCommonHeader()), netWorkCallBacks);
    }

    public void doLogin(String username, String password, final NetWorkCallBacks netWorkCallBacks) {
        JsonObject parameters = new JsonObject();
        parameters.addProperty("UserName", username);
        parameters.addProperty("Password", password);

        // Credentials go in the JSON fields UserName and Password, with only the common headers.
        callRetrofit(apiClient.doLogin(getCommonHeader(), parameters), netWorkCallBacks);
    }

    public Future doSynschrousApi( final Call<T> call) {
        // Runs call.execute() on a new single-thread executor and returns at once. Future.get()
        // blocks until the Retrofit Response arrives, or throws ExecutionException wrapping any
        // IOException from the request. A Retrofit Call can be executed only once, so each use
        // needs a fresh Call.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Object> future = executor.submit(new Callable<Object>() {
            public Object call() throws Exception {
                AppLogger.debug(AppLogger.ReportCategory.other,"Asynchronous Callable");
                AppLogger.debug(AppLogger.ReportCategory.other,"afteerr");
                return call.execute();
            }
        });
        // shutdown() still lets the submitted task finish, then lets the worker thread end, so
        // each executor lasts only for its one request.
        executor.shutdown();
        return future;
    }

    public void emailForceUpdate(ForceEmailUpdateArgs forceEmailUpdateArgs, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.emailUpdateForExistingUser(getCommonHeader(),forceEmailUpdateArgs  ), netWorkCallBacks);
    }


    public void enrollVIPPreferred(final NetWorkCallBacks netWorkCallBacks,JsonObject jsonObject) {
        callRetrofit(apiClient.enrollVIPPreferred(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void getBalance(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.getBalance(getCommonHeader()), netWorkCallBacks);
    }

    public HashMap<String, String> getCommonHeader() {
        // A new map is built on every call, so a caller can add entries without affecting other
        // requests.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Charset", "UTF-8");
        return headers;
    }

    public HashMap<String, String> getCommonHeaderAuth() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Charset", "UTF-8");
        // In the shown code, only the two changePassword methods use this variant. If the session
        // id is null, string concatenation makes the cookie value end in the literal text null.
        headers.put("Cookie", "ASP.NET_SessionId=" + BetdroidApplication.instance().getNvSessionId());
        return headers;
    }

    public void getConfig(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.getConfig(getCommonHeader()), netWorkCallBacks);
    }


    public void getConfiguredWiFiNames( final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.getConfiguredWiFiNames(getCommonHeader()), netWorkCallBacks);
    }

    public void getDepositOptions(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.getDepositOptions(getCommonHeader()), netWorkCallBacks);
    }


    public void getVelveTecLicense( final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.getVelveTecLicense(getCommonHeader()), netWorkCallBacks);
    }



    /**
     * Sends PaymentMethod and DepositAmount, with the amount passed as a string.
     */
    public void getPXPRedirectData(String amount,String methodToken, final NetWorkCallBacks netWorkCallBacks) {
        JsonObject params = new JsonObject();
        params.addProperty("PaymentMethod", methodToken);
        params.addProperty("DepositAmount", amount);
        // This client method takes the body before the headers, the reverse of the other
        // endpoints.
        callRetrofit(apiClient.getPXPRedirectData(params, getCommonHeader()), netWorkCallBacks);
    }

    public void getPXPTptcStatus(JsonObject token, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.getPXPTptcStatus(getCommonHeader(), token), netWorkCallBacks);
    }


    public void getPlayerLastBetCheckTypeInfo(  final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.getPlayerLastBetCheckTypeInfo(getCommonHeader()), netWorkCallBacks);
    }

    public void getSightlineDepositInfo(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.getSightlineDepositInfo(getCommonHeader()), netWorkCallBacks);
    }


    public void getSightlineInfo(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.getSightlineInfo(getCommonHeader()), netWorkCallBacks);
    }

    public void getStringResources(JsonObject content, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.getStringResources(getCommonHeader(), content), netWorkCallBacks);
    }

    public void getVIPPreferredInfo(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.getVIPPreferredInfo(getCommonHeader()), netWorkCallBacks);
    }



    public void getWithdrawalOptions(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.getWithdrawalOptions(getCommonHeader()), netWorkCallBacks);
    }

    public void initLocatorApi(final NetWorkCallBacks netWorkCallBacks) {
        // The resource name is the configured state version plus ".json"; for example, version 7
        // requests "7.json".
        callRetrofit(apiClient.initLocatorApi(getCommonHeader(),SingleInitConfig.getInstance().getFinalStadiumStateConfig().getVersion()+".json"), netWorkCallBacks);
    }

    public void listCountrySubdivs(String content, final NetWorkCallBacks netWorkCallBacks) {
        // Sent as a raw text/plain body rather than JSON.
        RequestBody info = RequestBody.create(MediaType.parse("text/plain"), content);
        callRetrofit(apiClient.listCountrySubdivs(getCommonHeader(), info), netWorkCallBacks);
    }


    public void payNearMeDepositRedirect(JsonObject jsonObject, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.payNearMeDepositRedirect(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void payPalDeposit(JsonObject token, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.payPalDeposit(getCommonHeader(), token), netWorkCallBacks);
    }

    public void payPalDepositRedirect(JsonObject jsonObject, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.payPalDepositRedirect(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void payPalPlayerInfo(final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.payPalAccountInfo(getCommonHeader()), netWorkCallBacks);
    }

    public void paypalWithdraw(JsonObject token, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.paypalWithdraw(getCommonHeader(), token), netWorkCallBacks);
    }



    public void postRequest(String path,Map<String,String> headers,JsonObject token,final NetWorkCallBacks netWorkCallBacks) {
        // Uses the caller's headers instead of getCommonHeader and sends through batchRequest.
        callRetrofit(apiClient.batchRequest(headers,token), netWorkCallBacks);
    }

    public void registerVIPPreferredBankAccount(final NetWorkCallBacks netWorkCallBacks,JsonObject jsonObject) {
        callRetrofitWithDefaultErrorHandler(apiClient.registerVIPPreferredBankAccount(getCommonHeader(),jsonObject), netWorkCallBacks);
    }

    public void sightlineDeposit( String ssnLast4, String amount,final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        // Both values are sent as strings: the last four SSN digits and the deposit amount.
        jsonObject.addProperty("SsnLast4", ssnLast4);
        jsonObject.addProperty("DepositAmount", amount);
        callRetrofitWithDefaultErrorHandler(apiClient.sightlineDeposit(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void sightlinePostEnrollmentFunding( JsonObject jsonObject,final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.sightlinePostEnrollmentFunding(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void sightlinePreEnrollmentFunding( final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.sightlinePreEnrollmentFunding(getCommonHeader()), netWorkCallBacks);
    }

    public void sightlineWithdrawal(String amount, final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        // The amount is sent as a string under WithdrawalAmount.
        jsonObject.addProperty("WithdrawalAmount", amount);
        callRetrofitWithDefaultErrorHandler(apiClient.sightlineWithdrawal(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void sightlineWithdrawalInfo( final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        callRetrofitWithDefaultErrorHandler(apiClient.sightlineWithdrawalInfo(getCommonHeader()), netWorkCallBacks);
    }

    public void  vIPPreferredDeposit( final NetWorkCallBacks netWorkCallBacks,JsonObject jsonObject) {
        callRetrofit(apiClient.vIPPreferredDeposit(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void  vIPPreferredWithdraw( final NetWorkCallBacks netWorkCallBacks,JsonObject jsonObject) {
        callRetrofit(apiClient.vIPPreferredWithdraw(getCommonHeader(), jsonObject), netWorkCallBacks);
    }

    public void validateVelveTecLicense( JsonObject jsonObject, final NetWorkCallBacks netWorkCallBacks) {
        callRetrofitWithDefaultErrorHandler(apiClient.validateVelveTecLicense(getCommonHeader(), jsonObject), netWorkCallBacks);
    }



    public void validateLocationAddress( JsonObject locatoradd,final NetWorkCallBacks netWorkCallBacks) {
        callRetrofit(apiClient.validateLocationAddress(getCommonHeader(), locatoradd), netWorkCallBacks);
    }

    //endregion

    public void PlayerAppRating(JsonObject headers) {
        // Submits a rating with a built-in callback. On success it shows a localized confirmation
        // dialog when a context is set, and failures are ignored. Because of the default handler,
        // onSuccess also runs for non-2xx responses whose error type is not ApiFaultException2, so
        // the dialog appears for those too.
        callRetrofitWithDefaultErrorHandler(apiClient.PlayerAppRating(getCommonHeader(), headers), new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                String msg = LocaleHelper.getString(NetWorkService.getContext(),R.string.feedback_submitted);
                if (getContext() != null) {

                    UiHelper.showDialog(getContext(), msg);

                }
            }


            @Override
            public void onFailure(Object t) {
            }
        });
    }

    public Call<T> getConfiguredWiFiNames() {
        // Returns the Call without executing it, unchecked-cast to the class's T, so it can be
        // handed to doSynschrousApi or enqueued by the caller.
        return (Call<T>) apiClient.getConfiguredWiFiNames(getCommonHeader());
    }
    public Call<T> getPlayerLastBetCheckTypeInfo() {
        // Same pattern as getConfiguredWiFiNames(): an unexecuted Call cast to T.
        return (Call<T>) apiClient.getPlayerLastBetCheckTypeInfo(getCommonHeader());
    }

    public void changePassword(ChangePasswordArgs changePasswordArgs, final NetWorkCallBacks netWorkCallBacks) {

        // Same as the string-based overload, but the body is the ChangePasswordArgs object; it
        // also carries the session cookie header.
        callRetrofit(apiClient.changePassword(getCommonHeaderAuth(),changePasswordArgs   ), netWorkCallBacks);

    }


    /**
     * Static entry point that runs the private navigateToHome on the given instance.
     */
    public static void navigateHomeWithReason(NetWorkService netWorkService, ApiFaultReason apiFaultReason) {
        netWorkService.navigateToHome(apiFaultReason);

    }

    public static Context getContext() {
        // Null until getInstance or getNewInstance has stored a context.
        return mContext;
    }

    public static ApiClient getApiClient() {
        // Null until getInstance or getNewInstance has built a client.
        return apiClient;
    }

    /**
     * Adds the JSON headers and caches responses for two minutes.
     */
    public static Interceptor provideCacheInterceptor_d()
    {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // The JSON headers are added and User-Agent removed only on the request sent
                // onward. The response's Cache-Control is then overwritten, so OkHttp's cache
                // treats it as fresh for 120 seconds whatever the server sent.
                okhttp3.Response response = chain.proceed(chain.request().newBuilder()
                        .addHeader("Accept", "application/json")
                        .removeHeader("User-Agent")
                        .addHeader("Accept-Charset", "UTF-8")
                        .build());

                // CacheControl.toString() gives "max-age=120".
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxAge(2, TimeUnit.MINUTES)
                        .build();

                return response.newBuilder()
                        .header("Cache-Control", cacheControl.toString())
                        .build();
            }
        };
    }

    public static Interceptor provideOfflineCacheInterceptor_d()
    {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Requests made while online pass through unchanged, without the extra headers.
                if (!ApiUtils.isNetworkAvailable(getContext())) {
                    // max-stale of 4 minutes lets the cache serve a response up to 240 seconds
                    // past expiry. Combined with the 120-second max-age above, a response fetched
                    // at t=0 can be served offline until t=360 s.
                    CacheControl cacheControl = new CacheControl.Builder()
                            .maxStale(4, TimeUnit.MINUTES)
                            .build();

                    request = request.newBuilder()
                            .cacheControl(cacheControl)
                            .addHeader("Accept", "application/json")
                            .removeHeader("User-Agent")
                            .addHeader("Accept-Charset", "UTF-8")
                            .build();
                }

                return chain.proceed(request);
            }
        };
    }

    public void checkForOnlineFirstDeposit(final double revenueAmount, final String revenueCurrency) {
        // Queries through the singleton rather than this instance. A true answer logs an AppsFlyer
        // first_time_deposit event, and the answer is then stored in Prefs.
        NetWorkService.getInstance(mContext).CheckForOnlineFirstDeposit(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                // The raw dispatcher passes non-2xx responses here, so they are filtered out; for
                // those, nothing is logged or stored.
                if (response.isSuccessful()) {
                    // The response body is expected to deserialize to a Boolean.
                    Boolean isFirstDeposit = (Boolean) response.body();

                    if(isFirstDeposit) {
                        final BetdroidApplication app = BetdroidApplication.instance();
                        Map<String, Object> eventValue = new HashMap<>();
                        eventValue.put("af_revenue", revenueAmount);
                        // The currency string is placed under the af_payment_info_available key.
                        eventValue.put("af_payment_info_available", revenueCurrency);

                        // String.valueOf turns a missing username or state code into the text
                        // "null" instead of failing.
                        eventValue.put("af_customer_user_id", String.valueOf(Prefs.getLastUsername(app)));
                        eventValue.put("af_region", String.valueOf(Prefs.getLastStateCode(BetdroidApplication.instance())));

                        AppsFlyerLib.getInstance().logEvent(app, "first_time_deposit", eventValue);
                    }

                    // Stored for both true and false, so Prefs always holds the latest successful
                    // answer.
                    Prefs.setIsFirstTimeDeposit(getContext(), isFirstDeposit);
                }
            }

            @Override
            public void onFailure(Object t) {

            }
        });
    }



}
