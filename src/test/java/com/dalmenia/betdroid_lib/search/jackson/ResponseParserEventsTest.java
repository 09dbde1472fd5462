package com.dalmenia.betdroid_lib.search.jackson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.search.Period;
import com.dalmenia.betdroid_lib.search.Result;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserEventsTest {

    static <P extends ResponseParserJackson> P parse(P parser, String json) throws JSONException {
        parser.parse(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        return parser;
    }

    static List<String> names(Game game) {
        List<String> names = new ArrayList<>();
        for (Result result : game.getResults()) {
            names.add(result.getName());
        }
        return names;
    }

    @Test
    public void virtualMarketsOfOneSubGroupAreJoinedIntoTheFirst() throws Exception {
        ResponseParserEvents parser = parse(new ResponseParserEvents(true), """
                {"response":{"events":[{"eventids":[{"id":1}],
                  "details":{"participants":[{"name":"Rapid"},{"name":"Austria"}]},
                  "live":{"games":[
                    {"id":10,"online":true,"market_group_sub_id":3,"results":[{"id":1,"name":"Team 1","short_name":"Team 1","online":true}]},
                    {"id":11,"online":false,"market_group_sub_id":3,"results":[{"id":2,"name":"Team 2","short_name":"2","online":true}]},
                    {"id":12,"online":true,"results":[{"id":3,"name":"Over","short_name":"O","online":true}]}]}}]}}""");

        Event event = parser.getEvents().get(0);
        List<Game> games = event.getGames();
        assertEquals(2, games.size());
        Game joined = games.get(0);
        assertEquals(Long.valueOf(-10), joined.getId());
        assertEquals(List.of("Rapid", "Austria"), names(joined));
        assertEquals("Rapid", joined.getResults()[0].getShortName());
        Result moved = joined.getResults()[1];
        assertEquals(11, moved.getRealMarketId());
        assertEquals(Long.valueOf(-10), moved.getMarketID());
        assertFalse("a result from an offline market stays locked", moved.isEnabled());
        assertTrue(joined.getResults()[0].isEnabled());
        assertEquals(Long.valueOf(12), games.get(1).getId());
        assertSame(joined, event.getTopGame());

        // without event details the markets stay apart
        ResponseParserEvents plain = parse(new ResponseParserEvents(), """
                {"response":{"events":[{"eventids":[{"id":1}],"live":{"games":[
                    {"id":10,"market_group_sub_id":3,"results":[]},{"id":11,"market_group_sub_id":3,"results":[]}]}}]}}""");
        assertEquals(2, plain.getEvents().get(0).getGames().size());
    }

    @Test
    public void headerDetailsAndMediaOfTheEvents() throws Exception {
        ResponseParserEvents parser = parse(new ResponseParserEvents(), """
                {"header":{"page_size":20,"page_number":2,"events_count":57,"server_time":"2030-05-20T17:00:00Z","other":{"a":1}},
                 "response":{"events":[
                  {"eventids":[{"id":1,"meid":"77","vendor":"bwin"}],"type":"live",
                   "details":{"name":"A - B","starts_at":"2030-05-20T18:00:00Z","sports":{"id":4,"name":"Football"},
                              "league":{"id":33,"name":"Bundesliga"},"location":{"id":8,"name":"Austria"},"games_count":"14"},
                   "media":{"video":"ab12-34","video_published":"2030-05-20T17:55:00Z"}},
                  {"eventids":[{"id":2}],"media":{"video":"99","video_published":"NULL"}}]}}""");

        assertEquals(20, parser.getPageSize());
        assertEquals(2, parser.getPageNumber());
        assertEquals(57, parser.getEventsCount());
        Event first = parser.getEvents().get(0);
        assertEquals(Long.valueOf(1), first.getId());
        assertTrue(first.isLive());
        assertEquals("Football", first.getSportName());
        assertEquals(Long.valueOf(33), first.getLeagueId());
        assertEquals("Austria", first.getRegionName());
        assertEquals(3600, first.getStartTime().toMillis(true) / 1000 - parser.serverTime.toMillis(true) / 1000);
        assertEquals("1234", first.getVideoId());
        assertTrue(first.isVideoAvailable());
        Event second = parser.getEvents().get(1);
        assertEquals("99", second.getVideoId());
        assertFalse("a video published \"null\" cannot be shown", second.isVideoAvailable());
    }

    @Test
    public void aFinishedScoreboardDropsTheMarketsAndAFilterPicksTheTopMarket() throws Exception {
        ResponseParserEvents finished = parse(new ResponseParserEvents(), """
                {"response":{"events":[{"eventids":[{"id":1}],"score_board":{"period":255,"type":"GeneralPairgame"},
                  "live":{"games":[{"id":10,"results":[]}]}}]}}""");
        Event event = finished.getEvents().get(0);
        assertTrue(event.getGames().isEmpty());
        assertTrue(event.isFinished());

        ResponseParserEvents filtered = new ResponseParserEvents();
        filtered.setMarketFilter(25);
        parse(filtered, """
                {"response":{"events":[{"eventids":[{"id":1}],"non_live":{"games":[
                  {"id":10,"market_template_id":17,"results":[]},{"id":11,"market_template_id":25,"results":[]}]}}]}}""");
        assertEquals(Long.valueOf(11), filtered.getEvents().get(0).getTopGame().getId());
    }

    @Test
    public void aNullScoreEntryLeavesTheNextScoresWithTheirOwnParticipant() throws Exception {
        ResponseParserEvents parser = parse(new ResponseParserEvents(), """
                {"response":{"events":[{"eventids":[{"id":1}],
                  "details":{"participants":[{"name":"Rapid"},{"name":"Austria"}]},
                  "score_board":{"period":1,"scores":{"goals":[null,[{"period":1,"value":"2"}]]}}}]}}""");

        Period period = parser.getEvents().get(0).getScoreboard().getPeriod("goals", 1);
        assertEquals("2", period.getValue("Austria"));
        assertNull(period.getValue("Rapid"));
    }

    @Test
    public void aBrokenAnswerIsAParseError() {
        for (String json : new String[] {"[]", "{\"response\":{\"events\":[{\"eventids\":[]}]}}"}) {
            try {
                parse(new ResponseParserEvents(), json);
                fail("parsed " + json);
            } catch (JSONException expected) {
            }
        }
    }
}
