/*
 * Bundles the betting settings with a favourites list; the context constructor snapshots the
 * current favourites through UserFavourites.getListCopy, the no-argument one starts from an empty
 * list.
 */
package com.dalmenia.betdroid_lib.settings;

import android.content.Context;

import com.dalmenia.betdroid_lib.favourites.UFArrayList;
import com.dalmenia.betdroid_lib.favourites.UFSportsListMember;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;

import java.util.List;

/**Betting settings together with the user's favourites list*/
public class UserSettings extends BettingSettings {
    private List<UFSportsListMember> mFavourites;
    public UserSettings() {
        mFavourites = new UFArrayList();
    }

    public UserSettings(Context context) {
        super(context);
        mFavourites = UserFavourites.getListCopy();
    }
    public List<UFSportsListMember> getUserFavouritesList() {
        return mFavourites;
    }
    public void setUserFavouritesList(List<UFSportsListMember> list) {
        // Stores the given list itself, not a copy.
        mFavourites = list;
    }
}
