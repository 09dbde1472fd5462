/*
 * Shows one Region as a list row with a round flag image, the region name, its event count, a
 * glyph and an optional divider. getView inflates and prepares a Holder only when the recycled
 * view has none, swapping the layout's icon for a CircularImageView. It then rebinds every field
 * on each call. The row's click listener builds a ContentDescMS2BetSearch for the region, with a
 * carousel type picked from the region's content type.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.Region;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.util.FlagsHelper;

/**
 * Region list item
 */
public class RegionListItem implements GeneralListItem {
    private final Region region;

    public RegionListItem(Region region) {
        this.region = region;
    }

    /**
     * Today, Live and AZSports each map straight to a carousel. Soon gives TOP_SPORT only when
     * CarouselProvider reports a top sport for the region's sport ID, and SPORTS otherwise. Any
     * other content type falls through to LOBBY. Example: a Soon region whose sport has no top
     * sport gives SPORTS.
     */
    private static CarouselType getCarouselTypeFromRegion(Region region) {
        switch (region.getContentType()) {
            case Today:
                return CarouselType.TODAY;
            case Live:
                return CarouselType.LIVE;
            case AZSports:
                return CarouselType.SPORTS;
            case Soon:
                CarouselProvider carouselProvider = CarouselProvider.instance();
                long sportID = region.getSportID();
                if (carouselProvider.hasTopSport(sportID)) {
                    return CarouselType.TOP_SPORT;
                } else {
                    return CarouselType.SPORTS;
                }
        }
        return CarouselType.LOBBY;
    }

    private static CarouselType getCarouselType(Region region) {
        return getCarouselTypeFromRegion(region);
    }

    /**
     * The listener captures the region it was made for, so a click describes that region. The
     * description has sport overview and full breadcrumb off and smart navigation on, and it
     * carries the region's sport and region IDs.
     */
    private static View.OnClickListener getOnClickListener(final Region region) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentDescMS2BetSearch content = new ContentDescMS2BetSearch(region);
                content.setBetSearchContentType(region.getContentType());
                content.setClickType(BetSearchTypeClick.Regions);
                content.setCarouselType(getCarouselType(region));
                content.setSportId(region.getSportID());
                content.setRegionId(region.getId());
                content.setSportoverview(false);
                content.setUseSmartNavigation(true);
                content.setFullBreadcrumb(false);
            }
        };
    }

    /**
     * The new CircularImageView goes in at the old icon's index with the old icon's layout params,
     * so it takes the same slot. getView depends on this swap when it casts holder.icon to
     * CircularImageView.
     */
    private void replaceIconView(Holder holder, Context context) {
        // Replace the View with a CircularImageView
        ViewGroup parent = (ViewGroup) holder.icon.getParent();
        int index = parent.indexOfChild(holder.icon);
        parent.removeViewAt(index);
        CircularImageView ivLogo = new CircularImageView(context);
        parent.addView(ivLogo, index, holder.icon.getLayoutParams());
        holder.icon = ivLogo;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(View convertView, ViewGroup parent, boolean showDividerForItem) {
        Context context = parent.getContext();
        Holder holder;
        View viewToUse;
        // Setup runs for a null view or one whose tag is not a Holder, such as a row last used by
        // another item type. The icon swap therefore happens once per inflated view, and the tag
        // lets later reuse skip it.
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewToUse = inflater.inflate(R.layout.list_item, null);
            holder = new Holder(viewToUse);
            replaceIconView(holder, context);
            holder.icon.setVisibility(View.VISIBLE);
            holder.glyph.setVisibility(View.VISIBLE);
            viewToUse.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            viewToUse = convertView;
        }
        // Set icon
        int resourceId = FlagsHelper.getFlagResourceId(region.getId().intValue());
        ((CircularImageView) holder.icon).setImageResource(resourceId);
        // Set text
        holder.text.setText(region.getName());
        // Set count
        holder.count.setText(Integer.toString(region.getEventsCount()));
        // Set divider
        holder.divider.setVisibility(showDividerForItem ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind because a recycled row may still carry another
        // region's listener.
        viewToUse.setOnClickListener(getOnClickListener(region));

        return viewToUse;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public int getId() {
        // Every region row reports -1 here, so this id does not tell regions apart; getRegionId
        // gives the region's own id.
        return -1;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.REGION;
    }

    public long getRegionId() {
        return region.getId();
    }

    /**
     * Finds the row's child views once per inflated view. icon is typed as a plain View because
     * replaceIconView replaces it after construction. The glyph text is fixed here, so binding
     * never sets it.
     */
    public static class Holder {
        public View icon;
        public TextView text;
        public TextView count;
        public TextView glyph;
        public View divider;

        public Holder(View v) {
            icon = v.findViewById(R.id.list_item_icon);
            icon.setVisibility(View.VISIBLE);
            text = (TextView) v.findViewById(R.id.label);
            count = (TextView) v.findViewById(R.id.count);
            glyph = (TextView) v.findViewById(R.id.list_item_glyph);
            divider = v.findViewById(R.id.list_item_divider);
            glyph.setText("\ue98c");
        }
    }
}
