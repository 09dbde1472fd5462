/*
 * Holds the identifiers and display details of one event that an alerts page needs, in final
 * fields, serializable, built either from an Event or from explicit values.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui.event;

import com.dalmenia.betdroid_lib.search.Event;

import java.io.Serializable;

public class EventLiveAlertsData implements Serializable {
	
	/**
	 * Boxed Longs, so any id taken from the event may be null.
	 */
	public final Long sportId;
	public final Long eventId;
	public final Long eventGroupId;
	public final Long leagueId;
	public final Long leagueGroupId;
	
	public final boolean isLive;
	public final String eventTitle;
	
	/**
	 * When true, a page with no in-memory selection and no saved subscription starts with the top
	 * alerts checked.
	 */
	public final boolean checkDefaultAlerts;
	
	public EventLiveAlertsData(Event event, boolean checkDefaultAlerts) {
		this.sportId = event.getSportId();
		this.eventId = event.getId();
		this.eventGroupId = event.getEventGroupId();
		this.leagueId = event.getLeagueId();
		this.leagueGroupId = event.getLeagueGroupId();
		this.isLive = event.isLive();
		this.eventTitle = event.getName();
		this.checkDefaultAlerts = checkDefaultAlerts;
	}
	
	public EventLiveAlertsData(Long sportId, Long eventId, Long eventGroupId,
			Long leagueId, Long leagueGroupId, boolean isLive, String eventTitle, boolean checkDefaultAlerts) {
		this.sportId = sportId;
		this.eventId = eventId;
		this.eventGroupId = eventGroupId;
		this.leagueId = leagueId;
		this.leagueGroupId = leagueGroupId;
		this.isLive = isLive;
		this.eventTitle = eventTitle;
		this.checkDefaultAlerts = checkDefaultAlerts;
	}
	
}
