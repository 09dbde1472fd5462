/*
 * Builds a list row for an upcoming event: the two team names, the start date and a running
 * CountdownView. When both participants have a positive region id, a background image for that
 * pair is taken from the application cache. On a cache miss, the image is drawn on a background
 * task and faded in. A tag on the layout holds the current cache key, so a late result is applied
 * only if the view still shows the same pair. An event whose start time has passed yields a blank
 * view in place of the row.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentParticipant;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.ui.view.CountdownView;
import com.dalmenia.betdroid_lib.util.FlagsHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import background.BackgroundTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class CountdownListItem implements GeneralListItem {

    private final Event event;
    private final TournamentParticipant homeParticipant;
    /**
     * Either participant may be null; getView then treats its region id as -1 and its title as
     * empty.
     */
    private final TournamentParticipant awayParticipaint;

    public CountdownListItem(Event event, TournamentParticipant homeParticipant,
                             TournamentParticipant awayParticipaint) {
        this.event = event;
        this.homeParticipant = homeParticipant;
        this.awayParticipaint = awayParticipaint;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.COUNTDOWN;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public View getView(View convertView, ViewGroup parent, boolean isLastInSection) {
        CountdownViewHolder viewHolder;
        View listItemView;
        final Context ctx = parent.getContext();
        // Reuses a recycled view only when its tag is a CountdownViewHolder, since other row types
        // may share the same pool.
        if (convertView != null && convertView.getTag() instanceof CountdownViewHolder) {
            viewHolder = (CountdownViewHolder) convertView.getTag();
            listItemView = convertView;
        } else {
            listItemView = LayoutInflater.from(ctx).inflate(R.layout.list_item_countdown, null, false);
            viewHolder = new CountdownViewHolder(listItemView);
            // Registered once per inflated view, not on each rebind; the listener does nothing.
            viewHolder.timer.registerTimerExpirationListener(new CountdownView.OnCountdownExpirationListener() {
                @Override
                public void notifyAboutTimerExpiration() {
                    // nothing to do on expiration
                }
            });
            listItemView.setTag(viewHolder);
        }
        // Set on every bind, so a recycled view opens this row's event and not the previous one.
        listItemView.setOnClickListener(EventCardListItem.getEventClick(event));

        int regionId1 = homeParticipant == null ? -1 : homeParticipant.getRegionId();
        int regionId2 = awayParticipaint == null ? -1 : awayParticipaint.getRegionId();
        // Both ids must be positive. Otherwise the layout's key tag is cleared along with the
        // background, so a render still pending for an earlier row cannot paint over this one.
        if (regionId1 > 0 && regionId2 > 0) {
            displayBackImage(regionId1, regionId2, viewHolder.layout);
        } else {
            viewHolder.layout.setTag(R.id.countdown_layout, null);
            viewHolder.layout.setBackground(null);
        }
        viewHolder.timer.setInitialPadding();

        viewHolder.team1.setVisibility(View.VISIBLE);
        viewHolder.team2.setVisibility(View.VISIBLE);
        // Also true when both participants are null, since both ids are -1. For example, two null
        // participants give -1 == -1, and the names then come from the event's first two
        // participants.
        if(regionId1 == regionId2){
            if (event.getParticipants().size() >= 2) {
                viewHolder.team1.setText(event.getParticipants().get(0).getName());
                viewHolder.team2.setText(event.getParticipants().get(1).getName());
            } else {
                // The team labels are hidden here and made visible again above for every row.
                viewHolder.team1.setVisibility(View.GONE);
                viewHolder.team2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.team1.setText(homeParticipant == null ? "" : homeParticipant.getTitle());
            viewHolder.team2.setText(awayParticipaint == null ? "" : awayParticipaint.getTitle());
        }

        // The start Time is converted with toMillis(true), which ignores the Time's DST flag.
        final Date eventDate = new Date(event.getStartTime().toMillis(true));
        String dateFormat = formatTimeCountdown(ctx, event.getStartTime());
        viewHolder.date.setText(dateFormat);

        Date currentDate = new Date();
        long timeRest = eventDate.getTime() - currentDate.getTime();
        // A past start gives a new View from the application context. The inflated row is not
        // returned and the timer is not started. That blank view carries no holder tag, so it is
        // not reused as a countdown row.
        if (timeRest < 0) {
            return new View(BetdroidApplication.instance());
        }

        // The remaining milliseconds are given to both setTimeRest and startTimer.
        viewHolder.timer.setTimeRest(timeRest);
        viewHolder.timer.startTimer(timeRest);

        // The divider is shown only on the last row of a section and hidden on recycled rows
        // otherwise.
        viewHolder.divider.setVisibility(isLastInSection ? View.VISIBLE : View.GONE);


        return listItemView;
    }

    /**
     * Uses the device's time format when the start falls today. Any other day uses the fixed
     * pattern "dd-MM-yyy". Both forms put the string_empty resource and a newline before the date
     * text.
     */
    private static String formatTimeCountdown(Context ctx, Time time) {

        java.text.DateFormat df = android.text.format.DateFormat.getTimeFormat(ctx);
        Date date = new Date(time.toMillis(true));

        if (DateUtils.isToday(time.toMillis(true))) {
            return ctx.getResources().getString(R.string.string_empty) + "\n"
                    + df.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");
            return ctx.getResources().getString(R.string.string_empty) + "\n"
                    + sdf.format(date);
        }
    }

    private void displayBackImage(int regionId1, int regionId2, View view) {
        BetdroidApplication ctx = BetdroidApplication.instance();
        Resources res = ctx.getResources();
        // The key combines both region ids with the current orientation, so portrait and landscape
        // backgrounds are cached apart.
        String cacheKey = SystemHelper.compositeHash(regionId1, regionId2, res.getConfiguration().orientation);
        // The key is stamped on the view before any lookup, and onPostExecute compares against it.
        view.setTag(R.id.countdown_layout, cacheKey);
        Bitmap flagBackBitmap = ctx.getImageFromCache(cacheKey);
        // On a miss, any old background is cleared first so a recycled view doesn't show another
        // pair's image while this one renders.
        if (flagBackBitmap == null) {
            view.setBackgroundDrawable(null);
            generateImageAndDisplayAsync(cacheKey, regionId1, regionId2, view);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(res, flagBackBitmap));
        }
    }

    private void generateImageAndDisplayAsync(final String cacheKey, final int regionId1, final int regionId2,
                                              final View displayView) {
        final BetdroidApplication ctx = BetdroidApplication.instance();
        new BackgroundTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                // Renders and caches off the UI thread; the bitmap is cached even if the view has
                // moved on by the time it is done.
                Bitmap flagBackBitmap = FlagsHelper.getCountdownBackground(regionId1, regionId2);
                ctx.addImageToCache(cacheKey, flagBackBitmap);
                return flagBackBitmap;
            }

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onPostExecute(Bitmap result) {
                // The view's tag must still equal this cacheKey, so a recycled view now bound to
                // another pair or with a cleared tag ignores the result.
                if (result != null && cacheKey.equals(displayView.getTag(R.id.countdown_layout))) {
                    ColorDrawable preDrawable = new ColorDrawable(Color.TRANSPARENT);
                    final BitmapDrawable finalDrawable = new BitmapDrawable(ctx.getResources(), result);
                    // Fades from transparent to the new bitmap over 250 ms.
                    TransitionDrawable fadeInDrawable = new TransitionDrawable(new Drawable[]{preDrawable, finalDrawable});
                    displayView.setBackgroundDrawable(fadeInDrawable);
                    fadeInDrawable.startTransition(250);
                }
            }

        }.execute();
    }

    /**
     * Looks up each child view once by id, so rebinding does not search the layout again.
     */
    public static class CountdownViewHolder {
        public RelativeLayout layout;
        public TextView team1;
        public TextView team2;
        public TextView date;
        public CountdownView timer;
        public View divider;

        public CountdownViewHolder(View rootView) {
            layout = (RelativeLayout) rootView.findViewById(R.id.countdown_layout);
            team1 = (TextView) rootView.findViewById(R.id.countdown_label_team1);
            team2 = (TextView) rootView.findViewById(R.id.countdown_label_team2);
            date = (TextView) rootView.findViewById(R.id.countdown_label_date);
            timer = (CountdownView) rootView.findViewById(R.id.countdown_timer);

            divider = rootView.findViewById(R.id.list_item_divider);

        }
    }

}
