/*
 * Builds the home lobby list in a fixed order: a teaser carousel, the highlights group, top quick
 * links, the live group, bottom quick links and the upcoming group. Each part is added only when
 * its data is present and non-empty, and failed fetches give null, so that part is skipped. When
 * the teaser carousel ends up as the only item, a message item follows it. Login duration and
 * current time rows are appended last, each only when its setting is on and the list is not empty.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BwinConstants;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.listitem.CurrentTimeListItem;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.LobbyHeaderListItem;
import com.dalmenia.betdroid_lib.listitem.LoginDurationTimeListItem;
import com.dalmenia.betdroid_lib.listitem.MessageItem;
import com.dalmenia.betdroid_lib.listitem.QuickLinksListItem;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.listitem.eventpager.EventPagerListItem;
import com.dalmenia.betdroid_lib.listitem.eventpager.TotalCountData;
import com.dalmenia.betdroid_lib.listitem.teaser.MultiTeaserListItem;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.QuickLinkGroup;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.LobbyGroup;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.search.SportTab;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// =================================================================================================

public class LobbyBackgroundJob extends BackgroundJob<ListItemsInfo<GeneralListItem>> {
	private BetdroidApplication	app;
	private Context				context;

	// ---------------------------------------------------------------------------------------------

	public LobbyBackgroundJob() {
		this.app = BetdroidApplication.instance();
		this.context = BetdroidApplication.instance().getApplicationContext();
	}

	// ---------------------------------------------------------------------------------------------

	private void addHeader(List<GeneralListItem> itemsList, LobbyGroup lobbyGroup) {
		// A nameResId of 0 means the group type has no title resource, so no header is shown.
		if (lobbyGroup.getType().nameResId != 0) {
			itemsList.add(new LobbyHeaderListItem(context.getString(lobbyGroup.getType().nameResId)));
		}
	}

	// ---------------------------------------------------------------------------------------------

	private void addLobbyGroup(List<GeneralListItem> itemsList, Map<LobbyGroup.Type, LobbyGroup> groups, LobbyGroup.Type groupType) {
		// Missing groups, including a null map from a failed lobby fetch, add nothing.
		if (groups == null || !groups.containsKey(groupType)) {
			return;
		}
		
		LobbyGroup lobbyGroup = groups.get(groupType);
		
		switch (lobbyGroup.getType()) {
		case HIGHLIGHTS:
			// Header and cards are added only when there is at least one highlight event.
			if ( lobbyGroup.getHighlightsEvents() == null || lobbyGroup.getHighlightsEvents().isEmpty() ) {
				break;
			}
			
			addHeader(itemsList, lobbyGroup);
			
			for (Event event : lobbyGroup.getHighlightsEvents()) {
				EventCardListItem eventCardListItem = new EventCardListItem(event);
				// This case is reached only for HIGHLIGHTS, so each card here gets the countdown.
				eventCardListItem.setShowCountdown( lobbyGroup.getType() == LobbyGroup.Type.HIGHLIGHTS );
				itemsList.add(eventCardListItem);
			}
			
			break;
		case LIVE:
		case UPCOMING:
			// Live and upcoming groups need both sport tabs and market templates, otherwise
			// nothing is added, header included.
			if ( lobbyGroup.getSportTabs() == null || lobbyGroup.getSportTabs().isEmpty() ||
					lobbyGroup.getMarketTemplates() == null || lobbyGroup.getMarketTemplates().isEmpty() ) {
				break;
			}
			addHeader(itemsList, lobbyGroup);
			
			// Templates must be attached before the pager item is built, since it receives the
			// same tab objects.
			addTemplatesToSportTabs(lobbyGroup.getMarketTemplates(), lobbyGroup.getSportTabs());
			// The group type's enum name is passed to the pager item along with the tabs and the
			// optional total-count row.
			itemsList.add(new EventPagerListItem(lobbyGroup.getType().name(), lobbyGroup.getSportTabs(), getTotalCountData(lobbyGroup)));
			
			break;
		default:
			break;
		}
	}

	// ---------------------------------------------------------------------------------------------

	private void addQuickLinkGroup(List<GeneralListItem> itemsList, Map<QuickLinkGroup.Type, QuickLinkGroup> quickLinkGroups, QuickLinkGroup.Type groupType) {
		// A missing quick-link map or type adds nothing.
		if (quickLinkGroups == null || groupType == null) {
			return;
		}

		if (quickLinkGroups.containsKey(groupType)) {
			QuickLinkGroup quickLinkGroup = quickLinkGroups.get(groupType);
			
			// The title header is optional, but links are shown only when merged links exist.
			if (quickLinkGroup.getMergedQuickLinks() != null) {
				if (quickLinkGroup.getTitle() != null) {
					itemsList.add(new LobbyHeaderListItem(quickLinkGroup.getTitle()));
				}
	
				itemsList.add(new QuickLinksListItem(quickLinkGroup.getMergedQuickLinks()));
			}
		}
	}

	// ---------------------------------------------------------------------------------------------

	private void addTemplatesToSportTabs(Map<Integer, List<MarketTemplate>> sportsTemplatesMap, List<SportTab> sportTabs) {
		for (SportTab sportTab : sportTabs) {
			// Templates are looked up by the tab's id as an int; a tab with no entry gets an empty
			// list rather than null.
			List<MarketTemplate> templates = sportsTemplatesMap.get(sportTab.getId().intValue());
			if (templates == null)
				templates = new ArrayList<MarketTemplate>();
			
			sportTab.setMarketTemplates(templates);
		}
	}
	
	// ---------------------------------------------------------------------------------------------

	private static Event findEventById(List<Event> events, Long id) {
		// Linear search; returns the first event whose id equals the given id, or null.
		if (id == null || events == null)
			return null;

		for (Event event : events) {
			if (id.equals(event.getId()))
				return event;
		}
		
		return null;
	}

	// ---------------------------------------------------------------------------------------------

	@SuppressLint("StringFormatMatches")
	private TotalCountData getLiveTotalCountData(LobbyGroup liveLobbyGroup) {
		// Drops the first three characters of the color resource's string form and puts the rest
		// after "#" in the font tag.
		String redTextColorString = app.getString(R.color.red_vivid).substring(3);
		// Formats the bold, colored live label into the total-count string, upper-cases the whole
		// text, and parses it as HTML below.
		String description = app.getString(R.string.lobby_live_total_count, String.format("<b><font color=\"#%s\">%s</font></b>", redTextColorString, app.getString(R.string.lobby_live)))
				.toUpperCase();

		TotalCountData data = new TotalCountData(Html.fromHtml(description), liveLobbyGroup.getTotalCount());
		data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click resolves the current activity at click time; it does nothing unless
				// that activity is a HomeActivity, which then opens the live highlights page.
				final Activity activity = AppHelper.getInstance().getCurrentActivity();

				if (activity == null || !(activity instanceof HomeActivity)) {
					return;
				}

				HomeActivity homeActivity = (HomeActivity) activity;
				homeActivity.getHomeFManager().openLivePage(BwinConstants.LIVE_PAGE_HIGHLIGHTS_GROUP_ID);
			}
		});
		
		return data;
	}

	// ---------------------------------------------------------------------------------------------

	private List<Teaser> getTeasers() {
		// Returns null when teasers are turned off, the POS fetch fails or returns null, or the
		// event lookup fails; returns an empty list when POS returns none.
		List<Teaser> posTeasers = null;
		List<Teaser> resultTeasers = null;

		try {
			// Any exception from the config or POS call is swallowed and leaves posTeasers null.
			if (AppConfig.instance().getFeaturesConfig().isEnableTeasers())
				posTeasers = PosManager.instance().getLobbyPageTeasers();
		} catch (Exception e) {
		}
		
		if (posTeasers == null)
			return null;
		else if (posTeasers.isEmpty())
			return Collections.emptyList();
		
		//	collecting event ids
		
		String eventIdsStrings[] = new String[posTeasers.size()];
		
		// One slot per teaser in the same order; a teaser without an event id leaves a null slot.
		for(int i = 0; i < posTeasers.size(); i++) {
			Teaser pt = posTeasers.get(i);
			eventIdsStrings[i] = (pt.getEventId() == null) ? null : pt.getEventId().toString();
		}
		
		//	loading events
		
		List<Event> events = null;
		
		try {
			// All teaser events are fetched in one call; any failure drops every teaser.
			events = SearchManager.instance().getEventsForTeaser(eventIdsStrings);
		} catch (Exception e) {
			return null;
		}
		
		//	combining teaser's data with its' event's data
		
		resultTeasers = new ArrayList<Teaser>();
		
		for(Teaser posTeaser : posTeasers) {
			Long eventId = posTeaser.getEventId();
			// Events are matched by id; a teaser with no id or no matching event gets a null event
			// and is still kept.
			Event event = findEventById(events, eventId);
			
			//	Drop the Teaser if its event is finished
			if (event != null && event.isFinished())
				continue;
			
			posTeaser.setEvent(event);
			resultTeasers.add(posTeaser);
		}
		
		return resultTeasers;
	}

	// ---------------------------------------------------------------------------------------------

	private TotalCountData getTotalCountData(LobbyGroup lobbyGroup) {
		// A null, zero or negative total count gives no count row.
		if (lobbyGroup.getTotalCount() == null || lobbyGroup.getTotalCount() <= 0) {
			return null;
		}

		// Only the live group has a count row; other types get null.
		switch (lobbyGroup.getType()) {
		case LIVE:
			return getLiveTotalCountData(lobbyGroup);
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public ListItemsInfo<GeneralListItem> requestData() {
		List<GeneralListItem> itemsList = new ArrayList<GeneralListItem>();
		
		// The carousel is added only when at least one teaser remains.
		List<Teaser> teasers = getTeasers();
		if (teasers != null && !teasers.isEmpty()) {
			itemsList.add(new MultiTeaserListItem(teasers));
		}

		Map<QuickLinkGroup.Type, QuickLinkGroup> quickLinkGroups = null;
		if (app.getSiteCoreData() != null && app.getSiteCoreData().getHomePageQuickLinks() != null) {
			quickLinkGroups = app.getSiteCoreData().getHomePageQuickLinks();
		}
		
		// Null when the lobby fetch fails; addLobbyGroup then skips every group.
		Map<LobbyGroup.Type, LobbyGroup> lobbyGroups = getLobbyGroups(); 

		// The call order below sets the on-screen order of the lobby sections.
		addLobbyGroup(itemsList, lobbyGroups, LobbyGroup.Type.HIGHLIGHTS);
		addQuickLinkGroup(itemsList, quickLinkGroups, QuickLinkGroup.Type.TOP);
		addLobbyGroup(itemsList, lobbyGroups, LobbyGroup.Type.LIVE);
		addQuickLinkGroup(itemsList, quickLinkGroups, QuickLinkGroup.Type.BOTTOM);
		addLobbyGroup(itemsList, lobbyGroups, LobbyGroup.Type.UPCOMING);

		// When only the teaser carousel made it into the list, a message item is appended after
		// it.
		if (itemsList.size() == 1 && itemsList.get(0) instanceof MultiTeaserListItem) {
			itemsList.add(new MessageItem());
		}

		// Footer rows are added only to a non-empty list, so an empty lobby stays empty.
		if (Session.instance().needLoginDurationTime() && !itemsList.isEmpty())
			itemsList.add(new LoginDurationTimeListItem());

		if (AppConfig.instance().getFeaturesConfig().isEnableTimeInfo() && !itemsList.isEmpty())
			itemsList.add(new CurrentTimeListItem());

		return new ListItemsInfo<GeneralListItem>(itemsList);
	}

	// ---------------------------------------------------------------------------------------------

	private Map<LobbyGroup.Type, LobbyGroup> getLobbyGroups() {
		// Any fetch exception is swallowed and turned into null.
		try {
			return SearchManager.instance().getLobbyPageEvents();
		} catch (Exception e) {
			return null;
		}
	}
}

// =================================================================================================
