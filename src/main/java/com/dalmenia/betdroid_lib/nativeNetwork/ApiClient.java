/*
 * Declares the server endpoints as a Retrofit interface. ApisService builds an implementation
 * whose base URL ends in a slash, and each relative path here is resolved against it. Every method
 * takes a header map supplied per call, and most POST a Gson JsonObject or model as the JSON body,
 * with replies decoded by Gson into the declared type. Methods only return an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue. Methods without a body parameter still
 * POST, with an empty request body.
 */
package com.dalmenia.betdroid_lib.nativeNetwork;

import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.LicenseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Balance;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestSubmitSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CountrySubdiv;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CreateSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetActiveEntries;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetEntryDetails;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetSportsPlaySlip;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandingsList;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPRedirectDataResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPTptcStatusResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlinePostEnrollmentFundingResp;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ValidatePositionResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppAuthResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppInitResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.CheckTypeDetailsResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.DepositResp;
import com.dalmenia.betdroid_lib.nativeNetwork.response.GetVIPPreferredInfoBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.LocatorApiResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PayNearMeRedirectResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PayPalRedirectResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PayPalWithdrawalInitResp;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PaypalAccountInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineDepositBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineDepositInfoResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineWithdrawalBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineWithdrawalInfoResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.ValidateLocationAddressResponse;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.ChangePasswordArgs;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.ForceEmailUpdateArgs;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths are grouped by server area: app start-up and licensing under api/app, session and account
 * under api/player, payments under api/cashier, then contest and analytics calls.
 */
public interface ApiClient {

  /**
   * Authentication and init both take headers plus a JSON body, and Gson fills only the reply
   * fields it finds by name, leaving the rest at their defaults.
   */
  @POST("api/app/AppAuthenticate")
  Call<AppAuthResponse> appAuthenticate(@HeaderMap Map<String, String> keyValueMap, @Body JsonObject jsonObject);

  @POST("api/app/AppInit")
  Call<AppInitResponse> appInit(@HeaderMap Map<String, String> keyValueMap,
      @Body JsonObject jsonObject);

  /**
   * Fetching a licence sends only headers, while the validate call posts a JSON body and reads its
   * reply into the same LicenseResponse type.
   */
  @POST("api/app/GetVelveTecLicense")
  Call<LicenseResponse> getVelveTecLicense(@HeaderMap Map<String, String> keyValueMap);

  @POST("api/app/ValidateVelveTecLicense")
  Call<LicenseResponse> validateVelveTecLicense(@HeaderMap Map<String, String> keyValueMap,
      @Body JsonObject jsonObject);

  @POST("api/app/ValidatePosition")
  Call<ValidatePositionResponse> ValidatePosition(@HeaderMap Map<String, String> keyValueMap,
      @Body JsonObject jsonObject);

  /**
   * The reply body must be a bare JSON array of strings for Gson to turn it into the list.
   */
  @POST("api/app/GetConfiguredWiFiNames")
  Call<List<String>> getConfiguredWiFiNames(@HeaderMap Map<String, String> keyValueMap);

  /**
   * The configuration reply is read into AppAuthResponse, the type the authentication call uses,
   * so it is parsed with that type's field names.
   */
  @POST("api/app/GetConfigs")
  Call<AppAuthResponse> getConfig(@HeaderMap Map<String, String> keyValueMap);

  @POST("api/app/GetStringResources")
  Call<JsonObject> getStringResources(@HeaderMap Map<String, String> headerMap,
      @Body JsonObject jsonObject);

  /**
   * A path of a single dot resolves to the base URL itself, so this posts to the service root
   * rather than to a named endpoint, and the raw JsonObject reply is left for the caller to
   * unpack.
   */
  @POST(".")
  Call<JsonObject> batchRequest(@HeaderMap Map<String, String> headerMap,
      @Body JsonObject jsonObject);

  @POST("api/player/Login")
  Call<PlayerLoginBaseResponse> doLogin(@HeaderMap Map<String, String> keyValueMap,
      @Body JsonObject jsonObject);

  @POST("api/player/Logout")
  Call<JsonObject> doLogout(@HeaderMap Map<String, String> keyValueMap);

