/*
 * Builds the breadcrumb trail and the main list for the bet search screens from a search response.
 * getBetSearchData is the entry point. It picks a branch from the content type and the click type,
 * chooses what the main list holds (sports, regions, leagues, tournaments, top leagues or events),
 * and assembles an array of ContentDescription crumbs through the private builders. Those builders
 * read the first sport, region, league, tournament or event of the response, plus items held by
 * CarouselProvider. In most branches SMART_NAV_THRESHOLD decides whether a flat event list or a
 * grouped list is shown, and how deep the trail goes. Finally the last crumb receives the market
 * filter id and a live flag.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.DefaultCarouselItem;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchListType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.content_description.ContentDescTournament;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.BetSearchResponseData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and no state of its own. Each call builds fresh arrays and fresh
 * ContentDescMS2BetSearch crumbs. Descriptions that are passed in, or fetched from
 * CarouselProvider, are changed through their setters rather than rebuilt, so the caller's objects
 * carry the new flags afterwards.
 */
public class BreadcrumbBuilder
{
    //=================================
    // Constants
    //=================================

    public static final int SMART_NAV_THRESHOLD = 30;

    //=================================
    // Methods
    //=================================

    public static ContentDescription[] buildBreadCrumbLeftPart(Sport mainSport, ContentDescription[] breadcrumb)
    {
        // Puts a sport crumb in front of the given trail. For example, a sport plus a two-crumb
        // trail gives three crumbs with the sport first. With no main sport, the given array is
        // returned unchanged, and it may be null. The crumb takes the sport's own content type and
        // is flagged as a sport overview.
        ContentDescription[] leftBreads;
        if( mainSport != null )
        {
            ContentDescMS2BetSearch breadTodayLive = new ContentDescMS2BetSearch( mainSport );
            breadTodayLive.setBetSearchContentType(  mainSport.getContentType() );
            breadTodayLive.setClickType(BetSearchTypeClick.Sports);
            breadTodayLive.setSportId( mainSport.getId() );
            // The carousel type is TOP_SPORT only when CarouselProvider lists this sport id as a
            // top sport; otherwise it is left null.
            CarouselType carouselType = CarouselProvider.instance().hasTopSport( mainSport.getId() ) ? CarouselType.TOP_SPORT : null;
            breadTodayLive.setCarouselType( carouselType);
            breadTodayLive.setSportoverview(true);
            breadTodayLive.setFullBreadcrumb(true);

            leftBreads = new ContentDescription[]
                    { item(breadTodayLive) };

            // The null check is needed because getConcatenatedArray reads the length of both
            // arrays. A null trail therefore leaves only the sport crumb.
            if(breadcrumb != null)
                leftBreads = getConcatenatedArray(leftBreads, breadcrumb);
        }
        else
            leftBreads = breadcrumb;
        return leftBreads;
    }

    public static ContentDescription[] buildBreadCrumbLeftPartForAZSports(ContentDescription[] breadcrumb)
    {

        // The cast assumes the provider's SPORTS description is a ContentDescMS2BetSearch; any
        // other type throws ClassCastException. The fetched description itself is flagged as full
        // breadcrumb and as coming from A–Z sports before it becomes the first crumb.
        ContentDescMS2BetSearch breadTodayLive = (ContentDescMS2BetSearch) CarouselProvider.instance().getContentDescription(CarouselType.SPORTS);
        breadTodayLive.setFullBreadcrumb(true);
        breadTodayLive.setIsFromAZSports(true);

        ContentDescription[] leftBreads = new ContentDescription[]
                { item(breadTodayLive) };

        // A null trail returns only the SPORTS crumb. The loop below casts every element of the
        // trail to ContentDescMS2BetSearch, so the trail may hold only that type. The flag is set
        // before concatenation, and the combined array holds the same element objects.
        if(breadcrumb != null){

            // mark every breadcrumb item as coming from AZ Sports
            for(ContentDescription breadcrumbItem: breadcrumb)
                ((ContentDescMS2BetSearch)breadcrumbItem).setIsFromAZSports(true);

            leftBreads = getConcatenatedArray(leftBreads, breadcrumb);

        }
       return leftBreads;
    }

