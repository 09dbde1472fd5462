package com.dalmenia.betdroid_lib.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmenia.betdroid_lib.data.BetSearchResponseData;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SearchImplTest {

    static final String API = "/search/en/api";

    @Test
    public void gameResultsAreCollectedFromEveryMarketOfTheAnsweredEvents() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(API + "/events/results/", 200, """
                    {"response":{"events":[
                      {"eventids":[{"id":1}],"details":{"name":"A - B"},"non_live":{"games":[
                        {"id":5,"results":[{"id":51,"name":"A","short_name":"A"},{"id":52,"name":"B","short_name":"B"}]},
                        {"id":7,"results":[{"id":71,"name":"Over","short_name":"O"}]}]}},
                      {"eventids":[{"id":2}],"details":{"name":"C - D"},"non_live":{"games":[
                        {"id":9,"results":[{"id":91,"name":"C","short_name":"C"}]}]}}]}}""");

            assertTrue(SearchManager.instance().getGameResults(new ArrayList<Long>()).isEmpty());
            assertTrue(server.requestsTo(API).isEmpty());

            List<Result> results = SearchManager.instance().getGameResults(List.of(5L, 7L, 9L));

            List<Long> ids = new ArrayList<>();
            for (Result result : results) {
                ids.add(result.getId());
            }
            assertEquals(List.of(51L, 52L, 71L, 91L), ids);
            String uri = server.requestsTo(API).get(0).uri;
            assertTrue(uri, uri.contains("?id=5,7,9&"));
        }
    }

    @Test
    public void aFailedSearchIsTriedThreeTimesAndOfflineItIsAConnectionError() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(API + "/events/search", 500, "");

            try {
                SearchManager.instance().getEventsByIds(List.of("1", "2"));
                fail("a failed search gave events");
            } catch (HttpConnectionError expected) {
            }
            List<LocalServer.Request> requests = server.requestsTo(API + "/events/search");
            assertEquals(3, requests.size());
            assertTrue(requests.get(0).uri, requests.get(0).uri.contains("eventid=bwin_1%2Cbwin_2&"));
            assertEquals("application/json", requests.get(0).header("Accept"));
            assertEquals("en", requests.get(0).header("Accept-Language"));

            // the top sports list hides the failure behind an empty list
            assertTrue(SearchManager.instance().getSpecialTopSpotrsList().isEmpty());
        }
    }

    @Test
    public void theBetSearchAnswerGivesTheCountersAndTheSportsWithTheirLeagues() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(API + "/events/ms2common", 200, """
                    {"response":{"counts":{"live":12,"today":30,"coupons":4,"all":800,"other":{"x":1}},
                     "overview":{"video_count":3,"sports":[
                       {"id":4,"name":"Football","location":[{"region":"Austria","id":8,"league":[{"id":33,"name":"Bundesliga","number_of_events":9}]},
                                                              {"region":"Spain","id":9,"league":[{"id":44,"name":"La Liga"}]}]},
                       {"id":5,"name":"Tennis"}]}}}""");

            BetSearchData.GroupCounters counters = SearchManager.instance().getEventsGroupCounters();
            assertEquals(12, counters.live);
            assertEquals(30, counters.today);
            assertEquals(4, counters.coupons);
            String uri = server.requestsTo(API + "/events/ms2common").get(0).uri;
            assertTrue(uri, uri.contains("counts=coupons&counts=%7Btoday%3A%5B%22"));

            BetSearchResponseData sports = SearchManager.instance().getAZSportsData();
            assertEquals(2, sports.getSports().size());
            assertEquals(3, sports.getVideoCount());
            List<String> leagues = new ArrayList<>();
            for (League league : sports.getLeagues()) {
                leagues.add(league.getSportName() + "/" + league.getRegionName() + "/" + league.getName());
            }
            assertEquals(List.of("Football/Austria/Bundesliga", "Football/Spain/La Liga"), leagues);
        }
    }
}
