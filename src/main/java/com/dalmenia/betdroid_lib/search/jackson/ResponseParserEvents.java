/*
 * Turns a paged event-search JSON response into Event objects using Jackson's streaming parser.
 * Header callbacks store page size, page number, event count and server time. onResponseItems
 * walks the item object, and for each entry of the events array fillEvent hands field values to
 * static helpers. Each helper starts on the value's first token and stops on its closing token.
 * When an event object closes, its markets may be merged by sub-group, then placed into market
 * groups or a flat list; participant placeholders are replaced and scoreboard and start-time
 * fields filled. Parsed events and market templates collect in public fields, and setMarketFilter
 * must be called before parsing to change which market becomes the top one.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import android.text.format.Time;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.ComboRestriction;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.search.GameGroup;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.search.Tournament;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Each header callback reads the current token's value without advancing, so the parser must
 * already be on that value when the callback runs.
 */
public class ResponseParserEvents extends ResponseParserJackson {
    /**
     * Keyed by integer and filled by ResponseParserBetSearchCommonData.parseMarketTemplates for
     * each of the four template sections, which all write into this one map.
     */
    public final Map<Integer, List<MarketTemplate>> marketTemplates = new HashMap<Integer, List<MarketTemplate>>();
    /**
     * Events in response order; each is added only after fillEvent has fully built it and before
     * onEvent is called for it.
     */
    public final List<Event> events  = new ArrayList<Event>();
    /**
     * Filled in place by onHeaderServerTime and handed to every event in onResponseItems.
     */
    public final Time serverTime = newTimeObject();
    /**
     * Passed to fillEvent as splitVirtualMarkets, so it decides whether markets sharing a
     * sub-group id are merged; it stays false with the no-argument constructor.
     */
    private boolean mEventDetails;
    /**
     * Stays -1 until the events-count header is parsed, so a missing header can be told apart from
     * a count of zero.
     */
    public int mEeventsCount = -1;
    /**
     * Stays -1 until the page-size header is parsed.
     */
    public int mPageSize = -1;
    /**
     * Stays -1 until the page-number header is parsed.
     */
    public int mPageNumber = -1;
    /**
     * Decides which market becomes each event's top game and whether the event is flagged as
     * filtered; the TOP_RESULTS default lets any market qualify.
     */
    private int marketFilterId = MarketFilter.TOP_RESULTS.getId();

    /**
     * Leaves mEventDetails false, so markets with a shared sub-group id are kept separate.
     */
    public ResponseParserEvents() {
    }

    /**
     * Passing true makes every parsed event merge markets that share a sub-group id.
     */
    public ResponseParserEvents(boolean eventDetails) {
        mEventDetails = eventDetails;
    }

