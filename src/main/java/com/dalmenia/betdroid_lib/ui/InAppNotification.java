package com.dalmenia.betdroid_lib.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

/**
 * Content shown as an in-app notification banner; the manager uses the show time and content
 * layout id when hiding it.
 */
public interface InAppNotification {
	/**
	 * Milliseconds, so 7000 keeps a banner up for seven seconds.
	 */
	public static final int DEFAULT_NOTIFICATION_SHOW_TIME = 7000; //in millis
	public static final int NOTIFICATION_ICON_SIZE_DP = 30;
	public View getNotificationView(Context context);
	public int getContentLayoutId();
	public void onAdditionalAction(Context context);
	public void onContentAction(Context context);
	public void onCloseAction(Context context);
	public int getShowTime(); //time in millis the in-app notification stays visible before it is hidden
	public Uri getSoundUri();
}
