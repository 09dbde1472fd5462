/*
 * Builds an in-app banner for a marketing message from a frame layout plus a content layout. It
 * shows the title in upper case and the message in the body, and shows, hides or keeps a brand
 * icon according to the product name. On a tap it records the campaign and navigates by deep link
 * or, if there is none, by the phash value. It stays for the default show time and uses the
 * default notification sound.
 */
package com.dalmenia.betdroid_lib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.util.BigNotificationIconRenderer;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.Locale;

public class MarketingNotification implements InAppNotification {

	/**
	 * Must be non-null, because getNotificationView upper-cases it.
	 */
	private String title;
	private String message;
	private String deepLink;
	private String phash;
	private String campaignId;

	public MarketingNotification(String title, String message, String deepLink, String phash, String campaignId) {
		this.title = title;
		this.message = message;
		this.deepLink = deepLink;
		this.phash = phash;
		this.campaignId = campaignId;
	}
	
	@Override
	public View getNotificationView(final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final View inappNotificationView = inflater.inflate(R.layout.inapp_notification, null);
		TextView inappTitleTextView = (TextView)inappNotificationView.findViewById(R.id.inapp_notification_title_textview);
		View inappNotificationContent = inflater.inflate(R.layout.marketing_inapp_notification_content, null);
		ImageView brandIconView = (CircularImageView) inappNotificationContent.findViewById(R.id.inapp_notification_title_brand_icon);
		TextView mainTextView = (TextView) inappNotificationContent.findViewById(R.id.marketing_inapp_notification_main_text);
		// The body text's own click sound is switched off, and its clicks are forwarded to the
		// outer view's performClick.
		mainTextView.setSoundEffectsEnabled(false);
		mainTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inappNotificationView.performClick();
			}
		});
		
		mainTextView.setText(message);
		ViewGroup notificationContainer = (ViewGroup) inappNotificationView.findViewById(R.id.inapp_notification_container);
		// The content fills the container in both directions.
		notificationContainer.addView(inappNotificationContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Rendered at NOTIFICATION_ICON_SIZE_DP in the two notification icon colours.
		Bitmap bitmapIcon = BigNotificationIconRenderer.render(context,
				"\ue973",
				context.getResources().getColor(R.color.notification_icon_big), 
				context.getResources().getColor(R.color.notification_icon_big_back),
				NOTIFICATION_ICON_SIZE_DP);
		
		// Product names are compared case-insensitively: SPORTS sets the rendered bitmap, CASINO
		// hides the icon, and any other name keeps the layout's icon.
		if ("SPORTS".equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())) {
			brandIconView.setImageBitmap(bitmapIcon);
		} else if ("CASINO".equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())) {
			brandIconView.setVisibility(View.GONE);
		} else if ("BINGO".equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())) {
			// nothing changes for bingo
		}
		
		// Upper-cased with the device's default locale.
		inappTitleTextView.setText(title.toUpperCase(Locale.getDefault()));
		
		return inappNotificationView;
	}

	@Override
	public int getContentLayoutId() {
		// The manager disables the view with this id when the banner is hidden.
		return R.id.inapp_notification_root;
	}

	@Override
	public void onAdditionalAction(Context context) {
		//not used
	}

	@Override
	public void onContentAction(Context context) {
		// The campaign is recorded and its click event sent only when campaignId is non-empty, and
		// this happens before any navigation.
		if (!TextUtils.isEmpty(campaignId)) {
			BetdroidApplication.instance().setCampaignId(campaignId);
			TrackerHandler.getInstance().sendNotificationClickEvent(campaignId);
		}
		// A deep link takes precedence over phash, and if both are empty nothing navigates.
		// Example: an empty deepLink with phash set starts the home activity with phash as extra
		// "p".
		if (!StringHelper.isEmptyString(deepLink)) {
			Logger.i(Logger.Type.showm, "line*-114");
			DeepLinkHandler.getInstance().handlePushNavigation(deepLink);
		} else if (!StringHelper.isEmptyString(phash)) {
			Intent intent = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
			intent.putExtra("p", phash);
			context.startActivity(intent);
		}
	}

	@Override
	public void onCloseAction(Context context) {
		//not used
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int getShowTime() {
		// 7000 ms.
		return DEFAULT_NOTIFICATION_SHOW_TIME;
	}

	@Override
	public Uri getSoundUri() {
		return SystemHelper.getDefaultNotificationRingtoneUri();
	}
	
}
