package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlert;

/**
 * The Live Alert View
 */
public class LiveAlertView extends LinearLayout
{

    private int mColorActive;
    private int mColorInactive;

    private TextView mIcon;
    private TextView mTitle;

    private boolean isChecked;
    private LiveAlert mLiveAlert;

    /**
     * Constructor
     * @param context the context
     */
    public LiveAlertView(Context context)
    {
        this(context, null);
    }

    /**
     * Constructor
     *
     * @param context the context
     * @param attrs   AttributeSet
     */
    public LiveAlertView(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Default colors, which setAlertColors may replace.
        mColorActive = getResources().getColor(R.color.live_alerts_event_enabled);
        mColorInactive = getResources().getColor(R.color.live_alerts_event_disabled);
    }

    /**
     * Initialize mIcon and mTitle
     */
    public void initialize()
    {
        // The views are looked up only here, so this must run after inflation and before
        // setChecked, which does nothing while they are null.
        mIcon = (TextView) findViewById(R.id.live_alert_icon);
        mTitle = (TextView) findViewById(R.id.live_alert_title);
    }

    /**
     * Set active and inactive colors
     *
     * @param inactive color for inactive item
     * @param  active color for active item
     */
    public void setAlertColors(int inactive, int active)
    {
        mColorInactive = inactive;
        mColorActive = active;
    }

    /**
     * Initialize mTitle and mIcon for live alert
     *
     * @param liveAlert the live alert
     */
    public void initialize(LiveAlert liveAlert)
    {
        initialize();
        mLiveAlert = liveAlert;

        // An item with a live alert starts with the unchecked glyph and the inactive color.
        mIcon.setText("\ue94b");
        mTitle.setText(mLiveAlert.getTitleID());

        mIcon.setTextColor(mColorInactive);
        mTitle.setTextColor(mColorInactive);
    }

    public void setChecked(boolean checked)
    {
        // The checked flag is left unchanged if initialize has not run, so a toggle before that
        // has no effect.
        if (isChecked == checked)
            return;

        if (mIcon == null || mTitle == null)
            return;

        isChecked = checked;
        int color = isChecked ? mColorActive : mColorInactive;

        // Alert items use one pair of glyphs and filter items another; the choice is made on
        // whether mLiveAlert is null.
        String iconText = isChecked ? "\ue94d" : "\ue94b";
        String icon = isChecked ? "\ue94f" : "\ue94e";

        // views without a live alert (the filters) use their own icons
        String iconString;
        if (mLiveAlert == null)
        {
            iconString = icon;
        }
        else
        {
            iconString = iconText;
        }

        mIcon.setText(iconString);

        mIcon.setTextColor(color);
        mTitle.setTextColor(color);
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    public LiveAlert getLiveAlert()
    {
        return mLiveAlert;
    }

    public boolean isTop()
    {
        // Views with no alert, such as the filters, are never top.
        return mLiveAlert != null && mLiveAlert.isTop();
    }

    public void toggle()
    {
        setChecked(!isChecked);
    }

}
