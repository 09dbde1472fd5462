/*
 * Loads a bet-search listing for one content description and turns it into list items plus
 * breadcrumbs. requestData passes the description's ids and flags to its content type's request,
 * then generateInfo builds the result. generateData rebuilds the same result from the
 * BetSearchData kept in an earlier BetSearchItemsInfo, with no new request. In the switch, only
 * the Sports type fills content items.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.content_description.BetSearchListType;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.info.BetSearchItemsInfo;
import com.dalmenia.betdroid_lib.listitem.CurrentTimeListItem;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.GridHeaderListItem;
import com.dalmenia.betdroid_lib.listitem.LoginDurationTimeListItem;
import com.dalmenia.betdroid_lib.listitem.SportListItem;
import com.dalmenia.betdroid_lib.listitem.VideoListItem;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.search.BetSearchData;
import com.dalmenia.betdroid_lib.search.BreadcrumbBuilder;
import com.dalmenia.betdroid_lib.search.Sport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BetSearchBackgroundJob extends BackgroundJob<BetSearchItemsInfo> {

    /**
     * The application context is taken from the app singleton when the job is constructed.
     */
    public final Context context = BetdroidApplication.instance().getApplicationContext();
    public final ContentDescMS2BetSearch mContentDescription;

    public BetSearchBackgroundJob(ContentDescription contentDescription) {
        // The cast makes the constructor throw ClassCastException for any other ContentDescription
        // subtype.
        mContentDescription = (ContentDescMS2BetSearch) contentDescription;
    }

    @Override
    public BetSearchItemsInfo requestData() throws Exception {
        // The nullable Long ids become strings, with null staying null, so unset ids reach the
        // request as null.
        BetSearchData data = mContentDescription.getBetSearchContentType().requestData(longToString(mContentDescription.getSportId()), longToString(mContentDescription.getTournamentId()),
                longToString(mContentDescription.getRegionId()), longToString(mContentDescription.getLeagueId()),mContentDescription.getSportoverview(),
                mContentDescription.isUseSmartNavigation(),mContentDescription.getClickType(), mContentDescription.getMarketFilterId()
                , mContentDescription.isFullBreadcrumb(), mContentDescription.getTournamentKey());
        return generateInfo(data);
    }

    @Override
    public BetSearchItemsInfo generateData(BetSearchItemsInfo data) {
        BetSearchData betSearchData = data.getBetSearchData();
        return generateInfo(betSearchData);
    }

    private BetSearchItemsInfo generateInfo(BetSearchData data) {
        ContentDescription[] breadcrumbs = data.getContentDescriptions();
        // For A-Z sports with a non-empty array, the builder's left-part breadcrumbs replace the
        // ones returned. An empty array is kept as is.
        if (mContentDescription.isFromAZSports() && breadcrumbs.length > 0) {
            breadcrumbs = BreadcrumbBuilder.buildBreadCrumbLeftPartForAZSports(breadcrumbs);

        }
        List<GeneralListItem> items = new ArrayList<>();
        BetSearchListType type = data.getType();
        switch (type) {
            case Sports:
                fillSportsContent(data, items);
                break;
            default:
                break;
        }
        // to show the duration in the list
        if (Session.instance().needLoginDurationTime() && !(type == BetSearchListType.Sports) && !(type == BetSearchListType.Regions) && !items.isEmpty()) {
            items.add(new LoginDurationTimeListItem());
        }
        if(AppConfig.instance().getFeaturesConfig().isEnableTimeInfo() && !(type == BetSearchListType.Sports) && !(type == BetSearchListType.Regions) && !items.isEmpty()){
            items.add(new CurrentTimeListItem());
        }


        return new BetSearchItemsInfo(items, breadcrumbs, data.getType(), mContentDescription, data);
    }

    @SuppressWarnings("unchecked")
    private void fillSportsContent(BetSearchData data, List<GeneralListItem> items) {
        // The unchecked cast assumes that a Sports result carries a list of Sport as its main
        // data.
        List<Sport> sports = (List<Sport>) data.getMainData();
        // A-Z mode splits sports into top and other groups. Each group gets a header item only
        // when it is non-empty. Example: Tennis (top), Golf and Darts give a header, Tennis, a
        // header, Darts, Golf.
        if (mContentDescription.isAZSports()) {
            List<Sport> topSports = new ArrayList<Sport>();
            List<Sport> otherSports = new ArrayList<Sport>();
            for (Sport sport : sports) {
                if (sport.isTop()) {
                    topSports.add(sport);
                } else {
                    otherSports.add(sport);
                }
            }
            if (!topSports.isEmpty()) {
                items.add(new GridHeaderListItem(BetdroidApplication.instance().getString(R.string.string_empty).toUpperCase()));
                // Top sports keep the order they arrived in. Only the other group is sorted.
                for (Sport sport : topSports) {
                    items.add(new SportListItem(sport));
                }
            }
            if (!otherSports.isEmpty()) {
                items.add(new GridHeaderListItem(BetdroidApplication.instance().getString(R.string.string_empty).toUpperCase()));
                Collections.sort(otherSports, new Comparator<Sport>() {

                    @Override
                    public int compare(Sport lhs, Sport rhs) {
                        // String.compareTo is case-sensitive, so "Zebra" sorts before "apple".
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
                for (Sport sport : otherSports) {
                    items.add(new SportListItem(sport));
                }
            }
        } else {
            // Outside A-Z mode, the only item is a video row holding the count, added only when
            // the count is positive.
            if (data.getVideoCount() > 0) {
                items.add(new VideoListItem(data.getVideoCount()));
            }
        }

    }

    /**
     * Null-preserving conversion: 42 becomes "42", and null stays null.
     */
    private static String longToString(Long longValue) {
        if (longValue == null) {
            return null;
        }
        return longValue.toString();
    }

}
