/*
 * Abstract base for filter rows in a list. Subclasses supply a label, a count, a today flag, an
 * icon glyph and a click listener, and getView binds these to the list_item layout. getView reuses
 * a convertView whose tag is a Holder; otherwise it inflates a fresh row and caches its child
 * views in a new Holder. Every filter row reports the FILTER view type, is never a section divider
 * and has id -1.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.view.TodayIconView;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;

public abstract class FilterListItem implements GeneralListItem {

    public final String label;
    /**
     * The count appears as text only when it is above zero; zero or a negative value leaves the
     * count blank.
     */
    public int count;
    /**
     * When true, a TodayIconView replaces the glyph icon and getView never calls getIconString.
     */
    public boolean isToday;

    public FilterListItem(String label, int count, boolean isToday) {
        this.label = label;
        this.count = count;
        this.isToday = isToday;
    }

    public abstract String getIconString();

    public abstract View.OnClickListener getClickListener();

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.FILTER;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public int getId() {
        return -1;
    }

    /**
     * Reuses convertView only when its tag is a Holder, because a view built for another item type
     * would lack these children. The click listener is set again on every bind, so a recycled row
     * never keeps the previous item's handler.
     */
    @Override
    public View getView(View convertView, ViewGroup parent, boolean showDivider) {

        final Context context = parent.getContext();
        FilterListItem.Holder tag;

        if (convertView != null && convertView.getTag() instanceof FilterListItem.Holder) {
            tag = (FilterListItem.Holder) convertView.getTag();

        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null root, so the layout_ attributes on the XML root are not
            // resolved against parent.
            convertView = inflater.inflate(R.layout.list_item, null, false);
            tag = new FilterListItem.Holder(convertView);

            convertView.setTag(tag);
        }

        // A new TodayIconView is built on each bind. removeAllViews first drops any icon left from
        // an earlier bind of the recycled row, so the row never shows two.
        if (isToday) {
            TodayIconView todayIconView = new TodayIconView(context);
            todayIconView.setTextSize(11f);
            todayIconView.setTextColor(context.getResources().getColor(R.color.main_text_color));
            tag.customIconContainer.removeAllViews();
            tag.customIconContainer.addView(todayIconView);
            tag.customIconContainer.setVisibility(View.VISIBLE);
            tag.iconContainer.setVisibility(View.GONE);
            tag.sportIconTV.setVisibility(View.GONE);


        } else {
            // Both branches set the visibility of all three icon views, so a row recycled from the
            // other branch is fully reset.
            tag.sportIconTV.setText(getIconString());
            tag.iconContainer.setVisibility(View.VISIBLE);
            tag.sportIconTV.setVisibility(View.VISIBLE);
            tag.customIconContainer.setVisibility(View.GONE);
        }

        // For example, count 5 shows "5" and count 0 shows "". Setting the empty string also
        // clears a number left over from a recycled row.
        if (count > 0) {
            tag.sportCountTV.setText(String.valueOf(count));
        } else {
            tag.sportCountTV.setText("");
        }

        tag.sportLabelTV.setText(label);
        tag.sportGlyph.setVisibility(View.VISIBLE);

        // The caller decides the divider; it is hidden with GONE rather than INVISIBLE, so it
        // takes no space.
        tag.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(getClickListener());

        return convertView;
    }

    /**
     * Looks up the row's child views once per inflated row, so later binds skip findViewById. The
     * trailing glyph text is set here once because it is the same for every item.
     */
    public static class Holder {
        public TextView sportIconTV;
        public TextView sportLabelTV;
        public TextView sportCountTV;
        public TextView sportGlyph;
        public FrameLayout customIconContainer;
        public FrameLayout iconContainer;
        public View divider;

        public Holder(View rootView) {
            sportIconTV = (TextView) rootView.findViewById(R.id.list_item_icon);
            sportLabelTV = (TextView) rootView.findViewById(R.id.label);
            sportCountTV = (TextView) rootView.findViewById(R.id.count);
            sportGlyph = (TextView) rootView.findViewById(R.id.list_item_glyph);
            sportGlyph.setText("\ue98c");
            customIconContainer = (FrameLayout) rootView.findViewById(R.id.custom_icon_container);
            iconContainer = (FrameLayout) rootView.findViewById(R.id.list_item_icon_container);
            divider = rootView.findViewById(R.id.list_item_divider);


        }
    }
}
