/*
 * Maps the numeric score ids of live match events to alert definitions, one table per sport. Each
 * sport numbers its events separately, and values repeat across sports with different meanings (16
 * is a football second half, a tennis set won and an ice hockey goal), so an id is only meaningful
 * alongside a sport id. Both lookups first resolve the sport through Sports.getSportByID: one
 * returns the id that marks a finished event, and the other filters the sport's table down to the
 * entries whose ids appear in a given list.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;

import java.util.ArrayList;
import java.util.List;

public class LiveAlerts {
	
	/**
	 * Football event ids. Every id field sits above the table that uses it, because a static
	 * initializer may not read a later-declared static field by simple name. The table copies the
	 * int values when the class loads, so reassigning a field afterwards leaves the tables
	 * unchanged.
	 */
	public static int FOOTBAL_EVENT_GOING_TO_START = 1;
	public static int FOOTBAL_EVENT_STARTS = 3;
	public static int FOOTBAL_FINISHED = 4;
	public static int FOOTBAL_GOAL = 11;
	public static int FOOTBAL_RED_CARD = 12;
	public static int FOOTBAL_YELLOW_CARD = 13;
	public static int FOOTBAL_PENALTY = 14;
	public static int FOOTBAL_HALFTIME = 15;
	public static int FOOTBAL_2ND_HALFTIME_STARTS = 16;
	public static int FOOTBAL_OVERTIME_STARTS = 18;
	public static int FOOTBAL_OVERTIME_FINISHED = 21;
	public static int FOOTBAL_PENALTY_SHOOTOUT_START = 22;
	/**
	 * Each entry lists the score ids it answers to, followed by two further values. Entry order is
	 * the order in which getLiveAlertsByScoreIds returns matches, not the numeric order of those
	 * values.
	 */
	public static LiveAlert[] SOCCER = new LiveAlert[]{ 
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_GOAL}, 5, true),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_RED_CARD}, 6, false),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_YELLOW_CARD}, 7, false),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_PENALTY}, 8, false),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_EVENT_STARTS}, 1, true),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_EVENT_GOING_TO_START}, 2, false),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_HALFTIME}, 3, false),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_2ND_HALFTIME_STARTS}, 9, false),
	
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_FINISHED}, 4, true),
		
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_OVERTIME_STARTS}, 10, false),
		
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_OVERTIME_FINISHED}, 11, false),
		
		new LiveAlert(R.string.string_empty, new int[]{FOOTBAL_PENALTY_SHOOTOUT_START}, 12, false)
	};
	
	/**
	 * Tennis ids share 1, 3 and 4 with the other sports for going to start, start and finish. 01
	 * is an octal literal whose value is 1.
	 */
	public static int TENNIS_SET_WON = 16;
	public static int TENNIS_TIEBREAK_START = 18;
	public static int TENNIS_RETIREMENT = 20;
	public static int TENNIS_EVENT_STARTS = 3;
	public static int TENNIS_2ND_SET_STARTS = 11;
	public static int TENNIS_3RD_SET_STARTS = 12;
	public static int TENNIS_4TH_SET_STARTS = 13;
	public static int TENNIS_5TH_SET_STARTS = 14;
	public static int TENNIS_FINISHED = 4;
	public static int TENNIS_EVENT_GOING_TO_START = 01;
	public static int TENNIS_SUSPENDED = 15;
	
	/**
	 * The second through fifth set starts share one entry, so any of ids 11 to 14 selects the same
	 * alert. That alert is returned once even if several of those ids are present.
	 */
	public static LiveAlert[] TENNIS = new LiveAlert[]{
		
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_SET_WON}, 5, true),
			
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_TIEBREAK_START}, 6, false),
			
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_RETIREMENT}, 7, false),
			
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_EVENT_STARTS}, 1, true),
			
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_2ND_SET_STARTS, TENNIS_3RD_SET_STARTS, TENNIS_4TH_SET_STARTS, TENNIS_5TH_SET_STARTS}, 4, false),
			
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_FINISHED}, 3, true),
			
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_EVENT_GOING_TO_START}, 2, false),
			
			new LiveAlert(R.string.string_empty, new int[]{TENNIS_SUSPENDED}, 8, false)
		
	};
	
	public static int BASKETBALL_EVENT_GOING_TO_START = 1;
	public static int BASKETBALL_EVENT_STARTS = 3;
	public static int BASKETBALL_2ND_QUARTER_STARTS = 11;
	public static int BASKETBALL_3RD_QUARTER_STARTS = 12;
	public static int BASKETBALL_4TH_QUARTER_STARTS = 13;
	public static int BASKETBALL_FINISHED = 4;
	public static int BASKETBALL_REGULAR_TIME_OVER = 14;
	
	/**
	 * Regular time over (14) and finished (4) share the last entry, so either id selects it.
	 */
	public static LiveAlert[] BASKETBALL = new LiveAlert[]{
		
			new LiveAlert(R.string.string_empty, new int[]{BASKETBALL_EVENT_GOING_TO_START}, 2, false),
			
			new LiveAlert(R.string.string_empty, new int[]{BASKETBALL_EVENT_STARTS}, 1, true),
			
			new LiveAlert(R.string.string_empty, new int[]{BASKETBALL_2ND_QUARTER_STARTS, BASKETBALL_3RD_QUARTER_STARTS, BASKETBALL_4TH_QUARTER_STARTS}, 4, false),
			
			new LiveAlert(R.string.string_empty, new int[]{BASKETBALL_REGULAR_TIME_OVER, BASKETBALL_FINISHED}, 3, true)
	};
	
	public static int VOLLEYBALL_EVENT_GOING_TO_START = 1;
	public static int VOLLEYBALL_EVENT_STARTS = 3;
	public static int VOLLEYBALL_2ND_SET_STARTS = 11;
	public static int VOLLEYBALL_3RD_SET_STARTS = 12;
	public static int VOLLEYBALL_4TH_SET_STARTS = 13;
	public static int VOLLEYBALL_5TH_SET_STARTS = 14;
	public static int VOLLEYBALL_FINISHED = 4;
	public static int VOLLEYBALL_GOLDEN_SET_STARTS = 16;
	public static int VOLLEYBALL_REGULAR_TIME_OVER = 15;
	
	/**
	 * Any of the later sets or the golden set (ids 11 to 14 and 16) selects the third entry.
	 */
	public static LiveAlert[] VOLEYBALL = new LiveAlert[]{
	
		new LiveAlert(R.string.string_empty, new int[]{VOLLEYBALL_EVENT_STARTS}, 1, true),		
			
		new LiveAlert(R.string.string_empty, new int[]{VOLLEYBALL_EVENT_GOING_TO_START}, 2, false),
		
		new LiveAlert(R.string.string_empty, new int[]{VOLLEYBALL_2ND_SET_STARTS, VOLLEYBALL_3RD_SET_STARTS, VOLLEYBALL_4TH_SET_STARTS, VOLLEYBALL_5TH_SET_STARTS, VOLLEYBALL_GOLDEN_SET_STARTS}, 4, false),
		
		new LiveAlert(R.string.string_empty, new int[]{VOLLEYBALL_REGULAR_TIME_OVER, VOLLEYBALL_FINISHED}, 3, true)
	};
	
	public static int ICE_HOCKEY_EVENT_GOING_TO_START = 1;
	public static int ICE_HOCKEY_EVEENT_STARTS = 3;
	public static int ICE_HOCKEY_2ND_PERIOD_STARTS = 11;
	public static int ICE_HOCKEY_3RD_PERIOD_STARTS = 12;
	public static int ICE_HOCKEY_GOAL = 16;
	public static int ICE_HOCKEY_OVERTIME_OVER = 14;
	public static int ICE_HOCKEY_PENALTY_SHOOTOUT = 15;
	public static int ICE_HOCKEY_REGULAR_TIME_OVER = 13;
	public static int ICE_HOCKEY_FINISHED = 4;
	
	/**
	 * Regular time over, overtime over and finished (13, 14 and 4) all select the final entry.
	 */
	public static LiveAlert[] ICE_HOCKEY = new LiveAlert[]{
		new LiveAlert(R.string.string_empty, new int[]{ICE_HOCKEY_GOAL}, 3, true),		
		
		new LiveAlert(R.string.string_empty, new int[]{ICE_HOCKEY_EVEENT_STARTS}, 1, true),
		
		new LiveAlert(R.string.string_empty, new int[]{ICE_HOCKEY_EVENT_GOING_TO_START}, 2, false),
		
		new LiveAlert(R.string.string_empty, new int[]{ICE_HOCKEY_2ND_PERIOD_STARTS, ICE_HOCKEY_3RD_PERIOD_STARTS}, 5, false),
		
		new LiveAlert(R.string.string_empty, new int[]{ICE_HOCKEY_REGULAR_TIME_OVER, ICE_HOCKEY_OVERTIME_OVER, ICE_HOCKEY_FINISHED}, 4, true)	
	};
	
	public static int BEACH_VOLLEYBALL_EVENT_GOING_TO_START = 1;
	public static int BEACH_VOLLEYBALL_EVENT_STARTS = 3;
	public static int BEACH_VOLLEYBALL_2ND_STARTS = 11;
	public static int BEACH_VOLLEYBALL_3RD_STARTS = 12;
	public static int BEACH_VOLLEYBALL_EVENT_FINISHED = 4;
	
	public static LiveAlert[] BEACH_VOLEYBALL = new LiveAlert[]{
	
		new LiveAlert(R.string.string_empty, new int[]{BEACH_VOLLEYBALL_EVENT_STARTS}, 1, true),
	
		new LiveAlert(R.string.string_empty, new int[]{BEACH_VOLLEYBALL_EVENT_GOING_TO_START}, 2, false),
		
		new LiveAlert(R.string.string_empty, new int[]{BEACH_VOLLEYBALL_2ND_STARTS, BEACH_VOLLEYBALL_3RD_STARTS}, 4, false),
	
		new LiveAlert(R.string.string_empty, new int[]{BEACH_VOLLEYBALL_EVENT_FINISHED}, 3, true)
	};
	
	public static int FORMULA1_RED_FLAG_SET = 19;
	public static int FORMULA1_RED_FLAG_REVOKED = 20;
	public static int FORMULA1_SAFETY_CAR_OUT = 21;
	public static int FORMULA1_SAFETY_CAR_IN = 22;
	public static int FORMULA1_PRACTICE_STARTED = 3;
	public static int FORMULA1_PRACTICE_FINISHED = 11;
	public static int FORMULA1_QUALIFICATION_1ST_SESSION = 12;
	public static int FORMULA1_QUALIFICATION_1ST_INTERMISSION = 13;
	public static int FORMULA1_QUALIFICATION_2ND_SESSION = 14;
	public static int FORMULA1_QUALIFICATION_2ND_INTERMISSION = 15;
	public static int FORMULA1_QUALIFICATION_3RD_SESSION = 16;
	public static int FORMULA1_QUALIFICATION_FINISHED = 17;
	public static int FORMULA1_RACE = 18;
	public static int FORMULA1_RACE_FINISHED = 4;
	public static int FORMULA1_EVENT_GOING_TO_START = 1;
	
	/**
	 * Practice start and practice finish are separate entries with the same values, so a list
	 * holding both ids yields two alerts. The qualification entry covers all six qualification
	 * phases (12 to 17).
	 */
	public static LiveAlert[] FORMULA1 = new LiveAlert[]{
		
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_RED_FLAG_SET, FORMULA1_RED_FLAG_REVOKED}, 4, false),
		
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_SAFETY_CAR_IN, FORMULA1_SAFETY_CAR_OUT}, 5, false),
				
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_PRACTICE_STARTED}, 6, false),
		
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_PRACTICE_FINISHED}, 6, false),
		
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_QUALIFICATION_1ST_SESSION, FORMULA1_QUALIFICATION_1ST_INTERMISSION, FORMULA1_QUALIFICATION_2ND_SESSION, FORMULA1_QUALIFICATION_2ND_INTERMISSION, FORMULA1_QUALIFICATION_3RD_SESSION, FORMULA1_QUALIFICATION_FINISHED}, 7, true),
		
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_RACE}, 1, true),
		
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_RACE_FINISHED}, 3, true),
	
		new LiveAlert(R.string.string_empty, new int[]{FORMULA1_EVENT_GOING_TO_START}, 2, false)
	};
	
	public static int AMERICAN_FOOTBALL_EVENT_GOING_TO_START = 1;
	public static int AMERICAN_FOOTBALL_EVENT_STARTS = 3;
	public static int AMERICAN_FOOTBALL_2ND_QUARTER_STARTS = 11;
	public static int AMERICAN_FOOTBALL_3RD_QUARTER_STARTS = 12;
	public static int AMERICAN_FOOTBALL_4TH_QUARTER_STARTS = 13;
	public static int AMERICAN_FOOTBALL_FIELD_GOAL = 15;
	public static int AMERICAN_FOOTBALL_TOUCHDOWN = 16;
	public static int AMERICAN_FOOTBALL_EVENT_FINISHED = 4;
	public static int AMERICAN_FOOTBALL_REGULAR_TIME_OVER = 14;
	
	/**
	 * Field goal and touchdown are separate entries, so ids 15 and 16 together yield two alerts
	 * rather than one.
	 */
	public static LiveAlert[] AMERICAN_FOOTBALL = new LiveAlert[]{
		
		new LiveAlert(R.string.string_empty, new int[]{AMERICAN_FOOTBALL_FIELD_GOAL}, 4, true),
		
		new LiveAlert(R.string.string_empty, new int[]{AMERICAN_FOOTBALL_TOUCHDOWN}, 4, true),
		
		new LiveAlert(R.string.string_empty, new int[]{AMERICAN_FOOTBALL_EVENT_STARTS}, 1, true),
		
		new LiveAlert(R.string.string_empty, new int[]{AMERICAN_FOOTBALL_EVENT_GOING_TO_START}, 2, false),
		
		new LiveAlert(R.string.string_empty, new int[]{AMERICAN_FOOTBALL_2ND_QUARTER_STARTS, AMERICAN_FOOTBALL_3RD_QUARTER_STARTS, AMERICAN_FOOTBALL_4TH_QUARTER_STARTS}, 5, false),
		
		new LiveAlert(R.string.string_empty, new int[]{AMERICAN_FOOTBALL_REGULAR_TIME_OVER, AMERICAN_FOOTBALL_EVENT_FINISHED}, 3, true)
		
	};
	
	/**
	 * A zero-length table: looping over it finds nothing, so a lookup against it returns an empty
	 * list.
	 */
	public static LiveAlert[] EMPTY = new LiveAlert[]{};
	
	/**
	 * Returns the finished id for the given sport. Every branch yields 4, including the default
	 * taken by every sport not listed, so callers get the same number whichever case is chosen.
	 */
	public static int getEventFinishedScoreId(Long sportId) {
		Sports sport = Sports.getSportByID(sportId);
		
		// If getSportByID returns null, the switch throws NullPointerException.
		switch(sport) {
			case Basketball:
				return BASKETBALL_FINISHED;
			case Volleyball:
				return VOLLEYBALL_FINISHED;
			case IceHockey:
				return ICE_HOCKEY_FINISHED;
			case BeachVolleyball:
				return BEACH_VOLLEYBALL_EVENT_FINISHED;
			case FormulaOne:
				return FORMULA1_RACE_FINISHED;
			case AmericanFootball:
				return AMERICAN_FOOTBALL_EVENT_FINISHED;
			default:
				return FOOTBAL_FINISHED;
		}
	}
	
	/**
	 * Collects, in table order, the entries of the sport's table that answer to at least one id in
	 * scoreIds. For example, with the BASKETBALL table and scoreIds [4, 12], the going-to-start
	 * (1) and start (3) entries miss, the quarter entry {11, 12, 13} matches 12, and the {14, 4}
	 * entry matches 4, giving two alerts.
	 */
	public static List<LiveAlert> getLiveAlertsByScoreIds(Long sportId, List<Integer> scoreIds) {
		Sports sport = Sports.getSportByID(sportId);
		LiveAlert[] liveAlerts = sport.liveAlerts.getLiveAlerts();
		List<LiveAlert> result = new ArrayList<LiveAlert>();
		for (LiveAlert liveAlert : liveAlerts) {
			// The inner loop stops at the first matching id, so each entry is added at most once,
			// even when several of its ids, or repeated ids in scoreIds, are present.
			for (int mCMSScoreID : liveAlert.getmCMSScoreID()) {
				// contains receives the int boxed as an Integer, which equals the Integer elements
				// of scoreIds by value.
				if (scoreIds.contains(mCMSScoreID)) {
					result.add(liveAlert);
					break;
				}
			}
		}
		// Returns a fresh list on each call, which is empty when scoreIds is empty or nothing
		// matches.
		return result;
	}
}
