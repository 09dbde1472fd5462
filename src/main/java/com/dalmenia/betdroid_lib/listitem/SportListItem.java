/*
 * Shows one Sport as a list row with a coloured font icon, its name, an event count, a glyph and
 * an optional divider. getView reuses a recycled view whose tag is a ListItemHolder, or else
 * inflates list_item_sport and tags it, and then rebinds every field. The icon is red for live
 * sports and the main text colour otherwise. A LockedClickListener on the row builds a
 * ContentDescMS2BetSearch for the sport, with a carousel type derived from its content type.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BwinConstants;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.FontIconSelector;
import com.dalmenia.betdroid_lib.util.LockedClickListener;

public class SportListItem implements GeneralListItem {
    private String label;
    public Sport sport;
    /**
     * Both colours are resolved from the application instance when the class initialises, so
     * BetdroidApplication.instance() must be ready before this class is first used.
     */
    private static int COLOR_LIVE = ContextCompat.getColor(BetdroidApplication.instance(), R.color.red);
    private static int COLOR_MAIN = ContextCompat.getColor(BetdroidApplication.instance(), R.color.main_text_color);

    public SportListItem(Sport sport) {
        this.label = sport.getName();
        this.sport = sport;
    }

    /**
     * Live, Today and AZSports map to their own carousels, and every other content type gives
     * LOBBY. Unlike the region mapping, there is no Soon or top-sport case here.
     */
    private static CarouselType getCarouselTypeFromContentType(BetSearchContentType contentType) {
        switch (contentType) {
            case Live:
                return CarouselType.LIVE;
            case Today:
                return CarouselType.TODAY;
            case AZSports:
                return CarouselType.SPORTS;
        }
        return CarouselType.LOBBY;
    }

    private static CarouselType getCarouselType(BetSearchContentType contentType) {
        return getCarouselTypeFromContentType(contentType);
    }

    private boolean isSmartNavigationRequired(Sport sport) {
        sport.getId().intValue();
        return false;
    }

    @Override
    public View getView(View convertView, ViewGroup parent, boolean showDividerForItem) {
        Context context = parent.getContext();
        ListItemHolder holder;
        View viewToUse;
        // Inflation happens only for a null view or one whose tag is not this class's holder, and
        // the new holder is stored as the tag for later reuse.
        if (convertView == null || !(convertView.getTag() instanceof ListItemHolder)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewToUse = inflater.inflate(R.layout.list_item_sport, null, false);
            holder = new ListItemHolder(viewToUse);
            viewToUse.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
            viewToUse = convertView;
        }
        // The live-page video group ID gets its own fixed glyph. Any other sport's glyph comes
        // from FontIconSelector, keyed on the sport ID as an int. The IDs are compared with
        // longValue so the check compares values, not Long references.
        String icon = (sport.getId().longValue() == BwinConstants.LIVE_PAGE_VIDEO_GROUP_ID.longValue())
                ? "\ue99c"
                : FontIconSelector.getSportCharAsString(sport.getId().intValue());

        holder.sportIconTV.setText(icon);
        // Set the color
        int color = getColor(sport);
        holder.sportIconTV.setTextColor(color);
        holder.sportIconTV.setVisibility(View.VISIBLE);
        holder.sportCountTV.setText(String.valueOf(sport.getNumEvents()));
        holder.sportLabelTV.setText(label);
        holder.sportGlyph.setVisibility(View.VISIBLE);
        // Visibility is set in both directions because a recycled row may have had the divider
        // hidden.
        holder.divider.setVisibility(showDividerForItem ? View.VISIBLE : View.GONE);

        // set to do content description
        viewToUse.setOnClickListener(getOnClickListener());
        return viewToUse;
    }


    /**
     * @return color of the sport icon, depending on whether the sport is live
     */
    public int getColor(Sport sport) {
        return sport.isLive() ? COLOR_LIVE : COLOR_MAIN;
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
    public ListItemViewType getViewType() {
        return ListItemViewType.SPORT;
    }

    public static boolean checkSmartNavigation(SportListItem item, Sport sport) {
        return item.isSmartNavigationRequired(sport);
    }

    /**
     * The description always has sport overview and full breadcrumb on and click type Sports.
     * Smart navigation comes from checkSmartNavigation for this item and its sport.
     */
    public View.OnClickListener getOnClickListener() {
        return new LockedClickListener() {
            @Override
            public void onClickAction(View v) {
                ContentDescMS2BetSearch content = new ContentDescMS2BetSearch(sport);
                content.setBetSearchContentType(sport.getContentType());
                CarouselType carouselType = getCarouselType(sport.getContentType());

                // Example: AZSports content maps to SPORTS, so isFromAZSports is set to true. Live
                // maps to LIVE, and the flag is left untouched.
                if (carouselType.equals(CarouselType.SPORTS)) {
                    content.setIsFromAZSports(true);
                }
                content.setCarouselType(carouselType);

                content.setClickType(BetSearchTypeClick.Sports);
                content.setSportId(sport.getId());
                content.setSportoverview(true);
                content.setFullBreadcrumb(true);
                content.setUseSmartNavigation(checkSmartNavigation(SportListItem.this, sport));
                HomeActivity context = (HomeActivity) v.getContext();

            }
        };
    }

    public Sport getSport() {
        return this.sport;
    }


    /**
     * Finds the row's child views once per inflated view. The glyph text is fixed at creation, so
     * getView only changes its visibility.
     */
    public static class ListItemHolder {
        public TextView sportIconTV;
        public TextView sportLabelTV;
        public TextView sportCountTV;
        public TextView sportGlyph;
        public View divider;

        public ListItemHolder(View v) {
            sportIconTV = (TextView) v.findViewById(R.id.list_item_icon);
            sportLabelTV = (TextView) v.findViewById(R.id.label);
            sportCountTV = (TextView) v.findViewById(R.id.count);
            sportGlyph = (TextView) v.findViewById(R.id.list_item_glyph);
            divider = v.findViewById(R.id.list_item_divider);
            sportGlyph.setText("\ue98c");
        }
    }

}
