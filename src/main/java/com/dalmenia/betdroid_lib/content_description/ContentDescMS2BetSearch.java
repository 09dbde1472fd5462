/*
 * Describes a bet-search page, used for both the common bet search and the A–Z sports types, by
 * optional sport, tournament, region, league and league-group ids plus click kind, content type,
 * navigation and market-filter settings. Fields are filled by setters after construction or
 * restored by the parcel constructor, which must read them in exactly the order
 * writeToAbstractParcel writes them after the base fields. The copy constructor behind clone
 * copies the same set, so a field added to one of the three has to be added to the others, and to
 * the stable id if it affects identity.
 */
package com.dalmenia.betdroid_lib.content_description;

import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.search.AbstractContent;

public class ContentDescMS2BetSearch extends ContentDescription implements FilterableByMarkets {

    /**
     * The ids are boxed, start null until a setter runs, and are written with writeLongObj rather
     * than writeLong.
     */
    private Long sportId;

    private Long tournamentId;

    private Long regionId;

    private Long leagueId;

    private Long leagueGroupId;

    private String leagueName;

    private String tournamentKey;

    private int playableCount;

    private boolean sportoverview;

    /**
     * Null until set; its hasLiveOnlyContent flag tells whether the click leads to live-only
     * content.
     */
    private BetSearchTypeClick clickType;

    private BetSearchContentType betSearchContentType;

    /**
     * Starts true; disableSmartNavigation or the setter turns it off.
     */
    private boolean useSmartNavigation = true;

    private boolean isTournamentContent = false;

    private boolean isFromAZSports = false;

    /**
     * Starts as the top-results filter id and is replaced by the parcel value when restored.
     */
    private int marketFilterId = MarketFilter.TOP_RESULTS.getId();

    /**
     * The no-argument constructor uses bet_search_common; the type-taking one lets az_sports
     * descriptions be built directly.
     */
    public ContentDescMS2BetSearch() {
        super(ContentDescriptionType.bet_search_common);
    }

    public ContentDescMS2BetSearch(ContentDescriptionType type) {
        super(type);
    }

    public ContentDescMS2BetSearch(AbstractContent abstractContent) {
        super(ContentDescriptionType.bet_search_common);
        this.setAbstractContent(abstractContent);
    }

    @Override
    public String getContentDescriptionStableId() {
        // Null ids and enums print as "null", so a description with sportId 4 and nothing else set
        // starts "4_null_null_null_false_true_false_". leagueGroupId, leagueName, tournamentKey,
        // playableCount and the item name are not part of the id, so descriptions differing only
        // in those share it.
        return sportId + "_" + tournamentId + "_" + regionId + "_" + leagueId + "_" + sportoverview + "_" + useSmartNavigation + "_" +
                isTournamentContent + "_" + marketFilterId + "_" + "/_" + clickType + "_" + betSearchContentType + "_" + type + "_" + isFromAZSports;
    }

    /**
     * Copies only the name and font icon into the base item fields; no ids are taken from the
     * content.
     */
    public void setAbstractContent(AbstractContent content) {
        setItemName(content.getName());
        setItemFontIcon(content.getFontIcon());
    }

    public void setClickType(BetSearchTypeClick clickType) {
        this.clickType = clickType;
    }

    @Override
    public void writeToAbstractParcel(AbstractParcel dest) {
        super.writeToAbstractParcel(dest);
        dest.writeLongObj(sportId);
        dest.writeLongObj(tournamentId);
        dest.writeLongObj(regionId);
        dest.writeLongObj(leagueId);
        dest.writeLongObj(leagueGroupId);
        dest.writeInt(playableCount);
        dest.writeString(leagueName);
        dest.writeString(tournamentKey);
        dest.writeBoolean(sportoverview);
        // A null click or content type is written as -1 and reads back as null.
        dest.writeEnum(clickType);
        dest.writeEnum(betSearchContentType);
        dest.writeBoolean(useSmartNavigation);
        dest.writeBoolean(isTournamentContent);
        dest.writeInt(marketFilterId);
        dest.writeBoolean(isFullBreadcrumb);
        dest.writeBoolean(isFromAZSports);
        // The live-event flag comes from the base class getter and is written last, matching the
        // final read in the parcel constructor.
        dest.writeBoolean(this.hasLiveEvent());
    }

