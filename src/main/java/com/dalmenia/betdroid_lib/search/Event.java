package com.dalmenia.betdroid_lib.search;

import android.text.format.Time;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A sport event with its participants, markets (games), market groups and scoreboard.
 */
public class Event {

    /**
     * Scoreboard period reported for an event that has ended.
     */
    public static final int PERIOD_FINISHED = 0xff;

    private Long id;
    private Long mainEventId;
    private String partnerId;
    private List<Long> livesplitIds = new ArrayList<Long>();
    private String name;
    private String eventShortName;
    private Time startTime;
    private Time serverTime;
    private String eventStartTime;
    private long secondsToStart;
    private boolean live;
    private Boolean globalTop = false;
    private int highlightsRank = -1;
    private boolean playable;
    private boolean statisticAvailable;
    private boolean leagueStatisticAvailable;
    private Long eventGroupId;
    private int marketsCount;
    private int openMarketsCount;

    private Long sportId;
    private String sportName;
    private Long leagueId;
    private Long leagueGroupId;
    private String leagueName;
    private Long reagionId;
    private String regionName;
    private String regionCodeName;
    private Tournament tournament;
    private long leftFlagRegionId;
    private long rightFlagRegionId;
    private boolean hasTopBadge;

    private List<Participant> participants = new ArrayList<Participant>();
    private List<Game> games = new ArrayList<Game>();
    private List<Game> topGames = new ArrayList<Game>();
    private ArrayList<GameGroup> gameGroups = new ArrayList<GameGroup>();
    private Long mainMarketId;
    private boolean appliedMarketFilter;
    private Scoreboard scoreboard;

    private BetSearchContentType contentType;

    private String videoId;
    private String videoPublished;
    private String videoProvider;
    private boolean videoAvailable;
    private boolean videoStartPlayAutomatically;

    public Event() {
    }

    /**
     * Shallow copy: lists, scoreboard and games are shared with the original.
     */
    public Event(Event other) {
        id = other.id;
        mainEventId = other.mainEventId;
        partnerId = other.partnerId;
        livesplitIds = other.livesplitIds;
        name = other.name;
        eventShortName = other.eventShortName;
        startTime = other.startTime;
        serverTime = other.serverTime;
        eventStartTime = other.eventStartTime;
        secondsToStart = other.secondsToStart;
        live = other.live;
        globalTop = other.globalTop;
        highlightsRank = other.highlightsRank;
        playable = other.playable;
        statisticAvailable = other.statisticAvailable;
        leagueStatisticAvailable = other.leagueStatisticAvailable;
        eventGroupId = other.eventGroupId;
        marketsCount = other.marketsCount;
        openMarketsCount = other.openMarketsCount;
        sportId = other.sportId;
        sportName = other.sportName;
        leagueId = other.leagueId;
        leagueGroupId = other.leagueGroupId;
        leagueName = other.leagueName;
        reagionId = other.reagionId;
        regionName = other.regionName;
        regionCodeName = other.regionCodeName;
        tournament = other.tournament;
        leftFlagRegionId = other.leftFlagRegionId;
        rightFlagRegionId = other.rightFlagRegionId;
        hasTopBadge = other.hasTopBadge;
        participants = other.participants;
        games = other.games;
        topGames = other.topGames;
        gameGroups = other.gameGroups;
        mainMarketId = other.mainMarketId;
        appliedMarketFilter = other.appliedMarketFilter;
        scoreboard = other.scoreboard;
        contentType = other.contentType;
        videoId = other.videoId;
        videoPublished = other.videoPublished;
        videoProvider = other.videoProvider;
        videoAvailable = other.videoAvailable;
        videoStartPlayAutomatically = other.videoStartPlayAutomatically;
    }

    public void addGame(Game game) {
        games.add(game);
    }

    public void addTopGame(Game game) {
        topGames.add(game);
    }

    public void addGameGroup(GameGroup gameGroup) {
        gameGroups.add(gameGroup);
    }

    public void addParticipant(Participant participant) {
        participants.add(participant);
    }

    public Game getTopGame() {
        return topGames.isEmpty() ? null : topGames.get(0);
    }

    /**
     * First market of the event built from the given template, or null.
     */
    public Game getGameByTemplateId(int marketTemplateId) {
        for (Game game : games) {
            if (game.getMarketTemplateId() == marketTemplateId) {
                return game;
            }
        }
        return null;
    }

    public GameGroup getGameGroupByID(Long groupId) {
        for (GameGroup gameGroup : gameGroups) {
            if (groupId.equals(gameGroup.getGroupID())) {
                return gameGroup;
            }
        }
        return null;
    }

    public String getInfoStableId() {
        return StringHelper.getCacheID(partnerId, Long.toString(id));
    }

    public boolean isPairGame() {
        return participants != null && participants.size() == 2;
    }

