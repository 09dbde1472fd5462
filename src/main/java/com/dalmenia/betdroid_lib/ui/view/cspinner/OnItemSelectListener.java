package com.dalmenia.betdroid_lib.ui.view.cspinner;

import android.view.View;

/**<p>Item select listener is used by the CSpinner for some actions
 * when user selects the new item.</p>
 * 
 * <p>Developer can make a new implementation for this listener and set it by the setOnItemSelectListener() method.</p>
 * 
 *
 */
public interface OnItemSelectListener {

	/**<p>This method fires by the CSpinner in case
	 * when user selects item in the dropped down list.</p>
	 */
	public void onItemSelect(View view);
}
