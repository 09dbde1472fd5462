/*
 * Sends a login request as a JSON POST and turns the reply into a LoginResponse. login builds the
 * JSON body and request headers, then requestJSON posts them, retrying once when no usable
 * response arrives. On HTTP 200 requestJSON returns the body; otherwise it throws. login catches
 * every exception and turns it into an error LoginResponse through PosImpl, so callers get a
 * result object instead of an exception.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.exceptions.DataRefreshException;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.util.BwinLanguage;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import params.UrlParams;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class PosImplLogin {

	private static final String TAG = PosImplLogin.class.getName();
	
	/**
	 * The dateOfBirth field is added to the body only when a date is given. On success the user
	 * name on the returned user data is set from the user argument, not read from the server
	 * reply.
	 */
	public static LoginResponse login(String user, String password, URI ulrBase, String accessId, String deviceModel, final Date dateOfBirth) {
		LoginResponse result;
		String callurl = "Authentication.svc/Login";
		final String language = BwinLanguage.getLanguagePrefix();
		final String stringData;
		if (dateOfBirth != null)
		{
			// The date is sent as its milliseconds since the epoch wrapped as /Date(...)/, so a
			// date of 1000 ms becomes "/Date(1000)/". The user and password are escaped because
			// they are placed inside quoted JSON strings.
			stringData = String.format("{\"username\":\"%s\", \"password\":\"%s\", \"dateOfBirth\":\"%s\", \"language\":\"%s\"}", 
					escapeJson(user), escapeJson(password), "/Date(" + dateOfBirth.getTime() + ")/", language);
		}
		else
		{
			stringData = String.format("{\"username\":\"%s\", \"password\":\"%s\", \"language\":\"%s\"}", escapeJson(user), escapeJson(password), language);
		}
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("x-bwin-accessId", accessId);
		headers.put("Accept-Language", language);
		headers.put("User-Agent", deviceModel);
		headers.put("Content-Type", "application/json");
		headers.put("Accept-Encoding", "gzip");
		try {
			String json = requestJSON(callurl,stringData,ulrBase,headers);
			result = PosImpl.makeLoginResponse(json);			
			result.getUserData().setUserName(user);
		}
		catch (ResponseError e) {
			result = PosImpl.makeErrorLoginResponse(e);
		}
		catch (JSONException e)
		{
			printLogMessage(e);
			result = PosImpl.makeErrorLoginResponse(e);
		} catch (Exception e) {
			printLogMessage(e);
			result = PosImpl.makeErrorLoginResponse(e);
		}
		
		return result;
	}
	
	// Escapes a value for use inside a quoted JSON string.
	private static String escapeJson(String value) {
		// JSONObject.quote wraps the value in double quotes and escapes its contents. Cutting off
		// the first and last characters keeps only the escaped contents, because the format
		// strings in login add their own quotes.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}
	
	private static void printLogMessage(Exception e){
		AppLogger.e(TAG, e.toString(), e);
	}
	
	private static void printLogMessage(String message){
		AppLogger.log(TAG, message);
	}
	
	private static String requestJSON(String url, String stringData, URI ulrBase, Map<String, String> headers) throws ResponseError {
	
		try {
		UrlParams urlParams = new UrlParams();
		
		// The base URI string is joined directly to the relative path with no separator added, and
		// the query is built from an empty UrlParams.
		URI uri = PosImpl.getURIWithParams(ulrBase.toString() + url, urlParams);
		int tryCounter = 2;
		HttpResponse response = null;
		printLogMessage("sending login request");
		
		// A null response or status 0 counts as a failed attempt. With tryCounter starting at 2
		// there are at most two posts: if both fail, the counter falls 2 to 1 to 0 and the loop
		// ends. A response with any real status, even an error status, stops the loop at once.
		do
		{
			response = HttpHelper.instance().performPost(uri.toString(), "application/json", stringData.getBytes(), headers, null);
			if (response == null || response.getStatus() == 0)
			{
				tryCounter--;
			}
			else
			{
				break;
			}	
		}
		while (tryCounter > 0);
    	
		if (response == null || response.getStatus() == 0)
		{
			throw new HttpConnectionError("Network error!");
		}
			printLogMessage(String.format("Statuscode is: %s", response.getStatus()));
		if( response.getStatus() == HttpURLConnection.HTTP_OK){
			Map<String, List<String>> map = response.getHeaders();
			if (map.containsKey("x-bwin-session-token"))
			{
				String token = map.get("x-bwin-session-token").toString();
				token = token.substring(1, token.length() - 1);
			}
			
			return response.getBodyAsString();	
		}else{
						
			// A non-200 body must be a JSON object with integer "code" and string "message"
			// fields; "values" is optional and defaults to "". If the body cannot be parsed, the
			// JSONException reaches the final catch and is rethrown as a DataRefreshException.
			final JSONObject jData = new JSONObject(response.getBodyAsString());
			String values = "";      				
			if (jData.has("values")){
				values = jData.getString("values");
				}
			throw new ResponseError(response.getStatus(), jData.getInt("code"), jData.getString("message"), values);
		}
		
		}catch (ResponseError e){
			printLogMessage(e);
			throw e;
      	}catch (HttpConnectionError e){
			printLogMessage(e);
      		// The "Network error!" thrown above is caught here too, so it reaches login wrapped in
      		// a new HttpConnectionError.
      		throw new HttpConnectionError(e);
		}catch (URISyntaxException e){
			printLogMessage(e);
      		throw new HttpConnectionError(e);
		}catch (Exception e){
			printLogMessage(e);
      		throw new DataRefreshException(e);
      	} 
	}

}
