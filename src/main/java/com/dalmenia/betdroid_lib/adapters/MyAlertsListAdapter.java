/*
 * Shows alerts of one type as removable rows, built as GeneralListItem objects from a list of
 * MyAlert values. The row list is rebuilt from the alert list on every notifyDataSetChanged, so
 * getCount is 0 until that is first called. For league types under a main alert with id 0, the
 * rows are grouped by sport under headers. Otherwise they form one flat list sorted by name.
 * Removals update the local lists and the main alert's content count, then report to the delegate.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.HeaderListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;
import com.dalmenia.betdroid_lib.live_alerts.MyAlert;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * List adapter to be used with My Alerts list.
 */
public class MyAlertsListAdapter extends SuicidalItemsAdapter implements IReferencedItemsDataListAdapter<MyAlert>
{
    private String mType;
    private List<MyAlert> mAlerts;
    private List<GeneralListItem> mListItems;
    /**
     * Sorts by name with String.compareTo, which is case-sensitive, so uppercase names come before
     * lowercase ones.
     */
    private final Comparator<MyAlert> mNamesComparator;
    private final MyAlertsComponent.MyAlertsDelegate mAlertsDelegate;
    private MyAlert mMainAlert;
    /**
     * Two entries match the two view types: 0 for headers and 1 for alert rows.
     */
    private final int[] mListItemsTypes = new int[] { R.layout.list_sectionheader, R.layout.list_item_simple };

