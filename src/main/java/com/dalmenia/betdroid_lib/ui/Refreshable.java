/*
 * Contract for objects that can start a refresh and cancel one.
 */
package com.dalmenia.betdroid_lib.ui;

public interface Refreshable {

	void refresh();

	void stopRefresh();
}
