/*
 * Builds the item list for a tournament screen. The constructor keeps the tournament data only
 * when the content description is a ContentDescTournament. requestData turns that data into
 * TournamentsRequestParams, fetches a TournamentsList through SearchManager, and fills items in a
 * fixed order: countdown, teaser, live events, leagues, highlights. Every scan over returned
 * events can set the shared hasLiveEvents flag, which is copied to the content description after
 * filling. The breadcrumb depends on whether the tournament was reached from A-Z sports, and
 * message, login-duration and clock items are appended last.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.content_description.ContentDescTournament;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.listitem.CountdownListItem;
import com.dalmenia.betdroid_lib.listitem.CurrentTimeListItem;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.HeaderListItem;
import com.dalmenia.betdroid_lib.listitem.LoginDurationTimeListItem;
import com.dalmenia.betdroid_lib.listitem.MessageItem;
import com.dalmenia.betdroid_lib.listitem.TournamentLeagueListItem;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.listitem.teaser.SingleTeaserListItem;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.tournament.CountdownData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentParticipant;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentsLeague;
import com.dalmenia.betdroid_lib.search.BreadcrumbBuilder;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.search.TournamentsList;
import com.dalmenia.betdroid_lib.search.TournamentsRequestParams;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Back ground job to request and get tournament list items
 */
public class TournamentBackgroundJob extends BackgroundJob<ListItemsInfo<GeneralListItem>> {

    /**
     * Stays null unless the constructor receives a ContentDescTournament; while null, requestData
     * skips the request and every fill step.
     */
    private TournamentData sitecoreTournamentsData;
    /**
     * Set to true by any fill step that meets a live event and never reset, so on a reused job it
     * stays true from an earlier call.
     */
    private boolean hasLiveEvents = false;
    private ContentDescTournament contentDescTournament;

    /**
     * Any other description type leaves both the description and the tournament data fields null.
     */
    public TournamentBackgroundJob(ContentDescription contentDescription) {
        if (contentDescription instanceof ContentDescTournament) {
            contentDescTournament = (ContentDescTournament)contentDescription;
            sitecoreTournamentsData = contentDescTournament.getTournamentData();
        }
    }

    /**
     * The breadcrumb is built whether or not a request was made. Trailer items are added only to a
     * non-empty list, so a tournament with nothing to show yields an empty list.
     */
    @Override
    public ListItemsInfo<GeneralListItem> requestData() {

        List<GeneralListItem> itemList = new ArrayList<>();
        //
        // Request parameters
        //
        if (sitecoreTournamentsData != null) {
            TournamentsRequestParams requestParams = getTournamentsRequestParams(sitecoreTournamentsData);
            //
            // Process request
            //
            TournamentsList tournamentsList = SearchManager.instance().getSpecialTournamentsList(requestParams);
            BetdroidApplication.instance();
            contentDescTournament.getMarketFilterId();
            fillTournamentList(sitecoreTournamentsData, tournamentsList, itemList);
            // Runs after every fill step, so the flag reflects live events seen in all sections.
            contentDescTournament.setHasLiveEvent(hasLiveEvents);
        }
        ContentDescription[] descs = contentDescTournament.isFromAZSports() ? BreadcrumbBuilder.getTournamentContentDescriptionsForAZSport(contentDescTournament) : BreadcrumbBuilder.getTournamentContentDescriptionsForTopSport(contentDescTournament);

        // A teaser alone gets a MessageItem after it: [teaser] becomes [teaser, message], and any
        // login-duration and time items follow. A countdown plus teaser (size 2) gets no message.
        if (itemList.size() == 1 && itemList.get(0) instanceof SingleTeaserListItem)
            itemList.add(new MessageItem());
        //
        // Add Login DurationTime list item in case login duration time is needed
        //
        if (Session.instance().needLoginDurationTime() && !itemList.isEmpty())
            itemList.add(new LoginDurationTimeListItem());
        //
        // Add Time list item in case AppConfig.getFeaturesConfig().isEnableTimeInfo()
        //
        if (AppConfig.instance().getFeaturesConfig().isEnableTimeInfo() && !itemList.isEmpty())
            itemList.add(new CurrentTimeListItem());

        return new ListItemsInfo<GeneralListItem>(itemList, descs);
    }

