/*
 * Generic base list adapter for items that report their own view type. It maps each type to a
 * layout id through an array indexed by that type. Subclasses bind content in
 * setContentOfItemToView and handle taps in onListItemClick. Each row's holder is stored as the
 * view's tag, and getView writes the current position into it, so the one shared click listener
 * can map a clicked view back to its item. updateData replaces the whole list, and null becomes an
 * empty list.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SmartItemsListAdapter<E extends ISmartItem, H extends ItemHolder>
        extends AbstractListAdapter
        implements IReferencedItemsDataListAdapter<E> {

    /**
     * These are layout ids indexed by view type. getViewType must return 0 to length-1, both for
     * this array and for the ListView type contract.
     */
    private final int[] mViewTypes;

    private List<E> items = new ArrayList<E>(0);

    private View.OnClickListener mOnItemClickInternalListener = new View.OnClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            // The bounds check drops clicks whose holder position is stale. For example, a holder
            // at position 5 is ignored after the list shrinks to 3 items.
            ItemHolder holder = ItemHolder.findItemHolder(v);
            if (holder != null) {
                int position = holder.position;
                if (position >= 0 && position < getCount()) {
                    onListItemClick(v, items.get(holder.position), (H)holder);
                }
            }
        }
    };

    public SmartItemsListAdapter(Context context, int viewType) {
        super(context);

        mViewTypes = new int[]{viewType};
    }

    public SmartItemsListAdapter(Context context, int[] viewTypes) {
        super(context);
        mViewTypes = viewTypes;
    }

    /**
     * The list reference is stored without copying and nothing is notified. Callers must call
     * notifyDataSetChanged or use the method below.
     */
    @Override
    public void updateData(List<E> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<E>(0);
        }
    }

    @Override
    public void updateDataAndNotifyDataSetChanged(List<E> items) {
        updateData(items);
        notifyDataSetChanged();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getViewTypeCount()
    {
        return mViewTypes.length;
    }

    @Override
    public boolean isEmpty() {
        return (items.size() <= 0);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ISmartItem item = items.get(position);
        if (convertView == null) {
            // Inflates by the item's own type. A recycled view is reused without rechecking its
            // type, so this relies on the ListView passing a convertView of the same type.
            convertView = mInflater.inflate(mViewTypes[item.getViewType()], null, false);
            //noinspection unchecked
            H holder = newItemHolder(convertView, (E)item, mOnItemClickInternalListener);
            convertView.setTag(holder);
        }

        @SuppressWarnings("unchecked")
        H holder = (H) convertView.getTag();
        // Refreshed on every bind, because a recycled view moves between positions.
        holder.position = position;
        //noinspection unchecked
        setContentOfItemToView(convertView, (E)item, holder);

        return convertView;
    }

    public abstract void setContentOfItemToView(View view, E item, H holder);

    public abstract void onListItemClick(View view, E item, H holder);

    /**
     * By default it attaches the click listener to the row root and returns a plain ItemHolder.
     * Subclasses that need more fields in their holder must override this.
     */
    public H newItemHolder(View view, E item, View.OnClickListener clickListener) {
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        return (H) new ItemHolder();
    }
}