    /**
     * Update the recently created markets list.<br/>
     * Virtual markets that share the same market_group_sub_id are combined into the first market of that group.
     *
     * The process of the update:<br/>
     * <ol>
     * <li>Result update. Every result remembers the id of the real market it was received with.
     * <li>Market combining. The results of the other markets of a group are moved to the first market of
     * that group and those markets are removed from the list.
     * </ol>
     * @param events recently created {@link List} of markets.
     */
    private static void combineVirtualMarkets(List<Game> events) {

        // update results
        for (Game game : events) {
            // Every result is tagged with the id of the market it arrived in before any result is
            // moved, so later steps can tell a market's own results from results it adopted.
            for (Result result : game.getResultsList()) {
                result.setRealMarketId(game.getId());
            }
        }

        // fill map of real markets
        Map<Long /* virtual market sub id */, Game> virtualIdToMarketMap = new HashMap<Long, Game>();
        // The first market in list order for each non-zero sub id becomes that group's real
        // market; a sub id of 0 means the market belongs to no group.
        for (Game event : events) {
            long subId = event.getMarketGroupSubId();
            if (subId != 0 && virtualIdToMarketMap.get(subId) == null) {
                // add all real events to the map
                virtualIdToMarketMap.put(subId, event);
            }
        }

        // combine virtual markets with main events
        for (int i = events.size() - 1; i >= 0; i--) { // need to go from the end of list, because event can be deleted if it's virtual
            // Example: markets A (id 10, sub 5), B (id 11, sub 5) and C (id 12, sub 0). C is
            // skipped. B's results are locked by B's online flag, moved to A, and B is removed. A
            // then updates only results still tagged 10. Finally A's id becomes -10 and the list
            // is [A, C].
            Game event = events.get(i);

            long marketGroupSubId = event.getMarketGroupSubId();
            Game realMarkedForThisEvent = null; // this is real market where this particular event is stored
            if (marketGroupSubId != 0) {
                realMarkedForThisEvent = virtualIdToMarketMap.get(marketGroupSubId);
            }

            if (realMarkedForThisEvent != null) {
                // Compares primitive values because getId returns a boxed Long, where == would
                // compare references; ids are still positive here because negation runs last.
                if (realMarkedForThisEvent.getId().longValue() == event.getId().longValue()) {
                    for (Result result : event.getResults()) {
                        // Results adopted from sibling markets are already in this list, because
                        // those later siblings were processed first. They keep their own real
                        // market id, so only the parent's own results take its real-market lock
                        // state.
                        if (result.getRealMarketId() == event.getId().longValue()) {
                            // locked status can be set only for current event results
                            result.setRealMarketLocked(!event.isRealMarketOnline());
                        }
                    }
                    continue; // this is parent item. There is no need to add anything to this item. Check next
                }

                for (Result result : event.getResults()) {
                    // An adopted result's lock follows the online flag of the market it came from,
                    // not the flag of the parent it joins.
                    result.setRealMarketLocked(! event.isOnline());
                    result.setMarket(realMarkedForThisEvent); // make this event's result to be the child of real market
                    realMarkedForThisEvent.addResult(result); // make real market as parent for this result
                }
                // Removing by object while walking backward is fine, because only indices below i
                // are visited next and the shift affects just the entries after it.
                events.remove(event);
            }
        }

        // negate the ids of the real markets of each market group
        for (Map.Entry<Long, Game> entry : virtualIdToMarketMap.entrySet()) {
            // Every market chosen as a group's real market gets a negative id, even one with no
            // siblings. This must run after the loops above, because they compare positive ids.
            Game realMarketEvent = entry.getValue();
            realMarketEvent.setId(-realMarketEvent.getId());
        }
    }

    /**
     * Fills event from the JSON object under the current token, reading up to its matching
     * END_OBJECT, and returns the same instance; a JSONException is thrown unless the current
     * token is START_OBJECT. Markets are gathered into a local list and combined, grouped and
     * renamed only when the object ends, so the mglist groups are known by then whatever order the
     * fields come in.
     */
    public static Event fillEvent(JsonParser parser, Event event, boolean splitVirtualMarkets, int selectedFilterId) throws Exception {

        List<Game> games = new ArrayList<Game>();
        ScoreboardData scoreboardData = null;

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            throw new JSONException("Error");
        }

