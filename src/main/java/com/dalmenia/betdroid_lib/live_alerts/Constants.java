/*
 * Shared limits and sentinel values for live alerts, plus one shared empty MyAlert instance.
 */
package com.dalmenia.betdroid_lib.live_alerts;

public interface Constants {
	int SMART_MIN_LEAGUES = 10;
	int SMART_MIN_SPORTS = 1;
	int MAX_PAGES_COUNT = 3;
	int MIN_PAGES_COUNT = 2;
	int ALERTS_COUNT_ALL = 0;
	int ALERTS_COUNT_NONE = -1;
	MyAlert EMPTY_ALERT = new MyAlert(0L, "");
}
