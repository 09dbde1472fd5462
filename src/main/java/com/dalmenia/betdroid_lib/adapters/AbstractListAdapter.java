/*
 * Base ListAdapter that supplies the observer plumbing and single-view-type defaults, leaving
 * count, items and views to subclasses. Registered observers live in one DataSetObservable, and
 * notifyDataSetChanged tells them first and then calls the extra callback if one is set.
 * Subclasses that add view types must override getItemViewType and getViewTypeCount together, as
 * GeneralListAdapter does.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListAdapter;

public abstract class AbstractListAdapter implements ListAdapter
{

    public interface NotifyDataSetChangedCallback
    {
        void onNotifyDataSetChangedCalled();
    }

    public Context mContext;
    public LayoutInflater mInflater;

    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private NotifyDataSetChangedCallback mNotifyCallback;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the adapter must be created
     * on a thread that has one, usually the main thread.
     */
    private final Handler mHandler = new Handler();

    public AbstractListAdapter(Context context)
    {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void notifyDataSetChanged()
    {
        mDataSetObservable.notifyChanged();
        if (mNotifyCallback != null)
        {
            mNotifyCallback.onNotifyDataSetChangedCalled();
        }
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return true;
    }

    public Handler getHandler()
    {
        return mHandler;
    }

    public long getItemId(int position)
    {
        // Every item reports id 0, and hasStableIds returning false keeps list views from relying
        // on these ids.
        return 0L;
    }

    public int getItemViewType(int position)
    {
        return 0;
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {
        mDataSetObservable.registerObserver(observer);
    }

    public void setmNotifyCallback(NotifyDataSetChangedCallback mNotifyCallback)
    {
        this.mNotifyCallback = mNotifyCallback;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        mDataSetObservable.unregisterObserver(observer);
    }
}