        // True for any filter other than TOP_RESULTS.
        event.setAppliedMarketFilter(selectedFilterId != MarketFilter.TOP_RESULTS.getId());
        while (true) {
            // Token types other than FIELD_NAME and END_OBJECT fall through the switch, and the
            // loop just reads the next token.
            switch (parser.nextToken()) {
                case FIELD_NAME:
                    String currentName = parser.getCurrentName();
                    // Moves onto the field's value, so each handler starts on the value's first
                    // token.
                    parser.nextToken();
                    if (currentName.equals("eventids")) {
                        setEventIds(parser, event);
                    } else if (currentName.equals("livesplit_eventids")) {
                        setLivesplitEventIds(parser, event);
                    } else if (currentName.equals("details")) {
                        setDetails(parser, event);
                    } else if (currentName.equals("media")) {
                        setMedia(parser, event);
                    } else if (currentName.equals("score_board")) {
                        scoreboardData = ScoreBoardParse.getScoreBoard(parser);
                    } else if (currentName.equals("type")) {
                        event.setLive("live".equals(parser.getText()));
                    } else if (currentName.equals("live") || currentName.equals("non_live") || currentName.equals("mglist")) {
                        // market data is skipped while the scoreboard reports period 255
                        if (scoreboardData != null && scoreboardData.scoreboard != null
                                && scoreboardData.scoreboard.getCurrentPeriod() == 0xff) {
                            // This depends on field order: score_board must come before live,
                            // non_live or mglist for their data to be skipped, since markets read
                            // earlier are kept. The break leaves only the switch, so reading goes
                            // on with the next field.
                            parser.skipChildren();
                            break;
                        }

                        // live and non_live are objects whose games array holds market objects;
                        // every other member of those objects is skipped whole.
                        if (currentName.equals("live") || currentName.equals("non_live")) {
                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                currentName = parser.getCurrentName();
                                parser.nextToken();
                                if (currentName.equals("games")) {

                                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                                        // makeGame starts on each market's START_OBJECT and
                                        // returns on its END_OBJECT, so the array loop's next
                                        // token is the next market or END_ARRAY.
                                        Game game = makeGame(parser, event);
                                        games.add(game);
                                    }
                                } else {
                                    parser.skipChildren();
                                }
                            }
                        } else if (currentName.equals("mglist")) {
                            // Reads the market-group array into the event's GameGroup list, which
                            // the grouping step at the end of the object relies on.
                            fillMarketGroupFilterData(parser, event);
                        }
                    } else {
                        parser.skipChildren();
                    }
                    continue;
                case END_OBJECT:
                    // Combining runs before grouping, so only the surviving real markets, carrying
                    // the moved results, are placed into groups.
                    if (splitVirtualMarkets) {
                        combineVirtualMarkets(games);
                    }
                    fillMarketsToMarketGroups(event, games, selectedFilterId);
                    // Placeholders are replaced only when at least two participants exist; the
                    // first two supply the names for the 1 and 2 placeholders.
                    if (event.getParticipants() != null && event.getParticipants().size() >= 2) {
                        String part1Name = event.getParticipants().get(0).getName();
                        String part2Name = event.getParticipants().get(1).getName();
                        for (Game game : event.getGames()) {
                            for (Result result : game.getResultsList()) {
                                String substParticipant = substituteParticipants(result.getName(), part1Name, part2Name);
                                String substParticipantShort = substituteParticipants(result.getShortName(), part1Name, part2Name);

                                result.setName(substParticipant);
                                result.setShortName(substParticipantShort);
                            }
                        }
                    }

