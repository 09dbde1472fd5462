/*
 * Filter row for live-now events. It sets up the given ContentDescMS2BetSearch with LiveContent,
 * the FilterLiveNow click type and the Live content type. On click, it opens the live page with
 * the description's sport id and a second id chosen by that sport id, plus an empty int array. The
 * icon is read from the brand configuration.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.LiveContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class LiveNowFilterListItem extends FilterListItem {

    private ContentDescMS2BetSearch contentDescription;

    public LiveNowFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        super(label, count, false);
        this.contentDescription = contentDescription;
        this.contentDescription.setAbstractContent(new LiveContent());
        this.contentDescription.setClickType(BetSearchTypeClick.FilterLiveNow);
        this.contentDescription.setBetSearchContentType(BetSearchContentType.Live);
        this.contentDescription.setSportoverview(false);
        this.contentDescription.setUseSmartNavigation(true);
        this.contentDescription.setFullBreadcrumb(true);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity ctx = (HomeActivity) v.getContext();
                // getSportId returns a boxed Long, and intValue unboxes it below, so the
                // description must hold a non-null sport id when the row is clicked.
                Long sportId = getLiveNowContentDescription(LiveNowFilterListItem.this).getSportId();

                Long tournamentOrRegionId;
                // For example, sport id 0 takes the tournament id and sport id 7 takes the region
                // id. The test compares only the low 32 bits of the Long.
                if(sportId.intValue() == 0){
                    //all sports , get tournamentID
                    tournamentOrRegionId = getLiveNowContentDescription(LiveNowFilterListItem.this).getTournamentId();
                }
                else{
                    //specific sport, get region id
                    tournamentOrRegionId = getLiveNowContentDescription(LiveNowFilterListItem.this).getRegionId();
                }

                // The third argument is always an empty int array; the second id passes through as
                // a boxed Long.
                ctx.getHomeFManager().openLivePage(sportId, tournamentOrRegionId, new int[0]);
            }
        };
    }

    /**
     * Static accessor through which the listener reads the item's private description on each
     * click.
     */
    public static ContentDescMS2BetSearch getLiveNowContentDescription(LiveNowFilterListItem item) {
        return item.contentDescription;
    }

    @Override
    public String getIconString() {
        return BetdroidApplication.instance().getBrandConfig().getLiveIcon();
    }
}
