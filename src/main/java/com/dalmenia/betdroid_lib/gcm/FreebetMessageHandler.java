/*
 * Turns a free-bet push bundle into either an in-app banner or a system notification.
 * handleMessage reads the JSON under key "f" and parses it with parseFreebetMessagePayload, which
 * uses parseChannels and parseLeaguesType. It then adds the long title and the whole bundle as
 * JSON, and posts the display step to the application's Handler. handleMessageInUiThread offers
 * the notification to the current content activity first and falls back to SystemHelper.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.os.Bundle;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.freebet.FreebetInAppNotification;
import com.dalmenia.betdroid_lib.freebet.FreebetInAppNotificationData;
import com.dalmenia.betdroid_lib.ui.view.InAppNotificationTarget;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Utility;

import java.util.EnumSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FreebetMessageHandler implements GcmMessageHandler {

  /**
   * Read from the push bundle itself, not from the JSON payload.
   */
  private final static String FREEBET_LONG_TITLE_KEY = "Message";

  /**
   * The only key checked before parsing; bundles without it are ignored.
   */
  private static final String FREEBET_PAYLOAD_KEY = "f";

  private final static String FREEBET_PAYLOAD_SPORT_KEY = "s";

  private final static String FREEBET_PAYLOAD_REGION_KEY = "r";

  private final static String FREEBET_PAYLOAD_LEAGUE_KEY = "l";

  private final static String FREEBET_PAYLOAD_TITLE_KEY = "title";

  private final static String FREEBET_PAYLOAD_TYPE_KEY = "t";

  private final static String FREEBET_PAYLOAD_AMOUNT_KEY = "a";

  private final static String FREEBET_PAYLOAD_CURRENCY_KEY = "c";

  private final static String FREEBET_PAYLOAD_CHANNEL_KEY = "ch";

  private final static String FREEBET_PAYLOAD_URL_KEY = "url";
  private final static String FREEBET_PAYLOAD_IAB = "iab";

  /**
   * When the current activity isn't an InAppNotificationTarget, or its tryToShowInAppNotification
   * returns false, a system notification is posted instead.
   */
  private static void handleMessageInUiThread(Context context, final FreebetInAppNotificationData notificationData) {
    if(AppHelper.getInstance().getCurrentContentActivity() instanceof InAppNotificationTarget) {
      if (((InAppNotificationTarget)AppHelper.getInstance().getCurrentContentActivity()).tryToShowInAppNotification(new FreebetInAppNotification(notificationData)))
        return;
    }
    SystemHelper.sendFreebetNotification(context, notificationData.title, notificationData.longTitle, notificationData.url, notificationData.jsonPayload);
  }

  /**
   * Maps channel tags in any letter case; for example ["web","MobileNative","tv"] gives {Desktop,
   * Native}, unknown tags are skipped and repeats collapse into one entry.
   */
  private EnumSet<FreeBet.ChannelType> parseChannels(JSONArray jsonChannels) throws JSONException {
    if (jsonChannels == null)
      return null;
    EnumSet<FreeBet.ChannelType> channels = EnumSet.noneOf(FreeBet.ChannelType.class);
    for (int i = 0; i < jsonChannels.length(); ++i) {
      String tag = jsonChannels.getString(i);
      if ("web".equalsIgnoreCase(tag)) {
        channels.add(FreeBet.ChannelType.Desktop);
      } else if ("mobileweb".equalsIgnoreCase(tag)) {
        channels.add(FreeBet.ChannelType.Mobile);
      } else if ("mobilenative".equalsIgnoreCase(tag)) {
        channels.add(FreeBet.ChannelType.Native);
      }
    }
    return channels;
  }

  /**
   * Every field is optional, and a missing key leaves the default in notificationData. A key that
   * is present but of the wrong type throws JSONException, which handleMessage treats as a dropped
   * message.
   */
  private FreebetInAppNotificationData parseFreebetMessagePayload(String rawPayload) throws JSONException {
    FreebetInAppNotificationData notificationData = new FreebetInAppNotificationData();
    JSONObject payload = new JSONObject(rawPayload);

    // Sport, region and league nodes follow one pattern: "i" fills the id and "n" fills the name.
    if (payload.has(FREEBET_PAYLOAD_SPORT_KEY)) {
      JSONObject sportNode = payload.getJSONObject(FREEBET_PAYLOAD_SPORT_KEY);
      if(sportNode.has("i"))
        notificationData.sportId = sportNode.getInt("i");
      if(sportNode.has("n"))
        notificationData.sportName = sportNode.getString("n");
    }

    if (payload.has(FREEBET_PAYLOAD_REGION_KEY)) {
      JSONObject regionNode = payload.getJSONObject(FREEBET_PAYLOAD_REGION_KEY);
      if(regionNode.has("i"))
        notificationData.regionId = regionNode.getInt("i");
      if(regionNode.has("n"))
        notificationData.regionName = regionNode.getString("n");
    }

    if (payload.has(FREEBET_PAYLOAD_LEAGUE_KEY)) {
      JSONObject leagueNode = payload.getJSONObject(FREEBET_PAYLOAD_LEAGUE_KEY);
      if(leagueNode.has("i"))
        notificationData.leagueId = leagueNode.getInt("i");
      if(leagueNode.has("n"))
        notificationData.leagueName = leagueNode.getString("n");
    }

    if (payload.has(FREEBET_PAYLOAD_TITLE_KEY)) {
      notificationData.title = payload.getString(FREEBET_PAYLOAD_TITLE_KEY);
    }

    if (payload.has(FREEBET_PAYLOAD_TYPE_KEY)) {
      notificationData.type = parseLeaguesType(payload.getInt(FREEBET_PAYLOAD_TYPE_KEY));
    }

    if (payload.has(FREEBET_PAYLOAD_AMOUNT_KEY)) {
      notificationData.amount = payload.getDouble(FREEBET_PAYLOAD_AMOUNT_KEY);
    }

    if (payload.has(FREEBET_PAYLOAD_CURRENCY_KEY)) {
      notificationData.currency = payload.getString(FREEBET_PAYLOAD_CURRENCY_KEY);
    }

    if (payload.has(FREEBET_PAYLOAD_CHANNEL_KEY)) {
      notificationData.channels = parseChannels(payload.getJSONArray(FREEBET_PAYLOAD_CHANNEL_KEY));
    }

    if (payload.has(FREEBET_PAYLOAD_URL_KEY)) {
      notificationData.url = payload.getString(FREEBET_PAYLOAD_URL_KEY);
    }

    if (payload.has(FREEBET_PAYLOAD_IAB)) {
      JSONArray inAppMsgList = payload.getJSONArray(FREEBET_PAYLOAD_IAB);
      StringBuilder inAppMsg = new StringBuilder();

      // Each entry gets a trailing newline, so ["a","b"] gives "a\nb\n".
      for (int i=0;i<inAppMsgList.length();i++){
        inAppMsg.append(inAppMsgList.get(i)+"\n");
      }
      notificationData.inAppBody = inAppMsg.toString();
    }

    return notificationData;
  }

  /**
   * 0 gives Livebook and 1 gives Mainbook; any other id, such as 7 or -1, gives Mixed.
   */
  private FreeBet.LeaguesType parseLeaguesType(int typeId) {
    switch (typeId) {
      case 0:
        return FreeBet.LeaguesType.Livebook;
      case 1:
        return FreeBet.LeaguesType.Mainbook;
      default:
        return FreeBet.LeaguesType.Mixed;
    }
  }

  @Override
  public void handleMessage(Context context, Bundle message) {
    if (!message.containsKey(FreebetMessageHandler.FREEBET_PAYLOAD_KEY))
      return;

    String payloadStr = message.getString(FreebetMessageHandler.FREEBET_PAYLOAD_KEY);
    FreebetInAppNotificationData notificationData;
    try {
      notificationData = parseFreebetMessagePayload(payloadStr);
      notificationData.longTitle = message.getString(FREEBET_LONG_TITLE_KEY);
      notificationData.jsonPayload = Utility.convertBundleToJson(message);
    } catch (JSONException e) {
      return;
    }
    final BetdroidApplication application = (BetdroidApplication)context.getApplicationContext();
    final FreebetInAppNotificationData finalNotificationData = notificationData;
    // Display is posted to the application's Handler rather than run on the push delivery thread.
    application.getHandler().post(new Runnable() {
      @Override
      public void run() {
        showFreebetNotification(application, finalNotificationData);

      }
    });
  }

  public FreebetMessageHandler() {
  }

  /**
   * Public entry that shows a notification from data already built, on the caller's thread.
   */
  public static void showFreebetNotification(Context context, FreebetInAppNotificationData notificationData) {
      handleMessageInUiThread(context, notificationData);
  }

}
