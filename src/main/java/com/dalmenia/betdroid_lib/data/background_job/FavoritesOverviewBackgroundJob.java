/*
 * Adds overview data to a list of favourite sports and returns that list wrapped as ListItemsInfo.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.favourites.UFSportsListMember;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;

import java.util.List;

public class FavoritesOverviewBackgroundJob extends BackgroundJob<ListItemsInfo<UFSportsListMember>> {

    private List<UFSportsListMember> mList;

    public FavoritesOverviewBackgroundJob() {
        // Copies the stored favourites when the job is created, not when it runs.
        mList = UserFavourites.getListCopy();
    }

    public FavoritesOverviewBackgroundJob(List<UFSportsListMember> list) {
        mList = list;
    }

    @Override
    public ListItemsInfo<UFSportsListMember> requestData() {
        // The list given to fillWIthOverview is the same object that is returned, so a list passed
        // to the second constructor is shared with its caller.
        UserFavourites.fillWIthOverview(mList);
        return new ListItemsInfo<UFSportsListMember>(mList);
    }

}
