/*
 * Waits for the web page to report the configured loader-removal event and then marks the
 * container's loader as removed. The message is tested in order: the Prefs enable flag, then an
 * event-name match, then an optional featureId match. Once a message passes, the handler removes
 * itself from the container, so it acts at most once.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashDismissHandler extends MessageHandler {

	private HomeActivityWrapper mHomeActivity;

	private WebContainer webContainer;

	public SplashDismissHandler(HomeActivityWrapper activity, WebContainer container) {
		mHomeActivity = activity;
		webContainer = container;
	}


	public boolean isValidCCB(String ccbName) {
		return false;
	}

	/**
	 * Compares eventName case-insensitively with the name stored in Prefs; a message without
	 * eventName throws, and that, like any other exception, yields false.
	 */
	private boolean isSplashEventTriggred(JSONObject ccbData) {
		try {
			String eventName = ccbData.getString("eventName");
			if (eventName.equalsIgnoreCase(Prefs.getRemoveLoaderEventName(mHomeActivity))) {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {

		}
		return false;
	}

	@Override
	public void messageFromWeb(JSONObject data) {
		// The enable flag is tested first, so while it is off the event name is never read.
		if (Prefs.isSplashDismissCCBEnabled(BetdroidApplication.instance()) && isSplashEventTriggred(data)){
			try {
				JSONObject params = data.optJSONObject("parameters");
				if(params!=null){
					// A parameters object without featureId is compared as an empty string; when
					// there are no parameters at all, the event name alone is enough.
					String paramsValue = params.has("featureId")?params.getString("featureId"):"";
					if(paramsValue.equalsIgnoreCase(Prefs.getRemoveLoaderParamValue(BetdroidApplication.instance()))) {
						webContainer.setLoaderRemoved(true);
						// Removing the handler right after setting the flag means later messages
						// with the same event no longer reach it.
						webContainer.removeHandler(this);
					}
				}else{
					webContainer.setLoaderRemoved(true);
					webContainer.removeHandler(this);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
