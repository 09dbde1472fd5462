/*
 * Holds the data of one incoming live alert and turns it into an in-app notification view. It also
 * reacts to the notification's actions. Tapping the content follows the alert's JSON deep link
 * when there is one, the extra action opens the alerts screen on HomeActivity, and closing is only
 * tracked. Each action reports a tracking event.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.InAppNotification;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.util.BigNotificationIconRenderer;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

public class LiveAlertInAppNotification implements InAppNotification {

    private Uri soundUri;
	private String eventName;
    private String alertText;
    private int sportId;
    private String title;
	private long scoreId;
    private String url;
    private long eventId;

    /**
     * Raw push payload, used for deep-link navigation and returned by getMessage.
     */
    private String jsonPayload;

	public LiveAlertInAppNotification(String title,
			int baseSportId, long eventId, long scoreId, String eventName, String alertText, Uri soundUri, 
			String url, String jsonPayload) {
		this.title = title;
        this.sportId = baseSportId;
        this.eventId = eventId;
        this.scoreId = scoreId;
        this.eventName = eventName;
		this.alertText = alertText;
        this.soundUri = soundUri;
		this.url = url;
        this.jsonPayload = jsonPayload;
	}

	@Override
	public View getNotificationView(Context context) {
		final LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Inflates the shared notification shell first, then places the alert-specific content
        // view inside its container filling the whole area.
        View container = layoutInflater.inflate(R.layout.inapp_notification, null);
        TextView titleText = (TextView) container.findViewById(R.id.inapp_notification_title_textview);

        View contentView = layoutInflater.inflate(R.layout.live_alert_inapp_notification_content, null);
        ImageView brandIcon = (CircularImageView) contentView.findViewById(R.id.inapp_notification_title_brand_icon);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.live_alert_inapp_notification_main_text);

        ViewGroup container2 = (ViewGroup) container.findViewById(R.id.inapp_notification_container);
        container2.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Draws the sport's font glyph into a round icon bitmap with the big-notification colours,
        // passing 30 to the renderer.
        Bitmap bmNotifIcon = BigNotificationIconRenderer.render(context,
                FontIconSelector.getSportCharAsString(sportId),
                context.getResources().getColor(R.color.notification_icon_big),
                context.getResources().getColor(R.color.notification_icon_big_back), 30);
        brandIcon.setImageBitmap(bmNotifIcon);

        // With a null or empty title the title row is hidden rather than left blank.
        if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		} else {
			titleText.setVisibility(View.GONE);
		}

		tvMessage.setText(alertText);

        return container;
	}

	@Override
	public void onAdditionalAction(Context context) {
        // Requires the context to be a HomeActivity; any other context makes this cast throw
        // ClassCastException.
        HomeActivity activity = (HomeActivity) context;
        activity.getHomeFManager().onMyAlertsClick();
        Tracker.handleLiveAlertSettingsTap(context);
	}

	@Override
	public void onContentAction(Context context) {
        // Navigation happens only with a non-empty payload, but the tap is tracked either way,
        // with the event id passed as a string.
        if(!TextUtils.isEmpty(jsonPayload)) {
            DeepLinkHandler.getInstance().handleLiveAlertsPushNavigation(jsonPayload);
        }
        Tracker.handleLiveAlertTap(context, alertText, String.valueOf(eventId));
	}

	@Override
	public int getContentLayoutId() {
		// Returns a view id from R.id, the notification's root view, not a layout resource.
		return R.id.inapp_notification_root;
	}

    /**
     * Returns the JSON payload, not the displayed alert text.
     */
    public String getMessage() {
        return jsonPayload;
    }

	@Override
	public int getShowTime() {
		// The display time is fixed at 7000 for every live alert, whatever its content.
		return 7000;
	}

    @Override
    public Uri getSoundUri() {
        return soundUri;
    }

	@Override
	public void onCloseAction(Context context) {
        Tracker.handleLiveAlertCloseTap(context);
	}

}
