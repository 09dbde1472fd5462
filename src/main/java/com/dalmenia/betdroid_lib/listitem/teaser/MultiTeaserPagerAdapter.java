/*
 * Supplies the pages of the multi-teaser pager, each a miniteaser layout filled by one shared
 * MiniTeaserViewBinder. Expanded state lives in the application's data storage as a set of teaser
 * ids, so it outlasts the page views. The info icons add or remove a teaser's id and then notify
 * the adapter so its pages are bound again.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.ui.view.pager.RecyclablePagerAdapter;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.Collections;
import java.util.List;
import java.util.Set;

class MultiTeaserPagerAdapter extends RecyclablePagerAdapter<Teaser, MiniTeaserViewHolder> {
    private List<Teaser> teasers;
    private MiniTeaserViewBinder teaserViewBinder;

    public MultiTeaserPagerAdapter() {
        this.teaserViewBinder = new MiniTeaserViewBinder();
        // Starts with an empty list, so getCount is 0 until the first update.
        this.teasers = Collections.emptyList();
    }

    @Override
    public Teaser getItem(int position) {
        return teasers.get(position);
    }

    @Override
    public int getCount() {
        return teasers.size();
    }

    /**
     * Returns true when the new list is not equal to the old one by List.equals. The same teasers
     * in another order count as changed, while an element-by-element equal list counts as
     * unchanged. The adapter is notified in both cases.
     */
    public boolean updatetTeasers(List<Teaser> teasers) {
        boolean contentEquals = this.teasers != null && this.teasers.equals(teasers);

        this.teasers = teasers;
        notifyDataSetChanged();

        return !contentEquals;
    }

    @Override
    public MiniTeaserViewHolder createViewHolder(ViewGroup parent) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.miniteaser, parent, false);
        return MiniTeaserViewHolder.forView(contentView);
    }

    @Override
    public void bindViewHolder(MiniTeaserViewHolder holder, final ViewGroup parent, final Teaser teaser) {
        BetdroidApplication app = (BetdroidApplication) parent.getContext().getApplicationContext();

        // The set is read on each bind and captured by both click listeners, which change it
        // directly.
        final Set expandedTeaserIdSet = app.getDataStorage().getExpandedTeaserIdSet();
        boolean isExpanded = expandedTeaserIdSet.contains(teaser.getId());

        teaserViewBinder.bind(holder, teaser, isExpanded);

        holder.infoOpenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedTeaserIdSet.add(teaser.getId());
                notifyDataSetChanged();
            }
        });

        holder.infoCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedTeaserIdSet.remove(teaser.getId());
                notifyDataSetChanged();
            }
        });

        // leave more bottom padding when the pager indicator is shown for several pages
        if (getCount() > 1) {
            // The bottom padding is 17 dp with several pages and 6 dp with one. Left, top and
            // right keep the view's current padding.
            holder.descriptionText.setPadding(holder.descriptionText.getPaddingLeft(),
                    holder.descriptionText.getPaddingTop(), holder.descriptionText.getPaddingRight(),
                    UiHelper.getPixelForDp(parent.getContext(), 17));
        } else {
            holder.descriptionText.setPadding(holder.descriptionText.getPaddingLeft(),
                    holder.descriptionText.getPaddingTop(), holder.descriptionText.getPaddingRight(),
                    UiHelper.getPixelForDp(parent.getContext(), 6));
        }
    }
}