    @Override
    public ContentDescMS2BetSearch clone() {
        return new ContentDescMS2BetSearch(this);
    }

    public ContentDescMS2BetSearch(ContentDescMS2BetSearch other) {
        super(other.type);
        carouselType = other.carouselType;
        this.itemName = other.itemName;
        this.itemFontIcon = other.itemFontIcon;
        this.selectedMarketTemplates = other.selectedMarketTemplates;
        this.sportId = other.sportId;
        this.tournamentId = other.tournamentId;
        this.regionId = other.regionId;
        this.leagueId = other.leagueId;
        this.leagueGroupId = other.leagueGroupId;
        this.leagueName = other.leagueName;
        this.tournamentKey = other.tournamentKey;
        this.playableCount = other.playableCount;
        this.sportoverview = other.sportoverview;
        this.clickType = other.clickType;
        this.betSearchContentType = other.betSearchContentType;
        this.useSmartNavigation = other.useSmartNavigation;
        this.isTournamentContent = other.isTournamentContent;
        this.marketFilterId = other.marketFilterId;
        this.isFullBreadcrumb = other.isFullBreadcrumb;
        this.isFromAZSports = other.isFromAZSports;
        this.setHasLiveEvent(other.hasLiveEvent());
    }

    /**
     * The type comes from the ordinal already read by fromAbstractParcel, so this one constructor
     * restores both bet_search_common and az_sports descriptions.
     */
    public ContentDescMS2BetSearch(ContentDescriptionType type, AbstractParcel dest) {
        super(type, dest);

        sportId = dest.readLongObj();
        tournamentId = dest.readLongObj();
        regionId = dest.readLongObj();
        leagueId = dest.readLongObj();
        leagueGroupId = dest.readLongObj();
        playableCount = dest.readInt();
        leagueName = dest.readString();
        tournamentKey = dest.readString();
        sportoverview = dest.readBoolean();
        clickType = dest.readBetSearchTypeClick();
        betSearchContentType = dest.readBetSearchContentType();
        useSmartNavigation = dest.readBoolean();
        isTournamentContent = dest.readBoolean();
        marketFilterId = dest.readInt();
        isFullBreadcrumb = dest.readBoolean();
        isFromAZSports = dest.readBoolean();
        this.setHasLiveEvent(dest.readBoolean());

    }

    public void setBetSearchContentType(BetSearchContentType betSearchContentType) {
        this.betSearchContentType = betSearchContentType;
    }

    @Override
    public void disableSmartNavigation() {
        this.useSmartNavigation = false;
    }

    public boolean isUseSmartNavigation() {
        return useSmartNavigation;
    }

    public void setUseSmartNavigation(boolean useSmartNavigation) {
        this.useSmartNavigation = useSmartNavigation;
    }

    public BetSearchTypeClick getClickType() {
        return clickType;
    }

    public Long getSportId() {
        return sportId;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }

    public Long getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(Long tournamentId) {
        this.tournamentId = tournamentId;
    }

    public boolean getSportoverview() {
        return this.sportoverview;
    }

    public void setSportoverview(boolean sportoverview) {
        this.sportoverview = sportoverview;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public void setLeagueGroupId(Long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getTournamentKey() {
        return tournamentKey;
    }

    public void setTournamentKey(String tournamentKey) {
        this.tournamentKey = tournamentKey;
    }

    public BetSearchContentType getBetSearchContentType() {
        return betSearchContentType;
    }

    public void setIsFromAZSports(boolean isFromAZSports) {
        this.isFromAZSports = isFromAZSports;
    }

    public boolean isFromAZSports() {
        return isFromAZSports;
    }

    public void setPlayableCount(int playableCount) {
        this.playableCount = playableCount;
    }

    @Override
    public int getMarketFilterId() {
        return marketFilterId;
    }

    @Override
    public void setMarketFilterId(int marketFilterId) {
        this.marketFilterId = marketFilterId;
    }

    public void setTournamentContent(boolean isTournamentContent) {
        this.isTournamentContent = isTournamentContent;
    }
}