    /**
     * League ids are collected with the live id before the main id for each configured league, and
     * addLeagueId drops null ids. For leagues (live 5, main 7) and (live null, main 9), the list
     * is [5, 7, 9].
     */
    private TournamentsRequestParams getTournamentsRequestParams(TournamentData tournamentData) {

        TournamentsRequestParams requestParams = new TournamentsRequestParams();
        //
        // Leagues
        //
        requestParams.setLeagues(new ArrayList<Long>());
        List<TournamentsLeague> tournamentsLeagueList = tournamentData.getTournamentsLeagueList();
        for (TournamentsLeague tournamentsLeague : tournamentsLeagueList) {
            addLeagueId(requestParams, tournamentsLeague.getLiveLeagueId());
            addLeagueId(requestParams, tournamentsLeague.getMainLeagueId());
        }
        //
        // Events
        //
        List<Long> events = new ArrayList<Long>();
        if (tournamentData.isShowCountdown())
            events.add(tournamentData.getCountdown().getEventId());
        if (tournamentData.isShowTeaser())
            events.add(tournamentData.getTeaser().getEventId());
        requestParams.setEvents(events);
        //
        // Counters
        //
        if (tournamentData.isTournamentEventsLiveExists())
        requestParams.setTodayCount(tournamentData.getTournamentsEventsLive().getCount());
        if (tournamentData.isTournamentEventsMainExist())
        requestParams.setHighlightsCount(tournamentData.getTournamentsEventsMain().getCount());
        //
        // Filter
        //
        requestParams.setMarketFilterId(contentDescTournament.getMarketFilterId());

        return requestParams;
    }

    /**
     * The call order here is the display order of the sections. Live and highlight sections need
     * both a visible flag and non-empty data in the tournament data. Leagues need only
     * isHideLeague to be false, with further checks inside fillLeaguesSection.
     */
    private void fillTournamentList(TournamentData tournamentData, TournamentsList tournamentsList,
                                    List<GeneralListItem> listItems) {
        addCountdownListItem(tournamentData, tournamentsList, listItems);
        addTeaserListItem(tournamentData, tournamentsList, listItems);
        if (!tournamentData.getTournamentsEventsLive().isHidden() && tournamentData.isTournamentEventsLiveEmpty() == false)
            fillLiveEventsSection(tournamentData.getTournamentsEventsLive().getTitle(), tournamentsList.today, listItems);
        if (!tournamentData.isHideLeague())
            fillLeaguesSection(tournamentData, tournamentsList, listItems);
        if (!tournamentData.getTournamentsEventsMain().isHidden() && tournamentData.isTournamentEventsMainEmpty() == false)
            fillHightlightsEventsSection(tournamentData.getTournamentsEventsMain().getTitle(), tournamentsList.highlights, listItems);
    }

    private void addCountdownListItem(TournamentData tournamentData, TournamentsList tournamentsList,
                                      List<GeneralListItem> listItems) {
        if (!tournamentData.isShowCountdown())
            return;
        CountdownData countdownData = tournamentData.getCountdown();
        //
        // Mark CountdownListItem parameters
        //
        for (Event event : tournamentsList.special) {
            if (!hasLiveEvents && event.isLive())
                hasLiveEvents = true;
            if (SystemHelper.isEquals(event.getId(), countdownData.getEventId())) {
                TournamentParticipant participant1 = countdownData.getParticipantLeft();
                TournamentParticipant participant2 = countdownData.getParticipantRight();
                listItems.add(new CountdownListItem(event, participant1, participant2));
                break;
            }
        }
    }

