/*
 * Base click listener that runs a subclass's onClickAction only when the shared click lock in
 * ActivityHelper is free. It sets that lock before running the action, so later clicks are refused
 * and logged for as long as the lock stays set.
 */
package com.dalmenia.betdroid_lib.util;

import android.view.View;

import com.dalmenia.betdroid_lib.ui.ActivityHelper;

/**
 * {@link View.OnClickListener} class, which checks the click lock.
 */
public abstract class LockedClickListener implements View.OnClickListener {
	
	public LockedClickListener() {
		
	}

	@Override
	public void onClick(View view) {

		if(!ActivityHelper.isClickLocked()) {
			Logger.i(Logger.Type.View, getClass().getSimpleName() + " onClick() called for View: " + view);
			// The lock is set before the action runs, so clicks that arrive during the action, or
			// that the action triggers, are rejected.
			ActivityHelper.setClickLocked();
			onClickAction(view);
		} else {
			Logger.e(Logger.Type.View, getClass().getSimpleName() + " onClick() for View: " + view + " can't be performed because" +
					" of ActivityHelper.isClickLocked()");
		}
	}

	/**
	 * Click Listener
	 * @param view - clicked view
	 */
	public abstract void onClickAction(View view);
}
