/*
 * Feeds an expandable list where each group is a ContestPool shown by its contest name and each
 * child is one of that pool's Pool entries shown by its description. Views are inflated from the
 * given Context and reused when the list passes one back, with the header arrow following the
 * expanded state.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestPool;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Pool;

import java.util.List;

public class ContestStandingResultsAdapter implements ExpandableListAdapter {

    /**
     * Groups in display order; the adapter keeps the caller's list, and each Pool list is read
     * from its group on every call.
     */
    private List<ContestPool> contestPools;
    private Context context;

    public ContestStandingResultsAdapter(Context context, List<ContestPool> contestPool) {
        this.context = context;
        this.contestPools = contestPool;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return contestPools.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its getPools() list, read fresh each time.
        return contestPools.get(groupPosition).getPools().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return contestPools.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return contestPools.get(groupPosition).getPools().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View grouView, ViewGroup parent) {
        // Inflates the header layout only when no recycled view is offered.
        if (grouView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grouView = infalInflater.inflate(R.layout.contest_standing_results_head_item, null);
        }
        // The arrow is reset on each bind, since a reused header may come from a group in the
        // other state.
        ImageView imageView = (ImageView) grouView.findViewById(R.id.contest_standing_results_header_arrow);
        if (isExpanded)
            imageView.setImageResource(R.drawable.up_black);
        else
            imageView.setImageResource(R.drawable.down_black);
        TextView textView = (TextView) grouView.findViewById(R.id.contest_standing_results_header_title);
        textView.setText(contestPools.get(groupPosition).getContestName());
        return grouView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View childView, ViewGroup parent) {
        if (childView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            childView = infalInflater.inflate(R.layout.contest_standing_results_child_item, null);
        }
        TextView textView = (TextView) childView.findViewById(R.id.contest_standing_results_child_title);
        // getChild returns Object, so the cast to Pool relies on getPools() holding Pool entries.
        textView.setText(((Pool) getChild(groupPosition, childPosition)).getPoolDesc());
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the host list can deliver child clicks.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
