/*
 * Builds the in-app banner for an auto cash-out event from a title, a message and a type string,
 * and routes a tap on it to deep-link navigation. getNotificationView inflates an outer
 * notification layout and nests a content layout inside its container. It forwards taps on the
 * message text to the outer view and picks the brand icon treatment from the player-metrics
 * product name. onContentAction hands the stored type to DeepLinkHandler, while the close and
 * additional actions do nothing.
 */
package com.dalmenia.betdroid_lib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.util.BigNotificationIconRenderer;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.Locale;

public class AutoCashOutNotification implements InAppNotification {

    /**
     * Set only by the constructor; title must be non-null because getNotificationView upper-cases
     * it.
     */
    private String title;
    private String message;
    private String autocashOutType;

    @Override
    public View getNotificationView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the caller attaches the returned view itself.
        final View inappNotificationView = inflater.inflate(R.layout.inapp_notification, null);
        TextView contentTitleTextView = (TextView)inappNotificationView.findViewById(R.id.inapp_notification_title_textview);
        View mainContent = inflater.inflate(R.layout.marketing_inapp_notification_content, null);
        CircularImageView brandIcon =
                (CircularImageView)mainContent.findViewById(R.id.inapp_notification_title_brand_icon);
        TextView mainMessageText = (TextView)mainContent.findViewById(R.id.marketing_inapp_notification_main_text);
        // The tap is forwarded with performClick, which plays the outer view's click sound; muting
        // the inner text keeps one tap from sounding twice.
        mainMessageText.setSoundEffectsEnabled(false);
        mainMessageText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inappNotificationView.performClick();
            }
        });
        mainMessageText.setText(message);
        ViewGroup notificationContainer =
                ((ViewGroup)inappNotificationView.findViewById(R.id.inapp_notification_container));
        notificationContainer.addView(mainContent, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The bitmap is rendered on every call, but it is only used in the SPORTS branch.
        Bitmap bigIcon =
                BigNotificationIconRenderer.render(context, "\uE973",
                        context.getResources().getColor(R.color.notification_icon_big),
                        context.getResources().getColor(R.color.notification_icon_big_back), 30);
        // The product name is compared case-insensitively; any name other than the three listed
        // leaves the icon as inflated, the same as BINGO.
        if ("SPORTS"
                .equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())) {
            brandIcon.setImageBitmap(bigIcon);
        }
        else if ("CASINO"
                .equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())) {
            brandIcon.setVisibility(View.GONE);
        }
        else if ("BINGO"
                .equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())) {
            // bingo keeps the icon as inflated
        }
        // Upper-cased with the device's default locale.
        contentTitleTextView.setText(title.toUpperCase(Locale.getDefault()));

        return inappNotificationView;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.inapp_notification_root;
    }

    @Override
    public int getShowTime() {
        return 7000;
    }

    @Override
    public Uri getSoundUri() {
        return SystemHelper.getDefaultNotificationRingtoneUri();
    }

    @Override
    public void onCloseAction(Context context) {
    }

    @Override
    public void onContentAction(Context context) {
        // The type is passed unchanged and may be null if it was constructed that way.
        DeepLinkHandler.getInstance().handleAutoCashOutPushNavigation(autocashOutType);
    }

    @Override
    public void onAdditionalAction(Context context) {
    }

    public AutoCashOutNotification(String title, String message, String autocashOutType) {
        this.title = title;
        this.message = message;
        this.autocashOutType = autocashOutType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

}