    public MyAlertsListAdapter(Context context, MyAlertsComponent.MyAlertsDelegate delegate, String alertType,
                               MyAlert mainAlert, List<MyAlert> alerts)
    {
        super(context, alerts.size() > 1);
        mNamesComparator = new Comparator<MyAlert>()
        {
            @Override
            public int compare(MyAlert lhs, MyAlert rhs)
            {
                return lhs.getName().compareTo(rhs.getName());
            }
        };
        mAlertsDelegate = delegate;
        mType = alertType;
        mAlerts = alerts;
        mMainAlert = mainAlert;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    @Override
    public void clearList()
    {
        // The delegate drops the main alert itself, then its count is zeroed and both lists are
        // emptied. The rebuild that follows finds no alerts and yields no rows.
        mAlertsDelegate.removeAlert(mMainAlert);
        mMainAlert.setContentCount(0);

        mAlerts.clear();
        mListItems.clear();
        notifyDataSetChanged();
    }

    private List<GeneralListItem> createListItems()
    {
        List<GeneralListItem> result;
        // Mixed grouping applies only to the two league types when the main alert has id 0. Every
        // other type, or a league main alert with a specific id, gets the flat list.
        switch (mType)
        {
            default:
                result = createMyAlertsItemsList(mAlerts, 0, false);
                break;
            case "leagueid":
            case "leaguegroupid":
                if (mMainAlert.getID() == 0)
                {
                    result = createMixedLeagueItemsList(mAlerts);
                }
                else
                {
                    result = createMyAlertsItemsList(mAlerts, 0, false);
                }
                break;
        }
        return result;
    }

    private List<GeneralListItem> createMixedLeagueItemsList(List<MyAlert> alerts)
    {
        // Group alerts by sport name.
        Map<String, List<MyAlert>> sportsMap = new TreeMap<String, List<MyAlert>>();
        // Alerts keep their incoming order within each sport until createMyAlertsItemsList sorts
        // that group. The TreeMap orders the groups, and so the headers, by sport name.
        for (MyAlert alert : alerts)
        {
            String sportName = alert.getSportName();
            List<MyAlert> leaguesList = sportsMap.get(sportName);
            if (leaguesList == null)
            {
                leaguesList = new ArrayList<MyAlert>();
                sportsMap.put(sportName, leaguesList);
            }
            leaguesList.add(alert);
        }

        List<GeneralListItem> result = new ArrayList<GeneralListItem>();
        for (Map.Entry<String, List<MyAlert>> entry : sportsMap.entrySet())
        {
            String sportName = entry.getKey();
            List<MyAlert> leaguesList = entry.getValue();
            HeaderListItem header = new HeaderListItem(sportName, null, false);
            result.add(header);
            // Positions continue from the current result size. For example, sport A with two
            // leagues and sport B with one give header 0, rows 1 and 2, header 3 and row 4, so
            // each mPosition equals its list index.
            result.addAll(createMyAlertsItemsList(leaguesList, result.size(), true));
        }
        return result;
    }

    private List<GeneralListItem> createMyAlertsItemsList(List<MyAlert> alerts, int startPosition,
                                                          boolean showRegion)
    {
        // Sorting happens in place on the list passed in, which in the flat case is mAlerts
        // itself.
        Collections.sort(alerts, mNamesComparator);
        int totalCount = alerts.size();
        List<GeneralListItem> result = new ArrayList<GeneralListItem>();
        int index = 0;
        for (MyAlert alert : alerts)
        {
            index++;
            // index is already incremented, so index - 1 is the zero-based offset. index ==
            // totalCount marks only the last alert as lastInSection.
            MyAlertsListItem item = new MyAlertsListItem(alert, startPosition + index - 1, showRegion,
                    index == totalCount);
            result.add(item);
        }
        return result;
    }

    @Override
    public int getCount()
    {
        return mListItems == null ? 0 : mListItems.size();
    }

    @Override
    public GeneralListItem getItem(int position)
    {
        return mListItems.get(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Maps onto the two slots of mListItemsTypes, and any non-header item counts as an alert
        // row.
        return getItem(position).getViewType() == ListItemViewType.HEADER ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // matchParent is always false here, and headers and alert rows each build their own view.
        return getItem(position).getView(convertView, parent, false);
    }

    @Override
    public int getViewTypeCount()
    {
        return mListItemsTypes.length;
    }

    @Override
    public boolean isEmpty()
    {
        return mListItems.isEmpty();
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Only alert rows with content are enabled, matching the click listener wired in
        // MyAlertsListItem.getView. Headers never are.
        GeneralListItem item = mListItems.get(position);
        switch (item.getViewType())
        {
            case SIMPLE_ITEM:
                MyAlertsListItem simpleItem = (MyAlertsListItem) item;
                return simpleItem.mItem.getContentCount() > 0;
            default:
                return false;
        }
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Rebuilding before notifying means observers that query counts and views see rows for the
        // current alert list and type.
        mListItems = createListItems();
        super.notifyDataSetChanged();
    }

    @Override
    public void onItemContainerRemoved(int position)
    {
        // Header rows are ignored. For an alert row, the list is edited in place, the main alert's
        // count drops by one, and the delegate receives the single removed alert id.
        GeneralListItem listItem = mListItems.get(position);
        if (listItem instanceof MyAlertsListItem)
        {
            MyAlert alert = ((MyAlertsListItem) listItem).mItem;
            mListItems.remove(listItem);
            mAlerts.remove(alert);
            mMainAlert.setContentCount(mMainAlert.getContentCount() - 1);

            mAlertsDelegate.removeAlertContent(alert.getType(), mMainAlert, Collections.singletonList(alert.getID()));
        }
    }

    @Override
    public boolean permitted()
    {
        return true;
    }

    public void updateContentData(String alertType, List<MyAlert> alerts)
    {
        // The type is set before the rebuild because createListItems chooses the layout from it.
        mType = alertType;
        updateDataAndNotifyDataSetChanged(alerts);
    }

    @Override
    public void updateData(List<MyAlert> alerts)
    {
        // Only stores the list; rows are not rebuilt until notifyDataSetChanged runs.
        mAlerts = alerts;
    }

    @Override
    public void updateDataAndNotifyDataSetChanged(List<MyAlert> newData)
    {
        updateData(newData);
        notifyDataSetChanged();
    }

    /**
     * Row for one alert. Its list position and section flags are fixed at creation, so they change
     * only when the rows are rebuilt.
     */
    public final class MyAlertsListItem implements GeneralListItem
    {
        public final MyAlert mItem;
        public final boolean mRegionVisible;
        public final boolean mLastInSection;
        public final int mPosition;
        public final View.OnClickListener mItemClickListener;

        private MyAlertsListItem(MyAlert item, int position, boolean showRegion, boolean lastInSection)
        {
            mItem = item;
            mLastInSection = lastInSection;
            mRegionVisible = showRegion;
            mPosition = position;
            // Each row gets one listener that opens this alert's content through the delegate. It
            // is attached only while the alert has content.
            mItemClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mAlertsDelegate.showAlertContent(mItem);
                }
            };
        }

        @Override
        public int getId()
        {
            // Always -1, so GeneralListAdapter.getItemIndexById can never find these rows.
            return -1;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(View convertView, ViewGroup parent, boolean matchParent)
        {
            View resultView;
            MyAlertViewHolder holder;
            // Read before binding, it decides below whether the close icon or the delete icon is
            // visible.
            boolean isPositionActive = isPositionActive(mPosition);
            // A recycled view is reused only if its tag is an alert holder. Otherwise a new row is
            // inflated and the fixed icon styling is applied once.
            if (convertView != null && convertView.getTag() instanceof MyAlertViewHolder)
            {
                resultView = convertView;
                holder = (MyAlertViewHolder) convertView.getTag();
            }
            else
            {
                resultView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.list_item_simple, null);
                holder = new MyAlertViewHolder((AbsListView) parent, resultView);
                holder.getIcon(holder).setText("\ue94d");
                holder.getIcon(holder).setTextColor(ContextCompat.getColor(mContext, R.color.my_alerts_list_item_text_color));
                holder.getIcon(holder).setVisibility(View.VISIBLE);

                // Tags the container with the holder; the reuse check above needs a
                // MyAlertViewHolder tag on the recycled view.
                holder.mContainer.setTag(holder);
            }
            // Everything below is reset on each bind, since a reused view may hold another alert's
            // values.
            holder.setPosition(mPosition);
            holder.getCount2(holder).setText(mItem.getCountAsString());
            holder.getLabel(holder).setText(mItem.getName());
            holder.getLabel(holder).setTextColor(ContextCompat.getColor(mContext, R.color.my_alerts_list_item_text_color));

            holder.getRegion(holder).setText(mItem.getRegionName());
            holder.closeIcon.setVisibility(isPositionActive ? View.INVISIBLE : View.VISIBLE);
            holder.deleteIcon.setVisibility(isPositionActive ? View.VISIBLE : View.INVISIBLE);

            holder.getRegion(holder).setVisibility(mRegionVisible ? View.VISIBLE : View.GONE);
            // The last row of a section shows the bottom shadow instead of a divider.
            holder.getDivider(holder).setVisibility(mLastInSection ? View.GONE : View.VISIBLE);
            holder.getShadow(holder).setVisibility(mLastInSection ? View.VISIBLE : View.GONE);
            // Click handling uses the same content-count test as isEnabled, so rows without
            // content neither respond nor are clickable.
            holder.mContainer.setOnClickListener(mItem.getContentCount() > 0 ? mItemClickListener : null);
            holder.mContainer.setClickable(mItem.getContentCount() > 0);
            return resultView;
        }

        @Override
        public ListItemViewType getViewType()
        {
            return ListItemViewType.SIMPLE_ITEM;
        }

        @Override
        public boolean isSectionDivider()
        {
            return false;
        }
    }

