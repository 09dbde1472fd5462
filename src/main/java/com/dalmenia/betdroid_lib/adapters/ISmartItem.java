/*
 * Declares one method through which an item reports its view type as an int.
 */
package com.dalmenia.betdroid_lib.adapters;

public interface ISmartItem {

	int getViewType();
}
