/*
 * Makes the alert pages appear to wrap endlessly by reporting many positions and mapping each one
 * back onto the real page list with modulo.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui.event;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EventLiveAlertsInfiniteAdapter extends EventLiveAlertsAdapter {

	public static final int INITIAL_POSITION = 500;
	
	public EventLiveAlertsInfiniteAdapter(List<EventLiveAlertsPage> pages) {
		super(pages);
	}
	
	
	@Override
	public int getCount() {
		// With 3 real pages the pager sees 50000 positions, and position 500 maps to page 500 % 3
		// = 2.
		return (getRealCount() > 1) ? 50000 : 1;
	}
	
	public int getRealCount(){
		return super.getCount();
	}
 
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, (getRealCount() != 0 )? (position % getRealCount())  : position, object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Positions 0 and 1 get an empty placeholder unless there is exactly one page; with no
		// pages every position does.
		if (getRealCount() != 0 && (position >= 2 || getRealCount() == 1)) {
			return super.instantiateItem(container, (position % getRealCount()));
		}else {
			return new View(container.getContext());
		}
	}
}
