/*
 * Shows one checkable row in a league alert picker: either a single event, optionally preceded by
 * a date header, or a league-wide all-events row. The checked state lives in the item, not the
 * view, so each bind restores it. A row click flips it, refreshes the row and then calls an
 * optional extra listener, while isChecked and setChecked let the owner read and preset the state.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LeagueAlertEventListItem extends BaseGeneralListItem<LeagueAlertEventListItem.Holder> {

    private String  mLeagueName;
    private long    mSportId;
    private Event   mEvent;

    private boolean isChecked;

    /**
     * Read once when the class loads, so the application instance must already exist by then.
     */
    private static final String TODAY = BetdroidApplication.instance().getString(R.string.string_empty).toUpperCase();
    private static final String TOMORROW = BetdroidApplication.instance().getString(R.string.string_empty).toUpperCase();
    private static final String ALL_EVENTS = BetdroidApplication.instance().getString(R.string.string_empty);

    private boolean hasDataHeader;

    private View.OnClickListener mAdditionalClickListener;

    /**
     * League-wide row: there is no event, so hasDataHeader stays false and no date header is
     * shown.
     */
    public LeagueAlertEventListItem(String leagueName, long sportId) {
        super(Holder.class);
        mLeagueName = leagueName;
        mSportId = sportId;
    }

    /**
     * Event row; hasDataHeader decides whether the event's start date is shown above it.
     */
    public LeagueAlertEventListItem(Event event, boolean hasDataHeader) {
        super(Holder.class);
        mEvent = event;
        this.hasDataHeader = hasDataHeader;
    }

    private String getStringData(Context context, Date date) {
        // Uses the device's date format setting when it is non-empty, otherwise the locale's
        // medium date format.
        String settingsFormat =
                Settings.System.getString(context.getContentResolver(),
                        android.provider.Settings.System.DATE_FORMAT);

        java.text.DateFormat dateFormat = TextUtils.isEmpty(settingsFormat)
                ? DateFormat.getMediumDateFormat(context.getApplicationContext())
                : new SimpleDateFormat(settingsFormat);

        return dateFormat.format(date);
    }

    private void updateViewState(Holder holder) {
        holder.mTitle.setEnabled(isChecked);
        holder.mSubtitle.setEnabled(isChecked);
        holder.mIcon.setEnabled(isChecked);

        // One of two icon glyphs marks checked or unchecked, and the enabled state of all three
        // views follows the check.
        String iconValue = isChecked ? "\uea5f" : "\uea5d";

        holder.mIcon.setText(iconValue);
    }

    @Override
    public void onBindViewHolder(final ViewGroup parent, final Holder holder, boolean isLastItem) {
        String title;

        // An event row shows the event's short name and no subtitle; a league row shows the
        // sport's all-events string as its subtitle.
        if (mEvent != null) {
            title = mEvent.getEventShortName();
            holder.mSubtitle.setVisibility(View.GONE);
        } else {
            int leagueAlertsAllEventsStringId = Sports.getSportByID(mSportId).measures.getAlertsAllEventsStringId();
            title = "<b></b>";
            holder.mSubtitle.setVisibility(View.VISIBLE);
            holder.mSubtitle.setText(leagueAlertsAllEventsStringId);
        }

        holder.mTitle.setText(Html.fromHtml(title));
        holder.mIcon.setText("\uea5d");

        // Only the event constructor can set hasDataHeader, so mEvent is non-null here.
        if (hasDataHeader) {
            holder.mHeader.setVisibility(View.VISIBLE);

            Date startTime = new Date(mEvent.getStartTime().toMillis(true));

            String header = getStringData(parent.getContext(), startTime);

            // Today and tomorrow replace the formatted date with their own labels; any other date
            // keeps the formatted one.
            if (TimeHelper.isToday(startTime)) {
                header = TODAY;
            } else if (TimeHelper.isTomorrow(startTime)) {
                header = TOMORROW;
            }

            holder.mHeaderTitle.setText(header);
        } else {
            holder.mHeader.setVisibility(View.GONE);
        }

        // Applies the stored check state last, overriding the icon set above.
        updateViewState(holder);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's own field changes, so the state persists when the row is rebound.
                isChecked = !isChecked;
                updateViewState(holder);

                // The extra listener runs after the state is updated, so it sees the new value
                // through isChecked.
                if (mAdditionalClickListener != null)
                    mAdditionalClickListener.onClick(holder.rootView);
            }
        });

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_alert_event_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.LEAGUE_ALERT_EVENT;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public Event getEvent() {
        return mEvent;
    }

    /**
     * Only stores the flag; a row already on screen shows it on its next bind.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setAdditionalClickListener(View.OnClickListener additionalClickListener) {
        mAdditionalClickListener = additionalClickListener;
    }

    public static class Holder extends ListItemHolder {

        public TextView mTitle;
        public TextView mSubtitle;
        public TextView mIcon;
        public View mHeader;
        public TextView mHeaderTitle;

        private Holder(View view) {
            super(view);
            mHeader = view.findViewById(R.id.league_alerts_event_header);
            mHeaderTitle = (TextView) view.findViewById(R.id.league_alerts_event_header_title);
            mTitle = (TextView) view.findViewById(R.id.league_alert_event_title);
            mSubtitle = (TextView) view.findViewById(R.id.league_alert_event_subtitle);
            mIcon = (TextView) view.findViewById(R.id.league_alert_event_radio);
        }
    }
}
