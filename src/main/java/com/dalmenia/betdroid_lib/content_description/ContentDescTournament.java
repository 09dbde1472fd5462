/*
 * Describes a special tournament page built around a TournamentData, always shown with the
 * tournament carousel type, a fixed icon code and the tournament's short title as item name.
 * Parcels hold the base fields, then the tournament data in its own format, then the market filter
 * id; sport id, sport name and the A–Z flag live only in memory and survive clone but not
 * parcelling.
 */
package com.dalmenia.betdroid_lib.content_description;

import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;

public final class ContentDescTournament extends ContentDescription implements FilterableByMarkets {

    private final TournamentData tournamentData;
    /**
     * Starts at -1 rather than null, and is -1 again after unparcelling.
     */
    private Long sportId = -1L;
    private String sportName;
    private boolean isFromAZSports;
    private int marketFilterId = MarketFilter.TOP_RESULTS.getId();

    public ContentDescTournament(TournamentData tournamentData) {
        super(ContentDescriptionType.special_tournament_page);
        this.tournamentData = tournamentData;
        carouselType = CarouselType.TOURNAMENT;
        itemFontIcon = "\ue999";
        itemName = this.tournamentData.getShortTournamentTitle();
    }

    @Override
    public String getContentDescriptionStableId() {
        // The id changes when the filter, live state, sport id or sport name changes, so each such
        // variant counts as a separate description.
        StringBuilder stableId = new StringBuilder();
        if (tournamentData != null) {
            stableId.append(tournamentData.getName())
                    .append("_")
                    .append(tournamentData.getTournamentKey())
                    .append("_")
                    .append(tournamentData.getId())
                    .append("_")
                    .append(tournamentData.isLive())
                    .append("_")
                    .append(marketFilterId)
                    .append("_")
                    .append(this.type)
                    .append("_")
                    .append(carouselType)
                    .append("_")
                    .append(type)
                    .append("_")
                    .append(carouselType)
                    .append("_")
                    .append(sportId)
                    .append("_")
                    .append(sportName);
        } else {
            // Without tournament data the id is made from the filter, types, sport id and sport
            // name.
            stableId.append("_")
                    .append(marketFilterId)
                    .append(type)
                    .append("_")
                    .append(carouselType)
                    .append("_")
                    .append(sportId)
                    .append("_")
                    .append(sportName);
        }
        return stableId.toString();
    }

    @Override
    public void writeToAbstractParcel(AbstractParcel dest) {
        super.writeToAbstractParcel(dest);
        // Tournament data writes its own fields here, and the parcel constructor's new
        // TournamentData(dest) must consume exactly those before the filter id is read.
        tournamentData.writeToAbstractParcel(dest);
        dest.writeInt(marketFilterId);
    }

    @Override
    public ContentDescTournament clone() {
        final ContentDescTournament clone = new ContentDescTournament(tournamentData);
        // Copies the in-memory fields that the TournamentData constructor leaves at their
        // defaults.
        clone.setMarketFilterId(marketFilterId);
        clone.setSportId(sportId);
        clone.setSportName(sportName);
        clone.setIsFromAZSports(isFromAZSports);
        copyFieldsTo(clone);
        return clone;
    }

    public ContentDescTournament(AbstractParcel dest) {
        super(ContentDescriptionType.special_tournament_page, dest);
        tournamentData = new TournamentData(dest);
        marketFilterId = dest.readInt();
        // Set after the base constructor has run, so these fixed values are what the restored
        // instance holds, as in the other constructor.
        carouselType = CarouselType.TOURNAMENT;
        itemFontIcon = "\ue999";
        itemName = tournamentData.getShortTournamentTitle();
    }

    public TournamentData getTournamentData() {
        return tournamentData;
    }

    @Override
    public int getMarketFilterId() {
        return marketFilterId;
    }

    @Override
    public void setMarketFilterId(int marketFilterId) {
        this.marketFilterId = marketFilterId;
    }

    public Long getSportId() {
        return sportId;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }

    public void setSportName(String name) {
        this.sportName = name;
    }

    public String getSportName() {
        return sportName;
    }

    public boolean isFromAZSports() {
        return isFromAZSports;
    }

    public void setIsFromAZSports(boolean isFromAZSports) {
        this.isFromAZSports = isFromAZSports;
    }
}
