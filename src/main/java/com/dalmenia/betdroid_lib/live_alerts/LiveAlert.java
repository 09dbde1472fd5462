/*
 * Value object for one live alert: a title id, score ids, a UI ranking and a top flag, with
 * equality and hashing over all four.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import java.util.Arrays;

public class LiveAlert {
	private int mTitleID;
	private int[] mCMSScoreID;
	private int mUIRanking;
	private boolean isTop;
	
	public LiveAlert(int cmsTitleID, int[] cmsScoreID, int uiRanking, boolean top) {
		mTitleID = cmsTitleID;
		isTop = top;
		mUIRanking = uiRanking;
		mCMSScoreID = cmsScoreID;
	}

    /**
     * Leaves mCMSScoreID null.
     */
    public LiveAlert() {

    }
	
	@Override
	public boolean equals(Object o) {
		// Casts without a type or null check. Score-id arrays compare by content, and hashCode
		// is overridden to match.
		LiveAlert anotherAlert = (LiveAlert) o;
		return mTitleID == anotherAlert.getTitleID()
						&& mUIRanking == anotherAlert.getUIRanking()
						&& isTop == anotherAlert.isTop
						&& Arrays.equals(mCMSScoreID, anotherAlert.getmCMSScoreID());
	}

	@Override
	public int hashCode() {
		// Mixes the fields with factor 31 in the same order equals checks them, e.g. title 2,
		// ranking 3, top true and a null array (hash 0) give 31*(31*(31*2+3)+1) = 62496.
		return 31 * (31 * (31 * mTitleID + mUIRanking) + (isTop ? 1 : 0)) + Arrays.hashCode(mCMSScoreID);
	}
	public int getTitleID() {
		return mTitleID;
	}
	public int getUIRanking() {
		return mUIRanking;
	}
	/**
	 * Returns the stored array itself, so changing its elements changes equals and hashCode for
	 * this alert.
	 */
	public int[] getmCMSScoreID() {
		return mCMSScoreID;
	}
	public boolean isTop() {
		return isTop;
	}

	public void setTitle(int title) {
		this.mTitleID = title;
	}

	public void setTop(boolean top) {
		this.isTop = top;
	}

	public void setUIRanking(int itemIndex) {
		this.mUIRanking = itemIndex;
	}

	public void setmCMSScoreID(int[] ScoreID) {
		this.mCMSScoreID = ScoreID;
	}

}