  @POST("api/player/EmailUpdateForExistingUser")
  Call<JsonObject> emailUpdateForExistingUser(@HeaderMap Map<String, String> keyValueMap,
      @Body ForceEmailUpdateArgs forceEmailUpdateArgs);

  @POST("api/player/GetBalance")
  Call<Balance> getBalance(@HeaderMap Map<String, String> keyValueMap);

  /**
   * Two overloads post to the same endpoint: this one lets Gson serialise a ChangePasswordArgs
   * object, and the next sends a JsonObject the caller built by hand.
   */
  @POST("api/player/ChangePassword")
  Call<JsonObject> changePassword(@HeaderMap Map<String, String> keyValueMap,
      @Body ChangePasswordArgs changePasswordArgs);

  @POST("api/player/ChangePassword")
  Call<JsonObject> changePassword(@HeaderMap Map<String, String> keyValueMap,
      @Body JsonObject jsonObject);

  /**
   * A GET where each entry of the query map becomes a query parameter on the resolved URL.
   */
  @GET("ms2gridlobby")
  Call<JsonObject> getLobbyData(@HeaderMap Map<String, String> headers,
      @QueryMap Map<String, String> queryParams);

  /**
   * The reply is decoded into the same base type as login.
   */
  @POST("api/cashier/GetSightlineInfo")
  Call<PlayerLoginBaseResponse> getSightlineInfo(@HeaderMap Map<String, String> headers);

  /**
   * Call<Boolean> means the body must be a bare JSON true or false.
   */
  @POST("api/cashier/CheckForOnlineFirstDeposit")
  Call<Boolean> checkForOnlineFirstDeposit(@HeaderMap Map<String, String> headers);

  /**
   * Pre-enrollment funding takes headers only and returns raw JSON, while the post-enrollment call
   * needs a body and has a typed reply.
   */
  @POST("api/cashier/SightlinePreEnrollmentFunding")
  Call<JsonObject> sightlinePreEnrollmentFunding(@HeaderMap Map<String, String> headers);

