/*
 * Feeds an ExpandableListView with two levels: one header row per ContestEntryGroupItem and one
 * child row per item in that group's getContestEntryItemList(). The list given to the constructor
 * is read directly on every call, so group positions index it and child positions index each
 * group's entry list. Header and child rows reuse a convertView when one is passed and otherwise
 * inflate their layouts, then fill in texts and set the warning icon visibility. The group's
 * isActive flag gates both the header info icon and each child's pick icon and status, so an
 * inactive group hides them whatever the per-entry warning says.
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
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryItem;

import java.util.List;

public class ContestMyEntriesAdapter implements ExpandableListAdapter {


    private Context context;
    /**
     * The constructor stores this reference as given, not a copy, and every count and lookup below
     * reads it; a position outside the list makes List.get throw.
     */
    private List<ContestEntryGroupItem> contestEntryGroupItems;


    public ContestMyEntriesAdapter(Context context, List<ContestEntryGroupItem> contestEntryGroupItems) {
        this.contestEntryGroupItems = contestEntryGroupItems;
        this.context = context;
    }

    /**
     * Observers are not kept, so this adapter never tells the list that its data changed; the
     * fragment shows new data by setting a freshly built adapter instead.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return contestEntryGroupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's entry list on each call; for a group holding four entries this returns
        // 4, giving child positions 0 to 3.
        return contestEntryGroupItems.get(groupPosition).getContestEntryItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return contestEntryGroupItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return contestEntryGroupItems.get(groupPosition).getContestEntryItemList().get(childPosition);
    }

    /**
     * Every group and child reports id 0, and hasStableIds is false, so ids do not tell rows
     * apart; the fragment's child click handler works from positions instead.
     */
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // When no recycled row is passed, the header layout is inflated with a null root.
            // Every field below is set again on each call, so a reused row carries no values or
            // visibility from the group it showed before.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contest_my_entries_header_layout, null);
        }

        ContestEntryGroupItem contestEntryGroupItem = contestEntryGroupItems.get(groupPosition);

        //Arrow
        ImageView arrow = (ImageView) convertView.findViewById(R.id.contest_my_entries_header_arrow);
        // The arrow follows the expanded state that the list passes in, so it flips each time the
        // list expands or collapses the group.
        if (isExpanded) {
            arrow.setImageResource(R.drawable.up_black);
        } else {
            arrow.setImageResource(R.drawable.down_black);
        }


        //Info Symbol
        ImageView imageView = (ImageView) convertView.findViewById(R.id.contest_my_entries_header_info);

        // The info icon shows only when the group is active and has picks-needed warnings; the
        // other two cases both hide it. Setting GONE in those cases matters because a recycled
        // header may have been left visible.
        if (!contestEntryGroupItem.isActive()) {
            imageView.setVisibility(View.GONE);
        } else if (contestEntryGroupItem.isHasPicksNeededWarnings()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        //Contest Name
        TextView contestName = (TextView) convertView.findViewById(R.id.contest_standing_results_child_title);
        contestName.setText(contestEntryGroupItem.getContestName());

        //Leg Desc
        TextView legDesc = (TextView) convertView.findViewById(R.id.contest_my_entries_header_leg_description);
        legDesc.setText(contestEntryGroupItem.getCurrentLegDesc());

        //Leg Status
        TextView legStatus = (TextView) convertView.findViewById(R.id.contest_my_entries_header_leg_status);
        legStatus.setText(contestEntryGroupItem.getCurrentLegStatus());


        //Description3
        TextView description3 = (TextView) convertView.findViewById(R.id.contest_my_entries_header_description3);
        // The two extra description fields in the header layout are hidden for every group.
        description3.setVisibility(View.GONE);

        //Description4
        TextView description4 = (TextView) convertView.findViewById(R.id.contest_my_entries_header_description4);
        description4.setVisibility(View.GONE);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The child layout is inflated only when the list passes no row to reuse, the same way
            // as the header rows.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contest_entry_item_layout, null);
        }

        // Fetched through getChild, so this is the entry at childPosition in the group's list.
        ContestEntryItem item = (ContestEntryItem) getChild(groupPosition, childPosition);

        //Title
        TextView title = (TextView) convertView.findViewById(R.id.content_entry_item_title);
        title.setText(item.getEntryName());

        //Pick icon and pick status
        ImageView submitIcon = convertView.findViewById(R.id.content_entry_item_pick_icon);
        TextView submitText = convertView.findViewById(R.id.content_entry_item_pick_status);

        // The status text is set before its visibility is decided, so it holds this entry's status
        // even while hidden.
        submitText.setText(item.getEntryPickStatus());

        ContestEntryGroupItem groupItem = (ContestEntryGroupItem) getGroup(groupPosition);

        // Example: an entry with a picks-needed warning in an active group shows both icon and
        // status; the same entry in an inactive group shows neither.
        if (!groupItem.isActive()) {
            submitIcon.setVisibility(View.GONE);
            submitText.setVisibility(View.GONE);
        } else {
            if (item.isPicksNeededWarning()) {
                submitIcon.setVisibility(View.VISIBLE);
                submitText.setVisibility(View.VISIBLE);
            } else {
                submitIcon.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks, which the fragment's child click listener
     * needs to open entry details.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Reports non-empty however many groups the list holds.
     */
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
