/*
 * Turns a FreebetInAppNotificationData into an in-app notification: a generic notification layout
 * with free bet content inserted, showing an uppercased title, a body, the amount and the
 * currency. The body is the supplied inAppBody or, when that is empty, text built from the league,
 * sport or channel fields. Tapping the content hands the JSON payload to DeepLinkHandler. Null or
 * zero fields count as absent and render as empty text.
 */
package com.dalmenia.betdroid_lib.freebet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.ui.InAppNotification;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.util.BigNotificationIconRenderer;
import com.dalmenia.betdroid_lib.util.FontIconSelector;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.text.DecimalFormat;
import java.util.Locale;

public class FreebetInAppNotification implements InAppNotification {
    private FreebetInAppNotificationData notificationData;
    /**
     * Created once per notification during field initialisation and reused for every amount it
     * formats.
     */
    private DecimalFormat doubleFormatter = getDoubleFormatter();

    public FreebetInAppNotification(FreebetInAppNotificationData notificationData) {
        this.notificationData = notificationData;
    }

    private DecimalFormat getDoubleFormatter() {
        DecimalFormat formatter = UiHelper.doubleToStringFormatter();
        formatter.setMinimumFractionDigits(0);
        return formatter;
    }

    /**
     * A fixed show time of 7000, whatever the content.
     */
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
        // Nothing to do
    }

    @Override
    public void onAdditionalAction(Context context) {
        // Nothing to do
    }

    /**
     * Navigation happens only when data exists and the JSON payload is non-empty; otherwise the
     * tap has no effect.
     */
    @Override
    public void onContentAction(Context context) {
        if (notificationData != null && !TextUtils.isEmpty(notificationData.jsonPayload)) {
            DeepLinkHandler.getInstance().handleFreeBetPushNavigation(notificationData.jsonPayload);
        }
    }

    /**
     * A null or an empty inAppBody both fall back to the derived main text.
     */
    private String getInAppBody(Context context) {
        String inAppBody = notificationData.inAppBody;
        if (TextUtils.isEmpty(inAppBody)) {
            inAppBody = getNotificationMainText(context);
        }
        return inAppBody;
    }

    /**
     * The free bet content is inflated separately, added to the generic container at full width
     * and height, and then filled. The icon is drawn by BigNotificationIconRenderer from a fixed
     * glyph, the two free bet icon colours and size 30.
     */
    @Override
    public View getNotificationView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller must attach the returned view.
        View view = inflater.inflate(R.layout.inapp_notification, null);
        TextView notificationTitle = (TextView) view.findViewById(R.id.inapp_notification_title_textview);
        View freebetNotificationContentView = inflater.inflate(R.layout.freebet_inapp_notification_content, null);
        CircularImageView freebetIcon = (CircularImageView) freebetNotificationContentView.findViewById(R.id.inapp_notification_title_brand_icon);
        TextView freebetTextView = (TextView) freebetNotificationContentView.findViewById(R.id.freebet_inapp_notification_main_text);
        TextView freebetAmountText = (TextView) freebetNotificationContentView.findViewById(R.id.freebet_inapp_notification_amount_text);
        TextView freebetCurrencyText = (TextView) freebetNotificationContentView.findViewById(R.id.freebet_inapp_notification_currency_text);

        ViewGroup contentContainer = (ViewGroup) view.findViewById(R.id.inapp_notification_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentContainer.addView(freebetNotificationContentView, params);
        freebetIcon.setImageBitmap(BigNotificationIconRenderer.render(context,
                "\uea40",
                context.getResources().getColor(R.color.notification_freebet_icon_big),
                context.getResources().getColor(R.color.notification_freebet_icon_big_back),
                30));
        notificationTitle.setText(getNotificationTitleText());
        updateTextAndVisibility(freebetTextView, getInAppBody(context));
        freebetAmountText.setText(getNotificationAmountText());
        freebetCurrencyText.setText(getNotificationCurrencyText());
        return view;
    }

    /**
     * A null title shows as empty, and uppercasing uses the device's default locale.
     */
    private String getNotificationTitleText() {
        String title = notificationData.title;
        if (title == null) {
            title = "";
        }
        return title.toUpperCase(Locale.getDefault());
    }

    /**
     * Uses the same precedence as FreeBet.getBetslipDetailsString. A league comes first, prefixed
     * by its region when present, so region England and league Premier League give England,
     * Premier League. Otherwise the sport is used, then the name of a single channel. The name of
     * All is used when channels is null, empty or holds several.
     */
    private String getNotificationMainText(Context context) {
        StringBuilder builder = new StringBuilder();
        if (notificationData.leagueName != null) {
            if (notificationData.regionName != null) {
                builder.append(notificationData.regionName).append(", ");
            }
            builder.append(notificationData.leagueName);
        } else if (notificationData.sportName != null) {
            builder.append(notificationData.sportName);
        } else if (notificationData.channels != null && notificationData.channels.size() == 1) {
            builder.append(notificationData.channels.iterator().next().getLocalizedName(context));
        } else {
            builder.append(FreeBet.ChannelType.All.getLocalizedName(context));
        }
        return builder.toString();
    }

    /**
     * Hides empty text with GONE so the body takes no space.
     */
    private void updateTextAndVisibility(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(StringHelper.isEmptyString(text) ? View.GONE : View.VISIBLE);
    }

    private String getNotificationCurrencyText() {
        String currency = notificationData.currency;
        if (currency == null) {
            currency = "";
        }
        return currency;
    }

    /**
     * An amount of exactly 0, which is the data's default, shows as empty instead of a formatted
     * zero.
     */
    private String getNotificationAmountText() {
        double amount = notificationData.amount;
        return amount == 0d ? "" : doubleFormatter.format(amount);
    }

    /**
     * Returns a view id inside the inflated layout, not a layout resource.
     */
    @Override
    public int getContentLayoutId() {
        return R.id.inapp_notification_root;
    }

    private String getNotificationIcon() {
        String icon = BetdroidApplication.instance().getBrandConfig().getAlternativeHomeIcon();
        if (this.notificationData.sportId != 0) {
            icon = FontIconSelector.getSportCharAsString(this.notificationData.sportId);
        }
        return icon;
    }

    private String getNotificationDetailsText(Context context) {
        StringBuilder builder = new StringBuilder();
        if (notificationData.leagueName != null) {
            if (notificationData.type == FreeBet.LeaguesType.Livebook) {
                builder.append(context.getString(R.string.string_empty));
            } else if (this.notificationData.type == FreeBet.LeaguesType.Mainbook) {
                builder.append(context.getString(R.string.string_empty));
            }
            if (builder.length() > 0 && !StringHelper.isEmptyString(this.notificationData.sportName)) {
                builder.append(" | ").append(this.notificationData.sportName);
            }
        }
        return builder.toString();
    }

}
