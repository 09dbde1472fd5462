/*
 * Builds the live-video row of a list, with an icon, a count and an arrow glyph, using the
 * convert-view pattern instead of a ListItemHolder. When no view is given, getView creates a
 * Holder and stores it in the view's tag; otherwise it reuses the tagged one.
 * buildContentDescription separately prepares the search description for live video.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.LiveVideoContent;

public class VideoListItem implements GeneralListItem {
    /**
     * Number shown in the count view; only the constructor sets it.
     */
    private int count;

    public VideoListItem(int count) {
        this.count = count;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(View view, ViewGroup root, boolean divider) {
        Context context = root.getContext();
        Holder holder;

        // Setup that stays the same between binds, such as visibility and icon colour, runs only
        // for a fresh view. A reused view keeps what was set when it was created here.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, so the layout root's XML layout params are not applied; the
            // lint warning for this is suppressed above.
            view = inflater.inflate(R.layout.list_item, null);

            holder = new Holder(view);
            if (holder.icon != null) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            holder.status.setVisibility(View.GONE);
            holder.count.setVisibility(View.VISIBLE);
            holder.glyph.setVisibility(View.VISIBLE);

            view.setTag(holder);
        } else {
            // A reused view must have come from this method, since its tag is cast to Holder. A
            // view from another row type would throw ClassCastException.
            holder = (Holder) view.getTag();
        }

        // Values for each bind are set on every call, so a recycled view shows this item's count,
        // for example "7" when count is 7.
        holder.label.setText(context.getString(R.string.string_empty));
        holder.count.setText(String.valueOf(count));
        holder.icon.setText("\ue99c");

        holder.divider.setVisibility(divider ? View.VISIBLE : View.GONE);

        view.setOnClickListener(getOnClickListener());

        return view;
    }

    private static View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @SuppressWarnings("UnusedParameters")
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
        return ListItemViewType.VIDEO;
    }

    /**
     * Returns a new description on each call, set up as a live-video search with smart navigation
     * and the full breadcrumb.
     */
    public static ContentDescMS2BetSearch buildContentDescription() {
        ContentDescMS2BetSearch contentDescription = new ContentDescMS2BetSearch();
        contentDescription.setAbstractContent(new LiveVideoContent());
        contentDescription.setClickType(BetSearchTypeClick.LiveVideo);
        contentDescription.setBetSearchContentType(BetSearchContentType.LiveVideo);
        contentDescription.setSportoverview(false);
        contentDescription.setUseSmartNavigation(true);
        contentDescription.setFullBreadcrumb(true);

        return contentDescription;
    }

    public static class Holder {
        public TextView label;
        public TextView status;
        public TextView count;
        public TextView icon;
        public TextView glyph;

        public View divider;

        /**
         * The arrow glyph never changes, so its text is set once when the holder is built rather
         * than on each bind.
         */
        public Holder(View view) {
            status = (TextView) view.findViewById(R.id.subtext);
            icon = (TextView) view.findViewById(R.id.list_item_icon);
            label = (TextView) view.findViewById(R.id.label);
            count = (TextView) view.findViewById(R.id.count);
            glyph = (TextView) view.findViewById(R.id.list_item_glyph);
            divider = view.findViewById(R.id.list_item_divider);

            glyph.setText("\ue98c");
        }
    }
}
