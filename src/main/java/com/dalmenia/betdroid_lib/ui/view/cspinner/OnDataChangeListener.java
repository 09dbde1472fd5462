package com.dalmenia.betdroid_lib.ui.view.cspinner;

/**<p>Data change listener is set on the BaseAdapter by the CSpinner,
 * which implements the onDataChange method.</p>
 * 
 * <p>The BaseAdapter calls it when its data change and NotifyOnChange is set,
 * or when notifyDataSetChanged() is called.</p>
 * 
 *
 */
interface OnDataChangeListener {

	/**<p>This method has to be called when data in the adapter are changed.</p>
	 */
	public void onDataChange();
}
