/*
 * Shows a plain section header with an upper-cased title and an optional icon, without using the
 * base item class. getView reuses a passed-in view only when its tag is this class's Holder;
 * otherwise it inflates a new header and stores a Holder in its tag, then writes the title and
 * icon.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.FavouriteIconView;
import com.dalmenia.betdroid_lib.util.StringHelper;

public class HeaderListItem implements GeneralListItem {

    private final String title;
    private String icon;
    private boolean showIcon;

    public HeaderListItem(String title, String icon, boolean showIcon) {
  		super();
        this.icon = icon;
        this.title = title;
        this.showIcon = showIcon;
  	}

    @Override
    public View getView(View convertView, ViewGroup parent, boolean fillWidth) {
        Context context = parent.getContext();

        Holder holder;
        // A recycled view whose tag is another type came from a different kind of item and is not
        // reused.
        if (convertView != null && convertView.getTag() instanceof Holder) {
            holder = (Holder)convertView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_sectionheader, null, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }

        // A null or empty title shows as empty text; otherwise it is upper-cased using the default
        // locale.
        holder.label.setText(StringHelper.isEmptyString(title) ? "" : title.toUpperCase());
        // The icon appears only when enabled and non-empty; its text is cleared when hidden so a
        // reused view keeps no earlier icon.
        if (showIcon && !StringHelper.isEmptyString(icon)) {
            holder.icon.setText(icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setText(null);
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getId() {
        // All headers share the id -1, so the id cannot tell one header from another.
        return -1;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.HEADER;
    }

    @Override
    public boolean isSectionDivider() {
        return true;
    }

    /**
     * Also looks up star, progress and alert icon views that getView never sets.
     */
    public static class Holder {
        public TextView label;
        public TextView icon;
        public FavouriteIconView star;
        public ProgressBar progress;
        public TextView alertsIcon;

        public Holder(View view) {
            label = (TextView) view.findViewById(R.id.label);
            icon = (TextView) view.findViewById(R.id.icon);
            star = (FavouriteIconView) view.findViewById(R.id.star);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            alertsIcon = (TextView) view.findViewById(R.id.league_live_alert_icon);
        }
    }
}
