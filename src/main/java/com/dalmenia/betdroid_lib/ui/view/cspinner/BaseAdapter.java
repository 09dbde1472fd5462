/*
 * Keeps a caller-supplied list as the adapter's data and reports changes to one
 * OnDataChangeListener instead of ArrayAdapter's own observers. The mutators edit that list
 * directly and fire the listener only when notifyOnChange is true, while notifyDataSetChanged
 * fires it every time. getItem records each fetched position on the item through setRealIndex, so
 * a dropdown row can be mapped back to its list index later. Subclasses supply getView and
 * getDropDownView.
 */
package com.dalmenia.betdroid_lib.ui.view.cspinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**<p>This class is a base for another adapter implementations.
 * It forced the same behavior for the extending adapters.</p>
 * 
 * 
 *
 * @param <T> type of elements to be showed in the adapter
 */
public abstract class BaseAdapter<T extends BaseItem> extends ArrayAdapter<T> {

	public BaseAdapter(Context context, List<T> list) {
		// Both resource ids are 0 because rows come from the abstract getView and getDropDownView
		// overrides, not from an inflated layout.
		super(context, 0, 0, list);

		this.context = context;
		// The caller's list object itself is kept, so every mutator below edits the caller's list.
		this.items = list;
	}

	/**
	 * This defaults to false, so add, addAll, insert and clear stay silent until
	 * setNotifyOnChange(true) is called.
	 */
	public boolean notifyOnChange;
	public Context context;
	public List<T> items;
	public OnDataChangeListener onDataChangeListener;

	/**
	 * The listener is called only when it is set and changed is true; a null listener makes every
	 * change silent.
	 */
	private void listChanged(boolean changed) {
		if (onDataChangeListener != null) {
			if (changed) {
				onDataChangeListener.onDataChange();
			}
		}
	}

	@Override
	public void add(T object) {
		items.add(object);
		listChanged(notifyOnChange);
	}

	@Override
	public void addAll(Collection<? extends T> collection) {
		// A null or empty collection returns early, so adding nothing never fires the listener.
		if (collection == null || collection.size() == 0)
			return;
		items.addAll(collection);
		listChanged(notifyOnChange);
	}

	@Override
	public void addAll(T... items) {
		if (items == null || items.length == 0)
			return;
		this.items.addAll(Arrays.asList(items));
		listChanged(notifyOnChange);
	}

	@Override
	public void clear() {
		// Clearing a list that is already empty fires nothing.
		if (items.isEmpty())
			return;
		items.clear();
		listChanged(notifyOnChange);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public abstract View getDropDownView(int position, View convertView, ViewGroup container);

	@Override
	public Filter getFilter() {
		throw new IllegalAccessError("Method getFilter() in " + this.getClass().getName() + " not implemented");
	}

	@Override
	public T getItem(int position) {
		// This overwrites the item's realIndex on every call. With AutoArrangeAdapter, for list
		// 1..6 with index 3 selected, dropdown row 0 reads super.getItem(3), so that item's
		// realIndex becomes 3.
		T item = items.get(position);
		// saving correlation between position in the list before sorting and after
		item.setRealIndex(position);
		return item;
	}

	@Override
	public long getItemId(int position) {
		throw new IllegalAccessError("Method getItemId() in " + this.getClass().getName() + " not implemented");
	}

	@Override
	/**
	 * @param position index of the view in list before it will be sorted
	 */
	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public int getPosition(T item) {
		// The lookup uses the item's equals, so the first equal item wins.
		return items.indexOf(item);
	}

	@Override
	public void insert(T object, int index) {
		items.add(index, object);
		listChanged(notifyOnChange);
	}

	@Override
	public void notifyDataSetChanged() {
		// This does not call super, so only the OnDataChangeListener hears about the change,
		// whatever notifyOnChange is.
		listChanged(true);
	}

	@Override
	public void remove(T object) {
		items.remove(object);
	}

	@Override
	public void setDropDownViewResource(int resource) {
		throw new IllegalAccessError("Method setDropDownViewResource() in " + this.getClass().getName() + " not implemented");

	}

	@Override
	public void setNotifyOnChange(boolean notifyOnChange) {
		this.notifyOnChange = notifyOnChange;
	}

	@Override
	public void sort(Comparator<? super T> comparator) {
		throw new IllegalAccessError("Method sort() in " + this.getClass().getName() + " not implemented");
	}

	public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
		this.onDataChangeListener = onDataChangeListener;
	}

}