    private void addTeaserListItem(TournamentData tournamentData, TournamentsList tournamentsList,
                                   List<GeneralListItem> listItems) {
        if (!tournamentData.isShowTeaser())
            return;
        Teaser teaser = tournamentData.getTeaser();
        Long teaserEventId = teaser.getEventId();
        for (Event event : tournamentsList.special) {
            if (!hasLiveEvents && event.isLive())
                hasLiveEvents = true;
            // Ids are compared with Long.equals, so values match by number, not by identity.
            if (event.getId().equals(teaserEventId)) {
                teaser.setEvent(event);
                break;
            }
        }
        // Added even when no special event matched; in that case the teaser keeps whatever event
        // it already held.
        listItems.add(new SingleTeaserListItem(teaser));
    }

    private void fillLiveEventsSection(String headerTitle, List<Event> events, List<GeneralListItem> listItems) {

        // A null or empty list adds nothing, not even the header.
        if (events == null || events.isEmpty())
            return;

        // add header item
        HeaderListItem header = new HeaderListItem(headerTitle, "\ue996", false);
        listItems.add(header);

        // add event items
        for (Event event : events) {
            if (!hasLiveEvents && event.isLive())
                hasLiveEvents = true;
            EventCardListItem item = new EventCardListItem(event);
            listItems.add(item);
        }
    }

    /**
     * Items follow the configured league order rather than the response order. Each configured
     * league is matched on its main id only; the live id is used just for the request. A returned
     * league without events is skipped, and a configured league matching several returned leagues
     * yields one item per match.
     */
    private void fillLeaguesSection(TournamentData tournamentData, TournamentsList tournamentsList,
                                    List<GeneralListItem> listItems) {
        if (!tournamentData.isContainsLeagues() || !tournamentsList.isLeaguesContainsEvent())
            return;
        //
        // Leagues header
        //
        HeaderListItem header = new HeaderListItem(tournamentData.getLeagueTitle(), "\ue977", false);
        listItems.add(header);

        List<League> leagues = tournamentsList.leagues;
        List<TournamentsLeague> tournamentsLeagueList = tournamentData.getTournamentsLeagueList();
        for (TournamentsLeague tournamentsLeague : tournamentsLeagueList) {
            Long mainLeagueId = tournamentsLeague.getMainLeagueId();
            for (League league : leagues) {
                if (SystemHelper.isEquals(mainLeagueId, league.getId()) && league.isContainEvents()) {
                    List<TournamentParticipant> participantList = tournamentsLeague.getParticipants();
                    String titleString = tournamentsLeague.getTitleString();
                    // An empty configured title falls back to the returned league name.
                    if (StringHelper.isEmptyString(titleString))
                        titleString = league.getName();
                    TournamentLeagueListItem item = new TournamentLeagueListItem(titleString, league, participantList,
                            tournamentData.getTournamentKey());
                    listItems.add(item);
                }
            }
        }
    }

    /**
     * Same shape as fillLiveEventsSection but with its own header string; a null or empty list
     * adds nothing.
     */
    private void fillHightlightsEventsSection(String headerTitle, List<Event> events, List<GeneralListItem> listItems) {

        if (events == null || events.isEmpty())
            return;

        // add header item
        HeaderListItem header = new HeaderListItem(headerTitle, "\ue970", false);
        listItems.add(header);

        // add event items
        for (Event event : events) {
            if (!hasLiveEvents && event.isLive())
                hasLiveEvents = true;
            EventCardListItem item = new EventCardListItem(event);
            listItems.add(item);
        }
    }

    /**
     * Skipping null ids keeps nulls out of the league list. setLeagues must already have put a
     * list in place.
     */
    private void addLeagueId(TournamentsRequestParams requestParams, Long leagueId) {
        if (leagueId != null)
            requestParams.getLeagues().add(leagueId);
    }
}
