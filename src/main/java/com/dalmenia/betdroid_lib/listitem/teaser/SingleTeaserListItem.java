/*
 * Shows one teaser as a ListView row, reusing the miniteaser layout and MiniTeaserViewBinder. The
 * row view is recycled through its tag and sized from the list width. It is bound with the
 * expanded flag read from the application's set of expanded teaser ids. The info icons change that
 * set and make the list's adapter redraw. For a guest, a teaser meant only for logged-in users
 * yields an empty placeholder view instead.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.GeneralListAdapter;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import java.util.Set;

public class SingleTeaserListItem implements GeneralListItem {

    private static final int TEASER_WIDTH_RATIO = 20;
    private static final int TEASER_HEIGHT_RATIO = 6;

    private final Teaser teaser;
    private final MiniTeaserViewBinder viewBinder;

    public SingleTeaserListItem(Teaser teaser) {
        this.teaser = teaser;
        this.viewBinder = new MiniTeaserViewBinder();
    }

    @Override
    public View getView(View convertView, final ViewGroup parent, boolean lastItem) {
        // The list must sit in a HomeActivity, or this cast fails.
        final HomeActivity homeActivity = (HomeActivity) parent.getContext();
        final BetdroidApplication app = (BetdroidApplication) homeActivity.getApplication();

        final Set expandedTeaserIdSet = app.getDataStorage().getExpandedTeaserIdSet();
        boolean isExpanded = expandedTeaserIdSet.contains(teaser.getId());

        // The placeholder is a plain new View with no holder tag. If it comes back later as
        // convertView, a fresh layout is inflated.
        if (teaser.isForAuthenticatedUsersOnly() && !homeActivity.isLoggedIn()) {
            // just return an empty view in case the teaser is not for the user
            return new View(parent.getContext());
        }

        MiniTeaserViewHolder holder;

        // Only a view tagged with a MiniTeaserViewHolder is reused. Any other convertView is
        // replaced by a newly inflated one, which is then tagged.
        if (convertView != null && convertView.getTag() instanceof MiniTeaserViewHolder) {
            holder = (MiniTeaserViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.miniteaser, parent, false);
            holder = MiniTeaserViewHolder.forView(convertView);
            convertView.setTag(holder);
        }

        // The height is set before binding with the same formula as the multi-teaser row. A 1080
        // px list gives (1080 / 20) * 6 = 324 px.
        adjustViewHeight(holder.rootView, parent.getWidth());
        viewBinder.bind(holder, teaser, isExpanded);

        holder.infoOpenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedTeaserIdSet.add(teaser.getId());
                // parent is cast to ListView, so the row must be inside a ListView for the tap to
                // work.
                updateListContent((ListView) parent);
            }
        });

        holder.infoCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedTeaserIdSet.remove(teaser.getId());
                updateListContent((ListView) parent);
            }
        });

        return convertView;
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
        return ListItemViewType.SINGLE_TEASER;
    }

    private void adjustViewHeight(View view, int listWidth) {
        ViewGroup.LayoutParams viewPagerLayoutParams = view.getLayoutParams();
        viewPagerLayoutParams.height = (listWidth / TEASER_WIDTH_RATIO) * TEASER_HEIGHT_RATIO;
        view.setLayoutParams(viewPagerLayoutParams);
    }

    /**
     * The redraw goes through the list's adapter, so getView runs again and reads the updated set.
     * When the adapter, wrapped or not, is not a GeneralListAdapter, nothing is notified.
     */
    private void updateListContent(ListView listView) {
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            // a list with headers or footers wraps its adapter, so unwrap it first
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
            ListAdapter wrappedListAdapter = headerViewListAdapter.getWrappedAdapter();

            if (wrappedListAdapter instanceof GeneralListAdapter) {
                ((GeneralListAdapter) wrappedListAdapter).notifyDataSetChanged();
            }
        } else if (listView.getAdapter() instanceof GeneralListAdapter) {
            // if we are using a simple ListView
            GeneralListAdapter adapter = (GeneralListAdapter) listView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

}