  @POST("api/cashier/SightlinePostEnrollmentFunding")
  Call<SightlinePostEnrollmentFundingResp> sightlinePostEnrollmentFunding(
      @HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

  @POST("api/cashier/GetSightlineDepositInfo")
  Call<SightlineDepositInfoResponse> getSightlineDepositInfo(
      @HeaderMap Map<String, String> headers);

  @POST("api/cashier/SightlineDeposit")
  Call<SightlineDepositBaseResponse> sightlineDeposit(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/GetSightlineWithdrawalInfo")
  Call<SightlineWithdrawalInfoResponse> sightlineWithdrawalInfo(
      @HeaderMap Map<String, String> headers);

  @POST("api/cashier/SightlineWithdrawal")
  Call<SightlineWithdrawalBaseResponse> sightlineWithdrawal(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/PayNearMeDepositRedirect")
  Call<PayNearMeRedirectResponse> payNearMeDepositRedirect(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/PayPalDepositRedirect")
  Call<PayPalRedirectResponse> payPalDepositRedirect(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/PayPalDeposit")
  Call<DepositResp> payPalDeposit(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/PaypalPlayerInfo")
  Call<PaypalAccountInfo> payPalAccountInfo(@HeaderMap Map<String, String> headers);

  @POST("api/cashier/PaypalWithdraw")
  Call<PayPalWithdrawalInitResp> paypalWithdraw(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  /**
   * Here the body comes before the header map; Retrofit binds by annotation, so parameter order
   * does not change the request.
   */
  @POST("api/cashier/GetPXPRedirectData")
  Call<PXPRedirectDataResponse> getPXPRedirectData(@Body JsonObject jsonObject,
      @HeaderMap Map<String, String> headers);

  /**
   * The same status endpoint is declared twice: this variant posts a body and reads
   * PXPTptcStatusResponse, and the next posts no body and reads the login base type.
   */
  @POST("api/cashier/GetPXPTptcStatus")
  Call<PXPTptcStatusResponse> getPXPTptcStatus(@HeaderMap Map<String, String> headers, @Body
      JsonObject jsonObject);

  @POST("api/cashier/GetPXPTptcStatus")
  Call<PlayerLoginBaseResponse> getPXPtptcStatus(@HeaderMap Map<String, String> headers);

  /**
   * Bank account registration, deposit and withdrawal all reply with the status type from the call
   * above.
   */
  @POST("api/cashier/RegisterVIPPreferredBankAccount")
  Call<PXPTptcStatusResponse> registerVIPPreferredBankAccount(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/VIPPreferredDeposit")
  Call<PXPTptcStatusResponse> vIPPreferredDeposit(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/VIPPreferredWithdraw")
  Call<PXPTptcStatusResponse> vIPPreferredWithdraw(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/cashier/GetVIPPreferredInfo")
  Call<GetVIPPreferredInfoBaseResponse> getVIPPreferredInfo(@HeaderMap Map<String, String> headers);

  @POST("api/cashier/EnrollVIPPreferred")
  Call<GetVIPPreferredInfoBaseResponse> enrollVIPPreferred(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  /**
   * Takes a raw okhttp RequestBody, which bypasses the Gson converter, so the caller supplies the
   * content type and bytes; the reply is a JSON array of subdivisions.
   */
  @POST("api/player/ListCountrySubdivs")
  Call<List<CountrySubdiv>> listCountrySubdivs(@HeaderMap Map<String, String> headers,
      @Body RequestBody body);

  /**
   * The whole path comes from the caller, and encoded = true keeps characters such as slashes
   * unescaped, so the string can span several path segments.
   */
  @GET("{locatorApi}")
  Call<LocatorApiResponse> initLocatorApi(@HeaderMap Map<String, String> headers,
      @Path(value = "locatorApi", encoded = true) String locatorApi);

  @POST("api/app/ValidateLocationAddress")
  Call<ValidateLocationAddressResponse> validateLocationAddress(@HeaderMap Map<String, String> headers,
      @Body JsonObject jsonObject);

  @POST("api/player/GetPlayerLastBetCheckTypeInfo")
  Call<CheckTypeDetailsResponse> getPlayerLastBetCheckTypeInfo(@HeaderMap Map<String, String> headers);

  /**
   * Deposit and withdrawal option lists share one reply type.
   */
  @POST("api/cashier/GetDepositOptions")
  Call<GetDepositWithDrawInfo> getDepositOptions(@HeaderMap Map<String, String> headers);

  @POST("api/cashier/GetWithdrawalOptions")
  Call<GetDepositWithDrawInfo> getWithdrawalOptions(@HeaderMap Map<String, String> headers);

  /**
   * Reports the app version with a caller-built JSON body; the reply stays an untyped JsonObject.
   */
  @POST("api/analytics/PlayerAppVersion_Put")
  Call<JsonObject> PlayerAppVersion_Put(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

  /**
   * Active entries and the standings list take headers only, while entry details, slips, bet
   * creation, submission and standings each post a JSON body.
   */
  @POST("api/contest/GetActiveEntries")
  Call<GetActiveEntries> getActiveEntries(@HeaderMap Map<String, String> headers);

  @POST("api/contest/GetEntryDetails")
  Call<GetEntryDetails> GetEntryDetails(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

  @POST("api/contest/GetSportsPlaySlip")
  Call<GetSportsPlaySlip> GetSportsPlaySlip(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

  /**
   * Creating a bet and submitting it are separate calls with separate reply types.
   */
  @POST("api/contest/CreateSportsBet")
  Call<CreateSportsBetRes> CreateSportsBet(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

  @POST("api/contest/SubmitSportsBet")
  Call<ContestSubmitSportsBetRes> SubmitSportsBet(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

  @POST("api/contest/GetStandings")
  Call<GetStandings> GetStandings(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

  @POST("api/contest/GetStandingsList")
  Call<GetStandingsList> GetStandingsList(@HeaderMap Map<String, String> headers);

  /**
   * Answers with a bare JSON boolean, like the first-deposit check.
   */
  @POST("api/analytics/CanPlayerRateApp")
  Call<Boolean> CanPlayerRateApp(@HeaderMap Map<String, String> headers);

  @POST("api/analytics/PlayerAppRating")
  Call<JsonObject> PlayerAppRating(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);
}
