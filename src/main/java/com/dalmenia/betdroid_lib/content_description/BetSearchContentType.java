package com.dalmenia.betdroid_lib.content_description;

import com.dalmenia.betdroid_lib.search.BetSearchData;
import com.dalmenia.betdroid_lib.search.SearchManager;

/**
 * Kinds of bet search content; each kind loads its page through SearchManager. Stored by ordinal,
 * so new constants go at the end.
 */
public enum BetSearchContentType {
    AZSports {
        @Override
        public BetSearchData requestData(String sportId, String tournamentId, String regionId, String leagueId,
                                         boolean sportOverview, boolean useSmartNavigation, BetSearchTypeClick clickType,
                                         int marketFilterId, boolean fullBreadcrumb, String tournamentKey) {
            return SearchManager.instance().getAllSportsData(sportId, tournamentId, regionId, leagueId, sportOverview,
                    useSmartNavigation, clickType, marketFilterId, fullBreadcrumb, tournamentKey);
        }
    },
    Live {
        @Override
        public BetSearchData requestData(String sportId, String tournamentId, String regionId, String leagueId,
                                         boolean sportOverview, boolean useSmartNavigation, BetSearchTypeClick clickType,
                                         int marketFilterId, boolean fullBreadcrumb, String tournamentKey) {
            return SearchManager.instance().getLiveData(sportId, regionId, leagueId, useSmartNavigation, clickType,
                    marketFilterId, fullBreadcrumb);
        }
    },
    Today {
        @Override
        public BetSearchData requestData(String sportId, String tournamentId, String regionId, String leagueId,
                                         boolean sportOverview, boolean useSmartNavigation, BetSearchTypeClick clickType,
                                         int marketFilterId, boolean fullBreadcrumb, String tournamentKey) {
            return SearchManager.instance().getTodayData(sportId, regionId, useSmartNavigation, clickType,
                    marketFilterId, fullBreadcrumb);
        }
    },
    LiveVideo {
        @Override
        public BetSearchData requestData(String sportId, String tournamentId, String regionId, String leagueId,
                                         boolean sportOverview, boolean useSmartNavigation, BetSearchTypeClick clickType,
                                         int marketFilterId, boolean fullBreadcrumb, String tournamentKey) {
            return SearchManager.instance().getLiveVideoData(useSmartNavigation, clickType, fullBreadcrumb);
        }
    },
    TopEvents {
        @Override
        public BetSearchData requestData(String sportId, String tournamentId, String regionId, String leagueId,
                                         boolean sportOverview, boolean useSmartNavigation, BetSearchTypeClick clickType,
                                         int marketFilterId, boolean fullBreadcrumb, String tournamentKey) {
            return SearchManager.instance().getTopEventsData(sportId, regionId, useSmartNavigation, clickType,
                    marketFilterId, fullBreadcrumb);
        }
    },
    Soon {
        @Override
        public BetSearchData requestData(String sportId, String tournamentId, String regionId, String leagueId,
                                         boolean sportOverview, boolean useSmartNavigation, BetSearchTypeClick clickType,
                                         int marketFilterId, boolean fullBreadcrumb, String tournamentKey) {
            return SearchManager.instance().getSoonData(sportId, regionId, useSmartNavigation, clickType,
                    marketFilterId, fullBreadcrumb);
        }
    };

    /**
     * Loads the page for the given navigation state; ids are null when not set.
     */
    public abstract BetSearchData requestData(String sportId, String tournamentId, String regionId, String leagueId,
                                              boolean sportOverview, boolean useSmartNavigation,
                                              BetSearchTypeClick clickType, int marketFilterId,
                                              boolean fullBreadcrumb, String tournamentKey);
}
