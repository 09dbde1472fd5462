package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.pos.QuickLink;
import com.dalmenia.betdroid_lib.util.LockedClickListener;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.List;

/**
 * A block of quick links of the lobby page; a tap opens the link's deep link.
 */
public class QuickLinksListItem extends BaseGeneralListItem<QuickLinksListItem.Holder> {

    private final List<QuickLink> mQuickLinks;

    public QuickLinksListItem(List<QuickLink> quickLinks) {
        super(Holder.class);
        mQuickLinks = quickLinks;
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean isLastInSection) {
        Context context = holder.rootView.getContext();
        holder.container.removeAllViews();
        for (final QuickLink quickLink : mQuickLinks) {
            TextView linkView = new TextView(context);
            linkView.setText(quickLink.getTitle());
            linkView.setOnClickListener(new LockedClickListener() {
                @Override
                public void onClickAction(View v) {
                    SystemHelper.openDeepLinkUri(v.getContext(), quickLink.getLink(), null);
                }
            });
            holder.container.addView(linkView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        return new Holder(container);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.QUICK_LINKS;
    }

    public static class Holder extends ListItemHolder {
        public final LinearLayout container;

        public Holder(LinearLayout container) {
            super(container);
            this.container = container;
        }
    }
}
