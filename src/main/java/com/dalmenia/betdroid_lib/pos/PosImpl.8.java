package com.dalmenia.betdroid_lib.pos;

import android.content.Context;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.exceptions.DataRefreshException;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.favourites.UFSportsListMember;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.login.PortalKibanaLogInput;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParser;
import com.dalmenia.betdroid_lib.settings.BettingSettings;
import com.dalmenia.betdroid_lib.settings.UserSettings;
import com.dalmenia.betdroid_lib.util.EmailData;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.kibana.model.KibanaAPIDetailsEvent;
import com.dalmenia.kibana.model.KibanaEventTracker;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.HttpMethod;
import network.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosImpl implements Pos {

	private static final String TAG;

	public URI apiURIBets;

	public URI apiURIAccount;

	public String partnerID;

	/**
	 * Returns true only when the body parses as JSON and its "Status" field equals "ok", ignoring
	 * case. A null body, invalid JSON or a missing key all give false instead of throwing.
	 */
	public boolean isResponseStatusOk(String response) {
		if (response == null) {
			return false;
		}

		try {
			JSONObject jsonObject = new JSONObject(response);

			// Parse status
			String statusString = jsonObject.getString("Status"); // fetch the key value "Status".
			// Check the "Status" value is "Ok"
			if (statusString.equalsIgnoreCase("ok")) {
				Logger.e(Logger.Type.className,String.format("JSON response is: \n %s", response));
				return true;
			}
		} catch (Exception e) {
			Logger.e(Logger.Type.Exception, "Exception in isResponseStatusOk" + e);
		}

		return false;
	}


	@Override
	public boolean isSessionTokensValid(PosSession sessionTokens) {
		try {
			String resp = sendGetRequest(sessionTokens, "Authentication.svc/Refresh", null, this.apiURIAccount);
			Logger.e(TAG, String.format("Validate sessionTokens: \n response= %s", resp));
			JSONObject jsonObject = new JSONObject(resp);
			sessionTokens.updateSessionToken(jsonObject.getString("sessionToken"));
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage() + e);
			return false;
		}
		return true;
	}

	@Override
	public boolean liveAlertSubscription(PosSession sessionTokens, List<LiveAlertSubscriptionParams> params){
		// Subscriptions are only sent when the brand's product name is "SPORTS". Other brands
		// always get false without any request.
		if(BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("SPORTS")) {
			String subscriptionRequest = getJsonSubscriptionRequestAsString(params);

			// An empty request body is treated as nothing to subscribe, and no call is made.
			if (StringHelper.isEmptyString(subscriptionRequest)) {
				return false;
			}
			try {
				sendPostRequest(sessionTokens, "Notification.svc/Subscription/Livescore", "application/json", subscriptionRequest, this.apiURIAccount);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	@Override
	public LoginResponse login(String login, String password) {
		// The trailing null leaves the last login argument unset.
		return PosImplLogin.login(login, password, this.apiURIAccount, this.partnerID, this.getUserAgent(), null);
	}

	@Override
	public void logout(PosSession sessionTokens) {
		try {
			// Logout is best effort. Failures are logged and swallowed, so the caller cannot tell
			// whether the server ended the session.
			requestJSON(sessionTokens, "Authentication.svc/Logout", "", HttpMethod.POST, this.apiURIAccount);
		} catch (Exception e) {
			Logger.e(TAG,"In logout() method : Exception" + e);
		}
	}



	/**
	 * Only three named settings are read, each from the first element of its "Value" array.
	 * Unknown names are skipped. Any JSON error, including an empty "Value" array, discards the
	 * whole result and returns null.
	 */
	public ConfigSettingsData parseConfigSettings(JSONObject response) {
		try {
			ConfigSettingsData configData = new ConfigSettingsData();

			JSONArray array = response.getJSONArray("Setting");

			for (int i = 0; i < array.length(); ++i) {

				JSONObject entry = array.getJSONObject(i);

				if (entry.getString("name").equals("winningsTaxRate")) {
					configData.setTaxRate(entry.getJSONArray("Value").getDouble(0));
				} else if (entry.getString("name").equals("winningsMinimumOdds")) {
					configData.setMinimumOdds(entry.getJSONArray("Value").getDouble(0));
				} else if (entry.getString("name").equals("minimumStake")) {
					configData.setMinimumStake(entry.getJSONArray("Value").getDouble(0));
				}
			}
			return configData;
		} catch (JSONException e) {
			Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()) + e);
			return null;
		}
	}

	/**
	 * Returns null if the structure is malformed, and a possibly empty list otherwise. Wrappers
	 * with no non-empty pages are left out, and the pages kept in each wrapper keep their original
	 * order.
	 */
	public List<TutorialDataWrapper> parseTutorialFolder(JSONObject response) {

		List<TutorialDataWrapper> wrappersList = new ArrayList<TutorialDataWrapper>();

		try {

			JSONObject item = response.getJSONObject("Item");

			List<JSONObject> itemsList = new ArrayList<JSONObject>();

			JSONArray itemsArray = item.getJSONArray("Items");

			for (int i = 0; i < itemsArray.length(); i++) {
				JSONObject detailJSONObject = itemsArray.getJSONObject(i);
				itemsList.add(detailJSONObject);
			}

			for (JSONObject listItem : itemsList) {

				TutorialDataWrapper tutorialDataWrapper = parseTutorialData(listItem);

				if (tutorialDataWrapper != null && tutorialDataWrapper.getTutorialDataList() != null
						&& tutorialDataWrapper.getTutorialDataList().size() > 0) {

					List<TutorialData> filteredList = new ArrayList<TutorialData>();

					List<TutorialData> unfilteredList = tutorialDataWrapper.getTutorialDataList();
					for (TutorialData tutorialData : unfilteredList) {
						if (!tutorialData.isTutorialPageEmpty()) {
							filteredList.add(tutorialData);
						}
					}

					if (!filteredList.isEmpty()) {
						wrappersList.add(new TutorialDataWrapper(tutorialDataWrapper.getKey(), filteredList));
					}
				}
			}

		} catch (Exception e) {
			return null;
		}

		return wrappersList;
	}

	/**
	 * Any failure, such as a missing key or a non-numeric "acceptEPValueChanges", returns null and
	 * drops the settings already parsed. Boolean flags are true only for the exact value "1".
	 */
	public UserSettings parseUserSettings(JSONObject response) {
		UserSettings userSettingsFromPOSResponse = new UserSettings();
		try {

			userSettingsFromPOSResponse.setUserFavouritesList(UserFavourites.parseFavouritesList(response));

			JSONArray userSettingsJSONArray = response.getJSONArray("UserSettings");

			for (int i = 0; i < userSettingsJSONArray.length(); i++) {
				JSONObject currentObject = userSettingsJSONArray.getJSONObject(i);

				String keyString = currentObject.getString("key");
				String valueString = currentObject.getString("value");

				if (keyString.equals("mobileBetSlipNextButtonSkipDisplay")) {
					userSettingsFromPOSResponse.setSkipBetPlacementConfirmation(valueString.equals("1"));
				}
				if (keyString.equals("betslipNotification.betslipNotificationSMS")) {
					userSettingsFromPOSResponse.getNotificationOptions().setSMSEnabled(valueString.equals("1"));
				}
				if (keyString.equals("betslipNotification.betslipNotificationEmail")) {
					userSettingsFromPOSResponse.getNotificationOptions().setEmailEnabled(valueString.equals("1"));
				}
				if (keyString.equals("acceptEPValueChanges")) {
					userSettingsFromPOSResponse.setAcceptAnyPayouts(Integer.valueOf(valueString));
				}
				if (keyString.equals("betslipAdditionalStakes")) {
					// Stakes are separated by '|'. For example, "5|10|20" gives three entries.
					userSettingsFromPOSResponse.getUserStakes().setPredefinedStakesAsStrings(valueString.split("\\|"));
				}
				if (keyString.equals("betslipDefaultStake")) {
					userSettingsFromPOSResponse.getUserStakes().setDefaultStake(valueString);
				}
			}
		} catch (Exception e) {
			Logger.e(Logger.Type.Exception, "parseUserSettings() Exception");
			return null;
		}
		return userSettingsFromPOSResponse;
	}

	@Override
	public boolean postFavourites(PosSession sessionTokens, UFSportsListMember[] favouritesList) {
		StringBuilder request = new StringBuilder();

		request.append("<Settings>");

		for (UFSportsListMember favourite : favouritesList) {
			// The favourite text is HTML-encoded so that quotes and angle brackets cannot break
			// the XML attribute. The key is appended without encoding.
			String favouriteString = TextUtils.htmlEncode(favourite.getFavouriteString());

			request.append("<UserSetting " + "key=\"" + favourite.getKey() + "\" value=\"" + favouriteString + "\"/>");
		}
		request.append("</Settings>");

		return postUserSettings(sessionTokens, request.toString());
	}


	@Override
	public boolean postPortalKibanaLog(Context context, PortalKibanaLogInput input){
		String resp;
		try {
			JSONObject jsonObjectInput = new JSONObject(input.toString());
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(jsonObjectInput);
			// The Kibana log endpoint is given an empty request path. The single log entry is
			// wrapped in a JSON array because that is the body format sent.
			resp = sendPostRequest("", "application/json", jsonArray.toString(), new URI(Prefs.getKibanaLoggerUrl(context)));
		} catch (Exception e) {
			Logger.e(TAG, "Exception in postUserSettings" + e);
			return false;
		}
		return isResponseStatusOk(resp);
	}


	/**
	 * Settings are posted as XML to the bets API, not the account API. Success requires a JSON
	 * body whose Status is "ok".
	 */
	public boolean postUserSettings(PosSession sessionTokens, String userSettingsPostString) {
		String response;
		try {
			response = requestJSON(sessionTokens, "/Settings.svc/UserSettings/", userSettingsPostString, HttpMethod.POST, apiURIBets);
		} catch (Exception e) {
			Logger.e(TAG, "Exception in postUserSettings" + e);
			return false;
		}

		return isResponseStatusOk(response);
	}

	@Override
	public void refreshSessionToken(PosSession sessionTokens) {
		try {
			// Failures are only logged, and the existing token stays unchanged.
			String resp = sendGetRequest(sessionTokens, "Authentication.svc/Refresh", null, this.apiURIAccount);
			Logger.e(TAG, String.format("Refresh sessionToken: \n response= %s", resp));
			JSONObject jsonObject = new JSONObject(resp);
			sessionTokens.updateSessionToken(jsonObject.getString("sessionToken"));
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage() + e);
		}
	}
	public boolean registerForPushNotifications(PosSession sessionTokens, String deviceToken, String deviceId) {
		// Push registration only runs when the brand's product name is "SPORTS".
		if(BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("SPORTS")) {
			try {
				StringBuilder request = new StringBuilder();
				request.append("{");

				// The JSON is built by concatenation, so the values are inserted without escaping.
				request.append("\"deviceToken\":\"" + deviceToken + "\",");
				String subLabel;
				// A configured sub-label takes precedence. The string resource is used only when
				// the configured value is empty or null.
				if (!TextUtils.isEmpty(AppConfig.instance().getFeaturesConfig().getCnsSubLabel1()))
					subLabel = AppConfig.instance().getFeaturesConfig().getCnsSubLabel1();
				else
					subLabel = BetdroidApplication.instance().getString(R.string.label_sub_name);
				request.append("\"subLabel\":\"" + subLabel + "\",");
				request.append("\"deviceType\":3,");
				request.append("\"deviceId\":\"" + deviceId + "\",");
				request.append("\"appVersionCode\":\"" + Prefs.getVersionCode(BetdroidApplication.instance()) + "\"");
				request.append("}");

				HttpResponse httpResponse = requestWithJSONData(sessionTokens, apiURIAccount.toString() + "Notification.svc/Subscription",
						request.toString());
				// Only HTTP 200 counts as registered. Other statuses return false, and no body is
				// parsed.
				if (httpResponse.getStatus() == HttpURLConnection.HTTP_OK) {
					return true;
				} else return false;

			} catch (HttpConnectionError e) {
				Logger.e(TAG, "In registerForPushNotifications method" + e);
			} catch (TechnicalError e) {
				Logger.e(TAG, "In registerForPushNotifications method" + e);
			}

			return false;
		}
		return false;
	}

	public String requestJSONInit(String requestUrl, String contentType,
							   String requestData, HttpMethod method, URI apiUri, UrlParams urlParams,
							   ResponseParser jsonResponseParser) throws ResponseError {

		HttpResponse response = null;

		Map<String, String> headers = getHeadersMapInit(contentType);

		// requestsCount is the total number of attempts, not the number of extra retries.
		int requestsCount = 2;
		try {
			URI uri = getURIWithParams(apiUri.toString() + requestUrl, urlParams);

			// Up to requestsCount attempts, 2 here. A null response or status 0 is treated as no
			// answer and retried. Any real status, including an error status, ends the loop at
			// once, so HTTP errors are never retried.
			for (int retriesCount = requestsCount; retriesCount > 0; --retriesCount) {
				switch (method) {
					case GET:
						response = HttpHelper.instance().performGet(uri.toString(), headers, null,
								jsonResponseParser, null);
						break;
					case POST:
						response = HttpHelper.instance().performPost(uri.toString(),
								contentType, requestData.getBytes(), headers, jsonResponseParser);
						break;
					default:
						break;
				}

				// Status 0 means no answer from the server, so try again
				if (response != null && response.getStatus() != 0) {
					break;
				}
			}

			// If every attempt left a null response or status 0, this is reported as a network
			// failure rather than as a server error.
			if (response == null || response.getStatus() == 0) {
				throw new HttpConnectionError("Network error!");
			}

			Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));

			// If it`s a kind of problem let`s throw an Exception with description
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				response.getHeaders();

				return response.getBodyAsString();
			} else {
				ResponseError error = new ResponseError(response);

				// An error caused by an invalid security token becomes a NotLoggedInException so
				// that callers can tell a lost session apart from other server errors. Every other
				// non-200 status is thrown as the ResponseError itself.
				if (error.isCausedByInvalidSecurityToken()) {
					throw new NotLoggedInException(error.errorCode+" "+error.errorMessage);
				}

				throw error;
			}
		} catch (ResponseError exception) {
			throw exception;
		} catch (HttpConnectionError exception) {
			throw exception;
		} catch (URISyntaxException exception) {
			throw new HttpConnectionError(exception);
		} catch (Exception exception) {
			throw new DataRefreshException(exception);
		}
	}
	public String requestJSONPrelogin(String requestUrl, String contentType,
								  String requestData, HttpMethod method, URI apiUri, UrlParams urlParams,
								  ResponseParser jsonResponseParser) throws ResponseError {

		HttpResponse response = null;

		Map<String, String> headers = getHeadersMapPreLogin(contentType);

		long start = System.currentTimeMillis();
		KibanaAPIDetailsEvent kibanaAPIDetailsEvent=new KibanaAPIDetailsEvent();
		if(requestUrl != null) {
			String requestType = getKibanaAPIRequestType(requestUrl);
			kibanaAPIDetailsEvent.setRequestType(requestType);
		}
		// The prelogin path allows 4 attempts, twice as many as requestJSONInit.
		int requestsCount = 4;
		try {
			URI uri = getURIWithParams(apiUri.toString() + requestUrl, urlParams);

			if(uri!=null) {
				kibanaAPIDetailsEvent.setRequestUrl(uri.toString());
			}
			for (int retriesCount = requestsCount; retriesCount > 0; --retriesCount) {
				switch (method) {
					case GET:
						response = HttpHelper.instance().performGet(uri.toString(), headers, null,
								jsonResponseParser, null);
						break;
					case POST:
						response = HttpHelper.instance().performPost(uri.toString(),
								contentType, requestData.getBytes(), headers, jsonResponseParser);
						break;
					default:
						break;
				}

				// response is dereferenced before any null check, so a switch that sets nothing,
				// as with a method other than GET or POST, fails here. That failure reaches the
				// generic catch and becomes a DataRefreshException.
				Logger.e("ipaddress-",response.toString()+"response-inside");
				if (response.getStatus() != 0) {
					// The retry count records the attempts that failed before this one. For
					// example, success on the third attempt with requestsCount 4 leaves
					// retriesCount at 2 and records 4 - 2 = 2.
					kibanaAPIDetailsEvent.setRetriesCount(String.valueOf((requestsCount-retriesCount)));
					break;
				}
				// This runs after a failed attempt, so the count is already correct if the loop
				// ends with no answer. After 4 failures the last pass has retriesCount 1 and
				// records 4 - 0 = 4.
				kibanaAPIDetailsEvent.setRetriesCount(String.valueOf((requestsCount-(retriesCount-1))));
			}
			if (response == null || response.getStatus() == 0) {
				kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
				kibanaAPIDetailsEvent.setErrorMsg("Network error");
				kibanaAPIDetailsEvent.setResponseStatus("false");
				KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
				throw new HttpConnectionError("Network error!");
			}

			Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));

			// If it`s a kind of problem let`s throw an Exception with description
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
				kibanaAPIDetailsEvent.setResponseStatus("true");
				kibanaAPIDetailsEvent.setResponseCode(String.valueOf(response.getStatus()));
				KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

				return response.getBodyAsString();
			}
			else {
				// A 404 is not an error on this path. Its body is returned as if it were a
				// success, and no Kibana event is sent for it.
				if(response.getStatus() == HttpURLConnection.HTTP_NOT_FOUND)
				{
					return response.getBodyAsString();
				}
				ResponseError error = new ResponseError(response);

				// The NotLoggedInException thrown here is caught below as a ResponseError only if
				// it is a subclass of one. Either way the event sent is the failure event from the
				// matching catch.
				if (error.isCausedByInvalidSecurityToken()) {
					throw new NotLoggedInException(error.errorCode+" "+error.errorMessage);
				}
				// One failure event is sent here, and the matching catch below sends another for
				// the same request. A non-200, non-404 response is therefore logged twice.
				kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
				if(error.errorMessage != null)
				kibanaAPIDetailsEvent.setErrorMsg(error.errorMessage);
				kibanaAPIDetailsEvent.setResponseStatus("false");
				KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
				throw error;
			}
		} catch (ResponseError exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw exception;
		} catch (HttpConnectionError exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw exception;
		} catch (URISyntaxException exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw new HttpConnectionError(exception);
		}  catch (Exception exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw new DataRefreshException(exception);
		}
	}


	@Override
	public boolean sendEmail(PosSession sessionToken, EmailData emailData) {
		if (emailData == null) {
			// Null email data is rejected with an exception rather than returning false.
			throw new IllegalArgumentException("Email data must be no empty");
		}

		try {
			sendPostRequest(sessionToken, "/Mailing.svc/Send", "application/json", emailData.getJson(), this.apiURIAccount);
			return true;

		} catch (Exception e) {
			Logger.e(TAG, "Response error while sending email " + e);
		}

		return false;
	}

	public String sendGetRequest(PosSession sessionTokens, String requestEndPoint, String dataString, URI baseUrl) throws ResponseError {
		// GET requests always send "application/xml" as the content type, whatever the caller
		// expects back.
		return requestJSON(sessionTokens, requestEndPoint, "application/xml", dataString, HttpMethod.GET, baseUrl, new UrlParams(), null);
	}

	public String sendPostRequest(PosSession sessionTokens, String requestEndPoint, String mediaType, String dataString, URI baseUrl) throws ResponseError {
		return requestJSON(sessionTokens, requestEndPoint, mediaType, dataString, HttpMethod.POST, baseUrl, new UrlParams(), null);
	}

	public String sendSLLAnswers(PosSession sessionTokens, Map<String, String> answers) throws ResponseError {
		String answersXML = getSLLAnswerXML(answers);
		try {
			return sendPostRequest(sessionTokens, "Account.svc/SllQuestions", "application/xml",
					answersXML, this.apiURIBets);
		} catch (ResponseError responseError) {
			Logger.e(TAG,"In sendSLLAnswers() method : ResponseError" + responseError);
			throw responseError;
		}
	}

	public boolean setScreenName(PosSession sessionTokens, String screenName) throws HttpConnectionError, ResponseError {
		// Escape the name so that it cannot break the XML body
		String postData = String.format("<ScreenName name=\"%s\"/>",
				screenName != null ? TextUtils.htmlEncode(screenName) : null);

		try {
			String result = sendPostRequest(sessionTokens, "/Account.svc/ScreenName", "application/xml",
					postData, this.apiURIAccount);
			// Any non-null body counts as success. Connection and response errors are passed on to
			// the caller, and any other failure gives false.
			return result != null;
		} catch (HttpConnectionError e1) {
			throw e1;
		} catch (ResponseError e) {
			throw e;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean setUserSettings(PosSession sessionToken,  BettingSettings bettingSettings) {
		StringBuilder request = new StringBuilder();
		request.append("<Settings>");

		request.append(createSettingEntryXML("betslipDefaultStake", bettingSettings.getUserStakes().getDefaultStakeAsString()));
		request.append(createSettingEntryXML("betslipAdditionalStakes", bettingSettings.getUserStakes().getPredefinedStakesPosValue()));
		request.append(createSettingEntryXML("betslipNotification.betslipNotificationSMS", bettingSettings.getNotificationOptions().isSMSEnabled() ? "1" : "0"));
		request.append(createSettingEntryXML("betslipNotification.betslipNotificationEmail", bettingSettings.getNotificationOptions().isEmailEnabled() ? "1" : "0"));
		// This sends the payout flag as the text form of whatever isAcceptAnyPayouts returns.
		// parseUserSettings reads the same key back with Integer.valueOf, so the value written
		// here has to stay numeric.
		request.append(createSettingEntryXML("acceptEPValueChanges", String.valueOf(bettingSettings.isAcceptAnyPayouts())));
		request.append(createSettingEntryXML("mobileBetSlipNextButtonSkipDisplay", bettingSettings.skipBetPlacementOptions() ? "1" : "0"));

		request.append("</Settings>");
		return postUserSettings(sessionToken, request.toString());
	}
}
