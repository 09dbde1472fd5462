/*
 * Shows a list row holding a horizontal pager of mini teasers, a page indicator and a brand logo.
 * Each bind filters the stored teasers for the current login state. If none remain, the whole row
 * is hidden. Otherwise the row is sized from the list width and the list goes to a
 * MultiTeaserPagerAdapter that stays on the pager across binds. The parent's context is cast to
 * HomeActivity, so the row works only inside that activity.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.BaseGeneralListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemHolder;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerHelper;
import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiTeaserListItem extends BaseGeneralListItem<MultiTeaserListItem.Holder> {

    /**
     * Height is computed as (width / 20) * 6 with integer division. A 1080 px list gives 54 * 6 =
     * 324 px, and a 1079 px list gives 53 * 6 = 318 px.
     */
    private static final int TEASER_WIDTH_RATIO = 20;
    private static final int TEASER_HEIGHT_RATIO = 6;

    /**
     * Kept unfiltered. Filtering runs anew on each bind, so a change in login state shows on the
     * next bind.
     */
    private List<Teaser> allTeasers;

    public MultiTeaserListItem(List<Teaser> allTeasers) {
        super(MultiTeaserListItem.Holder.class);
        this.allTeasers = allTeasers;
    }

    @Override
    public void onBindViewHolder(final ViewGroup parent, Holder holder, boolean lastItem) {

        final Context context = parent.getContext();
        final BetdroidApplication app = (BetdroidApplication) context.getApplicationContext();
        final List<Teaser> teasers = filterTeasers(allTeasers, ((HomeActivity) context).isLoggedIn());

        if (isItemVisible(holder, teasers)) {
            holder.pager.setVisibility(View.VISIBLE);
            holder.pagerIndicator.setVisibility(View.VISIBLE);
            holder.brandLogo.setVisibility(View.VISIBLE);
            // parent.getWidth() is 0 before the list has been laid out, which gives a height of 0.
            adjustItemHeight(holder, parent.getWidth());

            String alternativeHomeIcon = app.getBrandConfig().getAlternativeHomeIcon();
            holder.brandLogo.setText(alternativeHomeIcon);
            holder.brandLogo.setShadowLayer(2, -1, 1, context.getResources().getColor(R.color.teaser_brand_icon_shadow));

            holder.pager.setPagerIndicator(holder.pagerIndicator);
            updatePagerContent(holder, teasers);

            // The indicator is filled after the adapter update, so it reads the current item after
            // any reset to page 0.
            holder.pagerIndicator.fillPagerIndicator(teasers.size(), holder.pager.getCurrentItem());
        } else {
            // just hide everything
            holder.pager.setVisibility(View.GONE);
            holder.pagerIndicator.setVisibility(View.GONE);
            holder.brandLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multi_teaser, parent, false);
        Holder holder = new Holder(rootView);

        // override the default scroll speed
        ViewPagerHelper.setCustomScrollFactor(holder.pager, 1D);

        return holder;
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.MULTI_TEASER;
    }

    public static class Holder extends ListItemHolder {
        public ViewGroup rootContainer;
        public TeaserViewPager pager;
        public ViewPagerRadioGroup pagerIndicator;
        public FontIconTextView brandLogo;

        public Holder(View rootView) {
            super(rootView);
            this.rootContainer = (ViewGroup) rootView.findViewById(R.id.teaser_root_container);
            this.pager = (TeaserViewPager) rootView.findViewById(R.id.teaser_pager);
            this.pagerIndicator = (ViewPagerRadioGroup) rootView.findViewById(R.id.teaser_pager_indicator);
            this.brandLogo = (FontIconTextView) rootView.findViewById(R.id.teaser_brand_icon);
        }
    }

    /**
     * Reuses the pager's adapter when it is already a MultiTeaserPagerAdapter, so existing pages
     * are kept. The pager returns to the first page only when the new list differs from the
     * adapter's previous one.
     */
    private void updatePagerContent(MultiTeaserListItem.Holder holder, List<Teaser> teasers) {
        MultiTeaserPagerAdapter adapter;
        if (holder.pager.getAdapter() instanceof MultiTeaserPagerAdapter) {
            adapter = (MultiTeaserPagerAdapter) holder.pager.getAdapter();
        } else {
            adapter = new MultiTeaserPagerAdapter();
            holder.pager.setAdapter(adapter);
        }

        boolean pagerPositionReset = adapter.updatetTeasers(teasers);

        if (pagerPositionReset) {
            holder.pager.setCurrentItem(0);
        }
    }

    private boolean isItemVisible(Holder holder, List<Teaser> teasers) {
        // The holder argument is not consulted. A null or empty list hides the row.
        return teasers != null && !teasers.isEmpty();
    }

    private void adjustItemHeight(Holder holder, int listWidth) {
        ViewGroup.LayoutParams viewPagerLayoutParams = holder.rootContainer.getLayoutParams();
        viewPagerLayoutParams.height = (listWidth / TEASER_WIDTH_RATIO) * TEASER_HEIGHT_RATIO;
        holder.rootContainer.setLayoutParams(viewPagerLayoutParams);
    }

    // drops teasers meant for logged-in users when the user is not logged in
    private List<Teaser> filterTeasers(List<Teaser> originalList, boolean isUserLoggedIn) {
        // Builds a new list in the original order instead of editing the stored one. The stored
        // list stays whole for later binds under another login state.
        List<Teaser> result = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            final Teaser t = originalList.get(i);

            if (t.isForAuthenticatedUsersOnly()) {
                if (isUserLoggedIn) {
                    result.add(t);
                }
            } else {
                result.add(t);
            }
        }
        return result;
    }

}
