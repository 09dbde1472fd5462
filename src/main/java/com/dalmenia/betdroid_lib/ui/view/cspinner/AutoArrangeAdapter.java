package com.dalmenia.betdroid_lib.ui.view.cspinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**<p>Adapter is inherits from Base Adapter, this differs in its behavior. 
 * When generating views for dropdown list in case of AutoArrange Adapter the 
 * selected element is moved to the head and all the rest are shifted down. 
 * E.g. 1,2,3,4,5,6 -> selected 4 -> 4,1,2,3,5,6</p>
 * 
 * 
 *
 * @param <T> type of elements to be showed in the adapter
 * @see BaseAdapter
 */
public abstract class AutoArrangeAdapter<T extends BaseItem> extends BaseAdapter<T> {

	public AutoArrangeAdapter(Context context, List<T> list) {
		super(context, list);
	}

	/**
	 * Stays 0 until getView runs, so before then the dropdown order equals the list order.
	 */
	private int currentItemIndex;

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup container) {
		// getItem applies the reordering and, through the base class, stores the unsorted index in
		// the item's realIndex.
		T item = getItem(position);
		return makeDropDownView(position, convertView, item);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup container) {
		// Remembers the index shown in the collapsed view, so getItem can move that element to the
		// head of the dropdown list.
		currentItemIndex = position;
		// Uses the base getItem so the collapsed view gets the item at its real position, not the
		// reordered one.
		return makeView(position, convertView, super.getItem(position));
	}

	@Override
	public final T getItem(int position) {
		// Dropdown position 0 is the selected element; positions 1..currentItemIndex map one back,
		// the rest map directly. E.g. currentItemIndex 3 on A,B,C,D,E: 0->D, 1->A, 3->C, 4->E.
		if (position == 0) {
			return super.getItem(currentItemIndex);
		} else if (position <= currentItemIndex) {
			return super.getItem(position - 1);
		} else {
			return super.getItem(position);
		}
	}

	/**<p>This method has to be implemented in final subclass. 
	 * Its implementation must create and populate the view 
	 * with appropriate data to be shown in the collapsed spinner.</p>
	 * 
	 * @param listPosition the position which where item situated before sorting
	 * @param convertView old view to reuse, if possible
	 * @param item item that has to be used to populate the view
	 * @return view which will represent the item in the collapsed spinner
	 */
	public abstract View makeView(int listPosition, View convertView, T item);

	/**<p>This method has to be implemented in final subclass. 
	 * Its implementation must create and populate the view 
	 * with appropriate data to be shown in the dropped down list.</p>
	 * 
	 * @param listPosition the position of the item in the dropped down list
	 * @param convertView old view to reuse, if possible
	 * @param item item that has to be used to populate the view
	 * @return view which will represent the item in the dropped down list
	 */
	public abstract View makeDropDownView(int listPosition, View convertView, T item);

}
