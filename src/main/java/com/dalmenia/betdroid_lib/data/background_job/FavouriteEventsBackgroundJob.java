/*
 * Loads the events for one user favourite under a market filter and packages them as an
 * Events-type BetSearchItemsInfo, with breadcrumbs built from the content description. As a side
 * effect, it sets the description's live flag according to whether any loaded event is live.
 * generateData repeats this packaging from an earlier result's stored events and templates, with
 * no new request.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.content_description.BetSearchListType;
import com.dalmenia.betdroid_lib.content_description.ContentDescUserFavourite;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.info.BetSearchItemsInfo;
import com.dalmenia.betdroid_lib.data.info.EventsData;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.listitem.CurrentTimeListItem;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.LoginDurationTimeListItem;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.BetSearchData;
import com.dalmenia.betdroid_lib.search.BreadcrumbBuilder;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.SearchManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavouriteEventsBackgroundJob extends BackgroundJob<BetSearchItemsInfo> {

    private Favourite mLastFavourite;
	private Context context;
	private int mMarketFilterId;
	private ContentDescription contentDescription;
    public FavouriteEventsBackgroundJob(ContentDescription contentDescription) {
    	this.context = BetdroidApplication.instance().getApplicationContext();
    	// The cast makes the constructor throw ClassCastException unless given a
    	// ContentDescUserFavourite. The favourite and the filter id are read only here.
    	ContentDescUserFavourite contentDescriptionnew = (ContentDescUserFavourite) contentDescription;
        mLastFavourite = contentDescriptionnew.favourite;
        mMarketFilterId=contentDescriptionnew.getMarketFilterId();
        this.contentDescription = contentDescription;
    }

    @Override
    public BetSearchItemsInfo requestData() {
        // The favourite and filter id captured at construction are used, so later edits to the
        // description do not reach this request.
        EventsData data = SearchManager.instance().getEventsForFavourite(mLastFavourite, mMarketFilterId);
        
        return generateInfo(data.getEvents(), data.getMarketTemplates());
    }

    private BetSearchItemsInfo generateInfo(final List<Event> events, Map<Integer, List<MarketTemplate>> marketTemplate) {
    	List<GeneralListItem> items = new ArrayList<GeneralListItem>();
    	// The result of this lookup is not used.
    	List<MarketTemplate> mTemplates = marketTemplate.get(mLastFavourite.getLeague().getSportId().intValue());
    	if(mTemplates == null){
    		mTemplates = new ArrayList<MarketTemplate>();
    	}
        ContentDescription[] breadcrumbs= BreadcrumbBuilder.getFavoriteContentDescriptions(contentDescription);
		// Stops at the first live event. Example: events [pre, live, pre] set the flag after two
		// checks. An empty list leaves it false.
		boolean hasLive = false;
		for(Event event : events) {
			if(event.isLive()) {
				hasLive = true;
				break;
			}
		}
		// Changes the shared description object, so every holder of it sees the flag. Each
		// generateInfo call overwrites it.
		contentDescription.setHasLiveEvent(hasLive);
		// Keeps the raw events and the full template map in the result so generateData can rebuild
		// from them later.
		BetSearchData data = new BetSearchData();
		data.setEvents(events);
		data.setMarketTemplates(marketTemplate);
		// to show the duration in the list. it will show here.
		if (Session.instance().needLoginDurationTime() && !items.isEmpty()) {
	    	items.add(new LoginDurationTimeListItem());
	    }
		if(AppConfig.instance().getFeaturesConfig().isEnableTimeInfo() && !items.isEmpty()) {
			items.add(new CurrentTimeListItem());
		}
		// The list type is always Events here, whatever the favourite points to.
		return new BetSearchItemsInfo(items, breadcrumbs, BetSearchListType.Events, contentDescription,data);
	}
    
    @Override
    public BetSearchItemsInfo generateData(BetSearchItemsInfo data) {
    	BetSearchData betSearchData = data.getBetSearchData();
    	// Rebuilding also resets the description's live flag from the stored events.
    	return generateInfo(betSearchData.getEvents(), betSearchData.getMarketTemplates());
    }
}
