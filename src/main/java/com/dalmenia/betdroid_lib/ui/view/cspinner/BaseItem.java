package com.dalmenia.betdroid_lib.ui.view.cspinner;

/**<p>This class is a base class for CSpinner items</p>
 * 
 * 
 */
public abstract class BaseItem {
	/**
	 * Position in the list before the dropdown reordering, written by BaseAdapter.getItem.
	 */
	public int realIndex;
	public String itemText;

	/**
	 * 
	 * @return a text for showing in the dropped down list (position).
	 */
	public String getItemText() {
		return itemText;
	}

	/**
	 * 
	 * @return a list position before sorting of the list.
	 */
	public int getRealIndex() {
		return realIndex;
	}

	/**
	 * 
	 * @return a short text for showing in the spinner collapsed view (currency). Subclasses can override it if shown is different from item text
	 */
	public String getShortItemText() {
		return itemText;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	public void setRealIndex(int listIndex) {
		this.realIndex = listIndex;
	}
}
