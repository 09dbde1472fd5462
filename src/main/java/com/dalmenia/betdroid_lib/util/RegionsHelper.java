package com.dalmenia.betdroid_lib.util;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;

public class RegionsHelper {

    /**
     * The flag drawable "flag_<regionId>" of the app; a map icon when the app has none for the
     * region.
     */
    public static int regionIdToIconResourceId(int regionId) {
        Context context = BetdroidApplication.instance();
        int resId = context.getResources().getIdentifier("flag_" + regionId, "drawable", context.getPackageName());
        return resId != 0 ? resId : android.R.drawable.ic_dialog_map;
    }
}
