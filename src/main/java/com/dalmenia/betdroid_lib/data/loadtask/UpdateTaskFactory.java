/*
 * Maps a content description's type to the background job that loads its data. Any type not listed
 * falls back to a bet-search job that receives the description. Event details are the only case
 * that needs extra values: the event's global id, its initial market group and its live flag.
 */
package com.dalmenia.betdroid_lib.data.loadtask;

import com.dalmenia.betdroid_lib.BwinConstants;
import com.dalmenia.betdroid_lib.content_description.ContentDescEventDetail;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.background_job.BetSearchBackgroundJob;
import com.dalmenia.betdroid_lib.data.background_job.EventBackgroundJob;
import com.dalmenia.betdroid_lib.data.background_job.FavoritesOverviewBackgroundJob;
import com.dalmenia.betdroid_lib.data.background_job.FavouriteEventsBackgroundJob;
import com.dalmenia.betdroid_lib.data.background_job.IBackgroundJob;
import com.dalmenia.betdroid_lib.data.background_job.LobbyBackgroundJob;
import com.dalmenia.betdroid_lib.data.background_job.NavigationFiltersBackgroundJob;
import com.dalmenia.betdroid_lib.data.background_job.TournamentBackgroundJob;

public class UpdateTaskFactory {
	public static IBackgroundJob getUpdateTask( final ContentDescription descr ) {
		switch (descr.type) {
			case lobby_page:
				return new LobbyBackgroundJob();

			case event_detail:
				// The cast relies on every event_detail description being a
				// ContentDescEventDetail.
				final ContentDescEventDetail eventDescr = (ContentDescEventDetail) descr;

				long marketGroupId = eventDescr.initialMarketGroupId;

				// The "All" market group is requested as undefined
				if (marketGroupId == BwinConstants.MG_ALL_ID.longValue()) {
					marketGroupId = BwinConstants.MG_UNDEFINED_ID.longValue();
				}

				// The job receives the possibly remapped market group id, not the description's
				// field, which is left unchanged.
				return new EventBackgroundJob(eventDescr.eventGlobalId, marketGroupId, eventDescr.isLive());

			case special_tournament_page:
				return new TournamentBackgroundJob(descr);

			case empty_bet_slip:
				return new NavigationFiltersBackgroundJob();

			case favorites_list:
				return new FavoritesOverviewBackgroundJob();

			case favorites_events_list:
				return new FavouriteEventsBackgroundJob(descr);

			default:
				return new BetSearchBackgroundJob(descr);
		}
	}
}
