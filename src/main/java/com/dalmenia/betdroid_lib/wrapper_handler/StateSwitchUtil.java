/*
 * Helpers for a state switch: initiateCCB tells the web page the app state, and resetFlags clears
 * stored deep link hosts. When the vanilla check is enabled in AppConfig, the messages go out only
 * if AppHelper does not block the web view's current URL; otherwise they are always sent. A null
 * container does nothing.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Context;

import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;

public class StateSwitchUtil {

	public static void initiateCCB(WebContainer container) {
		if (container != null) {
			if(AppConfig.instance().getGeneralConfig().isEnableVanillaCheck()){
				if(!AppHelper.isVanillaBlocked(container.getWebView().getUrl())) {
					// While the Prefs fast-login flag is set, IS_LOGGED_IN is skipped but
					// APP_FOREGRND is still sent; when both are sent, IS_LOGGED_IN goes first.
					if (!Prefs.isEnableFastLoginBugFix(BetdroidApplication.instance())) {
						container.sendToWeb(CCBConstants.getFormattedCCBJson("IS_LOGGED_IN", null));
					}
					container.sendToWeb(CCBConstants.getFormattedCCBJson("APP_FOREGRND", null));
				}
			}else{
				if (!Prefs.isEnableFastLoginBugFix(BetdroidApplication.instance())) {
					container.sendToWeb(CCBConstants.getFormattedCCBJson("IS_LOGGED_IN", null));
				}
				container.sendToWeb(CCBConstants.getFormattedCCBJson("APP_FOREGRND", null));
			}
		}
	}
	
	/**
	 * StateSwitcherHandler calls this during a switch so that deep link hosts saved for the old
	 * state are gone.
	 */
	public static void resetFlags(Context context) {
		// Reset deep link hosts
		Prefs.clearDeepLinkHosts(context);
	}
}