                    // The scoreboard is applied only after markets are in place, then attached to
                    // the event.
                    if (scoreboardData != null) {
                        ScoreBoardParse.fillScoreboard(scoreboardData, event);
                        event.setScoreboard(scoreboardData.scoreboard);
                    }
                    fillUIFields(event);
                    return event;
            }
        }
    }

    /**
     * Starts on the mglist START_ARRAY and appends one GameGroup per element object to the event.
     * Afterwards the first group in the event's list with a positive id becomes the main group and
     * its id is stored as the main market id. This is in addition to any group already flagged
     * while ids were read. Returns the event's whole group list.
     */
    private static ArrayList<GameGroup> fillMarketGroupFilterData(JsonParser parser, Event event) throws Exception {
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            // mlgist array
            GameGroup marketGroup = new GameGroup();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = parser.getCurrentName();
                parser.nextToken();
                if (currentName.equals("id")) {
                    Long marketGroupID = parser.getLongValue();
                    marketGroup.setGroupID(marketGroupID);
                    // Compares against whatever main market id the event holds before this array
                    // is read.
                    marketGroup.setIsMainGroup(marketGroupID.equals(event.getMainMarketId()));
                } else if (currentName.equals("name")) {
                    String mgName = parser.getText();
                    // An empty name is replaced by a string resource, so the application instance
                    // must be available while parsing.
                    if (mgName.equals("")) {
                        mgName = BetdroidApplication.instance().getResources().getString(R.string.string_empty);
                    }
                    marketGroup.setGroupName(mgName);
                } else if (currentName.equals("count")) {
                    int gameGroupCount = parser.getIntValue();
                    marketGroup.setGameGroupCount(gameGroupCount);
                } else if (currentName.equals("default")) {
                    boolean isDefault = parser.getBooleanValue();
                    marketGroup.setDefault(isDefault);
                } else {
                    parser.skipChildren();
                }
            }
            event.addGameGroup(marketGroup);
        }

        // differentiate main market group
        List<GameGroup> marketGroups = event.getGameGroups();
        // Only the first positive id is taken; if no group id is positive, the main market id is
        // left as it was.
        for (GameGroup marketGroup : marketGroups) {
            if (marketGroup.getGroupID() > 0) {
                event.setMainMarketId(marketGroup.getGroupID());
                marketGroup.setIsMainGroup(true);
                break;
            }
        }

        return event.getGameGroups();
    }

    /**
     * Without market groups, every market goes into the event's flat list. With groups, a market
     * is added to each known group listed in its market_groups entries, and unknown group ids are
     * ignored. In both cases the first market in list order that passes the filter becomes the top
     * game, set at most once per call.
     */
    private static void fillMarketsToMarketGroups(Event eventSearch, List<Game> markets, int selectedFilterId) {
        boolean hasGameGroups = !eventSearch.getGameGroups().isEmpty();

        boolean isTopGameSet = false;
        if (!hasGameGroups) {
            for (Game game : markets) {
                eventSearch.addGame(game);
                if (!isTopGameSet && isGameCorrespondsToFilter(game, selectedFilterId)) {
                    eventSearch.addTopGame(game);
                    isTopGameSet = true;
                }
            }

        } else {
            // grouping games to mlist
            for (Game game : markets) {
                List<Game.MarketGroupOwner> marketGroups = game.getMarketGroups();
                for (Game.MarketGroupOwner mgProperties : marketGroups) {
                    GameGroup marketGroup = eventSearch.getGameGroupByID(mgProperties.id);
                    if (marketGroup != null) {
                        marketGroup.addGame(game);
                    }
                    // The filter check sits inside the group loop, so a market with no
                    // market_groups entries can never become the top game in this branch, even
                    // when it matches.
                    if (!isTopGameSet && isGameCorrespondsToFilter(game, selectedFilterId)) {
                        eventSearch.addTopGame(game);
                        isTopGameSet = true;
                    }
                }
            }
        }
    }

    /**
     * A null game never matches and TOP_RESULTS matches every game. Otherwise the filter id must
     * equal the market template id, compared as decimal strings, so filter 12 matches only
     * template 12.
     */
    private static boolean isGameCorrespondsToFilter (Game game, int selectedFilterId) {
        if (game == null) {
            return false;
        }

        if (selectedFilterId == MarketFilter.TOP_RESULTS.getId()) {
            return true;
        }

        return StringHelper.isEqualsIgnoreCase(Integer.toString(selectedFilterId), Integer.toString(game.getMarketTemplateId()));
    }

    /**
     * Reads one participant object; a missing name or short_name stays null.
     */
    private static void fillParticipants(JsonParser parser, Event event) throws IOException {
        String name = null;
        String shortName = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = parser.getCurrentName();
            parser.nextToken();
            if (currentName.equals("name")) {
                name = parser.getText();

            } else if (currentName.equals("short_name")) {
                shortName = parser.getText();
            } else {
                parser.skipChildren();
            }
        }

        // Participants are appended in array order, so the first object is the one later used for
        // the 1 placeholders.
        event.addParticipant(new Participant(name, shortName));
    }

    /**
     * Does nothing when no start time was parsed. Otherwise it derives the display start time and
     * the seconds until start from the start time in milliseconds.
     */
    private static void fillUIFields(Event event) {
        if (event.getStartTime() != null) {
            event.setEventStartTime(UiHelper.getEventStartTime(BetdroidApplication.instance(), event));
            event.setSecondsToStart(TimeHelper.getSecondsToStart(new Date(event.getStartTime().toMillis(true))));
        }
    }

    /**
     * Starts on a market's START_OBJECT and returns once its END_OBJECT is read, building a Game
     * tied to event. The 23way, winning and extended_offer flags are read as text through
     * Boolean.valueOf, so only "true" in any letter case gives true.
     */
    private static Game makeGame(JsonParser parser, Event event) throws Exception {

        Game game = new Game(event);
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = parser.getCurrentName();
            parser.nextToken();
            if (currentName.equals("id")) {
                game.setId(parser.getLongValue());
            } else if (currentName.equals("online")) {
                game.setOnline(parser.getBooleanValue());
            } else if (currentName.equals("name")) {
                game.setName(parser.getText());
            } else if (currentName.equals("23way")) {
                game.set23Way(Boolean.valueOf(parser.getText()));
            } else if (currentName.equals("winning")) {
                game.setWinning(Boolean.valueOf(parser.getText()));
            } else if (currentName.equals("market_group_id")) {
                game.setMarketGroupID(parser.getLongValue());
            } else if (currentName.equals("market_group_name")) {
                game.setMarketGroupName(parser.getText());
            } else if (currentName.equals("market_template_id")) {
                game.setMarketTemplateId(parser.getIntValue());
            } else if (currentName.equals("original_eid")) {
                game.setOriginalEventId(parser.getLongValue());
            } else if (currentName.equals("extended_offer")) {
                game.setExtendedOffer(Boolean.valueOf(parser.getText()));
            } else if (currentName.equals("market_group_sub_id")) {
                game.setMarketGroupSubId(parser.getLongValue());
            } else if (currentName.equals("combo_prevention")) {
                  // The combo restriction is set only when both minimum_combo and restriction are
                  // present; otherwise the game keeps whatever it had.
                  Integer combo = null, restriction = null;
                  while (parser.nextToken() != JsonToken.END_OBJECT) {
                      currentName = parser.getCurrentName();
                      parser.nextToken();
                      if (currentName.equals("minimum_combo")) {
                          combo = parser.getIntValue();
                      } else if (currentName.equals("restriction")) {
                          restriction = parser.getIntValue();
                      } else {
                          parser.skipChildren();
                      }
                  }

                  if (combo != null && restriction != null) {
                      game.setComboRestriction(new ComboRestriction(combo, restriction));
                  }

            } else if (currentName.equals("results")) {

                // Each element of results becomes a Result owned by this game, appended in array
                // order; unknown result fields are skipped.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Result.InfoBuilder resultInfoBuilder = new Result.InfoBuilder();

                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        currentName = parser.getCurrentName();
                        parser.nextToken();
                        if (currentName.equals("id")) {
                            resultInfoBuilder.id(parser.getLongValue());
                        } else if (currentName.equals("name")) {
                            resultInfoBuilder.name(parser.getText());
                        } else if (currentName.equals("short_name")) {
                            resultInfoBuilder.shortName(parser.getText());
                        } else if (currentName.equals("name1x2")) {
                            resultInfoBuilder.name1X2(parser.getText());
                        } else if (currentName.equals("gameId")) {
                            resultInfoBuilder.gameId(parser.getLongValue());
                        } else if (currentName.equals("odds")) {
                            resultInfoBuilder.euOdds(parser.getText());
                        } else if (currentName.equals("frodds")) {
                            resultInfoBuilder.ukOdds(parser.getText());
                        } else if (currentName.equals("usodds")) {
                            resultInfoBuilder.usOdds(parser.getText());
                        } else if (currentName.equals("online")) {
                            resultInfoBuilder.online(parser.getBooleanValue());
                        } else if (currentName.equals("signature")) {
                            resultInfoBuilder.signature(parser.getText());
                        } else {
                            parser.skipChildren();
                        }
                    }
                    
                    game.getResultsList().add(new Result(resultInfoBuilder.build(), game));
                }
            } else if (currentName.equals("market_groups")) {
                // Missing group fields default to 0 or null, and the built list replaces the
                // game's market groups as a whole.
                List<Game.MarketGroupOwner> groups = new ArrayList<Game.MarketGroupOwner>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    long groupId = 0;
                    long sortId = 0;
                    long gamePos = 0;
                    long subId = 0;
                    String groupName = null;
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                       currentName = parser.getCurrentName();
                       parser.nextToken();
                       if (currentName.equals("id")) {
                           groupId = parser.getLongValue();
                       } else if (currentName.equals("name")) {
                           groupName = parser.getText();
                       } else if (currentName.equals("sort_id")) {
                           sortId = parser.getLongValue();
                       } else if (currentName.equals("game_pos")) {
                           gamePos = parser.getLongValue();
                       } else if (currentName.equals("sub_group_id")) {
                           subId = parser.getLongValue();
                       } else {
                           parser.skipChildren();
                       }
                    }

                    groups.add(new Game.MarketGroupOwner(groupId, groupName, sortId, gamePos, subId));
                }

                game.setMarketGroups(groups);
            } else {
                parser.skipChildren();
            }
        }

        return game;
    }

    /**
     * Only region_id is read; the flag decides whether it becomes the left or the right flag
     * region.
     */
    private static void parseTeamObject(JsonParser parser, Event event, boolean isFillLeftFlgagId) throws IOException {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = parser.getCurrentName();
            parser.nextToken();

            if (currentName.equals("region_id")) {
                if (isFillLeftFlgagId) {
                    event.setLeftFlagRegionId(parser.getLongValue());
                } else {
                    event.setRightFragRegionId(parser.getLongValue());
                }
            } else {
                parser.skipChildren();
            }
        }
    }

    /**
     * Requires the current token to be START_OBJECT, else it throws JSONException, and reads up to
     * the matching END_OBJECT. Nested sports, league, tournament and location objects are walked
     * inline, and participants go through fillParticipants.
     */
    private static void setDetails(JsonParser parser, Event event) throws Exception {

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            throw new JSONException("Error");
        }

        loop: while (true) {
            switch (parser.nextToken()) {
                case FIELD_NAME:
                    String currentName = parser.getCurrentName();
                    parser.nextToken();
                    if (currentName.equals("name")) {
                        event.setName(parser.getText());
                    } else if (currentName.equals("starts_at")) {
                        event.setStartTime(getEventStartedDate(parser.getText()));
                    } else if (currentName.equals("gtop")) {
                        event.setGlobalTop(Boolean.valueOf(parser.getText()));
                    } else if (currentName.equals("highlights_rank")) {
                        // Integer.valueOf here, and Integer.parseInt for the two count fields,
                        // throw NumberFormatException on non-numeric text, and that exception ends
                        // the parse.
                        event.setHighlightsRank(Integer.valueOf(parser.getText()));
                    } else if (currentName.equals("playable")) {
                        event.setPlayable(Boolean.valueOf(parser.getText()));
                    } else if (currentName.equals("statistic")) {
                        event.setStatisticAvailable(Boolean.valueOf(parser.getText()));
                    } else if (currentName.equals("statistic_league")) {
                        event.setLeagueStatisticAvailable(Boolean.valueOf(parser.getText()));
                    } else if (currentName.equals("group_id")) {
                        event.setEventGroupId(parser.getLongValue());
                    } else if (currentName.equals("games_count")) {
                        event.setMarketsCount(Integer.parseInt(parser.getText()));
                    } else if (currentName.equals("open_games_count")) {
                        event.setOpenMarketsCount(Integer.parseInt(parser.getText()));
                    } else if (currentName.equals("short_name")) {
                        event.setEventShortName(parser.getText());
                    } else if (currentName.equals("sports")) {
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            currentName = parser.getCurrentName();
                            parser.nextToken();
                            if (currentName.equals("id")) {
                                event.setSportId(parser.getLongValue());
                            } else if (currentName.equals("name")) {
                                event.setSportName(parser.getText());
                            } else {
                                parser.skipChildren();
                            }
                        }

                    } else if (currentName.equals("league")) {
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            currentName = parser.getCurrentName();
                            parser.nextToken();
                            if (currentName.equals("id")) {
                                event.setLeagueId(parser.getLongValue());
                            } else if (currentName.equals("group_id")) {
                                event.setLeagueGroupId(parser.getLongValue());
                            } else if (currentName.equals("name")) {
                                event.setLeagueName(parser.getText());
                            } else {
                                parser.skipChildren();
                            }
                        }

                    } else if (currentName.equals("tournament")) {
                        Integer id = null;
                        String name = null;
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            currentName = parser.getCurrentName();
                            parser.nextToken();
                            if (currentName.equals("id")) {
                                id = parser.getIntValue();
                            } else if (currentName.equals("name")) {
                                name = parser.getText();
                            } else {
                                parser.skipChildren();
                            }
                        }

                        // A tournament is created only when both id and name were read, with 0 as
                        // its third argument.
                        if (id != null && name != null) {
                            event.setTournament(new Tournament(id, name, 0));
                        }

                    } else if (currentName.equals("participants")) {
                        // Each array element is a participant object, parsed in order.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            fillParticipants(parser, event);
                        }

                    } else if (currentName.equals("location")) {
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            currentName = parser.getCurrentName();
                            parser.nextToken();
                            if (currentName.equals("id")) {
                                event.setReagionId(parser.getLongValue());
                            } else if (currentName.equals("name")) {
                                // Both name and region write the region name, so whichever comes
                                // later in the object wins.
                                event.setRegionName(parser.getText());
                            } else if (currentName.equals("region")) {
                                event.setRegionName(parser.getText());
                            } else if (currentName.equals("code_name")) {
                                event.setRegionCodeName(parser.getText());
                            } else {
                                parser.skipChildren();
                            }
                        }

                    } else if (currentName.equals("top_badge_displayed")) {
                        event.setHasTopBadge(Boolean.valueOf(parser.getText()));
                    } else if (currentName.equals("team_left")) {
                        parseTeamObject(parser, event, true);
                    } else if (currentName.equals("team_right")) {
                        parseTeamObject(parser, event, false);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case END_OBJECT:
                    break loop;
            }
        }
    }

    /**
     * Requires START_ARRAY followed at once by START_OBJECT, else JSONException, so an empty array
     * fails. Every object is read in turn, and later objects overwrite earlier fields, so the last
     * id, meid and vendor win.
     */
    private static void setEventIds(JsonParser parser, Event event) throws Exception {

        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            throw new JSONException("Error");
        }
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            throw new JSONException("Error");
        }

        JsonToken token;

        loop: while (true) {
            switch (parser.nextToken()) {
                case FIELD_NAME:
                    String currentName = parser.getCurrentName();
                    parser.nextToken();
                    if (currentName.equals("id")) {
                        event.setId(parser.getLongValue());
                    } else if (currentName.equals("meid")) {
                        String idStr = parser.getText();
                        // An empty meid leaves the main event id unchanged; non-numeric text makes
                        // Long.valueOf throw.
                        if (!StringHelper.isEmptyString(idStr)) {
                            event.setMainEventId(Long.valueOf(idStr));
                        }

                    } else if (currentName.equals("vendor")) {
                        event.setPartnerId(parser.getText());
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case END_OBJECT:
                    // After each object the next token is checked: END_ARRAY ends the loop;
                    // otherwise it is the next object's start, and the loop's next read moves into
                    // its fields.
                    token = parser.nextToken();
                    if (token == JsonToken.END_ARRAY) break loop;
            }
        }
    }

    /**
     * Same array shape and precondition as setEventIds, but every id is collected in array order
     * and stored as one list.
     */
    private static void setLivesplitEventIds(JsonParser parser, Event event) throws Exception {

        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            throw new JSONException("Error");
        }
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            throw new JSONException("Error");
        }

        JsonToken token;
        List<Long> livesplitIds = new ArrayList<Long>();

        loop: while (true) {
            switch (parser.nextToken()) {
                case FIELD_NAME:
                    String currentName = parser.getCurrentName();
                    parser.nextToken();
                    if (currentName.equals("id")) {
                        livesplitIds.add(parser.getLongValue());
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case END_OBJECT:
                    token = parser.nextToken();
                    if (token == JsonToken.END_ARRAY) break loop;
            }
        }

        event.setLivesplitIds(livesplitIds);
    }

    private static void setMedia(JsonParser parser, Event event) throws Exception {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = parser.getCurrentName();
            parser.nextToken();

            if (currentName.equals("video")) {
                final String rawVideoId = parser.getText();
                // trying to get digital video id from workaround raw string
                final StringBuilder acceptedSymbols = new StringBuilder();
                // The pattern matches each run of digits or an empty string, so appending every
                // match joins all the digits in order: "ab12-34" gives "1234", and text with no
                // digits gives "".
                Matcher m = Pattern.compile("([0-9]+)?").matcher(rawVideoId);
                 while (m.find()) {
                     acceptedSymbols.append(m.group());
                 }

                event.setVideoId(acceptedSymbols.toString().trim());
            } else if (currentName.equals("video_published")) {

                String timeStr = parser.getText();
                try {
                    // The literal text "null", in any letter case, clears the published value
                    // instead of storing it.
                    if ("null".equalsIgnoreCase(timeStr)) {
                        event.setVideoPublished(null);
                    } else {
                        event.setVideoPublished(timeStr);
                    }
                } catch (Exception exc) {
                    event.setVideoPublished(null);
                }
            } else if (currentName.equals("videoProvider")) {
                event.setVideoProvider(parser.getText());
            } else {
                parser.skipChildren();
            }
        }
    }

    /**
     * Parses into a fresh Time object, so each event gets its own start time.
     */
    public static Time getEventStartedDate(final String startDateStr) {
        return parseTime(newTimeObject(), startDateStr);
    }

	/**
	 * The placeholders hold no regular-expression special characters, so they match literally.
	 * With "Ajax" and "PSV", "Team 1 or Team 2" becomes "Ajax or PSV".
	 */
	public static String substituteParticipants(String input, String part1, String part2) {
		String res = input;
		res = res.replaceAll("Player 1", part1);
		res = res.replaceAll("Team 1", part1);
		res = res.replaceAll("Player 2", part2);
		res = res.replaceAll("Team 2", part2);
		return res;
	}

    /**
     * Reads the page size from the current value token.
     */
    @Override
    public void onHeaderPageSize(JsonParser parser) throws Exception {
        mPageSize = parser.getIntValue();
    }

    /**
     * Reads the page number from the current value token.
     */
    @Override
    public void onHeaderPageNumber(JsonParser parser) throws Exception {
        mPageNumber = parser.getIntValue();
    }

    /**
     * Reads the total event count from the current value token.
     */
    @Override
    public void onHeaderEventsCount(JsonParser parser) throws Exception {
        mEeventsCount = parser.getIntValue();
    }

    @Override
    public void onHeaderServerTime(JsonParser parser) throws Exception {
        // Writes into the existing serverTime object instead of replacing it.
        parseTime(serverTime, parser.getText()); // parser.getText() - raw time
    }

    /**
     * Starts on the items START_OBJECT. The events array and the four template sections are
     * handled, and any other member is skipped whole.
     */
    @Override
    public void onResponseItems(JsonParser parser) throws Exception {

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String currentName = parser.getCurrentName();
            parser.nextToken();
            if (currentName.equals("events")) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    final Event event = new Event();
                    // fillEvent leaves the parser on the event's END_OBJECT, so the loop's next
                    // token is either the next event or END_ARRAY.
                    fillEvent(parser, event, mEventDetails, marketFilterId);
                    // The event gets whatever the server-time header has set so far.
                    event.setServerTime(serverTime);
                    setIsVideoAvailable(event);
                    events.add(event);

                    // Called after the event is appended; the default does nothing, and subclasses
                    // can act on each event while parsing continues.
                    onEvent(event);
                }
            } else if (currentName.equals("templates") || currentName.equals("events_templates")
                    || currentName.equals("market_templates") || currentName.equals("highlights_templates")) {
                ResponseParserBetSearchCommonData.parseMarketTemplates(parser, marketTemplates);
            } else {
                parser.skipChildren();
            }
        }
    }

    // Base event callbacks
    public void onEvent(Event event) {}

    /////////////////////////////////////////////////////////////////
    // Getters
    /////////////////////////////////////////////////////////////////

    public List<Event> getEvents() {
        // Returns the field itself, so later parsing adds to the same list the caller holds.
        return events;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getEventsCount() {
        return mEeventsCount;
    }

    public Map<Integer, List<MarketTemplate>> getMarketTemplates() {
        return marketTemplates;
    }

    /**
     * Nothing is done when parsing ends.
     */
    @Override
    public void onEndParse() {}

    //////////////////////////////////////////////////////////////
    // Setters
    /////////////////////////////////////////////////////////////////

    public void setMarketFilter(int marketFilterId) {
        // Only events parsed after this call use the new filter.
        this.marketFilterId = marketFilterId;
    }

}
