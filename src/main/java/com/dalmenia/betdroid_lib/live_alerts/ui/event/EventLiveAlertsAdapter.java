/*
 * Serves a fixed list of event alert pages to a ViewPager. Each shown position makes its page
 * inflate a new view, which is added to the pager and also returned as the key object for that
 * position.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui.event;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EventLiveAlertsAdapter extends PagerAdapter {

	private List<EventLiveAlertsPage> mPages;

	public EventLiveAlertsAdapter(List<EventLiveAlertsPage> pages) {
		super();
		
		this.mPages = pages;
	}

	@Override
	public int getCount() {
		return mPages.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Reporting every item as gone makes the pager rebuild all pages after
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View rootView = mPages.get(position).createView(null);
		((ViewPager) container).addView(rootView, 0);
		
		return rootView;
	}
	
	@Override
	public void destroyItem(View container, int position,	Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	public List<EventLiveAlertsPage> getItems() {
		return mPages;
	}

}