    /**
     * Running: the scoreboard reports a period after the start and before the end.
     */
    public boolean isStarted() {
        if (scoreboard == null || scoreboard.getCurrentPeriod() == null) {
            return false;
        }
        int period = scoreboard.getCurrentPeriod();
        return period > 0 && period != PERIOD_FINISHED;
    }

    public boolean isFinished() {
        return scoreboard != null && scoreboard.getCurrentPeriod() != null
                && scoreboard.getCurrentPeriod() == PERIOD_FINISHED;
    }

    /**
     * Lists hide the odds of a live event once its scoreboard reports the end.
     */
    public boolean isEventFinishedForEventListOnly() {
        return live && isFinished();
    }

    public boolean isLiveAlertsAvailable() {
        return AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts() && playable;
    }

    public boolean isMoreOptionsAvailable() {
        return isPairGame() || isLiveAlertsAvailable();
    }

    public String getNoOddsAvailableText() {
        return BetdroidApplication.instance().getString(R.string.string_empty);
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMainEventId(Long mainEventId) {
        this.mainEventId = mainEventId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setLivesplitIds(List<Long> livesplitIds) {
        this.livesplitIds = livesplitIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventShortName() {
        return eventShortName;
    }

    public void setEventShortName(String eventShortName) {
        this.eventShortName = eventShortName;
    }

    public Time getStartTime() {
        return startTime;
    }

    public void setStartTime(Time startTime) {
        this.startTime = startTime;
    }

    public void setServerTime(Time serverTime) {
        this.serverTime = serverTime;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public long getSecondsToStart() {
        return secondsToStart;
    }

    public void setSecondsToStart(long secondsToStart) {
        this.secondsToStart = secondsToStart;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setGlobalTop(Boolean globalTop) {
        this.globalTop = globalTop;
    }

    public int getHighlightsRank() {
        return highlightsRank;
    }

    public void setHighlightsRank(Integer highlightsRank) {
        this.highlightsRank = highlightsRank;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setStatisticAvailable(boolean statisticAvailable) {
        this.statisticAvailable = statisticAvailable;
    }

    public void setLeagueStatisticAvailable(boolean leagueStatisticAvailable) {
        this.leagueStatisticAvailable = leagueStatisticAvailable;
    }

    public Long getEventGroupId() {
        return eventGroupId;
    }

    public void setEventGroupId(long eventGroupId) {
        this.eventGroupId = eventGroupId;
    }

    public void setMarketsCount(int marketsCount) {
        this.marketsCount = marketsCount;
    }

    public int getOpenMarketsCount() {
        return openMarketsCount;
    }

    public void setOpenMarketsCount(int openMarketsCount) {
        this.openMarketsCount = openMarketsCount;
    }

    public Long getSportId() {
        return sportId;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public Long getLeagueGroupId() {
        return leagueGroupId;
    }

    public void setLeagueGroupId(long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public Long getReagionId() {
        return reagionId;
    }

    public void setReagionId(long reagionId) {
        this.reagionId = reagionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCodeName() {
        return regionCodeName;
    }

    public void setRegionCodeName(String regionCodeName) {
        this.regionCodeName = regionCodeName;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    public long getLeftFlagRegionId() {
        return leftFlagRegionId;
    }

    public void setLeftFlagRegionId(long leftFlagRegionId) {
        this.leftFlagRegionId = leftFlagRegionId;
    }

    public long getRightFlagRegionId() {
        return rightFlagRegionId;
    }

    public void setRightFragRegionId(long rightFlagRegionId) {
        this.rightFlagRegionId = rightFlagRegionId;
    }

    public boolean hasTopBadge() {
        return hasTopBadge;
    }

    public void setHasTopBadge(boolean hasTopBadge) {
        this.hasTopBadge = hasTopBadge;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public List<Game> getGames() {
        return games;
    }

    public ArrayList<GameGroup> getGameGroups() {
        return gameGroups;
    }

    public Long getMainMarketId() {
        return mainMarketId;
    }

    public void setMainMarketId(Long mainMarketId) {
        this.mainMarketId = mainMarketId;
    }

    public void setAppliedMarketFilter(boolean appliedMarketFilter) {
        this.appliedMarketFilter = appliedMarketFilter;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
        if (scoreboard != null) {
            scoreboard.setEvent(this);
        }
    }

    public BetSearchContentType getContentType() {
        return contentType;
    }

    public void setContentType(BetSearchContentType contentType) {
        this.contentType = contentType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPublished() {
        return videoPublished;
    }

    public void setVideoPublished(String videoPublished) {
        this.videoPublished = videoPublished;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    public boolean isVideoStartPlayAutomatically() {
        return videoStartPlayAutomatically;
    }

    public void setVideoStartPlayAutomatically(boolean videoStartPlayAutomatically) {
        this.videoStartPlayAutomatically = videoStartPlayAutomatically;
    }
}
