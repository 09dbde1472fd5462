/*
 * Resolves display data for a batch of alert ids. The constructor turns a map from type to id list
 * into comma-joined request parameters and also creates one MyAlert per id. dataLoading, on the
 * worker thread, asks SearchManager for names by id. onDataLoaded, on the initiator thread, fills
 * each matched alert with sport, name and region data plus a content count from the live alerts
 * provider. It then reports the matched alerts to MyAlertsComponent together with the original
 * type and alert.
 */
package com.dalmenia.betdroid_lib.data.loadtask;

import android.os.Handler;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsManager;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsProvider;
import com.dalmenia.betdroid_lib.live_alerts.MyAlert;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;
import com.dalmenia.betdroid_lib.search.MyAlertsData;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyAlertsInfoLoadTask extends PreloadTask {

	private final MyAlertsComponent mDataListener;
	private final String mType;
	private final MyAlert mAlert;
	private final HashMap<String, String> mParameters;
	/**
	 * Null until dataLoading succeeds. If that call throws, PreloadTask only logs it, so this
	 * stays null and onDataLoaded reports nothing.
	 */
	private Map<Long, MyAlertsData> mResultData;
	/**
	 * Filled only during construction, in the iteration order of the given map.
	 */
	private final List<MyAlert> mAlertsList = new ArrayList<>();

	public MyAlertsInfoLoadTask( final Handler initiatorStateHandler, final PerformingTaskListener preloadStateListener,
			final String type, final MyAlert alert, final LinkedHashMap<String, List<Long>> parametersMap,
			final MyAlertsComponent dataListener ) {
		super(initiatorStateHandler, preloadStateListener);
		mType = type;
		mAlert = alert;
		mParameters = buildParameters(parametersMap);
		mDataListener = dataListener;
	}

	/**
	 * Only event ids get the fixed prefix before joining. For example, {"sportid": [4, 9]} gives
	 * sportid -> "4,9" and adds two alerts. An empty id list still puts its key with an empty
	 * value, so mParameters is then not empty.
	 */
	private HashMap<String, String> buildParameters( final LinkedHashMap<String, List<Long>> parametersMap ) {
		final Set<Map.Entry<String, List<Long>>> entries = parametersMap.entrySet();
		final HashMap<String, String> parameters = new HashMap<>(entries.size());
		for (final Map.Entry<String, List<Long>> entry : entries) {
			final List<Long> values = entry.getValue();
			final String type = entry.getKey();
			final String parameterValue;
			switch (type) {
				case "eventid":
					final List<String> convertedParameters = new ArrayList<>(values.size());

					for (final Long value : values) {
						convertedParameters.add("bwin_" + value.toString());
					}
					parameterValue = TextUtils.join(",", convertedParameters);
					break;
				default:
					parameterValue = TextUtils.join(",", values);
			}
			for (final Long value : values) {
				mAlertsList.add(new MyAlert(value, type));
			}
			parameters.put(type, parameterValue);
		}
		return parameters;
	}

	/**
	 * Sums the list sizes of the map the provider returns. A sport whose leagues map to 3 and 1
	 * entries gives 4. An empty map gives -1, and eventid or an unknown type gives 0. For leagues
	 * already subscribed, an empty map is used on purpose, so they yield -1.
	 */
	private int getAlertContentCount( final String type, final long id ) {
		final Map<String, List<Long>> result;
		final LiveAlertsProvider alertsProvider = LiveAlertsManager.instance().getAlertsProvider();
		int eventsCount = 0;
		switch (type) {
			case "sportid":
				result = alertsProvider.getLeaguesForSport(id);
				break;
			case "leagueid":
				// The boolean tells the provider whether the id is a league group (true) or a
				// plain league (false).
				if (alertsProvider.isSubscribedOnLeague(id, false)) {
					result = new LinkedHashMap<>();
				} else {
					result = alertsProvider.getEventsForLeague(id, false);
				}
				break;
			case "leaguegroupid":
				if (alertsProvider.isSubscribedOnLeague(id, true)) {
					result = new LinkedHashMap<>();
				} else {
					result = alertsProvider.getEventsForLeague(id, true);
				}
				break;
			case "eventid":
			default:
				result = null;
		}
		if (result != null) {
			for (final Map.Entry<String, List<Long>> entry : result.entrySet()) {
				eventsCount += entry.getValue().size();
			}
			//if no subscribed alerts found -means this league is subscribed on (added to My Alerts with details)
			if (eventsCount != 0) {
				return eventsCount;
			} else {
				return -1;
			}
		} else {
			return 0;
		}
	}

	@Override
	public void dataLoading() {
		// With no ids no request is made, and the empty map still lets onDataLoaded report an
		// empty list.
		if (mParameters.isEmpty()) {
			mResultData = new HashMap<>();
		} else {
			mResultData = SearchManager.instance().getNamesByIds(mType, mParameters);
		}
	}

	@Override
	public void onDataLoaded() {
		if (mResultData != null) {
			final List<MyAlert> alerts = new ArrayList<>();
			for (final MyAlert alert : mAlertsList) {
				final Long id = alert.getID();
				final String type = alert.getType();
				final MyAlertsData myAlertsData;
				switch (type) {
					case "groupid":
					case "leaguegroupid":
						//we have to iterate all collection
						MyAlertsData alertsData = null;
						// Results are not keyed by group id, so every value is scanned; with
						// several matches the last one found is used.
						for (final MyAlertsData data : mResultData.values()) {
							if (SystemHelper.isEquals(data.getGroupId(), id)) {
								alertsData = data;
							}
						}
						myAlertsData = alertsData;
						break;
					case "sportid":
					case "leagueid":
					case "eventid":
						// These types look up the result map directly by id.
						myAlertsData = mResultData.get(id);
						break;
					default:
						myAlertsData = null;
				}

				if (myAlertsData != null) {
					final Long sportId = myAlertsData.getSportId();
					// A missing sport id is stored as 0.
					alert.setSportID(null == sportId ? 0 : sportId);
					alert.setName(myAlertsData.getName());
					alert.setSportName(myAlertsData.getSportName());
					alert.setRegionName(myAlertsData.getRegionName());
					// Alerts without matching data are left out, so the reported list can be
					// shorter than mAlertsList.
					final int eventsCount = getAlertContentCount(alert.getType(), alert.getID());
					alert.setContentCount(eventsCount);
					alerts.add(alert);
				}
			}
			// Called even when no alert matched.
			mDataListener.onDataLoaded(mType, mAlert, alerts);
		}
	}
}
