/*
 * Mutable holder for one live-alert subscription request: sport, league and optional event, the
 * score ids to follow, and the action to take. Live flags and group ids can only be set through
 * setters. Every field is a boxed type or a reference, so null means not set, and the no-argument
 * constructor leaves all of them null.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import java.util.List;

public class LiveAlertSubscriptionParams {
    /**
     * The constants are written in lower case, so name() and toString() yield lower-case strings.
     */
    public enum SubscriptionAction {
        subscription, unsubscription, exclude
    }

	private Long mSportId;
	private SubscriptionAction mAction;
	private Long mLeagueId;
	private Long mEventId;
	/**
	 * Stored by reference; later changes to the caller's list show up here.
	 */
	private List<Integer> mCNSScoreIds;
    private Boolean isEventLive;
    private Boolean isLeagueLive;
    private Long mEventGroupId;
    private Long mLeagueGroupId;
    
	public LiveAlertSubscriptionParams() {}

	/**
	 * Leaves the event id, live flags and group ids null, which suits league-level requests.
	 */
	public LiveAlertSubscriptionParams(Long sportId, SubscriptionAction action, Long leagueId, List<Integer> cnsScoreIds) {
		mSportId = sportId;
		mAction = action;
		mLeagueId = leagueId;
		mCNSScoreIds = cnsScoreIds;
	}

    public LiveAlertSubscriptionParams(Long sportId, SubscriptionAction action, Long leagueId, Long eventId, List<Integer> cnsScoreIds) {
        // Delegates to the four-argument constructor, then adds the event id on top.
        this(sportId, action, leagueId, cnsScoreIds);
        mEventId = eventId;
    }

	public SubscriptionAction getAction() {
		return mAction;
	}

	public List<Integer> getCNSScoreIds() {
		return mCNSScoreIds;
	}

    public Long getEventGroupId() {
        return mEventGroupId;
    }

	public Long getEventId() {
		return mEventId;
	}

    public Long getLeagueGroupId() {
        return mLeagueGroupId;
    }

	public Long getLeagueId() {
		return mLeagueId;
	}

	public Long getSportId() {
		return mSportId;
	}

    /**
     * Returns Boolean, so callers that unbox a value that was never set get a
     * NullPointerException.
     */
    public Boolean isEventLive() {
        return isEventLive;
    }

    public Boolean isLeagueLive() {
        return isLeagueLive;
    }

	public void setAction(SubscriptionAction action) {
		mAction = action;
	}

	public void setCNSScoreIds(List<Integer> scoreIds) {
		mCNSScoreIds = scoreIds;
	}

    public void setEventGroupId(Long eventGroupId) {
        this.mEventGroupId = eventGroupId;
    }

	public void setEventId(Long eventId) {
		mEventId = eventId;
	}

    public void setEventLive(Boolean isEventLive) {
        this.isEventLive = isEventLive;
    }

    public void setLeagueGroupId(Long leagueGroupId) {
        this.mLeagueGroupId = leagueGroupId;
    }

	public void setLeagueId(Long leagueId) {
		mLeagueId = leagueId;
	}

    public void setLeagueLive(Boolean isLeagueLive) {
        this.isLeagueLive = isLeagueLive;
    }

	public void setSportId(Long sportId) {
		mSportId = sportId;
	}    
}
