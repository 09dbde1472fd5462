/*
 * Shows a group of tournament rows inside one list row, with a button that collapses the group to
 * its first few rows. createFor wraps each tournament in its own row item; each bind rebuilds the
 * child views from those items and then applies the collapsed or expanded state. That state is
 * kept as a Boolean tag on the parent list view, so it is shared by every group bound into the
 * same parent and survives rebinding; with no tag the group starts collapsed.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Tournament;

import java.util.ArrayList;
import java.util.List;

public class ItemsGroupListItem extends BaseGeneralListItem<ItemsGroupListItem.Holder> {

    /**
     * With more than five rows the collapsed group shows four and the button; with five or fewer
     * all rows are shown and the button is hidden.
     */
    private static final int ITEMS_COUNT_IN_COLLAPSED_STATE = 4;
    private static final int MAX_ITEMS_COUNT_WITHOUT_COLLAPSE_BUTTON = 5;
    private List<GeneralListItem> listItems;
    private int moreItemsTextResId;
    private int lessItemsTextResId;

    public List<League> leagues;

    /**
     * The sport's measures supply the string resources for the button's more and less labels.
     */
    private ItemsGroupListItem(Long sportId) {
        super(Holder.class);
        Sports sport = Sports.getSportByID(sportId);
        this.moreItemsTextResId = sport.measures.getMoreStringID();
        this.lessItemsTextResId = sport.measures.getLessStringID();
    }

    private void collapseItems(ViewGroup parent, Holder holder) {
        // Example: seven rows show the button and collapse to four, hiding three; five rows keep
        // all five visible.
        int childCount = isRequireToShowCollapseButton()
                ? ITEMS_COUNT_IN_COLLAPSED_STATE
                : MAX_ITEMS_COUNT_WITHOUT_COLLAPSE_BUTTON;
        for (int i = 0; i < holder.itemsContainer.getChildCount(); i++) {
            holder.itemsContainer.getChildAt(i).setVisibility(i < childCount ? View.VISIBLE : View.GONE);
        }
        holder.button.setText(moreItemsTextResId);
        setCollapsed(parent, true);
    }

    /**
     * @param search      is cloned for each list item in ItemsGroupListItem
     */
    public static ItemsGroupListItem createFor(Long sportId, List<Tournament> tournaments, ContentDescMS2BetSearch search) {
        // Each tournament row gets its own clone of search, so the rows do not share one instance.
        ItemsGroupListItem itemsGroupListItem = new ItemsGroupListItem(sportId);
        itemsGroupListItem.listItems = new ArrayList<GeneralListItem>(tournaments.size());

        for (Tournament tournament : tournaments) {
            itemsGroupListItem.listItems.add(
                    new TournamentListItem(tournament, search.clone()));
        }

        return itemsGroupListItem;
    }

    private void uncollapseItems(ViewGroup parent, Holder holder) {
        for (int i = 0; i < holder.itemsContainer.getChildCount(); i++) {
            holder.itemsContainer.getChildAt(i).setVisibility(View.VISIBLE);
        }
        holder.button.setText(lessItemsTextResId);
        setCollapsed(parent, false);
    }

    private void updateItemsView(Holder holder) {
        for (int i = 0; i < listItems.size(); i++) {
            // The existing child at this index, if any, is passed to getView for reuse, then
            // removed and re-added at the same index so the returned view takes its place.
            View listItemView = holder.itemsContainer.getChildAt(i);
            if (listItemView != null) {
                holder.itemsContainer.removeViewAt(i);
            }
            GeneralListItem item = listItems.get(i);
            // fillWidth is true for every row except the last, and also for the last when the
            // button follows it.
            listItemView = item.getView(listItemView, holder.itemsContainer, i < listItems.size() - 1 || isRequireToShowCollapseButton());
            holder.itemsContainer.addView(listItemView, i);
        }
        // Drops children left over from a group that had more rows before.
        for (int i = holder.itemsContainer.getChildCount() - 1; i >= listItems.size(); i--) {
            holder.itemsContainer.removeViewAt(i);
        }
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean isLastItem) {

        updateItemsView(holder);

        if (isRequireToShowCollapseButton()) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setOnClickListener(getCollapseButtonClickListener(parent, holder));
        } else {
            holder.button.setVisibility(View.GONE);
            holder.button.setOnClickListener(null);
        }

        // Applied after the rows are rebuilt so the visibility covers the new child views.
        if (isCollapsed(parent)) {
            collapseItems(parent, holder);
        } else {
            uncollapseItems(parent, holder);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_group_list_item, null);
        return new Holder(view);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.ITEMS_GROUP;
    }

    private View.OnClickListener getCollapseButtonClickListener(final ViewGroup parent, final Holder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The toggle runs 64 ms after the click and reads the shared tag at that moment,
                // not at click time.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isCollapsed(parent)) {
                            uncollapseItems(parent, holder);
                        } else {
                            // After collapsing, the list moves to the first row after its header
                            // views; the cast requires parent to be a ListView.
                            collapseItems(parent, holder);
                            ((ListView)parent).setSelectionAfterHeaderView();
                        }
                    }
                }, 64);
            }
        };
    }

    private boolean isCollapsed(ViewGroup parent) {
        // A missing or non-Boolean tag counts as collapsed.
        return parent.getTag() instanceof Boolean
                ? (Boolean) parent.getTag()
                : true;
    }

    private void setCollapsed(ViewGroup parent, Boolean isCollapsed) {
        parent.setTag(isCollapsed);
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public boolean isRequireToShowCollapseButton() {
        return listItems.size() > MAX_ITEMS_COUNT_WITHOUT_COLLAPSE_BUTTON;
    }

    public static class Holder extends ListItemHolder {
        public ViewGroup itemsContainer;
        public Button button;

        public Holder(View view) {
            super(view);
            itemsContainer = (ViewGroup) view.findViewById(R.id.items_group_items_container);
            button = (Button) view.findViewById(R.id.items_group_collapse_button);
        }
    }

}
