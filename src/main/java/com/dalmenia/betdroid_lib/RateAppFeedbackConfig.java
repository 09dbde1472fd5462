/*
 * Read-only holder of two counts, days and bets, exposed through getters.
 */
package com.dalmenia.betdroid_lib;

public class RateAppFeedbackConfig 
{
	private int days;
	private int bets;
	
	public int getBets()
	{
		return bets;
	}
	
	public int getDays()
	{
		return days;
	}
}
