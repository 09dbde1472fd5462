/*
 * Selects whether the dropdown width follows the anchor or grows to fit the widest row.
 */
package com.dalmenia.betdroid_lib.ui.view.cspinner;

enum WindowWidthStrategy {
	likeParent, wrapContent;
}