    /**
     * Returns a new array with all of array1 followed by all of array2. For example, lengths 1 and
     * 3 give length 4, with array2's items at indices 1 to 3. Both arguments must be non-null
     * because their lengths are read. Elements are copied by reference, so both arrays share the
     * same crumb objects.
     */
    public static ContentDescription[] getConcatenatedArray(ContentDescription[] array1, ContentDescription[] array2)
    {
        ContentDescription[] result = new ContentDescription[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }

    public static ContentDescription[] getFavoriteContentDescriptions(ContentDescription regionOrLeague)
    {
        // When CarouselProvider has a FAVOURITES description, it is flagged as full breadcrumb and
        // placed before the given region or league crumb.
        ContentDescription favoritesContent = CarouselProvider.instance().getContentDescription( CarouselType.FAVOURITES );
        if(favoritesContent != null) {
            favoritesContent.setFullBreadcrumb(true);
            return new ContentDescription[]{
                    item(favoritesContent),
                    item(regionOrLeague),
            };
        }
        else
        {
            // Without a favourites description the trail is only the region or league crumb, still
            // passed through item().
            return new ContentDescription[]{
                    item(regionOrLeague),
        };
        }
    }

    public static ContentDescription[] getTournamentContentDescriptionsForAZSport(ContentDescTournament tournament)
    {
        // The boxed sport id is unboxed for the comparison, so a null id throws
        // NullPointerException. An id of -1 gives only the tournament crumb; any other id adds a
        // sport crumb in front of it.
        Long sportId = tournament.getSportId();
        if( sportId.longValue() == -1L )
        {
            return new ContentDescription[]{
                    item(tournament)
            };
        }

        ContentDescMS2BetSearch breadSport = new ContentDescMS2BetSearch();
        breadSport.setBetSearchContentType(BetSearchContentType.AZSports);
        CarouselType carouselType = CarouselProvider.instance().hasTopSport( sportId ) ? CarouselType.TOP_SPORT : null;
        // A sport that is not a top sport falls back to SPORTS here rather than null. This crumb
        // therefore always has a carousel type: either TOP_SPORT or SPORTS.
        breadSport.setCarouselType(carouselType == null ? CarouselType.SPORTS : carouselType);
        breadSport.setClickType(BetSearchTypeClick.Sports);
        // intValue narrows the long sport id to an int for the icon lookup. The sport's name is
        // taken from the tournament, because there is no Sport object here.
        breadSport.setItemFontIcon(FontIconSelector.getSportCharAsString(sportId.intValue()));
        breadSport.setSportId(sportId);
        breadSport.setItemName(tournament.getSportName());
        breadSport.setSportoverview(false);
        breadSport.setFullBreadcrumb(true);

        return new ContentDescription[]{
                item(breadSport),
                item(tournament)
        };
    }

    public static ContentDescription[] getTournamentContentDescriptionsForTopSport(ContentDescTournament tournament)
    {
        // Only a tournament tagged TOP_SPORT gets the top sport's own carousel description as a
        // leading crumb.
        if( tournament.getCarouselType() == CarouselType.TOP_SPORT )
        {
            return new ContentDescription[]{
                    item((ContentDescription) CarouselProvider.instance().getTopSportItem(tournament.getSportId().longValue()).getContentDescription()),
                    item(tournament)
            };
        }
        // Any other carousel type gives a single-element trail holding the tournament description.
        return new ContentDescription[]{
                tournament
        };
    }


    /**
     * Called from the LiveVideo branch of getBetSearchData, where the click type is LiveVideo. The
     * dispatched builder does not read the sport, so none is passed.
     */
    private static ContentDescription[] buildFullBreadCrumb(boolean isSportSelected, BetSearchContentType contentType, BetSearchTypeClick betSearchType) {
        return buildFullBreadCrumb(null, isSportSelected, contentType, betSearchType, new ContentDescription[0]);
    }

    /**
     * Build breadcrumbs for sport selection:
     * @param sport
     * @param isSportSelected - if sport selected or sport is initial value.
     * @param contentType - type of search content. LIVE, TODAY, SOON, etc...
     * @param betSearchType - type of search. Regions, Leagues, Sport, etc..
     */
    private static ContentDescription[] buildFullBreadCrumb(Sport sport, boolean isSportSelected, BetSearchContentType contentType, BetSearchTypeClick betSearchType) {
        // Starts from an empty left part, so that builders which concatenate leftBreads always
        // receive a non-null array.
        return buildFullBreadCrumb(sport, isSportSelected, contentType, betSearchType, new ContentDescription[0]);
    }

    private static ContentDescription[] buildFullBreadCrumb(Sport sport, boolean isSportSelected, BetSearchContentType contentType, BetSearchTypeClick betSearchType, String tournamentKey) {
        // Passes the tournament key through to the TournamentLeagues case, with no tournament
        // object and an empty left part.
        return buildFullBreadCrumb(sport, isSportSelected, contentType, betSearchType, new ContentDescription[0], null, tournamentKey);
    }

    private static ContentDescription[] buildFullBreadCrumb(Sport sport, boolean isSportSelected, BetSearchContentType contentType, BetSearchTypeClick betSearchType, ContentDescription[] leftBreads) {
        // Overload for callers that already hold a short trail, which the Sports and filter cases
        // append after their own crumbs.
        return buildFullBreadCrumb(sport, isSportSelected, contentType, betSearchType, leftBreads, null, null);
    }

    private static ContentDescription[] buildFullBreadCrumb(Sport sport, boolean isSportSelected, BetSearchContentType contentType, BetSearchTypeClick betSearchType, ContentDescription[] leftBreads, Tournament tournament) {
        // Overload used by the A–Z Tournaments branch, which passes the first tournament of the
        // response.
        return buildFullBreadCrumb(sport, isSportSelected, contentType, betSearchType, leftBreads, tournament, null);
    }

    /**
     * Each target reads only the arguments it needs. leftBreads is used only by the Sports and
     * filter cases, tournament only by Tournaments, and tournamentKey only by TournamentLeagues.
     * Click types without a case, such as Leagues or Events, give an empty trail. A null click
     * type throws NullPointerException from the switch.
     */
    private static ContentDescription[] buildFullBreadCrumb(Sport sport, boolean isSportSelected, BetSearchContentType contentType, BetSearchTypeClick betSearchType, ContentDescription[] leftBreads, Tournament tournament, String tournamentKey) {

        // Depending on the page type, we are building different breadcrumb
        switch (betSearchType)
        {
            // For all Tournaments leagues items
            case TournamentLeagues:
                return buildFullBreadCrumbForTournamentLeaguesLevel(sport, isSportSelected, tournamentKey);

            // For sport items of Live/Today
            case Sports:
                return buildFullBreadCrumbForLiveTodaySportLevel(sport, isSportSelected,
                        contentType, betSearchType, leftBreads);

            // For filter sub tabs
            case FilterTournaments:
            case FilterLive:
            case FilterToday:
            case FilterSoon:
            case FilterTopEvents:
            case FilterAZCountries:
                return buildFullBreadCrumbFilterLevel(sport,
                        contentType, betSearchType, leftBreads);

            // For Tournaments level
            case Tournaments:
                return buildFullBreadCrumbForTournamentLevel(sport, isSportSelected, tournament);

            // For region leafs
            case Regions:

                // Only Live and Today content use the Live/Today region trail. Soon, AZSports and
                // any other content type fall through to the A–Z region trail with its countries
                // and league crumbs.
                if (BetSearchContentType.Live == contentType ||
                    BetSearchContentType.Today == contentType)
                {
                    return buildFullBreadCrumbForLiveTodayRegionLevel(sport, isSportSelected,
                                                                      contentType, betSearchType);
                }
                return buildFullBreadCrumbForRegionLevel(sport, isSportSelected, contentType, betSearchType);

            // For Live Video
            case LiveVideo:
                return buildFullBreadCrumbForLiveVideoLevel(isSportSelected,
                                                            contentType, betSearchType);
        }
        // Reached only when the click type has no case above.
        return new ContentDescription[0];
    }

    /**
     * Full BreadCrumb for Live/Today sport item
     * @param sport Sport
     * @param isSportSelected isSport selected for breadcrumbs
     * @param betSearchContentType BetSearchContentType
     * @param betSearchTypeClick BetSearchTypeClick
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbForLiveTodaySportLevel(
                                                        Sport sport,
                                                        boolean isSportSelected,
                                                        BetSearchContentType betSearchContentType,
                                                        BetSearchTypeClick betSearchTypeClick,
            ContentDescription[] leftBreads){

        // No trail is built until a sport is chosen. The result is the live/today crumb, then an
        // optional sport crumb, then the caller's leftBreads. For example, Today with a sport and
        // a one-crumb left part gives [Today, sport, countries]. Live content picks the LIVE
        // carousel entry; every other content type, Soon included, gets the TODAY entry.
        if (!isSportSelected) return new ContentDescription[0];

        ContentDescMS2BetSearch liveTodayItem = new ContentDescMS2BetSearch();
        liveTodayItem.setBetSearchContentType(betSearchContentType);

        liveTodayItem.setFullBreadcrumb(true);

        if(BetSearchContentType.Live == betSearchContentType)
        {
            liveTodayItem.setClickType(BetSearchTypeClick.Live);
            liveTodayItem.setCarouselType(CarouselType.LIVE);
            // getItemByType is dereferenced directly, so CarouselProvider must hold a LIVE item,
            // or a TODAY item for the other branch, whenever this trail is built.
            liveTodayItem.setItemName(CarouselProvider.instance().getItemByType(CarouselType.LIVE).getName());
            liveTodayItem.setItemFontIcon(CarouselProvider.instance().getItemByType(CarouselType.LIVE).getIcon());
        }
        else
        {
            liveTodayItem.setClickType(BetSearchTypeClick.Today);
            liveTodayItem.setCarouselType(CarouselType.TODAY);
            liveTodayItem.setItemName(CarouselProvider.instance().getItemByType(CarouselType.TODAY).getName());
            liveTodayItem.setItemFontIcon(CarouselProvider.instance().getItemByType(CarouselType.TODAY).getIcon());
        }

        if(sport != null)
        {
            ContentDescMS2BetSearch sportItem = new ContentDescMS2BetSearch(sport);
            sportItem.setBetSearchContentType(betSearchContentType);
            // The sport crumb keeps the caller's click type rather than a fixed Sports type. It
            // gets no carousel type and is not flagged as a sport overview.
            sportItem.setClickType(betSearchTypeClick);
            sportItem.setSportId(sport.getId());
            sportItem.setSportoverview(false);
            sportItem.setFullBreadcrumb(true);

            return ContentDescription.getConcatenatedArray(new ContentDescription[]{
                    item(liveTodayItem),
                    item(sportItem)}
                    , leftBreads);
        }

        return ContentDescription.getConcatenatedArray(new ContentDescription[]{
                item(liveTodayItem)
        }, leftBreads);
    }

    /**
     * Full BreadCrumb for Live/Today region item
     * @param mainSport Sport
     * @param isSportSelected isSport selected for breadcrumbs
     * @param betSearchContentType BetSearchContentType
     * @param betSearchTypeClick BetSearchTypeClick
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbForLiveTodayRegionLevel(
            Sport mainSport,
            boolean isSportSelected,
            BetSearchContentType betSearchContentType,
            BetSearchTypeClick betSearchTypeClick){

        // Three crumbs come back only when both the sport and its first region exist: live/today,
        // sport, then region. Otherwise the live/today crumb built below is discarded and an empty
        // trail is returned.
        if(!isSportSelected)  return new ContentDescription[0];

        ContentDescMS2BetSearch breadTodayLive = new ContentDescMS2BetSearch();
        breadTodayLive.setBetSearchContentType( betSearchContentType );
        breadTodayLive.setFullBreadcrumb(true);

        if(BetSearchContentType.Live == betSearchContentType)
        {
            breadTodayLive.setClickType(BetSearchTypeClick.Live);
            breadTodayLive.setCarouselType(CarouselType.LIVE);
            breadTodayLive.setItemName(CarouselProvider.instance().getItemByType(CarouselType.LIVE).getName());
            breadTodayLive.setItemFontIcon(CarouselProvider.instance().getItemByType(CarouselType.LIVE).getIcon());
        }
        else
        {
            breadTodayLive.setClickType(BetSearchTypeClick.Today);
            breadTodayLive.setCarouselType(CarouselType.TODAY);
            breadTodayLive.setItemName(CarouselProvider.instance().getItemByType(CarouselType.TODAY).getName());
            breadTodayLive.setItemFontIcon(CarouselProvider.instance().getItemByType(CarouselType.TODAY).getIcon());
        }
        if(mainSport != null)
        {
            ContentDescMS2BetSearch breadSport = new ContentDescMS2BetSearch(mainSport);
            breadSport.setBetSearchContentType(betSearchContentType);
            // The sport crumb always uses the Sports click type, while the region crumb below
            // takes the caller's click type.
            breadSport.setClickType(BetSearchTypeClick.Sports);
            breadSport.setSportId(mainSport.getId());
            breadSport.setSportoverview(false);
            breadSport.setFullBreadcrumb(true);

            Region region = getRegionFromSport(mainSport);
            if(region != null)
            {
                ContentDescMS2BetSearch breadRegion = new ContentDescMS2BetSearch(region);
                breadRegion.setBetSearchContentType(betSearchContentType);
                breadRegion.setClickType(betSearchTypeClick);
                // The region crumb is tagged TOP_SPORT according to the region's own sport id, and
                // it also stores that sport id and its region id.
                breadRegion.setCarouselType(CarouselProvider.instance().hasTopSport(region.getSportID()) ? CarouselType.TOP_SPORT : null);
                breadRegion.setSportId(region.getSportID());
                breadRegion.setRegionId(region.getId());
                breadRegion.setSportoverview(false);
                breadRegion.setUseSmartNavigation(true);

                return new ContentDescription[]{
                        item(breadTodayLive),
                        item(breadSport),
                        item(breadRegion)
                };
            }

        }
        return new ContentDescription[0];
    }

    /**
     * Full BreadCrumb for Live Video item
     * @param isSportSelected isSport selected for breadcrumbs
     * @param betSearchContentType BetSearchContentType
     * @param betSearchTypeClick BetSearchTypeClick
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbForLiveVideoLevel(
            boolean isSportSelected,
            BetSearchContentType betSearchContentType,
            BetSearchTypeClick betSearchTypeClick){

        // Gives exactly two crumbs once a sport is chosen: a Live carousel crumb followed by a
        // live video crumb. The sport itself is never read.
        if(!isSportSelected) return new ContentDescription[0];

        ContentDescMS2BetSearch breadLive = new ContentDescMS2BetSearch();
        // The first crumb is fixed to Live content and the Live click regardless of the arguments.
        // The given content type and click type apply only to the video crumb.
        breadLive.setBetSearchContentType(BetSearchContentType.Live);
        breadLive.setClickType(BetSearchTypeClick.Live);
        breadLive.setCarouselType(CarouselType.LIVE);
        breadLive.setItemName(CarouselProvider.instance().getItemByType(CarouselType.LIVE).getName());
        breadLive.setItemFontIcon(CarouselProvider.instance().getItemByType(CarouselType.LIVE).getIcon());
        breadLive.setFullBreadcrumb(true);

        ContentDescMS2BetSearch breadLiveVideo = new ContentDescMS2BetSearch();
        breadLiveVideo.setAbstractContent(new LiveVideoContent());
        breadLiveVideo.setClickType(betSearchTypeClick);
        breadLiveVideo.setBetSearchContentType(betSearchContentType);
        breadLiveVideo.setSportoverview(false);
        breadLiveVideo.setUseSmartNavigation(true);
        // The video crumb is last and is the only crumb in this trail not flagged as full
        // breadcrumb.
        breadLiveVideo.setFullBreadcrumb(false);

        return new ContentDescription[]{
                item(breadLive),
                item(breadLiveVideo)
        };
    }

    /**
     * Full BreadCrumb for region item
     * @param mainSport Sport
     * @param isSportSelected isSport selected for breadcrumbs
     * @param betSearchContentType BetSearchContentType
     * @param betSearchTypeClick BetSearchTypeClick
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbForRegionLevel(
            Sport mainSport,
            boolean isSportSelected,
            BetSearchContentType betSearchContentType,
            BetSearchTypeClick betSearchTypeClick){

        // Builds the A–Z region trail: sport, countries and region, plus either a single league or
        // a Leagues list crumb while the sport has at most 30 events. For example, 45 events give
        // three crumbs. 12 events with one region and one league give four crumbs ending in that
        // league. 12 events with three leagues give four crumbs ending in Leagues.
        if(!isSportSelected) return new ContentDescription[0];

        if(mainSport != null)
        {
            Long sportId = mainSport.getId();

            ContentDescMS2BetSearch breadSport = new ContentDescMS2BetSearch(mainSport);
            breadSport.setBetSearchContentType(betSearchContentType);
            // This sport crumb uses the Sport click type and is flagged as a sport overview,
            // unlike the Live/Today region trail.
            breadSport.setClickType(BetSearchTypeClick.Sport);
            breadSport.setSportId(sportId);
            breadSport.setCarouselType(CarouselProvider.instance().hasTopSport(sportId) ? CarouselType.TOP_SPORT : null);
            breadSport.setSportoverview(true);
            breadSport.setFullBreadcrumb(true);


            // The countries crumb carries the FilterAZCountries click type, so it reuses the same
            // click type as the countries filter tab.
            ContentDescMS2BetSearch breadCountries = new ContentDescMS2BetSearch( new CountriesContent() );
            breadCountries.setBetSearchContentType(betSearchContentType);
            breadCountries.setClickType(BetSearchTypeClick.FilterAZCountries);
            breadCountries.setSportId(sportId);
            breadCountries.setSportoverview(false);

            ContentDescription[] leftBreads = null;

            // Only the first region of the sport is used, and only if it is non-null; without one
            // the trail stops at sport and countries.
            Region region = getRegionFromSport(mainSport);
            if(region != null)
            {
                ContentDescMS2BetSearch breadRegion = new ContentDescMS2BetSearch(region);
                breadRegion.setBetSearchContentType(betSearchContentType);
                breadRegion.setClickType(betSearchTypeClick);
                breadRegion.setCarouselType(CarouselProvider.instance().hasTopSport(region.getSportID()) ? CarouselType.TOP_SPORT : null);
                breadRegion.setSportId(region.getSportID());
                breadRegion.setRegionId(region.getId());
                breadRegion.setSportoverview(false);
                breadRegion.setUseSmartNavigation(true);

                leftBreads = new ContentDescription[]{
                        item(breadSport),
                        item(breadCountries),
                        item(breadRegion),
                };

                int eventsCnt = mainSport.getNumEvents();

                // Above the threshold the trail ends at the region, matching the grouped leagues
                // list that getBetSearchData shows for large counts.
                if( eventsCnt > SMART_NAV_THRESHOLD )
                {
                    return leftBreads;
                }

                ContentDescMS2BetSearch breadLeagues = new ContentDescMS2BetSearch( new Leagues(sportId) );
                breadLeagues.setBetSearchContentType(BetSearchContentType.AZSports);
                breadLeagues.setClickType(BetSearchTypeClick.Leagues);
                breadLeagues.setSportId(sportId);
                // getRegionFromSport is read again here. It returns the same first region that was
                // checked as non-null above, so the id lookup cannot fail at this point.
                breadLeagues.setRegionId(getRegionFromSport(mainSport).getId());
                breadLeagues.setSportoverview(false);

                League league = null;

                if( mainSport.getLeagues().size() == 1 )
                {
                    league = getLeagueFromSport(mainSport);
                }

                // A single league crumb replaces the Leagues list crumb only when the sport has
                // exactly one league and exactly one region. One league spread over several
                // regions still ends with Leagues.
                if( mainSport.getRegions().size() == 1 && league != null )
                {
                    ContentDescMS2BetSearch breadLeague = new ContentDescMS2BetSearch( league );

                    breadLeague.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadLeague.setClickType(BetSearchTypeClick.Leagues);
                    breadLeague.setSportId(sportId);
                    breadLeague.setLeagueId(league.getId() );
                    breadLeague.setLeagueGroupId( league.getGroupId() );
                    breadLeague.setLeagueName(league.getName());
                    breadLeague.setPlayableCount(league.getPlayableCount());
                    breadLeague.setRegionId( getRegionFromSport(mainSport).getId() );
                    breadLeague.setSportoverview(false);

                    return new ContentDescription[]{
                            item(breadSport),
                            item(breadCountries),
                            item(breadRegion),
                            item(breadLeague)
                    };
                }
                return new ContentDescription[]{
                        item(breadSport),
                        item(breadCountries),
                        item(breadRegion),
                        item(breadLeagues),
                };
            }

            // Without a usable region the trail is just sport and countries, whatever the event
            // count.
            leftBreads = new ContentDescription[]{
                    item(breadSport),
                    item(breadCountries),
            };

            return leftBreads;
        }

        return new ContentDescription[0];
    }

    /**
     * Full BreadCrumbs for Leagues level
     * @param mainSport Sport
     * @param betSearchTypeClick BetSearchTypeClick
     * @param betSearchContentType BetSearchContentType
     * @param isSportSelected isSport selected for breadcrumbs
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbLeagueLevel(
            Sport mainSport,
            BetSearchTypeClick betSearchTypeClick,
            BetSearchContentType betSearchContentType,
            boolean isSportSelected)
    {
        // Gives sport, countries, region and league crumbs, all for A–Z content, taken from the
        // sport's first league and first region. If the sport, the league or the region is
        // missing, the result is empty. The click type and content type arguments are not read;
        // the helper builders fix both.
        if(!isSportSelected ) return new ContentDescription[0];

        League parsedLeague = getLeagueFromSport(mainSport);

        Region parsedRegion = getRegionFromSport(mainSport);

        ContentDescription[] leftBreads = null;

        if(mainSport != null && parsedLeague != null && parsedRegion != null)
        {
            ContentDescMS2BetSearch breadSport = buildSportItemDescriptionForLeagueLevel( mainSport );
            ContentDescMS2BetSearch breadCountries = buildCountriesItemDescriptionForLeagueLevel( mainSport );
            ContentDescMS2BetSearch breadRegion = buildRegionItemDescriptionForLeagueLevel(mainSport, parsedRegion);
            // The league crumb takes the first region's id rather than the league's own region id,
            // which the tournament trail uses.
            ContentDescMS2BetSearch breadLeague = buildLeagueItemDecriptionForLeagueLevel(mainSport, parsedLeague, parsedRegion.getId());

            leftBreads = new ContentDescription[]{
                    item(breadSport),
                    item(breadCountries),
                    item(breadRegion),
                    item(breadLeague)
            };
        }
        else
        {
            leftBreads = new ContentDescription[0];
        }

        return leftBreads;
    }

    /**
     * Full BreadCrumbs for Tournament level
     * @param mainSport Sport
     * @param isSportSelected isSport selected for breadcrumbs
     * @param tournament Tournament
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbForTournamentLevel(
            Sport mainSport,
            boolean isSportSelected,
            Tournament tournament)
    {
        // Builds sport, tournaments filter and tournament crumbs. While the tournament has at most
        // 30 events, a league or Leagues crumb is added as well. A null sport or tournament gives
        // an empty trail.
        if(!isSportSelected) return new ContentDescription[0];


        ContentDescription[] leftBreads = null;

        if(mainSport != null && tournament != null)
        {
            ContentDescMS2BetSearch breadSport = buildSportItemDescriptionForTournamentLevel(mainSport);
            ContentDescMS2BetSearch breadTournaments = buildFilterTournamentsItemDescriptionForTournamentLevel(mainSport);


            // This is the same count and threshold that getBetSearchData uses for the Tournaments
            // click, so the trail depth matches the list. For example, 31 events give three crumbs
            // over a leagues list, and 30 events give four crumbs over an event list.
            if(tournament.getCountOfEvents() > SMART_NAV_THRESHOLD)
            {
                ContentDescMS2BetSearch breadTournament = buildTournamentItemDescription(mainSport, tournament);
                return new ContentDescription[]{
                        item(breadSport),
                        item(breadTournaments),
                        item(breadTournament)
                };
            }
            else
            {
                // This tournament crumb differs from buildTournamentItemDescription only in its
                // click type, FilterTournaments instead of Tournaments.
                ContentDescMS2BetSearch breadTournament = new ContentDescMS2BetSearch(mainSport);
                breadTournament.setAbstractContent(new TournamentContent(tournament.getName()));
                breadTournament.setBetSearchContentType(BetSearchContentType.AZSports);
                breadTournament.setClickType(BetSearchTypeClick.FilterTournaments);
                breadTournament.setSportId(mainSport.getId());
                breadTournament.setTournamentId((long) tournament.getId());
                breadTournament.setSportoverview(false);

                // With exactly one league, the first league supplies the last crumb and its own
                // region id is used as that crumb's region.
                if( mainSport.getLeagues().size() == 1 )
                {
                    League parsedLeague = getLeagueFromSport(mainSport);
                    ContentDescMS2BetSearch breadLeague = buildLeagueItemDecriptionForLeagueLevel(mainSport, parsedLeague, parsedLeague.getRegionId());
                    return new ContentDescription[]{
                            item(breadSport),
                            item(breadTournaments),
                            item(breadTournament),
                            item(breadLeague)
                    };
                }
                else
                {
                    ContentDescMS2BetSearch breadLegues = new ContentDescMS2BetSearch( new Leagues(mainSport.getId()));
                    breadLegues.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadLegues.setClickType(BetSearchTypeClick.Leagues);
                    breadLegues.setTournamentId((long) tournament.getId());
                    breadLegues.setSportId(mainSport.getId());
                    breadLegues.setSportoverview(false);
                    // The Leagues crumb's name comes from the string_empty resource. The crumb
                    // also keeps the tournament id so it stays tied to this tournament.
                    breadLegues.setItemName(BetdroidApplication.instance().getString(R.string.string_empty));
                    return new ContentDescription[]{
                            item(breadSport),
                            item(breadTournaments),
                            item(breadTournament),
                            item(breadLegues)
                    };
                }
            }
        }
        else
        {
            // The shared return below only ever returns this empty array, because every branch
            // with data returns directly.
            leftBreads = new ContentDescription[0];
        }

        return leftBreads;
    }

    /**
     * Full BreadCrumbs for leagues level of Tournaments
     * @param mainSport Sport
     * @param isSportSelected isSport selected for breadcrumbs
     * @param tournamentKey tournament key for finding tournamentItem
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbForTournamentLeaguesLevel(
                                        Sport mainSport,
                                        boolean isSportSelected,
                                        String tournamentKey){

        // Looks up the tournament data by key, then the tournament's carousel item, then builds a
        // tournament crumb followed by a league crumb for the sport's first league and first
        // region. A missing piece at any step gives an empty trail.
        if(!isSportSelected) return new ContentDescription[0];

        TournamentData tournamentData = null;
        // The loop has no break, so when several entries share the key the last match wins. A null
        // key matches nothing and leaves the trail empty.
        for(TournamentData data : BetdroidApplication.instance().getTournamentsDataList()){
            if(data.getTournamentKey().equals(tournamentKey)){
                tournamentData = data;
            }
        }

        if(tournamentData != null){
            // The lookup uses the key read from the found data, which equals the requested key.
            DefaultCarouselItem tournamentItem = CarouselProvider.instance().getTournamentItem(tournamentData.getTournamentKey());
            if(tournamentItem != null){
                // The name and icon come from the carousel item, not from the tournament data.
                ContentDescription breadcrumbTournament = new ContentDescTournament(tournamentData);
                breadcrumbTournament.setCarouselType(CarouselType.TOURNAMENT);
                breadcrumbTournament.setItemName(tournamentItem.getName());
                breadcrumbTournament.setItemFontIcon(tournamentItem.getIcon());
                // This crumb bypasses item() and has disableSmartNavigation called on it directly.
                // It is then placed in the array as is.
                breadcrumbTournament.disableSmartNavigation();
                breadcrumbTournament.setFullBreadcrumb(true);

                League parsedLeague = getLeagueFromSport(mainSport);
                Region parsedRegion = getRegionFromSport(mainSport);
                if(mainSport != null && parsedLeague != null && parsedRegion != null) {
                    ContentDescMS2BetSearch breadLeague = new ContentDescMS2BetSearch(parsedLeague);
                    breadLeague.setFullBreadcrumb(true);
                    breadLeague.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadLeague.setClickType(BetSearchTypeClick.Leagues);
                    breadLeague.setSportId(mainSport.getId());
                    breadLeague.setRegionId(parsedRegion.getId());
                    breadLeague.setLeagueId(parsedLeague.getId());
                    breadLeague.setSportoverview(false);
                    breadLeague.setUseSmartNavigation(true);
                    // The league crumb is marked as tournament content, alongside the league and
                    // region ids, so it is distinct from the plain A–Z league crumb.
                    breadLeague.setTournamentContent(true);

                    return new ContentDescription[]{
                            breadcrumbTournament,
                            item(breadLeague)
                    };
                }
            }
        }

        return new ContentDescription[0];
    }

    /**
     * Full BreadCrumbs for filter level
     * @param mainSport Sport
     * @param contentType BetSearchContentType
     * @param contentClick BetSearchTypeClick
     * @param leftBreads ContentDescription[] breadcrumbs
     * @return ContentDescription[] breadcrumbs
     */
    private static ContentDescription[] buildFullBreadCrumbFilterLevel(Sport mainSport,
                                                                       BetSearchContentType contentType,
                                                                       BetSearchTypeClick contentClick,
                                                                       ContentDescription[] leftBreads){
        // Gives the sport crumb and the filter crumb for the clicked tab, followed by the caller's
        // leftBreads. With no sport the result is empty, even if leftBreads holds crumbs.
        if (mainSport != null)
        {
            ContentDescMS2BetSearch breadSport = buildSportItemDescriptionForFilterLevel(mainSport);
            ContentDescMS2BetSearch breadFilter = buildFilterItemDescription(mainSport, contentType, contentClick);

            return ContentDescription.getConcatenatedArray(new ContentDescription[]{
                    item(breadSport),
                    item(breadFilter)}
                    , leftBreads);
        }
        else
        {
            return new ContentDescription[0];
        }
    }

    /**
     * Sport crumb for the tournament trail: A–Z content, Sport click, TOP_SPORT carousel only for
     * top sports, sport overview and full breadcrumb. Its settings match the filter-level builder
     * below.
     */
    private static ContentDescMS2BetSearch buildSportItemDescriptionForTournamentLevel(Sport mainSport){
        ContentDescMS2BetSearch breadSport = new ContentDescMS2BetSearch(mainSport);
        breadSport.setBetSearchContentType(BetSearchContentType.AZSports);
        breadSport.setClickType(BetSearchTypeClick.Sport);
        breadSport.setSportId(mainSport.getId());
        CarouselType carouselType = CarouselProvider.instance().hasTopSport( mainSport.getId() ) ? CarouselType.TOP_SPORT : null;
        breadSport.setCarouselType( carouselType );
        breadSport.setSportoverview(true);
        breadSport.setFullBreadcrumb(true);
        return breadSport;
    }

    /**
     * Same settings as the tournament-level sport crumb. It is kept as its own builder for the
     * filter trail.
     */
    private static ContentDescMS2BetSearch buildSportItemDescriptionForFilterLevel(Sport mainSport){
        ContentDescMS2BetSearch breadSport = new ContentDescMS2BetSearch(mainSport);
        breadSport.setBetSearchContentType(BetSearchContentType.AZSports);
        breadSport.setClickType(BetSearchTypeClick.Sport);
        breadSport.setSportId(mainSport.getId());
        breadSport.setCarouselType(CarouselProvider.instance().hasTopSport( mainSport.getId()) ? CarouselType.TOP_SPORT : null);
        breadSport.setSportoverview(true);
        breadSport.setFullBreadcrumb(true);
        return breadSport;
    }

    /**
     * League-trail sport crumb. Unlike the other two sport builders it sets no carousel type.
     */
    private static ContentDescMS2BetSearch buildSportItemDescriptionForLeagueLevel(Sport mainSport){
        ContentDescMS2BetSearch breadSport = new ContentDescMS2BetSearch(mainSport);
        breadSport.setBetSearchContentType(BetSearchContentType.AZSports);
        breadSport.setClickType(BetSearchTypeClick.Sport);
        breadSport.setSportId(mainSport.getId());
        breadSport.setSportoverview(true);
        breadSport.setFullBreadcrumb(true);
        return breadSport;
    }

    /**
     * Region crumb for the league trail, with the Regions click and both the sport id and the
     * region id.
     */
    private static ContentDescMS2BetSearch buildRegionItemDescriptionForLeagueLevel(Sport mainSport, Region parsedRegion){
        ContentDescMS2BetSearch breadRegion = new ContentDescMS2BetSearch(parsedRegion);
        breadRegion.setBetSearchContentType(BetSearchContentType.AZSports);
        breadRegion.setClickType(BetSearchTypeClick.Regions);
        breadRegion.setSportId(mainSport.getId());
        breadRegion.setRegionId(parsedRegion.getId());
        breadRegion.setSportoverview(false);
        return breadRegion;
    }

    /**
     * Countries crumb for A–Z content; it carries the FilterAZCountries click and the sport id.
     */
    private static ContentDescMS2BetSearch buildCountriesItemDescriptionForLeagueLevel(Sport mainSport){
        ContentDescMS2BetSearch breadCountries = new ContentDescMS2BetSearch( new CountriesContent() );
        breadCountries.setBetSearchContentType(BetSearchContentType.AZSports);
        breadCountries.setClickType(BetSearchTypeClick.FilterAZCountries);
        breadCountries.setSportId(mainSport.getId());
        breadCountries.setSportoverview(false);
        return breadCountries;
    }

    /**
     * The region id is passed in separately: the league trail gives the sport's first region, and
     * the tournament trail gives the league's own region.
     */
    private static ContentDescMS2BetSearch buildLeagueItemDecriptionForLeagueLevel(Sport mainSport, League parsedLeague, Long selectedRegionId){
        ContentDescMS2BetSearch breadLeague = new ContentDescMS2BetSearch( parsedLeague );
        breadLeague.setBetSearchContentType(BetSearchContentType.AZSports);
        breadLeague.setClickType(BetSearchTypeClick.Leagues);
        breadLeague.setSportId(mainSport.getId());
        breadLeague.setRegionId(selectedRegionId);
        breadLeague.setLeagueId(parsedLeague.getId() );
        breadLeague.setLeagueGroupId( parsedLeague.getGroupId() );
        breadLeague.setLeagueName(parsedLeague.getName());
        breadLeague.setPlayableCount(parsedLeague.getPlayableCount());
        breadLeague.setSportoverview(false);

        return breadLeague;
    }

    /**
     * The crumb's content depends on the filter tab, through getAbstractContentForFilterType. The
     * content type and click type are copied from the caller.
     */
    private static ContentDescMS2BetSearch buildFilterItemDescription(Sport mainSport, BetSearchContentType contentType, BetSearchTypeClick contentClick){
        ContentDescMS2BetSearch breadFilter = new ContentDescMS2BetSearch(mainSport);
        AbstractContent abstractContent =
                getAbstractContentForFilterType(contentClick,
                        mainSport.getId(),
                        mainSport.getName());
        breadFilter.setAbstractContent(abstractContent);
        breadFilter.setBetSearchContentType(contentType);
        breadFilter.setClickType(contentClick);
        breadFilter.setSportId(mainSport.getId());
        breadFilter.setSportoverview(false);
        return breadFilter;
    }

    /**
     * Tournament crumb used above the threshold. It carries the Tournaments click, and the
     * tournament id is widened to long.
     */
    private static ContentDescMS2BetSearch buildTournamentItemDescription(Sport mainSport, Tournament tournament){
        ContentDescMS2BetSearch breadTournament = new ContentDescMS2BetSearch(mainSport);
        breadTournament.setAbstractContent(new TournamentContent(tournament.getName ()));
        breadTournament.setBetSearchContentType(BetSearchContentType.AZSports);
        breadTournament.setClickType(BetSearchTypeClick.Tournaments);
        breadTournament.setSportId(mainSport.getId());
        breadTournament.setTournamentId((long) tournament.getId());
        breadTournament.setSportoverview(false);

        return breadTournament;
    }

    /**
     * Tournaments filter crumb that sits between the sport and a single tournament in the
     * tournament trail.
     */
    private static ContentDescMS2BetSearch buildFilterTournamentsItemDescriptionForTournamentLevel(Sport mainSport) {
        ContentDescMS2BetSearch breadTournaments = new ContentDescMS2BetSearch(mainSport);
        AbstractContent abstractContent = new TournamentsContent();

        breadTournaments.setAbstractContent(abstractContent);

        breadTournaments.setBetSearchContentType(BetSearchContentType.AZSports);
        breadTournaments.setClickType(BetSearchTypeClick.FilterTournaments);
        breadTournaments.setSportId(mainSport.getId());
        breadTournaments.setSportoverview(false);
        return breadTournaments;
    }

    /**
     * Maps each filter tab to its content object. FilterTournaments gives TournamentsContent,
     * FilterLive gives LiveContent, FilterSoon gives SoonContent, FilterToday gives TodayContent,
     * FilterTopEvents gives TopEventsContent and FilterAZCountries gives CountriesContent. Any
     * other click type, such as Sports, falls back to a new Sport built from the id and name.
     */
    private static AbstractContent getAbstractContentForFilterType(BetSearchTypeClick typeClick,
                                                                   long sportId,
                                                                   String sportName) {
        if (typeClick == BetSearchTypeClick.FilterTournaments)
            return new TournamentsContent();
        if (typeClick == BetSearchTypeClick.FilterLive)
            return new LiveContent();
        if (typeClick == BetSearchTypeClick.FilterSoon)
            return new SoonContent();
        if (typeClick == BetSearchTypeClick.FilterToday)
            return new TodayContent();
        if (typeClick == BetSearchTypeClick.FilterTopEvents)
            return new TopEventsContent();
        if (typeClick == BetSearchTypeClick.FilterAZCountries)
            return new CountriesContent();

        return new Sport(sportId, sportName);
    }

    /**
     * Builds sport description items
     * @param sport - sport to take main part of breadcrumb
     * @param isSportSelected - if sport selected or sport is initial value.
     * @return breadcrumbs, empty if nothing to show.
     */
    private static ContentDescription[] buildBreadCrumbForSportLevel( Sport sport, boolean isSportSelected )
    {
        // Builds the short A–Z sport trail. It starts at countries, because the sport crumb is
        // added by buildBreadCrumbLeftPart. The shape depends on the event count and on how many
        // regions and leagues the sport has. For example, 12 events in one region with one league
        // give countries, region and league; 50 events in four regions give an empty trail.
        if( !isSportSelected )
        {
            return new ContentDescription[0];
        }

        if( sport != null )
        {
            Long sportId = sport.getId();

            int eventsCnt = sport.getNumEvents();

            ContentDescription[] contentDescriptions = new ContentDescription[0];


            if( eventsCnt <= SMART_NAV_THRESHOLD )    // We are having "Flat Level" in left
            {
                League league = null;

                // The league is picked only when the sport has exactly one league; otherwise
                // league stays null and a Leagues list crumb is used.
                if( sport.getLeagues().size() == 1 ) // Looks like this Left Level actually is a Leagues mode
                {
                    league = getLeagueFromSport( sport );
                }

                // The single-region case is checked before the league-only case. One region with
                // one league therefore ends in that league, and one region with several leagues
                // ends in Leagues.
                if( sport.getRegions().size() == 1 ) // Looks like this Left Level actually is a Regions mode
                {
                    ContentDescMS2BetSearch breadCountries = new ContentDescMS2BetSearch( new CountriesContent() );
                    breadCountries.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadCountries.setClickType(BetSearchTypeClick.FilterAZCountries);
                    breadCountries.setSportId(sportId);
                    breadCountries.setSportoverview(false);

                    ContentDescMS2BetSearch breadRegion = new ContentDescMS2BetSearch( getRegionFromSport( sport ) );
                    breadRegion.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadRegion.setClickType(BetSearchTypeClick.Regions);
                    breadRegion.setSportId(sportId);
                    // The region id is read straight from the first list entry, while the crumb's
                    // content comes from getRegionFromSport, which returns that same entry.
                    breadRegion.setRegionId(  sport.getRegions().get(0).getId() );
                    breadRegion.setSportoverview(false);

                    if( league != null )
                    {
                        ContentDescMS2BetSearch breadLeague = new ContentDescMS2BetSearch(league);

                        breadLeague.setBetSearchContentType(BetSearchContentType.AZSports);
                        breadLeague.setClickType(BetSearchTypeClick.Leagues);
                        breadLeague.setSportId(sportId);
                        breadLeague.setRegionId(getRegionFromSport(sport).getId());
                        breadLeague.setLeagueId(league.getId());
                        breadLeague.setLeagueGroupId(league.getGroupId());
                        breadLeague.setLeagueName(league.getName());
                        breadLeague.setPlayableCount(league.getPlayableCount());
                        breadLeague.setSportoverview(false);

                        return new ContentDescription[]{
                                item(breadCountries),
                                item(breadRegion),
                                item(breadLeague)
                        };
                    }

                    ContentDescMS2BetSearch breadLeagues = new ContentDescMS2BetSearch( new Leagues(sportId));
                    breadLeagues.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadLeagues.setClickType(BetSearchTypeClick.Leagues);
                    breadLeagues.setSportId(sportId);
                    breadLeagues.setRegionId(getRegionFromSport(sport).getId());
                    breadLeagues.setSportoverview(false);

                    return new ContentDescription[]{
                            item(breadCountries),
                            item(breadRegion),
                            item(breadLeagues)
                    };
                }

                // One league across several regions skips the region crumb and gives countries
                // followed by that league.
                if( league != null )    // Looks like this Left Level actually is a League mode
                {
                    ContentDescMS2BetSearch breadCountries = new ContentDescMS2BetSearch( new CountriesContent() );
                    breadCountries.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadCountries.setClickType(BetSearchTypeClick.FilterAZCountries);
                    breadCountries.setSportId(sportId);
                    breadCountries.setSportoverview(false);

                    ContentDescMS2BetSearch breadLeague = new ContentDescMS2BetSearch(league);
                    breadLeague.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadLeague.setClickType(BetSearchTypeClick.Leagues);
                    breadLeague.setSportId(sportId);
                    breadLeague.setLeagueId(league.getId());
                    breadLeague.setLeagueGroupId(league.getGroupId());
                    breadLeague.setLeagueName(league.getName());
                    breadLeague.setPlayableCount(league.getPlayableCount());
                    breadLeague.setSportoverview(false);

                    return new ContentDescription[]{
                            item(breadCountries),
                            item(breadLeague),
                    };
                }

                // Flat level with several regions and leagues: countries, then a Leagues list
                // crumb that carries no region id.
                ContentDescMS2BetSearch breadCountries = new ContentDescMS2BetSearch( new CountriesContent() );
                breadCountries.setBetSearchContentType(BetSearchContentType.AZSports);
                breadCountries.setClickType(BetSearchTypeClick.FilterAZCountries);
                breadCountries.setSportId(sportId);
                breadCountries.setSportoverview(false);

                ContentDescMS2BetSearch breadLeagues = new ContentDescMS2BetSearch( new Leagues( sportId ) );
                breadLeagues.setBetSearchContentType(BetSearchContentType.AZSports);
                breadLeagues.setClickType(BetSearchTypeClick.Leagues);
                breadLeagues.setSportId(sportId);
                breadLeagues.setSportoverview(false);
                contentDescriptions = new ContentDescription[]{
                        item(breadCountries),
                        item(breadLeagues),
                };
            }
            else if( sport.getRegions().size() == 1 )    // We are having "Regions Mode" in the left
            {
                // Above the threshold only a single-region sport gets crumbs, and this region
                // crumb sets no region id. With several regions, contentDescriptions stays empty.
                ContentDescMS2BetSearch breadCountries = new ContentDescMS2BetSearch( new CountriesContent() );
                breadCountries.setBetSearchContentType(BetSearchContentType.AZSports);
                breadCountries.setClickType(BetSearchTypeClick.FilterAZCountries);
                breadCountries.setSportId(sportId);
                breadCountries.setSportoverview(false);

                ContentDescMS2BetSearch breadRegion = new ContentDescMS2BetSearch( getRegionFromSport( sport ) );
                breadRegion.setBetSearchContentType(BetSearchContentType.AZSports);
                breadRegion.setClickType(BetSearchTypeClick.Regions);
                breadRegion.setSportId(sportId);
                breadRegion.setSportoverview(false);

                contentDescriptions = new ContentDescription[]{
                        item(breadCountries),
                        item(breadRegion),
                };
            }



            return contentDescriptions;
        }

        return new ContentDescription[0];
    }

    /**
     * Builds sport description items for Live Today button
     * @param sportFromResponse - sport to take main part of breadcrumb
     * @param isSportSelected - if sport selected or sport is initial value.
     * @param contentType - type of search content. LIVE, TODAY, SOON, etc...
     * @return breadcrumbs, empty if nothing to show.
     */
    private static ContentDescription[] buildBreadCrumbLiveTodayLevel( Sport sportFromResponse, boolean isSportSelected, BetSearchContentType contentType )
    {
        // Short trail for the Live/Today sport view. A single-region sport gets one region crumb.
        // Any other region count, zero included, gets one countries crumb. Both crumbs use the
        // Leagues click type and the caller's content type.
        if(!isSportSelected)
            return new ContentDescription[0];

        if( sportFromResponse != null )
        {
            if( sportFromResponse.getRegions().size() == 1 ) // Looks like this Left Level actually is a Regions mode
            {
                Region region = getRegionFromSport( sportFromResponse );

                // A null first region, even though the list has one entry, gives an empty trail.
                if( region == null )
                {
                    return new ContentDescription[0];
                }

                ContentDescMS2BetSearch ableToLeadRegion = new ContentDescMS2BetSearch(region);
                ableToLeadRegion.setBetSearchContentType(contentType);
                ableToLeadRegion.setClickType(BetSearchTypeClick.Leagues);
                ableToLeadRegion.setSportId(sportFromResponse.getId());
                ableToLeadRegion.setRegionId(region.getId());
                ableToLeadRegion.setSportoverview(false);

                return new ContentDescription[] {
                        item(ableToLeadRegion)
                };

            }
            else // Traditional Regions Level in Left Part
            {
                CountriesContent content = new CountriesContent();

                ContentDescMS2BetSearch regionsView = new ContentDescMS2BetSearch(content);
                regionsView.setBetSearchContentType(contentType);
                regionsView.setClickType(BetSearchTypeClick.Leagues);
                regionsView.setSportId(sportFromResponse.getId());
                regionsView.setSportoverview(false);

                return new ContentDescription[]{item(regionsView)};

            }
        }
        return new ContentDescription[0];
    }

    /**
     * Builds sport description items for Live Today button
     * @param sportFromResponse - sport to take main part of breadcrumb
     * @param isSportSelected - if sport selected or sport is initial value.
     * @param contentType - type of search content. LIVE, TODAY, SOON, etc...
     * @return breadcrumbs, empty if nothing to show.
     */
    private static ContentDescription[] buildBreadCrumbSportLevel( Sport sportFromResponse, boolean isSportSelected, BetSearchContentType contentType )
    {
        // Same shape as buildBreadCrumbLiveTodayLevel, gated on the sport having at most one
        // region or at most 30 events. For example, 5 regions with 40 events fail the gate and
        // give an empty trail. The countries crumb here uses the Regions click instead of Leagues.
        if(!isSportSelected)
            return new ContentDescription[0];

        if( sportFromResponse != null && (sportFromResponse.getRegions().size() <= 1 || sportFromResponse.getNumEvents() <= SMART_NAV_THRESHOLD ) )
        {
            // A sport with zero regions passes the gate but is not a single-region sport. It
            // therefore gets the countries crumb below.
            if( sportFromResponse.getRegions().size() == 1 ) // Looks like this Left Level actually is a Regions mode
            {
                Region region = getRegionFromSport( sportFromResponse );

                if( region == null )
                {
                    return new ContentDescription[0];
                }

                ContentDescMS2BetSearch ableToLeadRegion = new ContentDescMS2BetSearch(region);
                ableToLeadRegion.setBetSearchContentType(contentType);
                ableToLeadRegion.setClickType(BetSearchTypeClick.Leagues);
                ableToLeadRegion.setSportId(sportFromResponse.getId());
                ableToLeadRegion.setRegionId(region.getId());
                ableToLeadRegion.setSportoverview(false);

                return new ContentDescription[] {
                        item(ableToLeadRegion)
                };

            }
            else // Traditional Regions Level in Left Part
            {
                CountriesContent content = new CountriesContent();

                ContentDescMS2BetSearch regionsView = new ContentDescMS2BetSearch(content);
                regionsView.setBetSearchContentType(contentType);
                regionsView.setClickType(BetSearchTypeClick.Regions);
                regionsView.setSportId(sportFromResponse.getId());
                regionsView.setSportoverview(false);

                return new ContentDescription[]{item(regionsView)};

            }
        }
        return new ContentDescription[0];
    }

    /**
     * Short A–Z region trail, built only while the sport has at most 30 events; above that, and
     * for a null sport, the result is empty. The shapes match the flat-level part of
     * buildBreadCrumbForSportLevel, except that the Leagues crumb also carries the first region's
     * id.
     */
    private static ContentDescription[] buildBreadCrumbForRegionLevel( Sport mainSport, boolean isSportSelected )
    {
        if( !isSportSelected )
        {
            return new ContentDescription[0];
        }

        if( mainSport != null )
        {
            Long sportId = mainSport.getId();

            int eventsCnt = mainSport.getNumEvents();

            if( eventsCnt <= SMART_NAV_THRESHOLD )    // We are having "Flat Level" in left
            {

                ContentDescMS2BetSearch breadCountries = new ContentDescMS2BetSearch( new CountriesContent() );
                breadCountries.setBetSearchContentType(BetSearchContentType.AZSports);
                breadCountries.setClickType(BetSearchTypeClick.FilterAZCountries);
                breadCountries.setSportId(sportId);
                breadCountries.setSportoverview(false);

                ContentDescMS2BetSearch breadLeagues = new ContentDescMS2BetSearch( new Leagues(sportId) );
                breadLeagues.setBetSearchContentType(BetSearchContentType.AZSports);
                breadLeagues.setClickType(BetSearchTypeClick.Leagues);
                breadLeagues.setSportId(sportId);
                // The first region is dereferenced unconditionally, so on this path the sport must
                // have at least one non-null region.
                breadLeagues.setRegionId(getRegionFromSport( mainSport ).getId());
                breadLeagues.setSportoverview(false);

                League league = null;

                if( mainSport.getLeagues().size() == 1 )
                {
                    league = getLeagueFromSport( mainSport );
                }

                if( mainSport.getRegions().size() == 1 ) // Looks like this Left Level actually is a Regions mode
                {
                    // This region crumb sets no region id, while the league crumbs below do.
                    ContentDescMS2BetSearch breadRegion = new ContentDescMS2BetSearch( getRegionFromSport( mainSport ) );
                    breadRegion.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadRegion.setClickType(BetSearchTypeClick.Regions);
                    breadRegion.setSportId(sportId);
                    breadRegion.setSportoverview(false);

                    if( league != null )
                    {
                        ContentDescMS2BetSearch breadLeague = new ContentDescMS2BetSearch(league);

                        breadLeague.setBetSearchContentType(BetSearchContentType.AZSports);
                        breadLeague.setClickType(BetSearchTypeClick.Leagues);
                        breadLeague.setSportId(sportId);
                        breadLeague.setLeagueId(league.getId() );
                        breadLeague.setLeagueGroupId( league.getGroupId() );
                        breadLeague.setLeagueName(league.getName());
                        breadLeague.setPlayableCount(league.getPlayableCount());
                        breadLeague.setRegionId(getRegionFromSport( mainSport ).getId());
                        breadLeague.setSportoverview(false);

                        return new ContentDescription[]{
                                item(breadCountries),
                                item(breadRegion),
                                item(breadLeague),
                        };
                    }

                    return new ContentDescription[]{
                            item(breadCountries),
                            item(breadRegion),
                            item(breadLeagues),
                    };
                }

                if( league != null )    // Looks like this Left Level actually is a League mode
                {
                    ContentDescMS2BetSearch breadLeague = new ContentDescMS2BetSearch(league);

                    breadLeague.setBetSearchContentType(BetSearchContentType.AZSports);
                    breadLeague.setClickType(BetSearchTypeClick.Leagues);
                    breadLeague.setSportId(sportId);
                    breadLeague.setRegionId(getRegionFromSport( mainSport ).getId());
                    breadLeague.setLeagueId(league.getId() );
                    breadLeague.setLeagueGroupId( league.getGroupId() );
                    breadLeague.setLeagueName(league.getName());
                    breadLeague.setPlayableCount(league.getPlayableCount());
                    breadLeague.setSportoverview(false);

                    return new ContentDescription[]{
                            item(breadCountries),
                            item(breadLeague),
                    };
                }

                return new ContentDescription[]{
                        item(breadCountries),
                        item(breadLeagues),
                };
            }
        }

        return new ContentDescription[0];
    }

    /**
     * Returns the first sport of the response, or null when the response, the list or that first
     * element is null, or the list is empty. Later sports are ignored.
     */
    private static Sport getSportFromResponse(BetSearchResponseData responseData)
    {
        if( responseData != null )
        {
            List<Sport> sportsList = responseData.getSports();
            if( sportsList != null && sportsList.size() > 0 )
            {
                Sport parsedSport = sportsList.get(0);
                if(parsedSport != null)
                {
                    return parsedSport;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first tournament of the response, or null under the same conditions as
     * getSportFromResponse.
     */
    private static Tournament getTournamentFromResponse(BetSearchResponseData responseData)
    {
        if( responseData != null )
        {
            List<Tournament> tournamentsList = responseData.getTournaments();
            if( tournamentsList != null && tournamentsList.size() > 0 )
            {
                Tournament tournament = tournamentsList.get(0);
                if(tournament != null)
                {
                    return tournament;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first event of the response, or null. The TopEvents branch reads the sport id
     * and name from this event.
     */
    private static Event getEventFromResponse(BetSearchResponseData responseData)
    {
        if( responseData != null )
        {
            List<Event> eventList = responseData.getEvents();
            if( eventList != null && eventList.size() > 0 )
            {
                Event event = eventList.get(0);
                if(event != null)
                {
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * Returns the sport's first league, or null when there is none. Callers that need exactly one
     * league check the list size first.
     */
    private static League getLeagueFromSport(Sport sportFromResponse)
    {
        if( sportFromResponse != null )
        {
            List<League> leaguesList = sportFromResponse.getLeagues();
            if( leaguesList != null && leaguesList.size() > 0 )
            {
                League parsedLeague = leaguesList.get(0);
                if(parsedLeague != null)
                {
                    return parsedLeague;
                }
            }
        }
        return null;
    }


    /**
     * Returns the sport's first region, or null. Several builders dereference this result after
     * checking only the size of the region list.
     */
    private static Region getRegionFromSport(Sport sportFromResponse)
    {
        if( sportFromResponse != null )
        {
            List<Region> regionsList = sportFromResponse.getRegions();
            if( regionsList != null && regionsList.size() > 0 )
            {
                Region parsedRegion = regionsList.get(0);
                if(parsedRegion != null)
                {
                    return parsedRegion;
                }
            }

        }
        return null;
    }

    /**
     * Convenience overload with no tournament key. Note that fullBreadCrumb and marketFilterId
     * swap places in the delegated call's argument order.
     */
    public static BetSearchData getBetSearchData(
            BetSearchContentType contentType
            , BetSearchResponseData responseData
            , boolean isSportSelected
            , BetSearchTypeClick typeClick
            , int marketFilterId
            , boolean fullBreadCrumb) {
        return getBetSearchData(contentType, responseData, isSportSelected, typeClick, fullBreadCrumb, null, marketFilterId);
    }

    /**
     * Fills a BetSearchData from the response: market templates, sports, filters, highlights, the
     * main list and its type, and the breadcrumb trail. Branches are chosen by content type first,
     * then by click type. Any pair with no branch leaves the trail empty and sets no main data.
     */
    public static BetSearchData getBetSearchData(
            BetSearchContentType contentType
            , BetSearchResponseData responseData
            , boolean isSportSelected
            , BetSearchTypeClick typeClick
            , boolean fullBreadCrumb
            , String tournamentKey
            , int marketFilterId) {
        BetSearchData betSearchData = new BetSearchData();
        // responseData is dereferenced directly, so a null response throws NullPointerException.
        betSearchData.setMarketTemplates(responseData.getMarketTemplates());
        betSearchData.setSports(responseData.getSports());
        ContentDescription[] contentDescriptions = null;

        // Empty Events processing
        if( responseData.isEmpty() )
        {
            // An empty response still passes on its events, filters, highlights and video count.
            // It gets no crumbs and list type None, and returns before the last-crumb step.
            betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
            betSearchData.setContentDescriptions(new ContentDescription[0]);
            betSearchData.setType(BetSearchListType.None);
            betSearchData.setFilters(responseData.getFilters());
            betSearchData.setEvents(responseData.getHighlightsEvents());
            betSearchData.setVideoCount(responseData.getVideoCount());
            return betSearchData;
        }
       betSearchData.setFilters(responseData.getFilters());
       betSearchData.setEvents(responseData.getHighlightsEvents());

        // getSports must be non-null here, because its size drives the Live/Today branch.
        int sportsCnt = responseData.getSports().size();
        responseData.getRegions().size();
        // Starting from an empty array means branches that build no trail, and the last-crumb step
        // at the end, see zero crumbs rather than null.
        contentDescriptions = new ContentDescription[0];

        // Live/Today/Soon processing
        if (contentType == BetSearchContentType.Live ||
            contentType == BetSearchContentType.Today ||
            contentType == BetSearchContentType.Soon)
        {
            switch (typeClick)
            {
                case Live:
                case Today:
                    Sport sportFromResponse = getSportFromResponse(responseData);

                    // Sums events across every sport in the response, not just the first. For
                    // example, sports with 10 and 15 events give 25.
                    int eventsCount = 0;
                    for (Sport s : responseData.getSports())
                    {
                        eventsCount += s.getNumEvents();
                    }

                    // Only the Live click maps to the LIVE carousel; the Today click gets TODAY.
                    CarouselType carouselType = typeClick == BetSearchTypeClick.Live ? CarouselType.LIVE : CarouselType.TODAY;

                    // A chosen sport with at most 30 events in total shows a flat event list. For
                    // example, 25 events over two sports give a single A–Z crumb with the Events
                    // click, while one sport gives a sport crumb followed by its Live/Today level
                    // crumb.
                    if(isSportSelected && sportsCnt >= 1 && eventsCount <= SMART_NAV_THRESHOLD )
                    {
                        // we should have some events here to show
                        if( sportsCnt == 1 )
                        {
                            Sport mainSport = getSportFromResponse(responseData);

                            ContentDescMS2BetSearch breadTodayLive = new ContentDescMS2BetSearch(mainSport);
                            breadTodayLive.setCarouselType(carouselType);
                            breadTodayLive.setBetSearchContentType(contentType);
                            breadTodayLive.setClickType(BetSearchTypeClick.Sports);
                            breadTodayLive.setSportId(mainSport.getId());
                            breadTodayLive.setSportoverview(false);

                            contentDescriptions = new ContentDescription[]{item(breadTodayLive)};
                            // buildBreadCrumbLiveTodayLevel adds one region or countries crumb
                            // after the sport crumb, giving a two-crumb trail.
                            contentDescriptions = getConcatenatedArray(contentDescriptions, buildBreadCrumbLiveTodayLevel(mainSport, isSportSelected, contentType));
                        }
                        else{
                            ContentDescMS2BetSearch breadTodayLive = new ContentDescMS2BetSearch( new AZSports() );
                            breadTodayLive.setCarouselType(carouselType);
                            breadTodayLive.setBetSearchContentType(contentType);
                            breadTodayLive.setClickType(BetSearchTypeClick.Events);
                            breadTodayLive.setSportoverview(false);

                            contentDescriptions = new ContentDescription[]
                                    {item(breadTodayLive)};
                        }
                        betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    }
                    else if(isSportSelected && sportsCnt == 1 && eventsCount > SMART_NAV_THRESHOLD )
                    {
                        // Above the threshold with one sport, a single region gives sport and
                        // region crumbs over the event list. Several regions give only the sport
                        // crumb, over the sport's regions.
                        if( sportFromResponse.getRegions().size() == 1 ) // Looks like this Left Level actually is a Regions mode
                        {
                            ContentDescMS2BetSearch breadTodayLive = new ContentDescMS2BetSearch( sportFromResponse );
                            breadTodayLive.setCarouselType(carouselType);
                            breadTodayLive.setBetSearchContentType(contentType);
                            breadTodayLive.setClickType(BetSearchTypeClick.Sports);
                            breadTodayLive.setSportId(sportFromResponse.getId());
                            breadTodayLive.setSportoverview(false);

                            ContentDescMS2BetSearch breadRegion = new ContentDescMS2BetSearch( getRegionFromSport( sportFromResponse ) );
                            breadRegion.setBetSearchContentType(contentType);
                            breadRegion.setClickType(BetSearchTypeClick.Regions);
                            breadRegion.setSportId(sportFromResponse.getId());
                            breadRegion.setRegionId(getRegionFromSport( sportFromResponse ).getId());
                            breadRegion.setSportoverview(false);

                            contentDescriptions = new ContentDescription[] {
                                    item(breadTodayLive),
                                    item(breadRegion),
                            };
                            betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                        }
                        else // Traditional Regions Level in Left Part
                        {
                            ContentDescMS2BetSearch breadTodayLive = new ContentDescMS2BetSearch( sportFromResponse );
                            breadTodayLive.setCarouselType(carouselType);
                            breadTodayLive.setBetSearchContentType(contentType);
                            breadTodayLive.setClickType(BetSearchTypeClick.Sports);
                            breadTodayLive.setSportId(sportFromResponse.getId());
                            breadTodayLive.setSportoverview(false);

                            contentDescriptions = new ContentDescription[] {
                                    item(breadTodayLive)
                            };
                            betSearchData.setMainData(sportFromResponse.getRegions(), BetSearchListType.Regions);
                        }
                    }
                    else
                    {
                        // Covers no chosen sport, a response with no sports, and several sports
                        // above the threshold. The main list is then the sports, together with the
                        // video count.
                        betSearchData.setMainData(responseData.getSports(), BetSearchListType.Sports);
                        betSearchData.setVideoCount( responseData.getVideoCount() );
                    }
                    break;
                case FilterLive:
                case FilterToday:
                case FilterSoon:
                case Sports:
                    // mainSport is dereferenced without a null check, so these clicks need a
                    // response that contains a sport.
                    Sport mainSport = getSportFromResponse( responseData );

                    // Uses the same gate as buildBreadCrumbSportLevel: at most one region, or at
                    // most 30 events, shows events; otherwise the main list is the sport's
                    // regions.
                    if( isSportSelected && ( mainSport.getRegions().size() <= 1 || mainSport.getNumEvents() <= SMART_NAV_THRESHOLD ) )
                    {
                        contentDescriptions = buildBreadCrumbSportLevel(mainSport, isSportSelected, contentType);

                        if( fullBreadCrumb )
                        {
                            // The short trail becomes leftBreads of the full trail. A Sports click
                            // gives live/today and sport crumbs followed by it; a filter click
                            // gives sport and filter crumbs followed by it.
                            contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick, contentDescriptions);
                        }
                        betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    }
                    else
                    {
                        if( fullBreadCrumb )
                        {
                            // On the regions path the full trail has no left part. When
                            // fullBreadCrumb is false, the trail stays empty here.
                            contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick);
                        }
                        betSearchData.setMainData(mainSport.getRegions(), BetSearchListType.Regions);
                    }
                    break;
                case FilterLiveNow:

                    // FilterLiveNow always gets the short sport trail and the event list. It does
                    // not read fullBreadCrumb.
                    mainSport = getSportFromResponse(responseData);
                    contentDescriptions = buildBreadCrumbSportLevel(mainSport, isSportSelected, contentType);
                    betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    break;
                case Regions:
                    mainSport = getSportFromResponse( responseData );
                    if( fullBreadCrumb )
                    {
                        // The Regions case dispatches by content type: Live and Today get the
                        // Live/Today region trail, and Soon gets the A–Z region trail. Neither of
                        // these reads the empty leftBreads passed here.
                        contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick, contentDescriptions);
                    }
                    betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    break;
                case Leagues:
                    mainSport = getSportFromResponse( responseData );
                    // Leagues always builds the league trail, whether or not fullBreadCrumb is
                    // set.
                    contentDescriptions = buildFullBreadCrumbLeagueLevel(mainSport, typeClick, contentType, isSportSelected);
                    betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    break;
                case Events:
                    // Events shows the response's events with no trail.
                    betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    break;
                default:
                    break;
            }
        }
        else if (contentType == BetSearchContentType.LiveVideo)
        {
            switch (typeClick)
            {
                case LiveVideo:
                    // show the list of Live video events as main data
                    List<Event> eventsWithVideos = new ArrayList<Event>();
                    // filter out finished events here before passing to search data
                    for(Event event: responseData.getEvents())
                    {
                        // Finished events are dropped. Each kept event object from the response is
                        // set to start its video automatically, so the response's own event
                        // objects are changed.
                        if (!event.isEventFinishedForEventListOnly())
                        {
                            eventsWithVideos.add(event);
                            event.setVideoStartPlayAutomatically(true);
                        }
                    }

                    if( fullBreadCrumb )
                    {
                        // The LiveVideo dispatch gives a Live crumb followed by a live video crumb
                        // once a sport is chosen.
                        contentDescriptions = buildFullBreadCrumb(isSportSelected, contentType, typeClick);
                    }

                    betSearchData.setMainData(eventsWithVideos, BetSearchListType.Events);
                    break;

                default:
                    break;

            }
        }
        else if (contentType == BetSearchContentType.AZSports){
            switch (typeClick){
                case Tournaments:
                    Sport mainSport = getSportFromResponse(responseData);
                    Tournament tournament = getTournamentFromResponse(responseData);
                    // The first tournament is dereferenced directly, so this click needs a
                    // response that contains a tournament.
                    int eventCount = tournament.getCountOfEvents();

                    if(fullBreadCrumb)
                    {
                        contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick, contentDescriptions, tournament);
                    }

                    // This matches the threshold check in buildFullBreadCrumbForTournamentLevel,
                    // so a three-crumb trail sits over a leagues list and a four-crumb trail over
                    // events.
                    if(eventCount > SMART_NAV_THRESHOLD)
                    {

                        betSearchData.setMainData(responseData.getLeagues(), BetSearchListType.Leagues);
                        // The live-now count is read from the response filters, which must be
                        // non-null on this path.
                        betSearchData.setLiveNowCount(responseData.getFilters().live);
                    }
                    else
                    {
                        betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    }
                    break;

                case TournamentLeagues:
                    if( fullBreadCrumb )
                    {
                        // The first sport of the response and the tournament key go to the
                        // tournament leagues trail: a tournament crumb followed by a league crumb.
                        contentDescriptions = buildFullBreadCrumb(getSportFromResponse(responseData), isSportSelected, contentType, typeClick, tournamentKey);
                    }
                    betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    break;

                case FilterTournaments:
                    mainSport = getSportFromResponse(responseData);

                    if(fullBreadCrumb)
                    {
                        // The FilterTournaments dispatch gives sport and tournaments-filter crumbs
                        // followed by the empty left part.
                        contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick, contentDescriptions);
                    }

                    betSearchData.setMainData(responseData.getTournaments(), BetSearchListType.Tournaments);
                    betSearchData.setLiveNowCount(responseData.getFilters().live);
                    break;

                case Sports:
                    mainSport = getSportFromResponse(responseData);
                    if(mainSport != null)
                    {

                        int eventsCnt = mainSport.getNumEvents();

                        // The short sport trail is built first. With fullBreadCrumb set,
                        // buildBreadCrumbLeftPart puts a sport crumb in front of it.
                        contentDescriptions = buildBreadCrumbForSportLevel(mainSport, isSportSelected);

                        if(fullBreadCrumb)
                            contentDescriptions = buildBreadCrumbLeftPart(mainSport, contentDescriptions);

                        // && binds tighter than ||, so this reads as not selected, or more than
                        // one region together with more than 30 events. For example, 3 regions
                        // with 40 events give top leagues, 1 region with 40 events gives leagues,
                        // and 20 events give events.
                        if (!isSportSelected || mainSport.getRegions().size() > 1 && eventsCnt > SMART_NAV_THRESHOLD)
                        {
                            betSearchData.setMainData(responseData.getTopLeagues(), BetSearchListType.Sport);
                        }
                        else if(eventsCnt <= SMART_NAV_THRESHOLD)
                        {
                            betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                        }
                        else
                        {
                            betSearchData.setMainData(responseData.getLeagues(), BetSearchListType.Leagues);
                            betSearchData.setLiveNowCount(responseData.getFilters().live);
                        }
                    }
                    break;
                case Leagues:
                    mainSport = getSportFromResponse( responseData );
                    // Same league trail as the Live/Today Leagues case, built from A–Z crumbs and
                    // independent of fullBreadCrumb.
                    contentDescriptions = buildFullBreadCrumbLeagueLevel(mainSport, typeClick, contentType, isSportSelected);
                    betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    break;
                case Regions:
                    mainSport = getSportFromResponse( responseData );
                    // The threshold here counts the events actually returned in the response, not
                    // the sport's total event count.
                    int numbersOfEvents = responseData.getEvents().size();
                    if(isSportSelected && numbersOfEvents <= SMART_NAV_THRESHOLD )
                    {
                        if( fullBreadCrumb )
                        {
                            contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick, contentDescriptions);
                        }
                        else
                        {
                            // Without fullBreadCrumb the short region trail is used; it is empty
                            // when the sport has more than 30 events.
                            contentDescriptions = buildBreadCrumbForRegionLevel(mainSport, isSportSelected);
                        }
                        betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                    }
                    else
                    {
                        if( fullBreadCrumb )
                        {
                            contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick, contentDescriptions);
                        }
                        // Above the threshold the list is the sport's leagues, together with the
                        // live-now count from the filters.
                        betSearchData.setMainData(mainSport.getLeagues(), BetSearchListType.Leagues);
                        betSearchData.setLiveNowCount(responseData.getFilters().live);
                    }
                    break;
                case FilterAZCountries:

                    mainSport = getSportFromResponse(responseData);

                    contentDescriptions = buildBreadCrumbForSportLevel(mainSport, isSportSelected);

                    if( fullBreadCrumb )
                    {
                        // The full trail replaces the short one. The FilterAZCountries dispatch
                        // gives sport and countries-filter crumbs followed by the short trail.
                        contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick, contentDescriptions);
                    }

                    numbersOfEvents = mainSport.getNumEvents();
                    int regionsSize = mainSport.getRegions().size();
                    // For example, 1 region with 50 events shows leagues, 5 regions with 20 events
                    // show events, and 5 regions with 50 events show the regions list.
                    if(isSportSelected && (regionsSize <= 1
                            || numbersOfEvents <= SMART_NAV_THRESHOLD) )
                    {
                        if( numbersOfEvents <= SMART_NAV_THRESHOLD )
                        {
                            betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                            break;
                        }
                        betSearchData.setMainData(responseData.getLeagues(), BetSearchListType.Leagues);
                        betSearchData.setLiveNowCount(responseData.getFilters().live);
                        break;
                    }
                    betSearchData.setMainData(mainSport.getRegions(), BetSearchListType.Regions);
                    break;
                case AZSpotrs:
                    // The A–Z sports click lists the response's sports with no trail.
                    betSearchData.setMainData(responseData.getSports(), BetSearchListType.Sports);
                    break;
                case Sport:
                    mainSport = getSportFromResponse( responseData );
                    // With a full trail requested, eSports skips every crumb and shows its top
                    // leagues directly.
                    if( fullBreadCrumb && mainSport != null && mainSport.getId().longValue() == Sports.ESports.id )
                    {
                        // shortcut for eSports leagues list view
                        betSearchData.setMainData(responseData.getTopLeagues(), BetSearchListType.Sport);
                        break;
                    }

                    if(mainSport != null)
                    {

                        int eventsCnt = mainSport.getNumEvents();

                        // Unlike the Sports click, no sport crumb is prepended here, even when
                        // fullBreadCrumb is set.
                        contentDescriptions = buildBreadCrumbForSportLevel(mainSport, isSportSelected);

                        if (!isSportSelected || mainSport.getRegions().size() > 1 && eventsCnt > SMART_NAV_THRESHOLD)
                        {
                            betSearchData.setMainData(responseData.getTopLeagues(), BetSearchListType.Sport);
                        }
                        else if(eventsCnt <= SMART_NAV_THRESHOLD)
                        {
                            betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
                        }
                        else
                        {
                            betSearchData.setMainData(responseData.getLeagues(), BetSearchListType.Leagues);
                            betSearchData.setLiveNowCount(responseData.getFilters().live);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        else if (contentType == BetSearchContentType.TopEvents){
            // Top events build a trail only when a full trail is requested. The sport is built
            // from the first event's id and name, because this response has no sport to read.
            if (fullBreadCrumb)
            {
                Event event = getEventFromResponse(responseData);
                if (event != null)
                {
                    Sport mainSport = new Sport(event.getSportId(), event.getSportName());
                    // The click type decides the dispatch. For example, FilterTopEvents gives
                    // sport and top-events filter crumbs, while Events gives an empty trail.
                    contentDescriptions = buildFullBreadCrumb(mainSport, isSportSelected, contentType, typeClick);
                }
            }
            betSearchData.setMainData(responseData.getEvents(), BetSearchListType.Events);
        }

        // Only the last crumb of the final trail is changed, and only when it is a
        // ContentDescMS2BetSearch.
        ContentDescription lastCrumb = contentDescriptions.length > 0 ? contentDescriptions[contentDescriptions.length -1] : null;
        if( lastCrumb instanceof ContentDescMS2BetSearch)
        {
            ContentDescMS2BetSearch msBreadcrumb = (ContentDescMS2BetSearch)lastCrumb;
            msBreadcrumb.setMarketFilterId(marketFilterId);
            // The live flag is true when the filter's live count is above zero, so filters must be
            // non-null whenever a trail exists.
            msBreadcrumb.setHasLiveEvent(responseData.getFilters().live > 0);
        }

        betSearchData.setContentDescriptions(contentDescriptions);

        return betSearchData;
    }

    //=================================
    // Helper methods
    //=================================

    private static ContentDescription item( ContentDescription item )
    {
        // Disables smart navigation on the crumb and returns the same object, so it can be used
        // inline inside array initialisers.
        item.disableSmartNavigation();
        return item;
    }

    private static ContentDescription item( ContentDescMS2BetSearch item )
    {
        // The overload is chosen by the argument's static type. ContentDescMS2BetSearch variables
        // resolve here, and ContentDescription ones resolve to the general version.
        item.disableSmartNavigation();
        return item;
    }

    private static ContentDescription item( ContentDescTournament item )
    {
        // Overload chosen for ContentDescTournament arguments, as in the tournament trails built
        // from a ContentDescTournament.
        item.disableSmartNavigation();
        return item;
    }

}