    /**
     * Row holder for an alert; the getters give access to its private views.
     */
    public final class MyAlertViewHolder extends SuicidalItemsAdapter.SuicidalItemHolder
    {
        private final TextView label;
        private final TextView region;
        private final TextView count;
        private final FontIconTextView icon;
        private final View divider;
        private final View shadow;

        public MyAlertViewHolder(AbsListView containerListView, View container)
        {
            super(containerListView, container);
            icon = (FontIconTextView) container.findViewById(R.id.list_item_icon);
            label = (TextView) container.findViewById(R.id.label);
            region = (TextView) container.findViewById(R.id.subtext);
            count = (TextView) container.findViewById(R.id.count);
            divider = container.findViewById(R.id.list_item_divider);
            shadow = container.findViewById(R.id.bottom_shadow_view);
        }

        /**
         * Each getter returns the field of the holder passed in, not of the instance it is called
         * on.
         */
        public TextView getCount2(MyAlertViewHolder holder)
        {
            return holder.count;
        }

        public View getDivider(MyAlertViewHolder holder)
        {
            return holder.divider;
        }

        public FontIconTextView getIcon(MyAlertViewHolder holder)
        {
            return holder.icon;
        }

        public TextView getLabel(MyAlertViewHolder holder)
        {
            return holder.label;
        }

        public TextView getRegion(MyAlertViewHolder holder)
        {
            return holder.region;
        }

        public View getShadow(MyAlertViewHolder holder)
        {
            return holder.shadow;
        }
    }

    /**
     * Counts alerts, not rows, so headers are excluded.
     */
    @Override
    public int getRemovableCount()
    {
        return mAlerts.size();
    }

    public static MyAlertsComponent.MyAlertsDelegate getAlertsDelegate(MyAlertsListAdapter adapter)
    {
        return adapter.mAlertsDelegate;
    }

}
